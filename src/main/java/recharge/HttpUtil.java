/*
 * Builds query strings for outgoing requests, and supplies the hostname check and response logging
 * that RechargeClient installs when it creates the shared client. buildUrl percent-encodes an
 * ordered map into a query and can also hand back the bare query through an output array. The two
 * nested classes plug into OkHttp's client builder.
 */
package recharge;

import com.garbebex.rechargeapi.utils.LOG;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import reader.MessageBuilder;

public final class HttpUtil {
    /**
     * Shared client, created lazily by RechargeClient.postRequest under a lock on this class and
     * reused by later requests.
     */
    public static OkHttpClient client;

    public static String buildUrl(String url, LinkedHashMap<String, Object> map, String[] getparams) {
        Set<String> keys = map.keySet();
        List<String> keylist = new ArrayList<>(keys);
        StringBuffer params = new StringBuffer();
        if (!url.endsWith("?")) {
            params.append("?");
        }
        for (int i = 0; i < keylist.size(); i++) {
            String key = keylist.get(i);
            String p_key = null;
            try {
                p_key = URLEncoder.encode(key, "utf-8");
            } catch (UnsupportedEncodingException e) {
            }
            String p_value = "";
            Object value = map.get(key);
            if (value != null) {
                try {
                    p_value = URLEncoder.encode(value.toString(), "utf-8");
                } catch (UnsupportedEncodingException e2) {
                }
            }
            params.append(p_key).append("=").append(p_value);
            // No ampersand follows the last pair. With an empty map the result is the url plus "?"
            // (unless it already ends with one), and getparams[0] gets "".
            if (i != map.size() - 1) {
                params.append("&");
            }
        }
        if (getparams != null && getparams.length > 0) {
            if (params.toString().startsWith("?")) {
                getparams[0] = params.toString().substring(1);
            } else {
                getparams[0] = params.toString();
            }
        }
        return MessageBuilder.of(url).append(params.toString()).toString();
    }

    public static final class DefaultHostnameVerifier implements HostnameVerifier {
        @Override // javax.net.ssl.HostnameVerifier
        public final boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static final class LoggingInterceptor implements Interceptor {
        @Override // okhttp3.Interceptor
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            long start = System.nanoTime();
            Response response = chain.proceed(request);
            long end = System.nanoTime();
            LOG.d("ttt LoggingInterceptor", String.format("Received response for %s in %dms\n%d\n%s\n%s", response.request().url(), Long.valueOf(TimeUnit.NANOSECONDS.toMillis(end - start)), Integer.valueOf(response.code()), response.headers(), ""));
            LOG.d_echo("ttt LoggingInterceptor", String.format("Received response for %s in %dms\n%d", response.request().url(), Long.valueOf(TimeUnit.NANOSECONDS.toMillis(end - start)), Integer.valueOf(response.code())));
            return response;
        }
    }
}
