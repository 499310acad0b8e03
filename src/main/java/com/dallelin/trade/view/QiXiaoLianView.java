/*
 * Shows a mascot and a message-count badge. One ImageView plays one of three frame animations. The
 * constructor inflates the layout and starts the run animation, and rotRun, rotLeave and rotCome
 * each swap in one animation and start it. refushMsgCount posts the badge update to the UI thread,
 * which needs the view's Context to be an Activity because it is cast to one.
 */
package com.dallelin.trade.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

/**
 * 气小联
 */

public class QiXiaoLianView extends RelativeLayout {
	
	private ImageView qixiaolianimg;
	private AnimationDrawable qixiaolian_run,qixiaolian_duo,qixiaolian_chu;
	private TextView newMessageCount;
	private Context cx;
	public QiXiaoLianView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cx = context;
		inflate(context);
	}
	private void inflate(final Context context){
		LayoutInflater.from(context).inflate(R.layout.view_qixiaolian, this);
		qixiaolianimg = (ImageView) findViewById(R.id.main_content_qixiaolian);
		newMessageCount = (TextView) findViewById(R.id.new_massage_count);
		
		// Each drawable is cast to AnimationDrawable, so each resource must be an animation list
		// or construction fails with a ClassCastException.
		qixiaolian_run = (AnimationDrawable) getResources().getDrawable(R.drawable.qixiaolian_run);
		qixiaolian_duo = (AnimationDrawable) getResources().getDrawable(R.drawable.qixiaolian_duo);
		qixiaolian_chu = (AnimationDrawable) getResources().getDrawable(R.drawable.qixiaolian_chu);
		qixiaolianimg.setImageDrawable(qixiaolian_run);
		qixiaolian_run.start();
	}
	
	public void rotRun(){
		// The same drawable instances are reused, and start has no effect on an animation that is
		// already running.
		qixiaolianimg.setImageDrawable(qixiaolian_run);
		qixiaolian_run.start();
	}
	
	public void rotLeave(){
		qixiaolianimg.setImageDrawable(qixiaolian_duo);
		qixiaolian_duo.start();
	}
	
	public void rotCome(){
		qixiaolianimg.setImageDrawable(qixiaolian_chu);
		qixiaolian_chu.start();
	}
	
	public TextView getNewMessageCount() {
		return newMessageCount;
	}
	
	public void refushMsgCount(final int count){
		((Activity)cx).runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Example: a count of 3 shows "3". A count of 0 or below clears the text and uses
				// GONE, so the badge also takes no space.
				if(count>0){
					getNewMessageCount().setText(""+count);
					getNewMessageCount().setVisibility(View.VISIBLE);
				}
				else{
					getNewMessageCount().setText("");
					getNewMessageCount().setVisibility(View.GONE);
				}
			}
		});
	}
}
