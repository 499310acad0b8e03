/*
 * Minimal HTTP client over URLConnection: get sends a query string and returns the body, while
 * post sends a JSON-labelled body with optional headers and hands https URLs to HttpsUtils. Both
 * read the response line by line and swallow failures, printing them only in debug mode.
 */
package cn.ralrovel.nfc;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

/**
 * http.
 */
public class HttpUtils {

    public static String get(String url, String param) {
        String result = null;
        BufferedReader in = null;
        // param is appended as given, so it must already be URL-encoded; a null param becomes the
        // text "null".
        url = url + "?" + param;
        try {
            URL realUrl = new URL(url);
            URLConnection connection = realUrl.openConnection();
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.connect();
            
            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
            
            String line;
            while ((line = in.readLine()) != null) {
                // readLine drops line breaks, so lines are joined without separators; result stays
                // null for an empty body or any failure.
                result = result == null ? line : result + line;
            }
        } catch (Exception e) {
        if (DebugConfig.isDebug())
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                	e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String post(String url, Map<String, String> heardParams, String param) {
        // The https path returns null on failure, while the plain path below returns an empty
        // string.
        if (url.startsWith("https")) {
        	return HttpsUtils.postQuietly(url, heardParams, param);
        }
        PrintWriter out = null;
        BufferedReader in = null;
        StringBuilder buf = new StringBuilder("");
        try {
            URL realUrl = new URL(url);
            URLConnection conn = realUrl.openConnection();
            if (heardParams != null) {
                Iterator<String> iterator = heardParams.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    conn.setRequestProperty(key, heardParams.get(key));
                }
            }
            // Set after the caller's headers, so these values replace caller entries of the same
            // name.
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();
            out = new PrintWriter(conn.getOutputStream());
            out.print(param);
            out.flush();
            in = new BufferedReader(
                    new InputStreamReader(conn.getInputStream()));

            String line;
            // Line breaks from the response are dropped as lines are appended.
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
        } catch (Exception e) {
        	if (DebugConfig.isDebug())
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ex2) {
                	ex2.printStackTrace();
                }
            }
        }
        if (DebugConfig.isDebug())
        Log.d("httpUtils", buf.toString());
        // Whatever was read before a failure is returned, so a partial or empty string can mean an
        // error.
        return buf.toString();
    }
}
