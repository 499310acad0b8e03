/*
 * Signs request parameters through a native library loaded when the class is first used. The
 * values are joined in the map's insertion order and an optional key string is appended. The
 * native call fills a 32-byte buffer, which is returned hex-encoded, or null when the call reports
 * a non-zero status.
 */
package com.garbebex.rechargeapi.utils;

import recharge.HexUtil2;

import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;

public class Cipher
{
    static {
        System.loadLibrary("halg");
    }
    private native int jni_Sign(String plainText, byte[] cipherText, int cipherTextBufferLen);
    public final String signParams(LinkedHashMap<String, Object> param, String mSign){
        StringBuilder sb=new StringBuilder();
        Set<String> headers = param.keySet();
        // Only the values are joined, with no keys or separators, so their order changes the
        // result; a null value appends "null".
        for (String headerKey: headers){
            Objects.toString(param.get(headerKey));
            sb.append(param.get(headerKey));
        }
        if((mSign!=null)&&(mSign.length()>0))
        {
            sb.append(mSign);
        }
        byte[] ret=new byte[32];
        int result=jni_Sign(sb.toString(),ret,ret.length);
        if(result!=0)
        {
            return null;
        }
        else
        {
            String hexsign=HexUtil2.toHex(ret);
            hexsign=HexUtil2.toHex(ret);
            return hexsign;
        }
    }
}
