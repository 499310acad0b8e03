/*
 * Static helpers for app-wide actions. They read the package name, compare the clock with a fixed
 * cutoff and open the customer-service web page. They also show a service hotline dialog that can
 * open the phone dialer and open the qualification H5 page. None of them keep state. The
 * customer-service page adds user details from UserManger only when a user is logged in.
 */
package com.dallelin.trade.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.torlalia.jsbridge.x5client.X5WebViewActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import org.json.JSONObject;

public class AppUtils {

    /**
     * 获取当前app的包名
     *
     * @param context 当前的fragment或者activity
     *                return 包名
     */
    public static synchronized String getPackageName(Context context) {
        // The own package name is looked up through PackageManager; any exception makes the method
        // return null.
        String packageName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(
                    context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return packageName;
    }


    public static boolean isShow(){
        // Returns true only once the current time is past the fixed cutoff parsed here.
        if (DateUtil.getLongTimeForCurrent() >  DateUtil.getDateByFormat("2023-04-10 08:30:00","yyyy-MM-dd HH:mm:ss").getTime()){
            return true;
        }
        return false;
    }

    public static void enterKefu(Context context){
        StringBuffer urlBuffer = new StringBuffer("https://chat.example/H5/#chat?skillGroupId=560&enterpriseId=265");
        // Logged-out users get the base URL only; logged-in users also get their account and a
        // JSON object appended.
        if (UserManger.getInstance().isLogin()){
            try {
                urlBuffer.append("&account=");
                urlBuffer.append(UserManger.getInstance().getUserMessage().getCustomer().getEnnUserId());
                urlBuffer.append("&addHyExtraDataJson=");
                JSONObject object = new JSONObject();
                object.put("customerId",UserManger.getInstance().getUserMessage().getCustomer().getEnnUserId());
                // customerName falls back to the customer's mobile number when the personal name
                // is empty.
                object.put("customerName",StringUtil.isNotEmpty(UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName())?UserManger.getInstance().getUserMessage().getCustomer().getCustomerPersonalName():UserManger.getInstance().getUserMessage().getCustomer().getCustomerMobile());
                urlBuffer.append(object.toString());
            }catch (Exception e){

            }
        }
        Intent _intent = new Intent();
        _intent.setClass(context, TradeX5WebViewActivity.class);
        String titleName = "在线客服";
        Bundle _myBun = X5WebViewActivity.getMyBundle(titleName,urlBuffer.toString(), false,1,"",false,false,false);
        _intent.putExtras(_myBun);
        context.startActivity(_intent);
    }

    public static void showDianhua(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("全国服务热线");
        builder.setMessage("400-000-0000");
        // The positive button uses ACTION_DIAL, which opens the dialer with the number filled in
        // but does not place the call.
        builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + "4000000000");
                    intent.setData(data);
                    context.startActivity(intent);
            }
        });
        // A null listener means "cancel" only dismisses the dialog.
        builder.setNegativeButton("取消",null);
        builder.show();
    }

    public static void enterQualificationPage(Context context,boolean isShowPtrialBack){
        // The suffix is "10" when isShowPtrialBack is true and "20" otherwise.
        TradeX5WebView4BuisActivity.enterX5PageNoTitle(context, NetApiConfig.H5_QUALIFICATION+(isShowPtrialBack?"10":"20"));
    }
}
