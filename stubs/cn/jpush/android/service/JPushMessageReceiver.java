// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves: the callbacks the app overrides.
// A message reaches them as JPush delivers it: a broadcast of cn.jpush.android.intent.RECEIVE_MESSAGE
// whose extra EXTRA_EVENT is "message", "notification_arrived", "notification_opened" or
// "notification_dismissed", carrying JPushInterface.EXTRA_MSG_ID, EXTRA_NOTIFICATION_ID, EXTRA_TITLE,
// EXTRA_ALERT (or EXTRA_MESSAGE for a message) and EXTRA_EXTRA (JSON).
package cn.jpush.android.service;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the message event and these three notification events are dispatched here, so this
        // stub never calls the tag, command, multi-action, unshown-notification or in-app
        // callbacks that JPush calls.
        String event = intent.getStringExtra(EXTRA_EVENT);
        if ("message".equals(event)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        if ("notification_arrived".equals(event)) {
            onNotifyMessageArrived(context, message);
        } else if ("notification_opened".equals(event)) {
            onNotifyMessageOpened(context, message);
        } else if ("notification_dismissed".equals(event)) {
            onNotifyMessageDismiss(context, message);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /** With no override, opening a notification opens the app's launcher activity. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.putExtra(JPushInterface.EXTRA_EXTRA, message.notificationExtras);
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public Notification getNotification(Context context, NotificationMessage message) {
        return null;
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageUnShow(Context context, NotificationMessage message) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public boolean isNeedShowInAppMessage(Context context, NotificationMessage message, String activityName) {
        return true;
    }

    public byte onCheckSspNotificationState(Context context, String content) {
        return 0;
    }

    public void onPullInAppResult(Context context, JPushMessage jPushMessage) {
    }
}
