/*
 * Base activity that screens extend for shared window setup, activity tracking, analytics page
 * timing, runtime permission requests, a loading dialog and soft keyboard helpers. onCreate
 * registers the activity with BaseApplication and onDestroy removes it. onResume and onPause
 * bracket Umeng session and page timing, using the page name a subclass returns from getClassname.
 * A permission request made with a callback gets a random request code, which keys that callback
 * in a SparseArray until onRequestPermissionsResult passes the result to it. The loading dialog is
 * created once, reused while the field is set, and cleared by closeDialog.
 */
package com.dallelin.base;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.dallelin.AppConfigInit;
import com.dallelin.util.PermissionAlertDialog;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.SharePreferecesUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaseActivity extends FragmentActivity {
    /**
     * Stays null until initSoftKeyBroad runs; showSoftBroad and hideSoftBroad do nothing before
     * that.
     */
    protected InputMethodManager inputMethodManager;
    protected ProgressDialog loadingDialog;
    private String classname;
    private String group;//当前页面的分组
    /**
     * Explanation dialog shown during a callback-based request; it is dismissed and cleared when
     * the system result arrives.
     */
    private PermissionAlertDialog permissionAlertDialog;
    /**
     * Callbacks keyed by request code. Entries stay after dispatch, which is why makeRequestCode
     * checks new codes against existing keys.
     */
    private SparseArray<PermissionReuqestCallBack> permissionCallBacks=new SparseArray<>();
    private Random mCodeGenerator=new Random();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        BaseApplication.addActivity(this);
        // Read once per creation; a null name turns off Umeng page start and end reporting in
        // onResume and onPause.
        classname=getClassname();
        if(AppConfigInit.ISSCREENSECURE){
            // FLAG_SECURE blocks screenshots and keeps the window content off non-secure displays.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // From API 21, content is laid out behind a transparent status bar; setStatusBarColor can
        // replace that colour later.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // setDefaultNightMode is process-wide, so every activity creation forces the light theme
        // for the whole app.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 重新设置状态栏的颜色，默认添加了透明状态栏，如果要设置其他颜色，需要把透明色值从原来的View中移除
     */
    public void setStatusBarColor(Window window, int statusBarColor){
        // The translucent flag must be cleared and system bar backgrounds enabled for the new
        // colour to show; below API 21 nothing changes.
        if(Build.VERSION.SDK_INT>=21){
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusBarColor);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden before the page is reported as ended.
        hideSoftBroad();
        if(classname!=null) {
            UmengUtils.onPageEnd(classname);
        }
        //友盟统计
        MobclickAgent.onPause(this);
        // Umeng treats a return to the app within 40 seconds (40*1000 ms) as the same session.
        MobclickAgent.setSessionContinueMillis(40*1000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cancels notification id 1 every time the activity comes to the foreground.
        clearAll();
        //友盟统计
        MobclickAgent.onResume(this);
        if(classname!=null){
            UmengUtils.onPageStart(classname);
        }
    }

    /**
     * 请求权限的属性
     */
    public void requestPermissions(String[] permission){
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Only permissions not yet granted are requested, always with request code 0 and no
        // callback; if all are already granted, nothing is sent.
        List<String> needPermission = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                needPermission.add(permission[i]);
            }
        }
        if (needPermission.size() > 0) {// 有权限没有通过，需要申请
            String[] permissions = new String[needPermission.size()];
            for (int i = 0; i < needPermission.size(); i++) {
                permissions[i] = needPermission.get(i);
            }
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }


    public void requestPermissions(String[] permission, PermissionReuqestCallBack permissionCallBack, String permissionTip){
        // The code is drawn before the API check, so on pre-M devices it is generated even though
        // the method returns without asking.
        final int requestCode = makeRequestCode();
        // 6.0才用动态权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        List<String> needPermission = new ArrayList<>();
        for (int i = 0; i < permission.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permission[i]) != PackageManager.PERMISSION_GRANTED) {
                needPermission.add(permission[i]);
            }
        }
        if (needPermission.size() > 0) {// 有权限没有通过，需要申请
            // The callback is stored only when a request is actually sent; if every permission is
            // already granted, it is never called.
            permissionCallBacks.put(requestCode,permissionCallBack);
            String[] permissions = new String[needPermission.size()];
            // Collects one line for each permission asked for the first time. A SharedPreferences
            // flag "Permission_<name>", default true, is flipped to false on that first ask.
            // Example: with CAMERA and RECORD_AUDIO both new, " " + " A" + " B" is trimmed to "A
            // B" and becomes "A\nB". An unmapped permission adds only a space, which trimming
            // removes.
            String permissionTipStr=" ";
            for (int i = 0; i < needPermission.size(); i++) {
                permissions[i] = needPermission.get(i);
                if(SharePreferecesUtil.getBoolean(BaseActivity.this, getPackageName(),"Permission_"+needPermission.get(i),true)){
                    SharePreferecesUtil.putBoolean(BaseActivity.this,getPackageName(),"Permission_"+needPermission.get(i),false);
                    permissionTipStr+=" "+getPermissionStr1(needPermission.get(i));
                }
            }
            // The dialog appears only if some permission is new, and a non-empty permissionTip
            // replaces the joined text. The system request is sent either way, with the dialog
            // open alongside it.
            if(StringUtil.isNotEmpty(permissionTipStr.trim())) {
                permissionTipStr=permissionTipStr.trim().replace(" ","\n");
                permissionAlertDialog = new PermissionAlertDialog();
                permissionAlertDialog.initDialog("权限说明", StringUtil.isEmpty(permissionTip)?permissionTipStr:permissionTip, "取消", "确定", permissions, new PermissionAlertDialog.OnClickListener() {
                    @Override
                    public void onClickBtn(boolean isCancle, String[] needPermission) {

                    }
                });
                permissionAlertDialog.show(getSupportFragmentManager(), "permissionAlertDialog");
            }
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * Maps a permission to its explanation text. Coarse and fine location share one text, and any
     * unmapped permission gives an empty string.
     */
    public static String getPermissionStr1(String permission){
        if(permission.equals(Manifest.permission.CAMERA)){
            return "云帆需要申请获取相机权限，以便您拍摄图片用于上传";
        }else if(permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            return "云帆需要申请获取存储权限，以便您下载文件或选择文件上传";
        }else if(permission.equals(Manifest.permission.RECORD_AUDIO)){
            return "云帆需要申请麦克风权限，以便您发起语音对话信息";
        }
        else if(permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)||permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)){
            return "云帆需要申请位置信息权限，以便向您提供所在区域的信息";
        }
        return "";
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the request code, a visible explanation dialog is closed first.
        if(permissionAlertDialog!=null&&permissionAlertDialog.isVisible()){
            permissionAlertDialog.dismiss();
            permissionAlertDialog=null;
        }
        // After the dialog step, results whose code has no stored callback are ignored.
        if(permissionCallBacks!=null&&permissionCallBacks.get(requestCode)!=null){
            permissionCallBacks.get(requestCode).onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    /**
     * 取消 id 为 1 的通知
     */
    private void clearAll() {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(1);

    }

    /**
     * 显示加载框
     */
    public void showLoadingDialogNSecLong(String message) {
        // An existing dialog is shown again as it is, so a new message is ignored until
        // closeDialog clears the field. If the user dismisses it with back, the field stays set
        // and the next call reshows it.
        if (loadingDialog != null) {
            if(!loadingDialog.isShowing()){
                loadingDialog.show();
            }
        } else {
            loadingDialog = ProgressDialog.show(this, "", message);
            Point p = new Point();
            loadingDialog.getWindow().getWindowManager().getDefaultDisplay().getSize(p);
            int screenWidth = p.x;
            WindowManager.LayoutParams layoutP = loadingDialog.getWindow().getAttributes();
            layoutP.alpha = 0.8f;
            layoutP.gravity = Gravity.CENTER;
            // The width is the screen width divided by 1.2; for example, 1080 px gives 900.
            layoutP.width = (int) ((double) screenWidth / 1.2);
            layoutP.dimAmount = 0.5f;
            loadingDialog.getWindow().setAttributes(layoutP);
            loadingDialog.setCancelable(true);
        }
    }

    public void closeDialog(int seconds) {
        // The Handler binds to the calling thread's looper, so call this from the main thread.
        // After seconds * 1000 ms it dismisses and clears the dialog, so the next show builds a
        // new one.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }, seconds * 1000);
    }





    /**
     * 输入法相关
     */

    public void initSoftKeyBroad() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }
    public void showSoftBroad(View v){
        if(inputMethodManager!=null)
            inputMethodManager.showSoftInput(v, 0);
    }

    public void  hideSoftBroad(){
        if(inputMethodManager!=null) {
            // Uses the decor view's window token to hide the keyboard from this window.
            View v=   getWindow().peekDecorView();
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    private int makeRequestCode(){
        int code;
        int i=0;
        do {
            // nextInt(0xFFFF) gives 0..65534, which keeps the code within 16 bits. A code is drawn
            // again while it matches a stored callback, up to 10 draws in all, and the last draw
            // is returned even if it is taken.
            code=mCodeGenerator.nextInt(0xFFFF);
            i++;
        }while (permissionCallBacks.indexOfKey(code)>=0&&i<10);
        return code;
    }

    /**
     * 通过设置该方法返回友盟统计的页面类名称
     */
    public String getClassname()
    {
        // The default null turns off page tracking; a subclass overrides this to name its page.
        return null;
    }

}
