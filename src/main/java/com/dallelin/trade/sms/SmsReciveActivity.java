/*
 * Opens from a link, takes either decoded extras or a trailing id from the link text, passes both
 * to MsgUtils.startSmsInfoAction and closes itself; with no link data it closes at once.
 */
package com.dallelin.trade.sms;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.dallelin.trade.utils.MsgUtils;

import java.net.URLDecoder;

public class SmsReciveActivity extends Activity {
	private TextView mTextView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTextView = new TextView(this);
		setContentView(mTextView);

		Intent intent = getIntent();
		intent.getAction();
		Uri uri = intent.getData();
		if (uri == null) {
			finish();
			return;
		}
		handleOpenClick(uri.toString());
	}

	// The link carries either URL-encoded extras after "?extras=" or an id as its last path segment.
	private void handleOpenClick(String uri) {

		String id = "";
		String content = "";
		if (uri.contains("?extras=")) {
			int p = uri.lastIndexOf("?extras=");
			if (p > 0) {
				content = uri.substring(p + 8);
				content = URLDecoder.decode(content);
			}
		} else {
			int p = uri.lastIndexOf("/");
			if (p > 0) {
				// A link ending in "/" gives an empty id.
				id = uri.substring(p + 1);
			}
		}
		MsgUtils.startSmsInfoAction(this, id, content);
		finish();
	}
}
