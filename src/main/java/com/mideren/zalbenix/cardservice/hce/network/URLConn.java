/*
 * Performs a single HTTPS GET whose query string is built from a map, and keeps the response body
 * for later retrieval. UrlConn appends the encoded parameters to the URL, connects with 15-second
 * timeouts, reads the body on a 200 or 302 status and returns a status code.
 * getInputStreamToString then returns the body kept in instance state. Both the connection and the
 * body live in fields, so calls on one instance share them.
 */
package com.mideren.zalbenix.cardservice.hce.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class URLConn {
    /**
     * Body of the last 200 or 302 response. It is null until one succeeds and keeps its old value
     * when a later call fails.
     */
    private String mChangeInputStream = null;

    HttpsURLConnection mUrlConn = null;

    /**
     * Returns 200 when a body was read, and a 302 is reported as 200 too. Any other status code is
     * returned as is. Any exception gives -1, including a plain http URL failing the
     * HttpsURLConnection cast.
     */
    public int UrlConn(URL url, Map<String, Object> data) {
        int result = -1;

        try {
            String query = buildParameters(data);
            if (query.length() > 0) {
                url = new URL(url.toString() + (url.getQuery() == null ? "?" : "&") + query);
            }
            mUrlConn = (HttpsURLConnection) url.openConnection();
            mUrlConn.setConnectTimeout(1000 * 15);
            mUrlConn.setReadTimeout(1000 * 15);
            mUrlConn.setDoInput(true);
            mUrlConn.connect();
            int resCode = mUrlConn.getResponseCode();
            result = resCode;
            if (resCode == HttpURLConnection.HTTP_OK || resCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                StringBuffer sb = new StringBuffer();
                BufferedReader br = new BufferedReader(new InputStreamReader(mUrlConn.getInputStream()));
                String line;
                // readLine drops line breaks, so a multi-line body is stored joined into one line.
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                mChangeInputStream = sb.toString();
                result = HttpURLConnection.HTTP_OK;
            }
        } catch (Exception e) {
            result = -1;
        } finally {
            // Runs on success and on failure, so an opened connection is released and the field
            // cleared either way.
            if (mUrlConn != null) {
                mUrlConn.disconnect();
            }
            mUrlConn = null;
        }
        
        return result;
    }

    /**
     * Joins key=value pairs with & in the map's own key iteration order. Each value, but not the
     * key, is URL-encoded in EUC-KR. A null value becomes the text null, and a null map yields an
     * empty string.
     */
    protected String buildParameters(Map<String, Object> params) {

        StringBuilder query = new StringBuilder();

        if (params == null) {
            return "";
        }

        Set<String> keys = params.keySet();
        Iterator<String> keyIterator = keys.iterator();

        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            query.append(key);
            query.append("=");
            try {
                query.append(URLEncoder.encode(String.valueOf(params.get(key)), "euc-kr"));
            } catch (UnsupportedEncodingException e) {
                // 선언되지 않은 예외를 그대로 전달
                throw sneakyThrow(e);
            }

            if (keyIterator.hasNext()) {
                query.append("&");
            }
        }

        return query.toString();
    }

    public String getInputStreamToString() {
        return mChangeInputStream;
    }

    /**
     * Rethrows a checked exception without declaring it. The cast to T is erased at runtime, so
     * the original exception propagates unchanged. The RuntimeException return type only lets
     * callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
