/*
 * Reads the server model's user flags. When the notice applies, it records the show time in shared
 * preferences and shows an alert dialog. The two-argument call forces the notice whenever a
 * listener is given, so only calls without a listener are limited to once a day. The listener is
 * always called, with true when the dialog went up.
 */
package com.dallelin.hyn;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.trade.manger.TradeConstance;

/**
 * Decides whether the hyn notice pop-up stands before an action: a hyn user whose binding is not
 * yet approved gets the notice instead of the action. On its own (no listener) it shows at most once
 * a day. The listener hears false when the action may go on.
 */
public class HynPopUpManger {

    private HynPopUpManger() {
    }

    public static HynPopUpManger getInstance() {
        return HynPopUpMangerHolder.INSTANCE;
    }

    public void isCanShowPop(Context context, HynPopWindownListener listener) {
        isCanShowPop(context, listener, listener != null);
    }

    public void isCanShowPop(Context context, HynPopWindownListener listener, boolean isForce) {
        GetServerModel model = GetServerModel.getServerModelBuidler();
        boolean isPopShow = false;
        // A null context skips the check entirely and reports false.
        if (context != null && model.isHynUser4PopUp() && !model.isHynAccount()) {
            SharedPreferences sp = context.getSharedPreferences("hyn_pop_up", Context.MODE_PRIVATE);
            long lastTime = sp.getLong(TradeConstance.SP_HYN_POP_UP_SHOW_TIME, 0);
            // With nothing stored the time is 0, which is never today, so the first call shows the
            // notice.
            if (isForce || !DateUtils.isToday(lastTime)) {
                // The time is saved before the dialog shows, so a forced show also counts towards
                // the daily limit.
                sp.edit().putLong(TradeConstance.SP_HYN_POP_UP_SHOW_TIME, System.currentTimeMillis()).apply();
                new AlertDialog.Builder(context)
                        .setTitle("提示")
                        .setMessage("您的惠用能企业绑定正在审核中，审核通过后即可使用")
                        .setPositiveButton("知道了", null)
                        .show();
                isPopShow = true;
            }
        }
        if (listener != null) {
            listener.popUpCheckCallBack(isPopShow);
        }
    }

    public interface HynPopWindownListener {
        void popUpCheckCallBack(boolean isPopShow);
    }

    private static class HynPopUpMangerHolder {
        private static final HynPopUpManger INSTANCE = new HynPopUpManger();
    }
}
