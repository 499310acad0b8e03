/*
 * Checks and requests Android runtime permissions, and shows dialogs that send the user to system
 * settings when a permission or the location service is off. The simple request methods each check
 * a fixed permission set, start a request and return false at once, which leaves the outcome to
 * the activity's permission result handling. The checkPermission family looks up a named group in
 * the shared PermissMap, which getPermissMap fills on first use. These methods treat a missing
 * permission whose rationale flag is set as previously denied and point the user to settings
 * instead of asking again. The BaseActivity variant reports every outcome through
 * PermissionCallBack, including the asynchronous request result.
 */
package com.torlalia.jsbridge.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlalia.jsbridge.constant.PermissionCode;
import com.torlalia.jsbridge.view.DialogListener;
import com.dallelin.base.BaseActivity;
import com.dallelin.base.PermissionReuqestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限检查与申请工具类
 */
public class MyPermissionUtils {
    /**
     * Maps a group name such as "MEDIA" to the permissions it needs. The map starts empty and is
     * filled by getPermissMap, which every checkPermission variant calls before looking up a name.
     */
    private static final HashMap<String, String[]> PermissMap = new HashMap<>();// 所有需要请求的权限map
    /**
     * 获取录音权限
     */
    public static boolean requestVoice(Activity activity) {
        // Runtime permission checks apply only from API 23, so older versions return true at once.
        // A false result means a request with code 100 was just started and a toast shown; the
        // grant arrives later in the activity's onRequestPermissionsResult.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                Toast.makeText(activity.getApplicationContext(), "\u8bf7\u6253\u5f00\u5f55\u97f3\u6743\u9650", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }
    /**
     * 获取拍照权限
     */
    public static boolean requestCamera(Activity activity) {
        // Follows the same pattern as requestVoice for the camera, but the request uses
        // PermissionCode.CAMERACODE, which lets the result handler tell it apart from requests
        // that use code 100.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, PermissionCode.CAMERACODE);
                Toast.makeText(activity.getApplicationContext(), "\u8bf7\u6253\u5f00\u62cd\u7167\u6743\u9650", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 获取拍照实况的权限
     */
    public static boolean requestVideo(Activity activity) {
        // Asks for camera and microphone together in one request, listing only the ones not yet
        // granted. true is returned only when both are already granted or on versions below 23.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<>();
            if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (permissions.size() != 0) {
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 100);
                Toast.makeText(activity.getApplicationContext(), "\u8bf7\u6253\u5f00\u5f55\u97f3\u548c\u62cd\u7167\u6743\u9650", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                    Toast.makeText(activity.getApplicationContext(), "\u8bf7\u6253\u5f00\u5f55\u97f3\u548c\u62cd\u7167\u6743\u9650", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取存储权限
     */
    public static boolean requestStorage(Activity activity) {
        // Storage counterpart of requestVoice; it checks only WRITE_EXTERNAL_STORAGE.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                Toast.makeText(activity.getApplicationContext(), "\u8bf7\u6253\u5f00\u5b58\u50a8\u6743\u9650", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a non-cancelable prompt. The negative button only closes it and notifies the listener.
     * The positive button notifies the listener first and then opens this app's settings page,
     * started for result with requestCode.
     */
    public static void showSettingDialog(final Activity activity, String message, final int requestCode, final DialogListener dialogListener) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setMessage(message)
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (dialogListener != null) {
                            dialogListener.negative();
                        }
                    }
                })
                .setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (dialogListener != null) {
                            dialogListener.positive();
                        }
                        getAppDetailSettingIntent(activity, requestCode);
                    }
                }).show();
    }

    /**
     * Unlike showSettingDialog, the cancel button finishes the activity. The settings button opens
     * the settings page with request code 0 and leaves the activity open.
     */
    public static void showExceptionDialog(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setMessage(message)
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
                    }
                })
                .setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        getAppDetailSettingIntent(activity, 0);
                    }
                }).show();
    }

    /**
     * Behaves like the two-argument overload but uses a fixed message.
     */
    public static void showExceptionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setMessage("\u8be5\u76f8\u518c\u9700\u8981\u8d4b\u4e88\u8bbf\u95ee\u5b58\u50a8\u7684\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002")
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        activity.finish();
                    }
                })
                .setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        getAppDetailSettingIntent(activity, 0);
                    }
                }).show();
    }


    /**
     * A non-Activity context has no task to launch into, so startActivity needs
     * FLAG_ACTIVITY_NEW_TASK; an Activity instead starts the page for result, so requestCode comes
     * back to it. From API 9 the standard application details action with a package: URI is used,
     * and older versions target the settings app's InstalledAppDetails screen with the package
     * name as an extra.
     */
    public static void getAppDetailSettingIntent(Context context, int requestCode) {
        //Intent -> startActvityForResult / startActivity
        Intent intent = new Intent();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * From KitKat the LOCATION_MODE setting decides: any mode other than LOCATION_MODE_OFF counts
     * as enabled, and a missing setting counts as disabled. Earlier versions treat any non-empty
     * list of allowed providers as enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return (locationMode != Settings.Secure.LOCATION_MODE_OFF);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Probes the camera by opening it and writing back its own parameters. Any exception makes the
     * result false, including the case where Camera.open returns null on a device without a back
     * camera and the getParameters call that follows then fails. The camera is released whenever
     * it was opened so it is not left held, and a failing release does not change the result.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
                return canUse;
            }
        }
        return canUse;
    }

    /**
     * Returns true only for PERMISSION_DENIED; a granted permission gives false.
     */
    public static boolean lacksPermission(Context mContexts, String permission) {
        return ContextCompat.checkSelfPermission(mContexts, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    /**
     * Uses the same dialog flow as showSettingDialog, but the positive button opens the location
     * source settings through goToOpenGps.
     */
    public static void showOpenGPSDialog(final Activity activity, final int requestCode, final DialogListener dialogListener) {//请求打开定位服务
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("\u63d0\u793a")
                .setMessage("\u8bf7\u6253\u5f00\u5b9a\u4f4d\u670d\u52a1\u529f\u80fd")
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (dialogListener != null) {
                            dialogListener.negative();
                        }
                    }
                })
                .setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (dialogListener != null) {
                            dialogListener.positive();
                        }
                        goToOpenGps(activity, requestCode);
                    }
                }).show();
    }

    /**
     * Started for result, so the activity receives requestCode when the user returns from the
     * location settings.
     */
    public static void goToOpenGps(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fills the map only while it is empty, so repeated calls reuse the same entries. The shared
     * map itself is returned, so any change a caller makes is seen by every later lookup. "CALL"
     * has an entry here but no text of its own in getPermissionStr.
     */
    public static HashMap<String, String[]> getPermissMap() {
        if (PermissMap == null || PermissMap.size() == 0) {
            PermissMap.put("LOCATION", new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});
            PermissMap.put("CAMERA", new String[]{Manifest.permission.CAMERA});
            PermissMap.put("RECORD_AUDIO", new String[]{Manifest.permission.RECORD_AUDIO});
            PermissMap.put("MEDIA", new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE});
            PermissMap.put("STORAGE", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            PermissMap.put("CONTACT", new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
            PermissMap.put("CALL", new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE});
        }

        return PermissMap;
    }

    //以下提示信息，按权限名称更换。
    public static boolean checkPermission(Activity activity, String permissionname) {
        // Uses request code 46, the same code the three-argument overload passes to
        // showSettingDialog.
        return checkPermission(activity, permissionname, 46);
    }


    /**
     * Only inspects state and never starts a request; a group name not in the map counts as
     * granted. Once any missing permission has its rationale flag set, the flag stays true, and
     * the callback gets false with the group's text plus a suffix. Otherwise the callback gets
     * true when nothing is missing and false with a different message when something is. Example:
     * "MEDIA" with the camera granted and audio and storage missing, both without rationale,
     * leaves the flag false and two entries in the list, so the second failure message is sent.
     */
    public static void checkPermission1(Activity activity, String permissionname, PermissionCallBack callBack) {
        String[] permiss = MyPermissionUtils.getPermissMap().get(permissionname);
        if (permiss != null) {
            List<String> permitsstr = new ArrayList<String>();
            boolean isgetpermiss = false;
            for (String str : permiss) {

                if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                    // 用户已经拒绝过一次
                    boolean ischeckPermiss = ActivityCompat.shouldShowRequestPermissionRationale(activity, str);
                    if (isgetpermiss || ischeckPermiss) {
                        isgetpermiss = true;
                    } else {
                        isgetpermiss = false;
                    }
                    permitsstr.add(str);

                }
            }
            if (isgetpermiss) {
                if (callBack != null) {
                    callBack.OnPermissionCallBack(false, getPermissionStr(permissionname) + "\u672a\u83b7\u53d6");
                }
            } else if (callBack != null) {
                if (permitsstr.isEmpty()) {
                    callBack.OnPermissionCallBack( true, "");
                } else  {
                    callBack.OnPermissionCallBack(false, "\u6b63\u5728\u83b7\u53d6");
                }
            }
        }else {
            if (callBack != null) {
                callBack.OnPermissionCallBack(true, "");
            }
        }


    }


    /**
     * Returns true only when every permission in the group is already granted, and an unknown
     * group name returns false. If any missing permission has its rationale flag set, the settings
     * dialog is shown with request code 46 instead of asking again. Otherwise only the missing
     * permissions are requested, using requestcode, or 46 when it is zero or negative, and false
     * is returned while the result is pending. For example, a requestcode of 0 becomes 46.
     */
    public static boolean checkPermission(Activity activity, String permissionname, int requestcode) {


        String[] permiss = MyPermissionUtils.getPermissMap().get(permissionname);
        if (permiss == null)
            return false;
        List<String> permitsstr = new ArrayList<String>();

        boolean isstatus = false;
        for (String str : permiss) {

            if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                // 用户已经拒绝过一次
               boolean ischeckPermiss = ActivityCompat.shouldShowRequestPermissionRationale(activity, str);
               if(isstatus||ischeckPermiss){
                   isstatus = true;
               }else{
                   isstatus = false;
               }
                permitsstr.add(str);
            }
        }
        if (isstatus) {
            showSettingDialog(activity, "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u8981\u83b7\u53d6\u60a8\u7684" + getPermissionStr(permissionname), 46, null);
        } else {
            if (permitsstr.isEmpty())
                return true;

            ActivityCompat.requestPermissions(activity, permitsstr.toArray(new String[permitsstr.size()]), requestcode<=0?46:requestcode);
        }
        return false;
    }


    //根据申请的权限名称获取相应的提示文字
    public static String getPermissionStr(String permissionname) {
        // permissionname must not be null, since equals is called on it. "CALL" and any name not
        // listed here get the general fallback text.
        if (permissionname.equals("CAMERA")) {
            return "\u76f8\u673a\u548c\u5b58\u50a8\u6743\u9650";
        } else if (permissionname.equals("LOCATION")) {
            return "\u5b9a\u4f4d\u6743\u9650";
        } else if (permissionname.equals("RECORD_AUDIO")) {
            return "\u5f55\u97f3\u6743\u9650";
        } else if (permissionname.equals("MEDIA")) {
            return "\u76f8\u673a\u548c\u5f55\u97f3\u6743\u9650";
        } else if (permissionname.equals("STORAGE")) {
            return "\u5b58\u50a8\u6743\u9650";
        } else if (permissionname.equals("CONTACT")) {
            return "\u901a\u8baf\u5f55\u6743\u9650";
        }
        return "\u4e00\u4e9b\u5fc5\u8981\u6743\u9650";

    }

    /**
     * 基类可直接调用
     *
     * @param permissionname
     * @param callBack
     */
    public static void checkPermission(BaseActivity activity, String permissionname,
                                       final PermissionCallBack callBack) {
        // Below API 23 this reports success at once; unlike checkPermission1, an unknown group
        // name reports failure here. If any missing permission has its rationale flag set, the
        // call ends with a failure message that points to settings and makes no request. A group
        // with nothing missing reports success. Otherwise the whole group, not only the missing
        // permissions, is passed to the activity's requestPermissions together with a callback
        // that reports the result.
        if (Build.VERSION.SDK_INT < 23) {
            if(callBack!=null){
                callBack.OnPermissionCallBack(true, "");
            }

            return;
        }
        String[] permiss = MyPermissionUtils.getPermissMap().get(permissionname);
        if (permiss == null) {
            if (callBack != null) {
                callBack.OnPermissionCallBack(false, getPermissionStr(permissionname) + "\u672a\u83b7\u53d6");
            }
            return;
        }

        List<String> permitsstr = new ArrayList<String>();
        int[] grantResult = new int[permiss.length];

        boolean iststatus = false;
        for (int i = 0, len = grantResult.length; i < len; i++) {
            String str = permiss[i];
            if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                // 用户已经拒绝过一次
                boolean ischeckPermiss = ActivityCompat.shouldShowRequestPermissionRationale(activity, str);
                if (iststatus || ischeckPermiss) {
                    iststatus = true;
                } else {
                    iststatus = false;
                }
                permitsstr.add(str);
                grantResult[i] = -1;
            } else {
                grantResult[i] = 0;
            }


        }
        if (iststatus) {
            if(callBack!=null){
                callBack.OnPermissionCallBack(false, "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
            }

            return;
        }
        if (permitsstr.isEmpty()) {

            if(callBack!=null){
                callBack.OnPermissionCallBack(true, "");
            }
            return;
        }
        activity.requestPermissions( permiss, new PermissionReuqestCallBack() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (grantResults.length > 0) {
                    // checkstatus stays true only while every result is PERMISSION_GRANTED, and
                    // one non-granted entry turns it false for good. Example: the results {0, -1}
                    // give true and then false, so the failure message naming the group is sent.
                    boolean checkstatus = true;
                    for (int result : grantResults) {
                        if (checkstatus && result == PackageManager.PERMISSION_GRANTED) {
                            checkstatus = true;
                        } else {
                            checkstatus = false;
                        }
                    }
                    if (checkstatus) {
                        if(callBack!=null){
                            callBack.OnPermissionCallBack(true,"");
                        }

                    } else {
                        if(callBack!=null){
                            callBack.OnPermissionCallBack(false,
                                    "\u83b7\u53d6"+getPermissionStr(permissionname)+"\u5931\u8d25\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
                        }

                    }
                } else if (callBack != null) {
                    // An empty result array is reported as a failure with the general settings
                    // message.
                    callBack.OnPermissionCallBack(false,
                            "\u4f7f\u7528\u8be5\u529f\u80fd\u9700\u6388\u6743\u6743\u9650\uff0c\u8bf7\u5230\u201c\u8bbe\u7f6e\u201d>\u201c\u5e94\u7528\u201d>\u201c\u6743\u9650\u201d\u4e2d\u914d\u7f6e\u6743\u9650\u3002");
                }


            }
        },"");


    }

    /**
     * isstatus true means the permissions are available, and errormsg is then empty; false comes
     * with a message for the user.
     */
    public interface PermissionCallBack {
        void OnPermissionCallBack(boolean isstatus, String errormsg);
    }
}
