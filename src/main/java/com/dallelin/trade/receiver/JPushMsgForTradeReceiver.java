/*
 * Handles JPush broadcasts in three ways. On reconnect it restores the login alias. For received
 * notifications whose JSON extras carry a code, it posts its own system notification. When a
 * notification is opened, it routes to an activity. Its own notifications send a broadcast with a
 * private action back to this receiver, so the open branch serves both JPush's open action and
 * taps on those notifications. Launch intents depend on BaseApplication.numberAcCount: a positive
 * count targets the activity class directly, otherwise the launcher component named by path starts
 * the app.
 */
package com.dallelin.trade.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dallelin.base.BaseApplication;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.MessageActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushMsgForTradeReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	private static final String INTENT_OPEN_ACTIVITY_FLAG="com.dallelin.trade.openactivity";
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {

			boolean connected = bundle.getBoolean(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			if(UserManger.getInstance().isLogin()&&connected&&!JPushInterface.getConnectionState(context)){//如果设备处于登录状态  网络断开  设备重新连接时  重新设置别名
				UserManger.getInstance().setAlias(context, UserManger.getInstance().getCustomerId(false));
			}
		} else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// 注册 ID 无需处理
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			LogUtil.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			try {
				JSONObject jSONObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				// The extras are matched as text, so code must appear somewhere and basicName
				// nowhere, in keys or values alike; any parse error is caught and printed.
				if (StringUtil.isNotEmpty(jSONObject.toString()) && !jSONObject.toString().contains("basicName")
						&& StringUtil.isNotEmpty(jSONObject.toString()) && jSONObject.toString().contains("code")){
						notifyTradeMsg(context,jSONObject.getString("code"),bundle);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())||INTENT_OPEN_ACTIVITY_FLAG.equals(intent.getAction())) {
			try {
				JSONObject jSONObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
				if (StringUtil.isNotEmpty(jSONObject.toString()) && jSONObject.toString().contains("code")){
					if(jSONObject.getString("code").equals("2007")){//点击进入应用
						context.startActivity(enterAPPForPricePush(context));
					}else{
						// Other codes pass the raw extras string on to MsgUtils for routing.
						MsgUtils.startPushMsgAction(context, bundle.getString(JPushInterface.EXTRA_EXTRA));
					}
				}else{
					// Extras without code open the main screen.
					context.startActivity(getAppIntent(context, null, TradeMainActivity.class, "com.dallelin.trade.activity.TradeMainActivity"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			// 富媒体推送回调无需处理
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id and the connection flag are stored as int and boolean, so they
			// need typed getters; every other key is read as a string.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extras string is logged and skipped; otherwise each JSON key becomes
				// its own line under the extras key.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	/**
	 * Code 2007 opens MessageActivity, marked as coming from the app.
	 */
	private Intent enterAPPForPricePush(Context context){
		return getChangeIntent(context, MessageActivity.class, "com.dallelin.trade.activity.MessageActivity");
	}

	/**
	 * JPush's notification id is reused as both the notify id and the PendingIntent request code,
	 * so a later notification with the same id replaces this one along with its intent.
	 */
	private synchronized void notifyTradeMsg(Context context,String CODE,Bundle bundle){
			NotificationManager notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			String title = bundle.getString(JPushInterface.EXTRA_ALERT);
			Notification b = new Notification.Builder(context)
					.setContentText(title)
					.setSmallIcon(R.drawable.ic_launcher)// 设置通知图标
					.setContentIntent(getBoadcastInent(context,bundle,bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID)))// 关联PendingIntent
					.build();
			b.when = System.currentTimeMillis();
			b.defaults |= Notification.DEFAULT_SOUND;
			// Assigned rather than or-ed, so auto-cancel is the only flag and a tap removes the
			// notification.
			b.flags = Notification.FLAG_AUTO_CANCEL;
			notifyManager.notify(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID), b);
	}
	private PendingIntent getBoadcastInent(Context context,Bundle bundle,int id){
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setAction(INTENT_OPEN_ACTIVITY_FLAG);
		// FLAG_ONE_SHOT lets the tap fire once; FLAG_IMMUTABLE is added only from Android M, where
		// that flag exists.
		PendingIntent pendingIntent= PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_ONE_SHOT
				| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		return pendingIntent;
	}
	private Intent getChangeIntent(Context context,Class<?> action,String ActivityPath) {
		Intent launchIntent;
		launchIntent = new Intent(Intent.ACTION_MAIN);
		Bundle bundle =new Bundle();
		// isFormAPP=true is always attached, unlike getAppIntent, which copies only a bundle the
		// caller supplies.
		bundle.putBoolean("isFormAPP",true);
		launchIntent.putExtras(bundle);
		// With a positive count the activity class is started directly with NEW_TASK, which a
		// receiver context requires; otherwise a launcher-style intent to the named class starts
		// the app.
		if(BaseApplication.numberAcCount>0){
			launchIntent.setClass(context,action);
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}else{
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setComponent(new ComponentName(context.getPackageName(),ActivityPath));
	        launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		return launchIntent;
    
	}

	private Intent getAppIntent(Context context,Bundle bundle,Class action,String ActivityPath){
		Intent launchIntent;
		launchIntent = new Intent(Intent.ACTION_MAIN);
		if(bundle!=null)
			launchIntent.putExtras(bundle);
		if(BaseApplication.numberAcCount>0){//当前程序已经运行的前提下
			launchIntent.setClass(context,action);
			// CLEAR_TOP also removes activities stacked above an existing instance of the target,
			// bringing it to the front.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}else{//如果当前没有运行  需要根据路由  告诉到达哪个界面
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			launchIntent.setComponent(new ComponentName(context.getPackageName(),ActivityPath));
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return launchIntent;
	}
}
