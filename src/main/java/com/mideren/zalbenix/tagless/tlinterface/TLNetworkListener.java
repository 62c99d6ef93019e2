package com.mideren.zalbenix.tagless.tlinterface;

/**
 * tagless 서버 통신 결과 수신 리스너
 */
public interface TLNetworkListener {
    /**
     * 서버 통신 결과 확인
     * @param resCode http 응답 코드
     * @param response 서버 응답 결과
     */
    void onResult(int resCode, String response);
}
