/*
 * Maps file names to MIME types by suffix and declares resource-interception entry points for the
 * imported WebResourceRequest and WebResourceResponse types. Both interceptAndMapResource
 * overloads return null for every context, URL and request.
 */
package com.torlalia.jsbridge.webviewclient;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.FutureTask;

public class MapResource {
    /**
     * The suffix match is case-sensitive, so "app.js" gives application/javascript while "APP.JS"
     * or "page.htm" fall through to application/octet-stream.
     */
    private static String getMimeType(String url) {
        if (url.endsWith(".js")) {
            return "application/javascript";
        }
        if (url.endsWith(".css")) {
            return "text/css";
        }
        if (url.endsWith(".html")) {
            return "text/html";
        }
        if (url.endsWith(".png")) {
            return "image/png";
        }
        if (url.endsWith(".jpg") || url.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        // 默认类型
        return "application/octet-stream";
    }

    private static WebResourceResponse loadFileAsync(File file) {
        FutureTask<WebResourceResponse> futureTask = new FutureTask<>(() -> {
            try {
                String mimeType = getMimeType(file.getName());
                FileInputStream fileInputStream = new FileInputStream(file);
                return new WebResourceResponse(mimeType, "UTF-8", fileInputStream);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        });
        Thread thread = new Thread(futureTask);
        thread.start();
        try {
            return futureTask.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static WebResourceResponse interceptAndMapResource(Context context, String url) {
        return null;
    }

    public static WebResourceResponse interceptAndMapResource(Context context, WebResourceRequest request) {
        return null;
    }
}
