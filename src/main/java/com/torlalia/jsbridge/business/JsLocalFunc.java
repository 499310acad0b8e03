/*
 * Handles bridge actions chosen by getAction(): starting or stopping the local HTTP service, and
 * answering the page with a localhost URL for an offline package folder. A path request first
 * checks storage write permission. If it is missing, this object registers for both result
 * callbacks and shows a dialog that either asks for the permission (code 100) or opens app
 * settings (code 2). The isJsLocalRequest flag marks the pending request so that a callback can
 * resume handle().
 */
package com.torlalia.jsbridge.business;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torlalia.httpserve.HttpService;
import com.torlalia.jsbridge.BaseJsBridge;
import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.bean.JsLocalBean;
import com.torlalia.jsbridge.utils.FileUtil;
import com.torlalia.jsbridge.utils.JsDownloadManager;
import com.torlalia.jsbridge.utils.JsonUils;

import java.io.File;
import java.io.IOException;

public class JsLocalFunc extends BaseNativeJsFunc implements BaseJsBridge.PermissionCallBack, BaseJsBridge.ActivityCallBack{
    private final static String BaseUrl = "http://localhost:8082/";

    private AlertDialog mDialog;
    /**
     * Set by requestStorage to true when shouldShowRequestPermissionRationale returns false; this
     * switches the positive button from a permission request to opening the app settings page.
     */
    private boolean isGoSetting = false;

    /**
     * Marks a getJslocalPath request still waiting on permission. Each path that answers the page
     * clears it first, so a later callback for the same request is ignored.
     */
    private boolean isJsLocalRequest = false;
    @Override
    public void process(String json) {
        switch (getAction()) {
            case "business.startLocalServe":
                HttpService.startService(getJsBridge().getmActivity());
                break;
            case "business.stopLocalServe":
                HttpService.stopService(getJsBridge().getmActivity());
                break;
            case "business.getJslocalPath":
                // Set before the check so the callbacks registered below see a pending request; it
                // is cleared at once when permission is already held.
                isJsLocalRequest = true;
                if(!hasPermission(getJsBridge().getmActivity())){
                    // Registers this object with the bridge as receiver of both result types
                    // implemented below.
                    getJsBridge().setPermissionCallBack(this);
                    getJsBridge().setActivityCallBack(this);
                    requestStorage(getJsBridge().getmActivity());
                } else {
                    isJsLocalRequest = false;
                    handle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reached directly when permission is held, or from a result callback. It reads downloadUrl
     * and id from getOriginalStr(), not from the argument given to process.
     */
    public void handle() {
        //首先启动服务器
        if (!HttpService.isWorked(getJsBridge().getmActivity()) && !HttpService.isBackground(getJsBridge().getmActivity())) {
            HttpService.startService(getJsBridge().getmActivity());
        }
        JsLocalBean jsLocalBean = JsonUils.parseStringToGson(getOriginalStr(), JsLocalBean.class);
        String downloadUrl = jsLocalBean.getParams().getDownloadUrl();
        String id = jsLocalBean.getParams().getId();

        String disk = String.valueOf(FileUtil.getDisk(getJsBridge().getmActivity()));
        File file = new File(disk + File.separator + id);
        // Rejects ids that resolve outside the storage root and answers null. For example, root
        // /data/r with id "../x" resolves to /data/x, which does not start with /data/r/.
        if (!isInside(new File(disk), file)) {
            getJsBridge().callBackHtml(getCallBack(), null);
            return;
        }
        // An existing folder is answered at once. Otherwise the download dialog runs, and its
        // listener answers with the URL on success or null on failure.
        if(file.exists()){
            //返回给前端
            getJsBridge().callBackHtml(getCallBack(), BaseUrl + id + File.separator);
        } else {
            JsDownloadManager.getInstance().showDownloadDialog(getJsBridge().getmActivity(), downloadUrl, id , new JsDownloadManager.DowladListener() {
                @Override
                public void onFinish(boolean success, String path) {
                    //返回给前端
                    getJsBridge().callBackHtml(getCallBack(), success ? (BaseUrl + id + File.separator) : null);
                }
            });
        }
    }
    /**
     * Compares canonical paths, so "." and ".." segments and symbolic links are resolved first.
     * Appending the separator stops a sibling such as /data/rx from matching base /data/r. An
     * IOException counts as outside.
     */
    private static boolean isInside(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.equals(basePath) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
    //--------------------------RequestStorage---------------------------
    public boolean hasPermission(Activity activity){
        // Checks only WRITE_EXTERNAL_STORAGE; the result decides whether handle runs directly or
        // the dialog is shown.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The negative button answers a pending path request with null, so the page still gets a reply
     * when the user declines.
     */
    public void requestStorage(Activity activity){
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            isGoSetting = false;
        }else{
            isGoSetting = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("授权");
        builder.setMessage(isGoSetting?"离线功能需要使用存储权限，前往设备授权":"离线功能需要使用存储权限，请授权");
        builder.setPositiveButton("去允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mDialog!=null &&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                if(!isGoSetting){
                    // Code 100 is the value onRequestPermissionsResult filters on.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }else{
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getJsBridge().getmActivity().getPackageName(), null);
                    intent.setData(uri);
                    // Code 2 is the value onActivityResult filters on. Returning from settings
                    // grants nothing by itself, so that callback checks permission again.
                    getJsBridge().getmActivity().startActivityForResult(intent,2);
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(mDialog!=null &&mDialog.isShowing()){
                    mDialog.dismiss();
                }
                if(isJsLocalRequest){
                    isJsLocalRequest = false;
                    getJsBridge().callBackHtml(getCallBack(), null);
                }
            }
        });
        mDialog = builder.create();
        // Outside taps do not close the dialog.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Resumes only if permission is now held; otherwise the flag stays set and this path sends
        // no answer.
        if(requestCode==2 && isJsLocalRequest){
            if(hasPermission(getJsBridge().getmActivity())){
                isJsLocalRequest =false;
                handle();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Filtered by code 100 and the pending flag, so results for other requests pass through
        // untouched.
        if(requestCode==100 && isJsLocalRequest){
            //拒绝和允许都进来
            isJsLocalRequest =false;
            handle();
        }
    }
}
