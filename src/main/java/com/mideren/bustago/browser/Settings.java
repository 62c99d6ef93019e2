package com.mideren.bustago.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.mideren.bustago.browser.vo.ReqOpenURL;
import com.mideren.bustago.util.AppLog;
import com.mideren.bustago.util.NullChecker;

public class Settings {
	private final String TAG = this.getClass().getSimpleName();
	private final String ENCODING_UTF8 = "";
	private Context context;
	private WebSettings settings;

	public Settings(Context context, WebSettings settings) {
		this.settings = settings;
		this.context = context;
	}

	public void setDefaultSettings() {
		setAutomatically(true, WebSettings.MENU_ITEM_NONE);

		setAutoResize(true, WebSettings.LayoutAlgorithm.NORMAL);

		setCache(true, WebSettings.LOAD_NO_CACHE, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// 자바스크립트가 가능한 경우 window.open() 이 가능하도록 처리
		setJavaScriptEnabled(true);

		// 새창이 아닌 Main에서 열도록 처리
		setMultipleWindows(false);

		setFocus(true);

		// 기본 인코딩 설정. 공백으로 할 경우 따로 설정하지 않는다.
		setText(true, ENCODING_UTF8);

		// 기본 줌 설정
		setZoom(false);

		setGeolocation(true);

		setDatabase(true);

		setAccess(true);

		// 기본 UserAgent 설정. null 이라면 기본 UserAgent를 사용한다.
		setUserAgent(null);
	}

	private void setAccess(boolean enable) {
		settings.setDomStorageEnabled(enable);
		settings.setAllowContentAccess(enable);
		settings.setAllowFileAccess(enable);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowUniversalAccessFromFileURLs(false);

		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + (enable ? ReqOpenURL.i("") : Interface.i("")));
	}

	private void setAutomatically(boolean enable, int disabledActionModeMenuItems) {
		// Webpage에서 폼에 입력된 정보들을 저장할 것인지 사용자에게 물을지 결정
		settings.setSaveFormData(enable);

		// 모든 이미지를 자동으로 보여줄지 여부
		settings.setLoadsImagesAutomatically(enable);

		// HTML5 오디오/비디오 재생에 사용자 제스처가 필요한지 여부
		settings.setMediaPlaybackRequiresUserGesture(enable);

		// Android 6.0 (API 23) 이상 사용할 수 있음

		if (Build.VERSION.SDK_INT >= 23) {
			// WebView 렌더링시 메모리를 더 많이 사용하도록 해서 부드러운 화면 표출 도와줌
			settings.setOffscreenPreRaster(enable);
		}
		
		// 웹페이지 선택시 나오는 메뉴 설정. 아무런 설정을 하고 싶지 않다면 
		// android.webkit.WebSettings.MENU_ITEM_NONE 값을 넣는다.
		// Android 7.0 (N) 이상에서만 사용할 수 있음

		if (Build.VERSION.SDK_INT >= 24) {
			settings.setDisabledActionModeMenuItems(disabledActionModeMenuItems);
			AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + disabledActionModeMenuItems);
		}

		// WebView 가 네트워크로부터 컨텐츠를 얻을 수 있는지 여부에 대한 설정

		settings.setBlockNetworkImage(!enable);
		settings.setBlockNetworkLoads(!enable);

		AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + (enable ? Interface.i("") : ReqOpenURL.i("")));

	}

	private void setCache(boolean enable, int cacheMode, int mixedContentMode) {

		// 캐시 사용 방식 설정 (LOAD_DEFAULT, LOAD_NO_CACHE, LOAD_CACHE_ONLY 등)
		settings.setCacheMode(cacheMode);
		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + cacheMode);

		// 웹 페이지가 https 프로토콜로 이루어져 있는데 이미지들이 http 형식의 이미지라면 어떻게 할 것인지 처리하기
		settings.setMixedContentMode(mixedContentMode);
		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + mixedContentMode);

		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + (enable ? ReqOpenURL.i("") : Interface.i("")));
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setJavaScriptEnabled(boolean enable) {
		settings.setJavaScriptEnabled(enable);

		// window.open()으로 창을 자동으로 열 수 있도록 허용할지 설정
		settings.setJavaScriptCanOpenWindowsAutomatically(enable);

		AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + (enable ? Interface.i("") : ReqOpenURL.i("")));
	}

	private void setMultipleWindows(boolean enable) {
		// 여러 창 지원 여부 설정
		settings.setSupportMultipleWindows(enable);

		AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + (enable ? Interface.i("") : ReqOpenURL.i("")));
	}

	private void setFocus(boolean enable) {
		// 기본 포커스 설정
		settings.setNeedInitialFocus(enable);

		AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + (enable ? Interface.i("") : ReqOpenURL.i("")));
	}

	private void setText(boolean enable, String encoding) {
		if (enable) {
			settings.setTextZoom(100);
			AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + (enable ? Interface.i("") : ReqOpenURL.i("")));
		}

		if (!NullChecker.getInstance(context).isNullCheck(encoding, Interface.i(""))) {
			settings.setDefaultTextEncodingName(encoding);

			AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + encoding);
		}
	}

	private void setUserAgent(String userAgent) {
		if (!NullChecker.getInstance(context).isNullCheck(userAgent, ReqOpenURL.i(""))) {
			settings.setUserAgentString(userAgent);

			AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + userAgent);
		}
	}

	private void setZoom(boolean enable) {
		settings.setSupportZoom(enable);
		settings.setBuiltInZoomControls(enable);
		settings.setDisplayZoomControls(enable);
		
		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + (enable ? ReqOpenURL.i("") : Interface.i("")));
	}

	private void setAutoResize(boolean enable, WebSettings.LayoutAlgorithm layoutAlgorithm) {
		// HTML의 viewport meta tag가 지원되도록 설정 (있어야 FULL/WIDE 설정이 적용됨)
		settings.setUseWideViewPort(enable);

		// 페이지의 실제 콘텐츠에 맞게 레이아웃이 자동 조절되도록 설정
		settings.setLoadWithOverviewMode(enable);

		// WebView에서 보여지는 컨텐츠의 레이아웃 방식 설정
		// LayoutAlgorithm.NORMAL : 페이지 요소들의 변화 없이 이미 존재하는 레이아웃을 유지합니다.
		settings.setLayoutAlgorithm(layoutAlgorithm);
		AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + layoutAlgorithm);
		AppLog.d(TAG, Interface.i(""), ReqOpenURL.i("") + (enable ? Interface.i("") : ReqOpenURL.i("")));
	}

	private void setGeolocation(boolean enable) {
		// 위치 정보가 있다면 웹페이지가 이를 사용할 수 있도록 할 것인지 설정
		settings.setGeolocationEnabled(enable);

		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + (enable ? ReqOpenURL.i("") : Interface.i("")));
	}

	private void setDatabase(boolean enable) {
		// Database Storage API 설정
		settings.setDatabaseEnabled(enable);

		AppLog.d(TAG, ReqOpenURL.i(""), Interface.i("") + (enable ? ReqOpenURL.i("") : Interface.i("")));
	}
}
