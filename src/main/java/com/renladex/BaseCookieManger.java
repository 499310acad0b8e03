/*
 * OkHttp CookieJar that hands an empty cookie list to every request; the constructor only stores
 * the Android context.
 */
package com.renladex;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class BaseCookieManger implements CookieJar {



    private static final String TAG = BaseCookieManger.class.getSimpleName();
    /**
     * Static, so every instance shares it, and each constructor call replaces the context held for
     * all of them.
     */
    private static Context mContext;

    public BaseCookieManger(Context context) {
       mContext=context;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if(cookies!=null&& cookies.size()>0){
            for (Cookie cookie:cookies
                 ) {

            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // Returns an empty list for every request.
        return Collections.emptyList();
    }
}
