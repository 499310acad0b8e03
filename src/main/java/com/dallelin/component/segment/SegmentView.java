/*
 * Builds a two-segment toggle from two equally weighted TextViews that overlap slightly, so
 * exactly one segment looks selected at a time. init runs from both constructors and wires click
 * handlers that swap the selected state and text colours, then report the new index to the
 * optional listener. setCurrentSelected changes the selection from code without notifying the
 * listener. The setSegmentText overloads and the size and background setters restyle the segments
 * after construction.
 */
package com.dallelin.component.segment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.iot.R;

public class SegmentView extends LinearLayout{
	private TextView textView1;
	private TextView textView2;
	public SegmentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public SegmentView(Context context) {
		super(context);
		init();
	}
	/**
	 * Clears any existing children before adding the two segments, so the view always holds
	 * exactly these two.
	 */
	private void init() {
		textView1 = new TextView(getContext());
		textView2 = new TextView(getContext());
		//自适应宽度
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1.0f);
		// dp2Px(-2) at density 3 gives (int)(-6 + 0.5) = -5, because the cast truncates toward
		// zero.
		params1.setMargins(0, 0, dp2Px(getContext(), -2f), 0);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0,LayoutParams.MATCH_PARENT,1.0f);
		params2.setMargins(dp2Px(getContext(), -2f),0,0,0);
		textView1.setLayoutParams(params1);
		textView2.setLayoutParams(params2);
		textView1.setText("SEG1");
		textView2.setText("SEG2");
		textView1.setGravity(Gravity.CENTER);
		textView2.setGravity(Gravity.CENTER);
		textView1.setSelected(true);
		textView1.setTextColor(getResources().getColor(R.color.white));
		textView2.setTextColor(getResources().getColor(R.color.bule_text));
		textView2.setSelected(false);
		removeAllViews();
		addView(textView1);
		addView(textView2);
		invalidate();//刷新
		//添加点击事件
		textView1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returning early on an already selected segment means the listener only fires
				// when the selection actually changes.
				if(textView1.isSelected())
					return;
				textView1.setSelected(true);
				textView2.setSelected(false);
				textView1.setTextColor(getResources().getColor(R.color.white));
				textView2.setTextColor(getResources().getColor(R.color.bule_text));
				if(listener!=null){
					listener.onSegmentViewClick(textView1, 0);
				}
			}
		});
		textView2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(textView2.isSelected())
					return;
				textView2.setSelected(true);
				textView1.setSelected(false);
				textView1.setTextColor(getResources().getColor(R.color.bule_text));
				textView2.setTextColor(getResources().getColor(R.color.white));
				if(listener!=null){
					listener.onSegmentViewClick(textView2, 1);
				}
			}
		});
	}
	/**
	 * The size is in dip units, so the system font-scale setting does not affect it.
	 */
	public void setSegmentTextSize(int textSize){
		textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
	}
	public void setBackGroudRes(int firstBackGround,int secondBackGround){
		textView1.setBackgroundResource(firstBackGround);
		textView2.setBackgroundResource(secondBackGround);
	}
	private static int dp2Px(Context context, float dp) {
		return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	//------------------------------------点击事件----------------------------------------------
	public interface onSegmentViewClickListener{
		void onSegmentViewClick(View v,int postion);
	}
	private onSegmentViewClickListener listener;
	public void setOnSegmentViewClickListener(onSegmentViewClickListener listener){
		this.listener = listener;
	}
	/**
	 * Any position other than 0 selects the second segment. Unlike a click, this never calls the
	 * listener.
	 */
	public void setCurrentSelected(int posiiton){
		if(posiiton == 0){
			textView1.setSelected(true);
			textView2.setSelected(false);
			textView1.setTextColor(getResources().getColor(R.color.white));
			textView2.setTextColor(getResources().getColor(R.color.bule_text));
		}else{
			textView1.setSelected(false);
			textView2.setSelected(true);
			textView1.setTextColor(getResources().getColor(R.color.bule_text));
			textView2.setTextColor(getResources().getColor(R.color.white));
		}
	}
	/**
	 * 1.设置分段控件的标题
	 * 2.设置分段控件的大小,背景资源
	 */
	public void setSegmentText(CharSequence text, int position) {
		// Positions other than 0 or 1 change no text but still apply the default styling below.
		if(position == 0){
			textView1.setText(text);
		}
		if(position ==1){
			textView2.setText(text);
		}
		//设置默认大小,背景
		setSegmentTextSize(16);
		textView1.setPadding(60, 12, 40, 12);
		textView2.setPadding(40, 12, 60, 12);
		textView1.setBackgroundResource(R.drawable.seg_left);
		textView2.setBackgroundResource(R.drawable.seg_right);
	}
	/**
	 * Styles only the chosen segment, using a symmetric 40px horizontal padding and an sp size
	 * that follows the font scale.
	 */
	public void setSegmentText(CharSequence text,int textSize, int position) {
		if(position == 0){
			textView1.setText(text);
			textView1.setPadding(40, 12, 40, 12);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
		}
		if(position ==1){
			textView2.setText(text);
			textView2.setPadding(40, 12, 40, 12);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
		}
	}
}
