package com.torlalia.httpserve;

import android.content.Context;
import android.util.Log;

import com.torlalia.jsbridge.utils.FileUtil;
import com.dallelin.utils.LogUtil;

import fi.iki.elonen.NanoHTTPD;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class LocalHttpServer extends NanoHTTPD {
    private static final int HTTP_PORT = 8082;
    private static final String TAG = "HttpServer";
    /**
     * Holds the value from the most recent request whose route ends in '/'. It is shared by all
     * later requests, including concurrent ones, because NanoHTTPD handles each connection on its
     * own thread.
     */
    private String rootFileName;
    private Context context;
    LocalHttpServer(Context context) {
        // Binding to loopback keeps the server reachable only from the same device.
        super("127.0.0.1", HTTP_PORT);
        this.context = context;
    }

    @Override
    public Response serve(IHTTPSession session) {
        return parseRequest(session);
    }

    private Response parseRequest(IHTTPSession session) {

        // Any method other than GET or POST gets a 404 response.
        if (session.getMethod() == Method.GET ) {
            return parseGetRequest(session);
        } else if (session.getMethod() == Method.POST) {
            return parsePostRequest(session);
        }else{

            return responseForNotFound();
        }
    }

    private Response responseForNotFound() {
        Response response =  newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_HTML, "NOT_FOUND");
        return response;
    }
    private Response responseParamsNotFound(String fileName) {
        Response response =  newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_HTML, fileName);
        return response;
    }
    private Response responseForConfig(String config) {
        Response response =  newFixedLengthResponse(Response.Status.OK, "application/json;charset=UTF-8", config);
        return response;
    }

    private Response parsePostRequest(IHTTPSession session) {

        return null;
    }

    private Response parseGetRequest(IHTTPSession session) {

        return getHtmlFileStream(session);
    }

    private Response getHtmlFileStream(IHTTPSession session) {
        String uri = session.getUri();
        String mimeType = MIME_HTML;
        boolean ifOrder = true;
        // The leading '/' is dropped so the path is relative to the base directory.
        String localUrl = uri.substring(1);
        LogUtil.e("uri="+uri);
        // The '/#/' replacement only affects the trailing-slash test; localUrl keeps the original
        // text.
        String routePath = uri.contains("/#/") ? uri.replace("/#/","/") : uri;
        if (routePath.endsWith("/")){
            rootFileName = localUrl;
            localUrl += "index.html";
        }
        // Example: after "/app/" sets the root to "app/" and becomes "app/index.html", a request
        // for "/main.js" becomes "app/main.js". A request for "/app/x.css" already contains "app/"
        // and is left as it is.
        if (rootFileName != null && !localUrl.contains(rootFileName)){
              localUrl = rootFileName + localUrl;
        }
        // These are substring tests, not suffix tests, and the first match wins; "a.json", for
        // instance, matches ".js". HTML, JS and CSS keep ifOrder true and go through the
        // line-reading loader.
        if (localUrl.contains(".html")  || localUrl.contains(".htm") ){
            mimeType = MIME_HTML;
            ifOrder = true;
        }else if (localUrl.contains(".js")) {
            mimeType = "text/javascript";
        }else if (localUrl.contains(".css")) {
            mimeType = "text/css";
        }else if (localUrl.contains(".gif")) {
            mimeType = "text/gif";
            ifOrder = false;
        }else if (localUrl.contains(".jpeg") || localUrl.contains(".jpg")) {
            mimeType = "text/jpeg";
            ifOrder = false;
        }else if (localUrl.contains(".png")) {
            mimeType = "image/png";
            ifOrder = false;
        }else if (localUrl.contains(".svg")) {
            mimeType = "image/svg+xml";
            ifOrder = false;
        }else{
            // An unrecognised extension serves the remembered root instead. For example,
            // "/app/settings" becomes "app/", which loadHtmlFromSD resolves as a directory to its
            // index.html.
            localUrl = rootFileName;
        }
            if (ifOrder) {
                return  loadHtml(localUrl,mimeType);
            }else{
                //访问静态资源
                return loadOrder(localUrl, mimeType);
            }
    }



    /**
     * Streams the file as bytes, using available() as the length. A missing file, or a path
     * outside the base, gives an empty 200 response.
     */
    private Response loadOrder(String localUrl, String mimeType) {
        String localPath2 = FileUtil.getDisk(context);
        InputStream inputStream = null;
        try {
            String filePath = localPath2+"/"+localUrl;
            if (!isInsideBase(localPath2, filePath)) {
                return newFixedLengthResponse(Response.Status.OK,mimeType,"");
            }
            inputStream = new FileInputStream(filePath);
            return newFixedLengthResponse(Response.Status.OK,mimeType,inputStream,inputStream.available());
        } catch (IOException e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.OK,mimeType,"");
        }
    }

    private Response loadHtml(String localUrl, String mimeType) {
        return loadHtmlFromSD(localUrl,mimeType);
    }

    /**
     * 读取SDCard指定文件，作为APP页面
     *
     * @param resPath
     * @return
     */
    private Response loadHtmlFromSD(String resPath, String mimeType) {
        StringBuilder stringBuilder = new StringBuilder();
        String localPath2 = FileUtil.getDisk(context);
        Log.e(TAG, "open localPath =" + localPath2+"/"+resPath);
        String localhostPath = localPath2+"/"+resPath;
        File localFile = new File(localhostPath);
        // A path that names a directory, such as the root "app/", is served as that directory's
        // index.html.
        String localPath = localFile.isDirectory() ?
                localhostPath + "/index.html" : localhostPath;

        try {
            if (!isInsideBase(localPath2, localPath)) {
                return newFixedLengthResponse(Response.Status.OK,mimeType,"");
            }
            // No charset is given, so the platform default is used, which is UTF-8 on Android.
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(localPath)));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // readLine drops the line breaks, so they are appended back here.
                stringBuilder.append(tempString).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.OK,mimeType,"");
        }
        // Because a newline is appended after every line, the body always ends with '\n', even
        // when the file does not.
        Response response = newFixedLengthResponse(Response.Status.OK,mimeType, stringBuilder.toString());
        return response;
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links, so "base/../x" fails the check.
     * Comparing against the base plus a separator stops a sibling such as "/data/web2" from
     * passing as inside "/data/web".
     */
    private static boolean isInsideBase(String base, String path) throws IOException {
        String basePath = new File(base + "/").getCanonicalPath();
        String targetPath = new File(path).getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

}
