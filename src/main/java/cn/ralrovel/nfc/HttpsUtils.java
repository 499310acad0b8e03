/*
 * HTTP(S) client built on HttpURLConnection. openRequest installs the default SSL socket factory,
 * applies headers, writes an optional UTF-8 body, throws unless the status is 200, and returns the
 * open connection. request, get, getWithParams and post read that connection as text, postToFile
 * and postForBytes read it as bytes, and each disconnects it in a finally block. @SneakyThrows
 * lets checked exceptions leave undeclared methods, and postQuietly is the only request method
 * that turns failures into null.
 */
package cn.ralrovel.nfc;

import android.util.Log;

import cn.ralrovel.nfclib.dtos.CardInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

public class HttpsUtils {

	/**
	 * 45,000 ms for establishing the connection only; reads use the connection's default timeout.
	 */
	public static final int CONNECT_TIMEOUT = 1000 * 45;
	
	@SneakyThrows
	public static String saveToFile(InputStream in, File file) {
		ByteArrayOutputStream bout = null;
        byte[] bytes = null; 
		FileOutputStream out = null;
		try {
			bout = new ByteArrayOutputStream();  
	        byte[] buffer = new byte[1024];  
	        int len = 0;  
	        // The whole body is buffered in memory before the file is opened, so a failed read
	        // leaves any existing file untouched; FileOutputStream then replaces its contents.
	        while ((len = in.read(buffer)) != -1) {  
	            bout.write(buffer, 0, len);  
	        }  
	        bytes = bout.toByteArray();
	        out = new FileOutputStream(file);
	        out.write(bytes);
	        return "success";
		}  catch (Exception e) {
			throw e;
        } finally {
        	if (bout != null) bout.close();
           	if (out != null) out.close();
        }
	}
	
    /**
      * 将输入流转换成字符串
      */
    @SneakyThrows
    public static String readStream(InputStream is, String charset) {
         BufferedReader reader = new BufferedReader(new InputStreamReader(is, charset));
         StringBuilder sb = new StringBuilder();
         String line = null;
         // Lines are joined without separators, so a multi-line body comes back as one line.
         while ((line = reader.readLine()) != null) {
             sb.append(line);
         }
         return sb.toString();
    }
	
    /**
	  * GET
    */
    public static String get(String url, String query) {
        // query is appended unencoded; getWithParams URL-encodes values instead.
        return request(url + "?" + query, "GET", null, null);
    }
    
	/**
	 * 以post方式下载文件
	 */
	@SneakyThrows
	public static String postToFile(String url, Map<String, String> params, File file) {
	    HttpURLConnection con = null;
        try {
			con = openRequest(url, "POST", null, encodeParams(params));
			return saveToFile(con.getInputStream(), file);
		} catch (Exception e) {
			throw e;
		} finally {
            if (con != null)
                con.disconnect();	    
		}
	}
	
    /**
     * GET method请求
     */
    public static String getWithParams(String url, Map<String, String> params, String charset) {
    	// A null params map makes buildQuery throw NullPointerException.
    	return request(url + "?" + encodeParams(params), "GET", null, null);
    }
    
    /**
     * 将参数部分编码
     */
     public static String encodeParams(Map<String, String> params) {
        return buildQuery(params, true);
     }
     
     /**
     * 组装query字符串,达到标准
     */
     public static String buildQuery(Map<String, String> params, boolean isencoding) {
         StringBuilder query = new StringBuilder();
         // Only values are URL-encoded and keys go in as they are; pairs follow the map's
         // iteration order, e.g. {a="x y", b="1"} in that order gives a=x+y&b=1.
         for (String key : params.keySet()) {
            String value = params.get(key);
            if (isencoding) {
                try {
                    query.append(key + "=" + URLEncoder.encode(value, CHARSET) + "&");
                } catch (UnsupportedEncodingException e) {
                	if (DebugConfig.isDebug()) e.printStackTrace();
                }
            } else {
                // Without encoding a null value is written as the text null; with encoding
                // URLEncoder throws on it.
                query.append(key + "=" + value + "&");
            }
        }
    
        if (query.length() == 0) return "";
    
        // Drops the trailing & left by the last pair.
        return query.substring(0, query.length() - 1);
     }
     
     public static final String CHARSET = "UTF-8";

     /**
       * 打开request链接
       */
     @SneakyThrows
     public static HttpURLConnection openRequest(String url, String method, Map<String, String> heardParams, String param) {
    	 HttpURLConnection con = null;
    	 OutputStream out = null;
         try {
			URL u = new URL(url);

		    // Runs before openConnection because the default SSL factory applies only to
		    // connections created after it is set.
		    trustAllHosts();
		    con = (HttpURLConnection) u.openConnection();
		    con.setConnectTimeout(CONNECT_TIMEOUT);
		    if (heardParams != null) {
		        Iterator<String> iterator = heardParams.keySet().iterator();
		        while (iterator.hasNext()) {
		            String key = iterator.next();
		            con.setRequestProperty(key, heardParams.get(key));
		        }
		    }

		    // Set after caller headers, so it replaces any caller Content-Type of the same name.
		    con.setRequestProperty("Content-Type", "application/json");
	        con.setRequestMethod(method);
		    // Only non-GET methods enable output; a non-blank param with GET makes getOutputStream
		    // throw.
		    con.setDoOutput(!"GET".equalsIgnoreCase(method));
		    con.setDoInput(true);

		    // A null or blank param sends no body; otherwise the param goes out as UTF-8 bytes and
		    // the stream is flushed and closed before the response is read.
		    if (param != null && !param.trim().equals("")) {
		        try {
		            out = con.getOutputStream();
		            out.write(param.getBytes(CHARSET));
		        } finally {
		            if (out != null) {
		                out.flush();
		                out.close();
		
		                out = null;
		            }
		        }
		    }
		    // getResponseCode sends the request; any other code, 201 and 204 included, throws with
		    // the code, a colon and the error text, e.g. "404:" followed by the body.
		    int code = con.getResponseCode();
		    if (code != 200) {
		        throw new Exception(code + ":" + HttpsUtils.readStream(con.getErrorStream(), CHARSET));
		    }

		    // The caller owns the open connection and must disconnect it after reading.
		    return con;
	     } catch (Throwable e) {
		        throw e;
		 } 	 
	 }
     
	/**
	 * 设置默认的SSL连接工厂
	 * 
	 * @throws KeyManagementException
	 * @throws NoSuchAlgorithmException
	 */
    public static void trustAllHosts() throws KeyManagementException, NoSuchAlgorithmException {
	    // init with null managers takes the default key and trust managers and random source, and
	    // setDefaultSSLSocketFactory makes this the factory for every HttpsURLConnection created
	    // afterwards in the process.
	    SSLContext sc = SSLContext.getInstance("SSL");
	    sc.init(null, null, null);
	    HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}
	
	/**
	 * 取消https ssl验证
	 */
	public static class TrustAllManager implements TrustManager, X509TrustManager {
	@SuppressWarnings("unused")
	  public boolean isTrustedServer(X509Certificate[] certs) {
		  return true;
	  }
	
	 public boolean isTrustedClient(X509Certificate[] certs) {
		  return true;
	 }
	
	 public void checkServerTrusted(X509Certificate[] certs, String authType) {
	
	 }
	
	 public void checkClientTrusted(X509Certificate[] certs, String authType) {
	
	 }
	
	 public X509Certificate[] getAcceptedIssuers() {
	    return null;
	 }
	}
	
	public static void logCardInfo(String [] arg) {
		try {
			// Logs a new CardInfo's toString under the tag test; failures are printed only in
			// debug mode.
			Log.d("test", new CardInfo().toString());
		} catch (Exception e) {
			if (DebugConfig.isDebug())
				e.printStackTrace();
		}
	}
	
	@SneakyThrows
	public static byte[] readBytes(InputStream in) {
		ByteArrayOutputStream bout = null;
		try {
			bout = new ByteArrayOutputStream();  
			byte[] buffer = new byte[1024];  
			int len = 0;  
			// Copies in 1024-byte chunks until read returns -1, holding the whole body in memory.
			while ((len = in.read(buffer)) != -1) {
				bout.write(buffer, 0, len);  
			}  
			return bout.toByteArray();  
		} catch (Exception e) {
			throw e;
		} finally {
			if (bout != null) bout.close();
		}
	}
	
	/**
	 * 以post方式下载文件
	 */
	@SneakyThrows
	public static byte[] postForBytes(String url, Map<String, String> params) {
	    HttpURLConnection con = null;
		try {
			con = openRequest(url, "POST", null, encodeParams(params));
			// The body is fully copied before finally disconnects, so the returned array is
			// complete.
			return readBytes(con.getInputStream());
		} catch (Exception e) {
			throw e;
		} finally {
	        if (con != null)
	            con.disconnect();
		}
	}
     
    /**
     * 通用请求方法，按响应的字符集读取结果
     */
    @SneakyThrows
    public static String request(String url, String method, Map<String, String> heardParams, String param) {
    	HttpURLConnection con = null;
    	String result;
        try {
			con = openRequest(url, method, heardParams, param);
		
		    String charset = "UTF-8";
		    // Takes everything after charset=, e.g. text/x-json;charset=utf-8 gives utf-8; the
		    // match is case-sensitive, and any parameter after the charset is taken along with it.
		    if (con.getContentType() != null && con.getContentType().indexOf("charset=") >= 0) {
		        // "Content-Type", "text/x-json;charset=utf-8"
		        charset = con.getContentType().substring(con.getContentType().indexOf("charset=") + 8);
		    }
		    result = readStream(con.getInputStream(), charset);
        } catch (Exception e) {
        	throw e;
        } finally {
            if (con != null)
                con.disconnect();
        }
        
        if (DebugConfig.isDebug())
        	Log.d("httpsUtils", result);
        return result;
    }
    
    
    /**
     * POST method请求
     */
    public static String post(String url, Map<String, String> heardParams, String param) {
    	return request(url, "POST", heardParams, param);
    }
    
    /**
     * 不抛出异常，出错时返回null
     */
    public static String postQuietly(String url, Map<String, String> params, String param) {
        String result = null;
        try {
            // post rethrows checked exceptions unchanged through @SneakyThrows, so catching
            // Exception here covers them; Errors still propagate.
            result = post(url, params, param);
        } catch (Exception e) {
        	if (DebugConfig.isDebug())
        		e.printStackTrace();
        }
        return result == null ? null : result;
    }
 }
