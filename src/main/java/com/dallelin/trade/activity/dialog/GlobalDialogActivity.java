/*
 * Runs as a dialog-themed activity started in a new task, with the message fields carried as
 * intent extras. onCreate reads them back to fill the title and content and decides whether the
 * look button appears. A tap on that button rebuilds a JSON payload from the stored extras plus a
 * fixed code and passes it on, and the activity finishes either way.
 */
package com.dallelin.trade.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.utils.StringUtil;

import org.json.JSONObject;

/**
 * In-app dialog for a push message that arrives while the app is in the foreground
 * (TradeJpushMessageReceiver, code "SG_ENN_6001"). It shows the title and content; "查看" hands
 * the message to MsgUtils.startAppMsgAction, which opens the page it points at, as a tap on the
 * notification would.
 */
public class GlobalDialogActivity extends Activity {

    /**
     * Fixed value written as "code" in every payload the look button builds.
     */
    private static final String CODE = "SG_ENN_6001";

    /**
     * msgStyleType and msgType travel with the message but do not change this dialog.
     */
    public static void enterDialog(Context context, String title, String content, String msgStyleType,
                                   String msgType, String uri, String relId, String userId) {
        Intent intent = new Intent(context, GlobalDialogActivity.class);
        // The receiver's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // These keys must match the getStringExtra calls in onCreate; with a mismatch, null is
        // shown or sent.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("uri", uri);
        intent.putExtra("relId", relId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that the window is created with the dialog
        // style.
        setTheme(android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_global_dialog);
        // Touches outside the window do not finish it; only the buttons or the back key do.
        setFinishOnTouchOutside(false);

        final Intent intent = getIntent();
        ((TextView) findViewById(R.id.global_dialog_title_view)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.global_dialog_content_view)).setText(intent.getStringExtra("content"));

        findViewById(R.id.global_dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View lookBtn = findViewById(R.id.global_dialog_look_btn);
        // The button shows only when StringUtil.isNotEmpty accepts the uri extra.
        lookBtn.setVisibility(StringUtil.isNotEmpty(intent.getStringExtra("uri")) ? View.VISIBLE : View.GONE);
        lookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // JSONObject.put with a null value removes that key, so a missing relId or
                    // userId is left out of the payload rather than sent as null.
                    JSONObject extras = new JSONObject();
                    extras.put("code", CODE);
                    extras.put("uri", intent.getStringExtra("uri"));
                    extras.put("relId", intent.getStringExtra("relId"));
                    extras.put("userId", intent.getStringExtra("userId"));
                    MsgUtils.startAppMsgAction(GlobalDialogActivity.this, extras.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }
}
