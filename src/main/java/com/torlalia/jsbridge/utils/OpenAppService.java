/*
 * Launches another app from a page-supplied JSON message, and shows the same toast whenever
 * nothing can be launched.
 */
package com.torlalia.jsbridge.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * system.openApp：按页面给的映射打开其他应用
 * 消息 {params:{scheme|url, packageName, className, data:{...}}}：有 scheme/url 时按链接打开，
 * 否则按包名（和类名）启动，data 作为 extras 传入
 */
public class OpenAppService {

    public static void open(Activity activity, String originalStr) {
        try {
            JSONObject message = new JSONObject(originalStr);
            JSONObject params = message.optJSONObject("params");
            // params may be a nested object or a JSON string. The string form is parsed here, and
            // a missing key parses "{}", so every lookup below yields empty strings.
            if (params == null) {
                params = new JSONObject(message.optString("params", "{}"));
            }
            // "scheme" wins over "url"; the url value is used only when scheme is absent.
            String scheme = params.optString("scheme", params.optString("url"));
            String packageName = params.optString("packageName");
            String className = params.optString("className");
            Intent intent;
            // Precedence: a link opens with ACTION_VIEW, limited to packageName when one is given.
            // Next comes an explicit packageName plus className component, then the package's
            // launch intent, which is null when the package has no launchable activity. Anything
            // else ends at the toast.
            if (!TextUtils.isEmpty(scheme)) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                if (!TextUtils.isEmpty(packageName)) {
                    intent.setPackage(packageName);
                }
            } else if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
                intent = new Intent();
                intent.setComponent(new ComponentName(packageName, className));
            } else if (!TextUtils.isEmpty(packageName)) {
                intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent = null;
            }
            if (intent == null) {
                Toast.makeText(activity, "未安装该应用", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject data = params.optJSONObject("data");
            if (data != null) {
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Every extra is put as a String, so a data value of 5 arrives as "5".
                    intent.putExtra(key, data.optString(key));
                }
            }
            // NEW_TASK lets the target activity start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // Launch failures, such as a component that cannot be found, land here and show the
            // same toast as a missing app.
            Toast.makeText(activity, "未安装该应用", Toast.LENGTH_SHORT).show();
        }
    }
}
