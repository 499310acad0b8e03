/*
 * Relays a push-notification launch: it copies the incoming intent's extras into a LoadingActivity
 * intent, starts it, then closes itself at once.
 */
package com.dallelin.trade.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.InstrumentedActivity;

public class JPushMsgActivity extends InstrumentedActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(JPushMsgActivity.this, LoadingActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);

        finish();
    }
}
