/*
 * Extends the shared JPush message receiver, adding two behaviours and passing the other callbacks
 * straight to the parent. Successful alias operations tagged with the login or logout sequence
 * become EventBus events. Notifications with code SG_ENN_6001 that arrive while the app is in the
 * foreground are shown as a dialog activity, and the system notification is removed.
 */
package com.dallelin.trade.receiver;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.receiver.DallelinJpushMessageReceiver;
import com.dallelin.trade.MyApplication;
import com.dallelin.trade.activity.dialog.GlobalDialogActivity;
import com.dallelin.utils.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TradeJpushMessageReceiver extends DallelinJpushMessageReceiver {

	private Context mcontext;
	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		super.onAliasOperatorResult(context, jPushMessage);

		// The sequence number ties the reply to the call that set or cleared the alias, and error
		// code 0 means success. Only these two sequences produce events, jiguang_login_in or
		// jiguang_login_out.
		if((jPushMessage.getSequence() == LOGINSEQ||jPushMessage.getSequence() == LOGINOUTSEQ)&&jPushMessage.getErrorCode() == 0) {//登录及退出登录时别名操作成功则发事件
			EventBus.getDefault().post(new MessageEvent(jPushMessage.getSequence() == LOGINSEQ?"jiguang_login_in":"jiguang_login_out"));
		}
	}
	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		super.onMessage(context, customMessage);
	}
	@Override
	public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageOpened(context, notificationMessage);
	}
	@Override
	public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
		// Notifications that arrive in the background or without extras go straight to the
		// parent's handling.
		if(MyApplication.isOnFOREGROUND&&notificationMessage.notificationExtras!=null){
			try {
				JSONObject jSONObject = new JSONObject(notificationMessage.notificationExtras);
				if(StringUtil.isQualsStr(jSONObject.optString("code"),"SG_ENN_6001")){
					// Every field is read with optString, so missing keys reach the dialog as
					// empty strings; any exception is swallowed silently.
					GlobalDialogActivity.enterDialog(context,jSONObject.optString("title"),jSONObject.optString("content"),jSONObject.optString("msgStyleType"),jSONObject.optString("msgType"),jSONObject.optString("uri"),jSONObject.optString("relId"),jSONObject.optString("userId"));
					JPushInterface.clearNotificationById(context,notificationMessage.notificationId);//清除通知
				}
			}catch (Exception e){
			}
		}
		// The parent runs last and for every notification, including those turned into a dialog.
		super.onNotifyMessageArrived(context, notificationMessage);
	}
	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		super.onMultiActionClicked(context, intent);
	}
	@Override
	public Notification getNotification(Context context, NotificationMessage notificationMessage) {
		return super.getNotification(context, notificationMessage);
	}
	@Override
	public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageDismiss(context, notificationMessage);
	}
	@Override
	public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
		super.onNotifyMessageUnShow(context, notificationMessage);
	}
	@Override
	public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
		super.onNotificationSettingsCheck(context, isOn, source);
	}
	@Override
	public boolean isNeedShowInAppMessage(Context context, NotificationMessage notificationMessage, String s) {
		return super.isNeedShowInAppMessage(context, notificationMessage, s);
	}
	@Override
	public byte onCheckSspNotificationState(Context context, String s) {
		return super.onCheckSspNotificationState(context, s);
	}
	@Override
	public void onPullInAppResult(Context context, JPushMessage jPushMessage) {
		super.onPullInAppResult(context, jPushMessage);
	}
}
