// Stand-in for the JPush Android SDK (cn.jpush.android), which no registry serves.
// The API calls keep their state (alias, stopped) in a SharedPreferences file; alias operations
// answer, on the main thread, the app's JPushMessageReceiver declared in the manifest
// for cn.jpush.android.intent.RECEIVE_MESSAGE, as JPush does. Notifications are the system's.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_standin";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Only records a flag, whereas JPush's init also starts its push service and registers with
     * its server.
     */
    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).apply();
    }

    public static boolean getConnectionState(Context context) {
        return prefs(context).getBoolean("inited", false) && !isPushStopped(context);
    }

    /**
     * Makes a random 19-character id and keeps it locally, so it is never empty here, whereas
     * JPush returns the id its server assigns, which is empty until registration succeeds.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    /**
     * Stores the alias locally and always answers with error code 0, whereas JPush sets the alias
     * on its server and can answer with an error code.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        answerAlias(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        answerAlias(context, sequence, null);
    }

    public static void getAlias(Context context, int sequence) {
        answerAlias(context, sequence, prefs(context).getString("alias", null));
    }

    /**
     * Only records msgId: whichPushSDK and data are ignored, and nothing is reported to a server
     * as JPush does.
     */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK, String data) {
        prefs(context).edit().putString("last_opened_msg_id", msgId).apply();
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void clearNotificationById(Context context, int notificationId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
    }

    private static void answerAlias(final Context context, int sequence, String alias) {
        final JPushMessage message = new JPushMessage(sequence, 0, alias);
        final JPushMessageReceiver receiver = receiver(context);
        if (receiver != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onAliasOperatorResult(context.getApplicationContext(), message);
                }
            });
        }
    }

    /** The first receiver the manifest declares for RECEIVE_MESSAGE, as JPush picks it. */
    private static JPushMessageReceiver receiver(Context context) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(intent, 0);
        for (ResolveInfo info : found) {
            try {
                Object r = Class.forName(info.activityInfo.name).getDeclaredConstructor().newInstance();
                if (r instanceof JPushMessageReceiver) {
                    return (JPushMessageReceiver) r;
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
