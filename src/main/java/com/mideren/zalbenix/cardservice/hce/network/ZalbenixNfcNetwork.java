/*
 * Sends service requests as HTTP POSTs to a server URL made of Common's host, port and slash parts
 * plus the service code, and returns the response body as JSON text. Public postMessage overloads
 * turn a map, hashtable, JSON array, JSON object or ready text into a body string. They call one
 * of two sendPostMessage paths: the two-argument path picks its content type from parts of the
 * service code and uses the shared timeout, while the three-argument path always sends JSON with a
 * caller-given timeout. Both paths add the same identifying headers. They share the enum
 * singleton's context, app version, cached phone number and timeout. Requests and responses are
 * written to the debug log and, when log saving is on, to a static buffer.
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
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enum singleton, so the context, app version, timeout and cached phone number set here are shared
 * by every caller of INSTANCE.
 */
public enum ZalbenixNfcNetwork {
    INSTANCE;

    /**
     * Log buffer that addSaveLog appends to only while CardService.isLogSave is true; each entry
     * gets a timestamp prefix and a trailing newline.
     */
    static private StringBuilder mLog = new StringBuilder();

    /**
     * Passes every check straight to the platform default verifier, with no restriction on which
     * host is allowed.
     */
    public final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {

        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Installed on every HTTPS connection made here. It accepts a host only if it equals the real
     * or test host, chosen by Common.CB_API_IS_REAL_SERVER, and the default verifier also accepts
     * it. Any other host fails the TLS handshake.
     */
    public final static HostnameVerifier DO_VERIFY = new HostnameVerifier() {

        public boolean verify(String hostname, SSLSession session) {
            final String real_host = "https://mob.payment-service.example";
            final String test_host = "https://dev-mob.payment-service.example";
            // substring(8) strips the "https://" prefix
            if ((Common.CB_API_IS_REAL_SERVER ? real_host : test_host).substring(8).equals(hostname)) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
            return false;
        }
    };

    /**
     * This default applies through postMessage(String, Map) and the Hashtable, JSONArray and
     * JSONObject overloads.
     */
    public int mTimeOut = 20 * 1000; //20초

    private int nRetryCnt = 0;

    private String mAppVersion = "2";
    private String mPhoneNumber;

    private Context mContext;


    /**
     * Stores the context that each send later uses to read the phone number and the network UICC
     * id, so call this before the first post.
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * The value is sent as the apptVer header on every later request from either send path.
     */
    public void setHeaderApptVer(String version) {
        mAppVersion = version;
    }

    /**
     * Changes the timeout for later sends on the two-argument path. Calls that pass their own
     * timeout are not affected.
     */
    public void setTimeOut(int time) {
        mTimeOut = time;
    }

    public int getTimeOut() {
        return mTimeOut;
    }

    public String postMessage(String serviceCode, Map<String, String> params) throws NetworkException, ZalbenixException {
        return postMessage(serviceCode, params, mTimeOut);
    }

    /**
     * Form-encodes the map through Utility.getPostData and hands the text to the three-argument
     * path, which labels the body application/json.
     */
    public String postMessage(String serviceCode, Map<String, String> params, int timeout) throws NetworkException, ZalbenixException {
        return postMessage(serviceCode, Utility.getPostData(params), timeout);
    }

    /**
     * Sends the form-encoded hashtable on the two-argument path and logs the parameters and the
     * response only after the send succeeds. Network errors pass through unchanged. Any other
     * failure, such as a response that is not a JSON object, becomes ZalbenixException 00026.
     */
    public String postMessage(String serviceCode, Hashtable<String, String> params) throws NetworkException, ZalbenixException {

        String strRet = "";

        String query = "";

        nRetryCnt = 0;

        try {
            query = Utility.getPostData(params);

            strRet = sendPostMessage(serviceCode, query);
            JSONObject _paramJson = new JSONObject(params);
            printJsonObject(serviceCode, _paramJson);
            printJsonObject(serviceCode, strRet);
            // An empty body from a non-200 reply fails to parse here, so it surfaces as the 00026
            // error rather than as an empty string.
            JSONObject jsonReturn = new JSONObject(strRet);

            // data가 없는 경우도 있음.
            JSONObject jsonRet = jsonReturn.optJSONObject("data");
            if (jsonRet != null) {
                jsonReturn.put("data", jsonRet);
            }

            strRet = jsonReturn.toString();

        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }

        return strRet;
    }


    /**
     * url을 통해 postMessage 전송
     */
    private String sendPostMessage(String serviceCode, String message) throws NetworkException, ZalbenixException {

        URL url;
        OutputStream os = null;
        BufferedReader br = null;
        String strRet = "";
        HttpURLConnection conn = null;
        try {

            // The URL is the configured host, separator, port and slash, followed by the service
            // code, so the service code is also the request path.
            String urlStr = Common.SERVER_IP_PLATE + Common.SERVER_PORT_SEPERATE + Common.SERVER_PORT_PLATE + Common.SERVER_SLASH + serviceCode;
            url = new URL(urlStr);
            // This path reads gramIds[2] and gramIds[3], so the service code needs at least four
            // dash-separated parts. A shorter one throws inside the try and comes out as
            // NetworkException 00032.
            String[] gramIds = serviceCode.split("-");

            // The protocol is lowercased before the compare, so a scheme written in upper case
            // still gets the TLS setup and the host check.
            if (url.getProtocol().toLowerCase().equals("https")) {
                // The default socket factory is replaced before openConnection, so the new
                // connection takes up that factory.
                installSslContext();
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                https.setHostnameVerifier(DO_VERIFY);
                conn = https;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // This path applies the shared mTimeOut to the connect and to each read.
            conn.setConnectTimeout(mTimeOut);
            conn.setReadTimeout(mTimeOut);
            conn.setRequestMethod("POST");

            conn.setDoInput(true);
            conn.setDoOutput(true);


            // JSON body for the listed gram ids, form-encoded body otherwise
            if (gramIds[2].equals("99")) {
                if (gramIds[3].equals("0139") || gramIds[3].equals("0130") || gramIds[3].equals("0801") || gramIds[3].equals("0210") ||
                        gramIds[3].equals("0803")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            } else if (gramIds[2].equals("01")) {
                if (gramIds[3].equals("0604")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else if(gramIds[3].equals("0412")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                }else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            } else if (gramIds[2].equals("03")) {
                if (gramIds[3].equals("0205")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            } else if (gramIds[2].equals("02")) {
                if (gramIds[3].equals("0801")) {
                    conn.setRequestProperty("Content-type", "application/json");
                    conn.setRequestProperty("Accept", "application/json");
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            conn.setRequestProperty("clientDv", Common.APP_CLIENT);
            conn.setRequestProperty("cshbVerVl", Common.APP_ZALBENIX_HCE_VERSION);
            conn.setRequestProperty("bzDvCd", gramIds[2]);
            conn.setRequestProperty("gramId", serviceCode);
            conn.setRequestProperty("apptVer", mAppVersion);
            conn.setRequestProperty("flatformDv", Common.APP_PLATFORM);

            // The phone number is looked up only while the cached value is empty, and is then
            // reused by both send paths for the life of the singleton.
            if (StringUtil.isEmpty(mPhoneNumber)) {
                mPhoneNumber = Utility.getPhoneNumber(mContext);
            }
            conn.setRequestProperty("celno", mPhoneNumber);
            conn.setRequestProperty("tccMobDvCd", "01");
            String strUimccid = LocalPreference.getNetworkUiccid(mContext);
            conn.setRequestProperty("mobUsrUiccNo", strUimccid);
            conn.setRequestProperty("mobMvTccCd", "01");

            DebugLog.e("LocalPreference uiccid:" + strUimccid);

            os = conn.getOutputStream();

            // The body is sent as UTF-8 bytes. Writing to the output stream starts the request, so
            // every header must be set before this point.
            os.write(message.getBytes("UTF-8"));
            os.flush();
            StringBuffer jsonHtml = new StringBuffer();
            String line = null;
            // Only status 200 is read. Any other status, including other 2xx codes, disconnects
            // and returns an empty string, which callers then fail to parse as JSON.
            if (conn.getResponseCode() == 200) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                // readLine drops line breaks, so a multi-line response is joined into one line.
                // This does not change how JSON parses.
                while ((line = br.readLine()) != null) {
                    jsonHtml.append(line);
                }
            } else {
                conn.disconnect();
            }
            strRet = jsonHtml.toString();
        } catch (NetworkException e) {
            throw e;
        } catch (ZalbenixException e) {

            throw e;

        } catch (Exception e) {
            // Covers malformed URLs, connection or read timeouts, I/O errors and a service code
            // with too few parts. All of them are reported as NetworkException 00032.
            e.printStackTrace();
            throw new NetworkException(Constant.ERROR_CBAPP_00032, Constant.ERROR_CBAPP_00032_MSG);

        } finally {
            // Each stream is closed in its own try, so a failure closing the output stream still
            // lets the reader close. Close errors are ignored.
            try {
                if (os != null) {
                    os.close();
                    os = null;
                }
            } catch (IOException e) {
            }
            try {
                if (br != null) {
                    br.close();
                    br = null;
                }
            } catch (IOException e) {
            }
        }
        return strRet;
    }

    /**
     * Sends ready text on the JSON path with the given timeout and logs the request only after the
     * send succeeds. For the log it tries to pretty-print the text as a JSON object, then as an
     * array, and otherwise writes it raw under the HashTable label. The response is re-serialized
     * the same way as in the other overloads, and parse failures become ZalbenixException 00026.
     */
    public String postMessage(String serviceCode, String messages, int timeout) throws NetworkException, ZalbenixException {

        String responseBody = "";

        try {

            responseBody = sendPostMessage(serviceCode, messages, timeout);

            //debug start
            try {
                DebugLog.d("\n[To Server] " + callURL(serviceCode) + "\n[JSONObject]\n" + new JSONObject(messages).toString(4));
                addSaveLog("[To Server] " + callURL(serviceCode) + "\n[JSONObject]\n" + new JSONObject(messages).toString(4));
            } catch (Exception e1) {
                try {
                    DebugLog.d("\n[To Server] " + callURL(serviceCode) + "\n[JSONArray]\n" + new JSONArray(messages).toString(4));
                    addSaveLog("[To Server] " + callURL(serviceCode) + "\n[JSONArray]\n" + new JSONArray(messages).toString(4));

                } catch (Exception e2) {
                    DebugLog.d("\n[To Server] " + callURL(serviceCode) + "\n[HashTable]\n" + messages);
                    addSaveLog("[To Server] " + callURL(serviceCode) + "\n[HashTable]\n" + messages);
                }
            }
            printJsonObject(serviceCode, responseBody);
            //debug end

            JSONObject jsonReturn = new JSONObject(responseBody);

            JSONObject jsonRet = jsonReturn.optJSONObject("data");
            if (jsonRet != null) {
                jsonReturn.put("data", jsonRet);
            }

            return jsonReturn.toString();

        } catch (NetworkException e) {
            e.printStackTrace();
            throw e;
        } catch (ZalbenixException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }
    }


    /**
     * Unlike the two-argument path, this one always sets JSON content and accept headers, uses the
     * timeout argument instead of mTimeOut, closes its streams through close(), and wraps
     * unexpected errors as ZalbenixException rather than NetworkException.
     */
    private String sendPostMessage(String serviceCode, String message, int timeout) throws NetworkException, ZalbenixException {

        URL url;
        OutputStream os = null;
        BufferedReader br = null;
        String strRet = "";
        HttpURLConnection conn = null;
        try {

            // Start time for the two debug lines that report how many milliseconds it took to get
            // ready to send and to finish reading.
            long date = System.currentTimeMillis();

            String urlStr = Common.SERVER_IP_PLATE + Common.SERVER_PORT_SEPERATE + Common.SERVER_PORT_PLATE + Common.SERVER_SLASH + serviceCode;
            url = new URL(urlStr);
            // Only gramIds[2] is used here, so three parts suffice. A shorter code surfaces as
            // ZalbenixException with serviceCode appended to the message.
            String[] gramIds = serviceCode.split("-");

            if (url.getProtocol().toLowerCase().equals("https")) {
                installSslContext();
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
            conn.setRequestProperty("clientDv", Common.APP_CLIENT);
            conn.setRequestProperty("cshbVerVl", Common.APP_ZALBENIX_HCE_VERSION);
            conn.setRequestProperty("bzDvCd", gramIds[2]);
            conn.setRequestProperty("gramId", serviceCode);
            conn.setRequestProperty("apptVer", mAppVersion);

            conn.setRequestProperty("flatformDv", Common.APP_PLATFORM);

            if (StringUtil.isEmpty(mPhoneNumber)) {
                mPhoneNumber = Utility.getPhoneNumber(mContext);
            }

            conn.setRequestProperty("celno", mPhoneNumber);
            conn.setRequestProperty("tccMobDvCd", "01");

            String strUimccid = LocalPreference.getNetworkUiccid(mContext);
            conn.setRequestProperty("mobUsrUiccNo", strUimccid);
            conn.setRequestProperty("mobMvTccCd", "01");

            DebugLog.e("LocalPreference uiccid:"+strUimccid);
            DebugLog.d("ZalbenixNetwork.sendPostMessage1 : " + (System.currentTimeMillis() - date) + "msc");

            os = conn.getOutputStream();
            os.write(message.getBytes("UTF-8"));
            os.flush();

            StringBuffer jsonHtml = new StringBuffer();
            String line = null;
            // Same rule as the other path: a non-200 status returns an empty string instead of
            // throwing.
            if (conn.getResponseCode() == 200) {
                br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                while ((line = br.readLine()) != null) {
                    jsonHtml.append(line);
                }
            } else {
                conn.disconnect();
            }
            strRet = jsonHtml.toString();
            DebugLog.d("ZalbenixNetwork.sendPostMessage2 : " + (System.currentTimeMillis() - date) + "msc");

        } catch (NetworkException e) {
            DebugLog.e(e);
            throw e;
        } catch (ZalbenixException e) {
            DebugLog.e(e);
            throw e;
        } catch (Exception e) {
            DebugLog.e(e);
            throw new ZalbenixException(Constant.ERROR_API + Utility.addExcetionLog(e), Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG + "(" + serviceCode + ")");

        } finally {
            close(os, br);
        }
        return strRet;
    }


    /**
     * The array is sent on the two-argument path, so the mTimeOut value and the service-code
     * header rules apply. Only the response is logged, not the request array.
     */
    public String postMessage(String serviceCode, JSONArray messages) throws NetworkException, ZalbenixException {

        String responseBody = "";
        nRetryCnt = 0;

        try {

            // The body is JSON text, but the content type still follows the gram-id rules of the
            // two-argument path, so it may be labelled form-encoded.
            responseBody = sendPostMessage(serviceCode, messages.toString());
            printJsonObject(serviceCode, responseBody);
            JSONObject jsonReturn = new JSONObject(responseBody);

            JSONObject jsonRet = jsonReturn.optJSONObject("data");
            if (jsonRet != null) {
                jsonReturn.put("data", jsonRet);
            }

            return jsonReturn.toString();

        } catch (NetworkException e) {
            DebugLog.d("postMessage NetworkException[" + e.getMessage() + "]===================");
            e.printStackTrace();
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            DebugLog.d("postMessage Exception[" + e.getMessage() + "]===================");
            e.printStackTrace();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }
    }

	/*
     * request를 JSONObject로 보내줌.
	 */

    public String postMessage(String serviceCode, JSONObject messages) throws NetworkException, ZalbenixException {
        String responseBody = "";
        nRetryCnt = 0;

        try {

            responseBody = sendPostMessage(serviceCode, messages.toString());
            printJsonObject(serviceCode, messages);
            printJsonObject(serviceCode, responseBody);

            JSONObject jsonReturn = new JSONObject(responseBody);

            JSONObject jsonRet = jsonReturn.optJSONObject("data");
            if (jsonRet != null) {
                jsonReturn.put("data", jsonRet);
            }
            return jsonReturn.toString();

        } catch (NetworkException e) {
            DebugLog.d("postMessage NetworkException[" + e.getMessage() + "]===================");
            e.printStackTrace();
            throw e;
        } catch (ZalbenixException e) {
            throw e;
        } catch (Exception e) {
            DebugLog.d("postMessage Exception[" + e.getMessage() + "]===================");
            e.printStackTrace();
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }
    }


    /**
     * Null entries are skipped. An IOException from one close is printed, and the loop goes on so
     * every later resource is still closed.
     */
    private void close(Closeable... closeableLists) {
        for (Closeable closeable : closeableLists) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    // Installs a TLS context backed by the platform's default trust managers
    private static void installSslContext() throws ZalbenixException {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CBAPP_00026, Constant.ERROR_CBAPP_00026_MSG);
        }
    }

    /**
     * Builds the same URL text as the send paths. It is used only to label log lines.
     */
    private String callURL(String serviceCode) {
        return Common.SERVER_IP_PLATE + Common.SERVER_PORT_SEPERATE + Common.SERVER_PORT_PLATE + Common.SERVER_SLASH + serviceCode;
    }

    private void addSaveLog(String s) {
        if (CardService.isLogSave) {
            mLog.append("[" + DateUtil.getNow("yyyy-MM-dd HH:mm:ss") + "]  " + s + "\n");
        }
    }

    /**
     * Text that does not parse as a JSON object is logged as an empty object "{}". So an empty
     * body from a non-200 reply shows up in the log as {}.
     */
    private void printJsonObject(String serviceCode, String jsonStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        try {
            DebugLog.d("\n[From Server] " + callURL(serviceCode) + "\n" + jsonObject.toString(4));
            addSaveLog("[From Server] " + callURL(serviceCode) + "\n" + jsonObject.toString(4));

        } catch (JSONException e) {

        }
    }

    /**
     * Writes to the debug log only, not to the saved log buffer. A null object logs nothing.
     */
    private void printJsonObject(String serviceCode, JSONObject json) {
        if (json != null) {
            try {
                DebugLog.d("\n[To Server] " + callURL(serviceCode) + "(" + Common.APP_ZALBENIX_HCE_VERSION + ")\n" + json.toString(4));
            } catch (JSONException e) {

            }
        }
    }



}
