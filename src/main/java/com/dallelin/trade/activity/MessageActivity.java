/*
 * Message screen shell that is registered with EventBus for as long as it exists. It closes itself
 * when the user logs out or logs in to a different account. When it was started with the
 * "isFormAPP" extra set, each finish also starts TradeMainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.MutiAccountManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends MyAbsBaseActivity {

    private boolean isFormApp;

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_message;
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFormApp = bundle.getBoolean("isFormAPP");
        }
    }

    @Override
    public void finish() {
        // handleData also closes the screen through finish, so logouts and account changes lead
        // back to the main screen too when the flag is set.
        if (isFormApp) {
            Intent intent = new Intent(this, TradeMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        super.finish();
    }

    @Override
    public void init() {
    }

    @Override
    public void torefush() {
    }

    @Override
    public void toDoFail(String mes) {
    }

    @Override
    public void toDone(String mes) {
    }

    @Override
    public void toBegin() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread; a login_in event closes the screen only when MutiAccountManger
     * reports that the account changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent data) {
        if (data.getTYPE().equals("login_out")) {
            finish();
        }
        if (data.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange()) {
                finish();
            }
        }
    }
}
