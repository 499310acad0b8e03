/*
 * Activity with no layout of its own, opened with a data URI. It pulls either an encoded extras
 * string or a trailing message id out of the URI, passes both to MsgUtils.startSmsInfoAction, and
 * finishes at once. Without a URI it finishes without doing anything.
 */
package com.dallelin.trade.sms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dallelin.trade.utils.MsgUtils;

import java.net.URLDecoder;

public class SmsReceiveActivity extends Activity {
    private TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTextView = new TextView(this);
        setContentView(mTextView);
        Intent data = this.getIntent();
        String bean = null;
        String action = data.getAction();
        Uri uri = data.getData();
        // With no URI, bean stays null and the activity just closes.
        if (uri != null) {
            bean = data.getData().toString();
        }
        if (bean != null) {
            handleOpen(bean);
        } else {
            finish();
        }

    }


    private void handleOpen(String uriStr) {
        String messageId = "";
        String field = "";
        int messageIdIndex;
        if (uriStr.contains("?extras=")) {
            // The match must lie after index 0; a URI that starts with "?extras=" leaves both
            // values empty.
            if ((messageIdIndex = uriStr.lastIndexOf("?extras=")) > 0) {
                // Skips the 8 characters of "?extras=".
                int startIndex = messageIdIndex + 8;
                uriStr = uriStr.substring(startIndex);
                // The one-argument decode uses the platform default charset; messageId stays empty
                // in this branch.
                String extraInfo = URLDecoder.decode(uriStr);
                field = extraInfo;
            }
        } else {
            int startIndex;
            if (((startIndex = uriStr.lastIndexOf("/")) > 0)) {
                messageId = uriStr.substring(startIndex + 1);
            }
        }

        MsgUtils.startSmsInfoAction(this, messageId, field);
        finish();
    }


}
