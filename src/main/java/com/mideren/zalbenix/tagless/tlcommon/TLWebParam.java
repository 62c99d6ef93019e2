package com.mideren.zalbenix.tagless.tlcommon;

import com.mideren.zalbenix.tagless.tlinterface.TLNetworkListener;

import java.net.URL;
import java.util.Map;

/**
 * 네트워크 부분을 쓰레드에서 처리
 */
public class TLWebParam {

    private String mUrl;
    private Map<String, Object> mParams;
    private TLNetworkListener mListener;

    /**
     * The request starts as soon as the object is built. The listener is called once, on the
     * background thread, not the UI thread.
     */
    public TLWebParam(String url, Map<String, Object> params, TLNetworkListener listener) {

        mUrl = url;
        mParams = params;
        mListener = listener;
        // 쓰레드 생성
        NetworkThread mNetworkThread = new NetworkThread();
        // Fields are assigned before start(), which makes them visible to the new thread.
        mNetworkThread.start();
    }

    private class NetworkThread extends Thread {
        @Override
        public void run() {
            TLURLConn thisURLConn = new TLURLConn();
            int tmpErrorCode;
            String tmpStr;
            try {
                // Any failure of the request, including a bad URL, ends in onResult(-1, "").
                URL sendUrl = new URL(mUrl);
                //Web통신 결과 임시적으로 저장한다.
                tmpErrorCode = thisURLConn.TLURLConn(sendUrl, mParams);
                tmpStr = thisURLConn.getInputStreamToString();
            } catch (Exception e) {
                //실패값을 콜백으로 넘김
                mListener.onResult(-1, "");
                return;
            }

            // 결과값을 콜백으로 넘김
            mListener.onResult(tmpErrorCode, tmpStr);
            super.run();
        }
    }
}
