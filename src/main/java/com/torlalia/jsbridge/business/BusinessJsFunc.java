/*
 * Bridge handler whose process turns the string it is given into a BusinessBean using the shared
 * JSON helper.
 */
package com.torlalia.jsbridge.business;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.JsonUils;

public class BusinessJsFunc extends BaseNativeJsFunc {
    @Override
    public void process(String originalStr) {
        BusinessBean mBean = JsonUils.parseStringToGson(originalStr, BusinessBean.class);
    }
}
