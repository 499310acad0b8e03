/*
 * Keeps a lazily built table from NFC type keys to handler class names and turns a key into a
 * fresh NFCAction by reflection. getInstance seeds the table with DEFALUTTYPE mapped to
 * XjNFCAction, and addFunc registers further entries. getClassByName resolves a possibly dotted
 * key by stripping trailing segments until an entry matches.
 */
package com.torlalia.jsbridge.device;

import android.text.TextUtils;

import java.util.Hashtable;

public class NFCSetting {

    private static NFCSetting instance = null;

    //key 必须唯一 否则会替换不了
    private static Hashtable<String, String> NFCCATIONS = null;

    public static String DEFALUTTYPE = "defalut_xj";
    //NFC类型
    public static String NFCTYPE = DEFALUTTYPE;

    public synchronized static NFCSetting getInstance() {
        if (instance == null) {
            instance = new NFCSetting();
            // The table is built only on the first call, inside the synchronized method.
            initFunc();
        }
        return instance;
    }

    private NFCSetting() {

    }

    private static void initFunc() {
        NFCCATIONS = new Hashtable<>();
        NFCCATIONS.put(DEFALUTTYPE, XjNFCAction.class.getName());
    }

    public void  addFunc(String key,String classPath) {
        if (NFCCATIONS == null) {
            initFunc();
        }
        if (!NFCCATIONS.contains(key)) {
            NFCCATIONS.put(key,classPath);
        }
    }
    //根据配置和类型获取相应的类
    public NFCAction getClassByName(String methodName) {
        // Null until getInstance or addFunc has built the table.
        if (NFCCATIONS == null) {
            return null;
        }
        String classPath = searchClassPath(methodName);
        if (classPath != null) {
            try {
                // Any failure to load, instantiate or cast is printed and yields null.
                return (NFCAction) Class.forName(classPath).newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private String searchClassPath(String methodName) {
        String classPath=null;
        String tempMethodName = methodName;
        // 逐级去掉最后一段后缀查找
        while (TextUtils.isEmpty(classPath) && tempMethodName.contains(".")) {
            classPath = NFCSetting.NFCCATIONS.get(tempMethodName);
            tempMethodName = tempMethodName.substring(0, tempMethodName.lastIndexOf("."));
        }
        // methodName must not be null. For example, a.b.c tries a.b.c and then a.b inside the
        // loop, leaving a, which this fallback tries last.
        if (TextUtils.isEmpty(classPath)) {
            classPath = NFCSetting.NFCCATIONS.get(tempMethodName);
        }
        return classPath;
    }

    /**
     * Same reflective creation as getClassByName, but with no cast and no table lookup.
     */
    public Object createInstance(String classPath) {
        try {
            Class<?> clazz = Class.forName(classPath);
            return clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
