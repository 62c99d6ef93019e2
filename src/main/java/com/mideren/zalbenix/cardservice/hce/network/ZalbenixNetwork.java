/*
 * Sends JSON requests to a configured API server as HTTP or HTTPS POSTs and returns the JSON reply
 * as text, through a single enum instance. init must run first: it stores the context and resolves
 * the phone number and a device id, which sendPostMessage later puts in request headers. Every
 * postMessage overload ends in the string version. That version calls sendPostMessage, logs
 * request and reply, and turns a non-JSON reply or unexpected error into a ZalbenixException. Logs
 * go to the debug log and, when CardService.isLogSave is set, to a static in-memory buffer shared
 * by all calls.
 */
package com.mideren.zalbenix.cardservice.hce.network;

import android.content.Context;

import com.mideren.zalbenix.cardservice.hce.CardService;
import com.mideren.zalbenix.cardservice.hce.ZalbenixException;
import com.mideren.zalbenix.cardservice.hce.NetworkException;
import com.mideren.zalbenix.cardservice.hce.common.Common;
import com.mideren.zalbenix.cardservice.hce.common.Constant;
import com.mideren.zalbenix.cardservice.util.DateUtil;
import com.mideren.zalbenix.cardservice.util.DebugLog;
import com.mideren.zalbenix.cardservice.util.HceUtility;
import com.mideren.zalbenix.cardservice.util.LocalPreference;
import com.mideren.zalbenix.cardservice.util.StringUtil;
import com.mideren.zalbenix.cardservice.util.Utility;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum ZalbenixNetwork {
    INSTANCE;

    private static final String TAG = ZalbenixNetwork.class.getSimpleName() + "(HCE)";

    private Context mContext;
    /**
     * Timestamped copy of the request and reply logs. It is static and only ever appended to here,
     * so it grows for the life of the process.
     */
    private static StringBuilder mLog = new StringBuilder();
    private String mPhoneNumber;
    /**
     * Device id sent as the imei header. It is volatile because init may fill it from a background
     * thread after init has returned.
     */
    private volatile String mIMEI;

    public final int HealthCheckTimeOut =  3 * 1000;  // 3  sc
    /**
     * Connect and read timeout in milliseconds, used by the overloads that take no timeout.
     */
    public int mTimeOut = 20 * 1000;   // 20 sc

    ZalbenixNetwork() {

    }


    //캐시비 네트워크를 사용하기 위한 가장 주요한 조건
    //postMessage함수를 부르기 전에 init함수 콜
    public void init(Context _context) {
        mContext = _context;
        mPhoneNumber = Utility.getPhoneNumber(mContext);

        mIMEI = Utility.getIMEI(mContext);
        // Order of preference: a non-empty IMEI, which is also saved as the unique id; then the
        // saved unique id; then a Widevine UUID fetched on a new thread. In the last case mIMEI
        // keeps the empty IMEI value until that thread finishes, so requests sent meanwhile carry
        // it.
        if (!StringUtil.isEmpty(mIMEI)) {
            LocalPreference.setDeviceUniqueId(mContext, mIMEI);
        } else {
            String uuid = LocalPreference.getDeviceUniqueId(mContext);
            if(StringUtil.isEmpty(uuid)){
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mIMEI = HceUtility.getWideVineUuid();
                        LocalPreference.setDeviceUniqueId(mContext,mIMEI);
                    }
                }).start();
            }else{
                mIMEI = uuid;
            }
        }
    }

    public void initNetwork(Context _context) {
        // Unlike init, this keeps an existing context. It refreshes only the phone number and
        // leaves the device id as it is.
        if (mContext == null) {
            mContext = _context;
        }
        mPhoneNumber = Utility.getPhoneNumber(mContext);
        DebugLog.d("mPhoneNumber:" + mPhoneNumber);
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String _number) {
        this.mPhoneNumber = _number;
    }

    public String postMessage(String service_code, Map<String, String> _data) {
        return postMessage(service_code, _data, mTimeOut);
    }

    public String postMessage(String service_code, Map<String, String> _data, int timeout) {
        return postMessage(service_code, Utility.getPostData(_data), timeout);
    }

    public String postMessage(String service_code, JSONObject _data) {
        return postMessage(service_code, _data.toString(), mTimeOut);
    }

    public String postMessage(String service_code, JSONArray _data) {
        return postMessage(service_code, _data.toString(), mTimeOut);
    }

    /**
     * 요청: post
     * 응답: JSON Messsage String
     *
     * @param service_code : 전문 ID
     */
    public String postMessage(final String service_code, final String param, final int timeout) {

        // Sends first and logs afterwards, so a failed send throws before anything about the
        // request is logged.
        String responseMessage = "";
        try {
            responseMessage = sendPostMessage(service_code, param, timeout);
            try {
                // The request is logged pretty-printed as a JSON object, else as a JSON array,
                // else as raw text, and the label shows which parse succeeded.
                JSONObject jObject = new JSONObject(param);
                DebugLog.d("\n[To Server] " + callURL(service_code) + "\n[JSONObject]\n" + jObject.toString(4));
                addSaveLog("[To Server] " + callURL(service_code) + "\n[JSONObject]\n" + jObject.toString(4));

            } catch (Exception e) {
                try {
                    JSONArray jArray = new JSONArray(param);
                    DebugLog.d("\n[To Server] " + callURL(service_code) + "\n[JSONArray]\n" + jArray.toString(4));
                    addSaveLog("[To Server] " + callURL(service_code) + "\n[JSONArray]\n" + jArray.toString(4));

                } catch (Exception ex) {
                    DebugLog.d("\n[To Server] " + callURL(service_code) + "\n[HashTable]\n" + param);
                    addSaveLog("[To Server] " + callURL(service_code) + "\n[HashTable]\n" + param);
                }
            }
            printJsonObject(service_code, responseMessage);

            //결과값
            JSONObject jObject = new JSONObject(responseMessage);

            // Reaching here means the reply parsed as a JSON object. An empty reply, which
            // sendPostMessage returns for any non-200 status, fails that parse and ends in the
            // generic ZalbenixException below. The returned text is the object re-serialized, not
            // the raw reply.
            JSONObject output = jObject.optJSONObject("data");
            if (output != null) {
                jObject.put("data", output);
            }
            return jObject.toString();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API,
                    Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }
    }

    /**
     * HTTPConnection 설정 후 POST 전송
     */

    private String sendPostMessage(String service_code, final String param, final int timeout) {
        // Returns the reply body for a 200 status and an empty string for any other status.
        // Failures other than the two library exceptions become error 00026, with the service code
        // added to the message.
        StringBuffer output = new StringBuffer();
        OutputStream os = null;
        BufferedReader in = null;

        try {
            long sc, ec;
            sc = System.currentTimeMillis();
            // callURL builds this same URL, with the version added, for log lines.
            String urlstr = Common.SERVER_IP + Common.SERVER_PORT_SEPERATE + Common.SERVER_PORT + Common.SERVER_SLASH + service_code;
            URL url = new URL(urlstr);
            HttpURLConnection conn;
            // service_code needs at least three dash-separated parts: for inf-hce-01-0205 the
            // bzDvCd header gets 01. Fewer parts raise ArrayIndexOutOfBoundsException, which is
            // wrapped as error 00026.
            String[] codeArr = service_code.split("-");
            if (url.getProtocol().toLowerCase().equals("https")) {
                // Replaces the process-wide default socket factory on every HTTPS call, before
                // this connection is created so that it takes up the new factory. Host names are
                // then checked through DO_VERIFY.
                trustAllHosts();
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(DO_VERIFY);
                conn = https;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Accept", "application/json");

            // 공통적으로 보낼 것
            {
                // All headers are set here, before getOutputStream below connects, because request
                // properties cannot be changed once the connection is made.
                conn.setRequestProperty("clientDv", Common.APP_CLIENT);
                conn.setRequestProperty("cshbHceVerVl", Common.APP_ZALBENIX_HCE_VERSION);
                conn.setRequestProperty("tagLessApptVer", Common.APP_TAGLESS_VERSION);

                conn.setRequestProperty("bzDvCd", codeArr[2]);
                conn.setRequestProperty("gramId", service_code);
                conn.setRequestProperty("apptVer", "3");
                conn.setRequestProperty("flatformDv", Common.APP_PLATFORM);
                conn.setRequestProperty("celno", Utility.getPhoneNumber(mContext));
                // A non-empty AFFILIATES_KEY takes precedence over the saved merchant number.
                String mchntNo = StringUtil.isEmpty(Common.AFFILIATES_KEY) ? LocalPreference.getLocalMchtNo(mContext) : Common.AFFILIATES_KEY;
                conn.setRequestProperty("mchtNo", mchntNo);
                conn.setRequestProperty("imei", mIMEI);
                // For these two service codes the carrier code is read from the device; every
                // other call sends the saved value.
                if(service_code.equals("inf-hce-01-0205") || service_code.equals("inf-hce-01-0201")){
                    conn.setRequestProperty("tccMobDvCd", Utility.getTelecomCode(mContext));
                }else{
                    conn.setRequestProperty("tccMobDvCd", LocalPreference.getTelecom(mContext));
                }

                String uiccId = LocalPreference.getNetworkUiccid(mContext);
                // Without a saved UICC id the request stops here with error 00035, before any body
                // is sent.
                if(StringUtil.isEmpty(uiccId)){
                    throw new ZalbenixException(Constant.ERROR_CBAPP_00035, Constant.ERROR_CBAPP_00035_MSG);
                }else{
                    conn.setRequestProperty("mobUsrUiccNo",uiccId);
                }

                conn.setRequestProperty("tid", HceUtility.getNetworkTransactionId());
                conn.setRequestProperty("serverType",LocalPreference.getServerType(mContext));
                conn.setRequestProperty("trrvType",LocalPreference.getTrrvServerType(mContext));
            }
            ec = System.currentTimeMillis();
            DebugLog.d("ZalbenixNetwork.sendPostMessage1 : " + (ec - sc) + "msc");

            os = conn.getOutputStream();
            // The body is written as UTF-8 bytes, matching the UTF-8 decoding of the reply.
            byte[] data = param.getBytes("UTF-8");
            os.write(data);
            os.flush();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                String line;

                while ((line = in.readLine()) != null) {
                    output.append(line);
                }
            } else {
                // No body is read for a non-200 status, so the method returns an empty string.
                conn.disconnect();
            }
            String resultResponseMessage = output.toString();

            ec = System.currentTimeMillis();
            DebugLog.d("ZalbenixNetwork.sendPostMessage2 : " + (ec - sc) + "msc");

            return resultResponseMessage;
        } catch (NetworkException e) {
            DebugLog.e(e);
            throw e;
        } catch (ZalbenixException e) {
            DebugLog.e(e);
            throw e;
        } catch (Exception e) {
            DebugLog.e(e);
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e),
                    Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG + "(" + service_code + ")");
        } finally {
            // Closes the body stream and the reader on every path; the reader is null when no 200
            // reply was read.
            close(os, in);
        }
    }

    /**
     * Closes each non-null argument in order. An IOException from one is printed, and the
     * remaining ones are still closed.
     */
    private void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a TLS context with the default key managers, the default trust managers and a fresh
     * SecureRandom. Its socket factory becomes the default for every HttpsURLConnection in the
     * process, and any failure becomes error 00026.
     */
    private static void trustAllHosts() {
        // Install an SSL context that validates certificate chains with the platform trust store
        SSLContext sc = null;

        try {
            sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API,
                    Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }
    }

    final static public HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };


    final static public HostnameVerifier DO_VERIFY = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            String real_server = Common.CB_API_IS_REAL_SERVER ? "https://hce.transitcard.example" : "https://dev-hce.transitcard.example";
            real_server = real_server.substring(8);
            if (real_server.equals(hostname) && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)) {
                return true;
            }
            return false;
        }
    };

    /**
     * Used only for log labels: the request URL followed by the HCE app version in parentheses.
     */
    private String callURL(String service_code) {
        return Common.SERVER_IP + Common.SERVER_PORT_SEPERATE + Common.SERVER_PORT + Common.SERVER_SLASH + service_code + "(" + Common.APP_ZALBENIX_HCE_VERSION + ")";
    }

    /**
     * printJSONObject
     * service_code : 제외된 URL 주소 뒤 servic code
     */
    private void printJsonObject(String service_code, String param) {
        // A reply that is not a JSON object is logged as {} rather than as its raw text.
        JSONObject jObject;
        try {
            jObject = new JSONObject(param);
        } catch (Exception e) {
            jObject = new JSONObject();
        }

        try {
            DebugLog.d("\n[From Server] " + callURL(service_code) + "\n" + jObject.toString(4));
            addSaveLog("[From Server] " + callURL(service_code) + "\n" + jObject.toString(4));
        } catch (JSONException e) {

        }
    }

    /**
     * Each entry is prefixed with the current time as yyyy-MM-dd HH:mm:ss and ends with a newline.
     */
    private void addSaveLog(String msg) {
        if (CardService.isLogSave) {
            mLog.append("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "]  " +
                    msg + "\n");
        }
    }

}
