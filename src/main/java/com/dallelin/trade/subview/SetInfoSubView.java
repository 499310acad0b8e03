/*
 * A white form row built from an inflated layout: a title, a text input, an optional detail line
 * and a trailing arrow icon. The constructors leave the input disabled and hide the detail and
 * arrow. Callers then configure the row in one of three ways: the init and setData methods for
 * read-only display rows, the initDataForEdit methods for editable input, or initValue for a row
 * that opens a single-choice dialog. The row, the title and the input all share one click
 * listener, which setClick and cancelSelect attach or detach together with the arrow. getValue
 * reads the input text, while a dialog pick is kept in value.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.List;

public class SetInfoSubView extends RelativeLayout {

	private TextView titleView;
	private EditText infoView;
	private TextView detailView;
	private ImageView selectMoreView;
	/**
	 * Entity chosen in the initValue dialog; it changes only when the dialog returns at least one
	 * entity.
	 */
	private SelectShowEntity value;
	/**
	 * List given to initValue; the dialog reads this field when the row is clicked, so a later
	 * initValue call changes what the next dialog offers.
	 */
	private List<? extends SelectShowEntity> data;

	public SetInfoSubView(Context context) {
		super(context);
		initView();
	}

	public SetInfoSubView(Context context, AttributeSet attr) {
		super(context, attr);
		initView();
	}

	/**
	 * The layout is inflated into this view, so the children are looked up on this. The input
	 * starts disabled so display rows stay read-only until an initDataForEdit call enables them.
	 */
	private void initView() {
		setBackgroundColor(getResources().getColor(R.color.white));
		LayoutInflater.from(getContext()).inflate(R.layout.t_view_set_info_layout, this);
		titleView = (TextView) findViewById(R.id.t_view_set_info_title_view);
		infoView = (EditText) findViewById(R.id.t_view_set_info_value_view);
		detailView = (TextView) findViewById(R.id.t_view_set_info_value_detail_view);
		selectMoreView = (ImageView) findViewById(R.id.t_view_set_info_select_more_view);
		detailView.setVisibility(View.GONE);
		selectMoreView.setVisibility(View.GONE);
		infoView.setClickable(false);
		infoView.setEnabled(false);
	}


	/**
	 * Delegates with -1, so resId is not used and the default arrow is always set. The cast
	 * requires the detail view's parent in the layout to be a RelativeLayout.
	 */
	public void initForChange(String title, String info, String detail, int resId, View.OnClickListener onClick) {
		init(title, info, detail, -1, onClick);
		RelativeLayout.LayoutParams params = (LayoutParams) detailView.getLayoutParams();
		params.leftMargin = 0;
		detailView.setLayoutParams(params);
	}

	/**
	 * Clearing the listeners on all three views undoes both setClick and init, which attach the
	 * same listener to each of them.
	 */
	public void cancelSelect(){
		findViewById(R.id.t_view_set_info_select_more_view).setVisibility(View.GONE);
		this.setOnClickListener(null);
		titleView.setOnClickListener(null);
		infoView.setOnClickListener(null);
	}

	public void setClick(View.OnClickListener onClick){
		if(onClick == null){
			cancelSelect();
		}else{
			findViewById(R.id.t_view_set_info_select_more_view).setVisibility(View.VISIBLE);
			this.setOnClickListener(onClick);
			titleView.setOnClickListener(onClick);
			infoView.setOnClickListener(onClick);
		}
	}

	/**
	 * Always shows the arrow; the detail appears only when StringUtil finds it non-empty. A resId
	 * of zero or less (for example the -1 from initForChange) selects the default right-arrow
	 * mipmap.
	 */
	public void init(String title, String info, String detail, int resId, View.OnClickListener onClick) {
		selectMoreView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		infoView.setText(info);
		detailView.setText(detail);
		detailView.setVisibility(StringUtil.isNotEmpty(detail) ? View.VISIBLE : View.GONE);
		this.setOnClickListener(onClick);
		titleView.setOnClickListener(onClick);
		infoView.setOnClickListener(onClick);
		selectMoreView.setBackground(resId <= 0 ? getResources().getDrawable(R.mipmap.black_right_arrow) : getResources().getDrawable(resId));
	}

	public void init(String title){
		titleView.setText(title);
	}

	/**
	 * A false isRight leaves the input's current gravity unchanged rather than resetting it to
	 * left.
	 */
	public void init(String title, boolean isRight){
		titleView.setText(title);
		if(isRight){
			infoView.setGravity(Gravity.RIGHT);
		}
	}
	/**
	 * Here bold styles both views: the title becomes 13sp bold, and the input becomes 13sp in the
	 * price-down colour without a bold typeface.
	 */
	public void init(String title, boolean isRight, boolean bold){
		titleView.setText(title);
		if(isRight){
			infoView.setGravity(Gravity.RIGHT);
		}
		if(bold){
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
			infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			infoView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
		}
	}
	/**
	 * Splits the styling: bold affects only the title (13sp bold), and bold2 affects only the
	 * input (14sp bold, price-down colour).
	 */
	public void init(String title, boolean isRight, boolean bold, boolean bold2){
		titleView.setText(title);
		if(isRight){
			infoView.setGravity(Gravity.RIGHT);
		}
		if(bold){
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			titleView.setTypeface(Typeface.DEFAULT_BOLD);
		}
		if(bold2){
			infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			infoView.setTypeface(Typeface.DEFAULT_BOLD);
			infoView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
		}
	}
	/**
	 * Clears only the input; the detail text and its visibility are untouched.
	 */
	public void setNoData(){
		infoView.setText("");
	}

	/**
	 * An empty info keeps the previous input text, unlike setNoData. An empty detail hides the
	 * detail view but keeps its old text, so setData("", "x") keeps the input and shows "x".
	 */
	public void setData(String info, String detail) {
		if (StringUtil.isNotEmpty(info)) {
			infoView.setText(info);
			infoView.getLayoutParams();
		}
		boolean isEmpty = StringUtil.isEmpty(detail);
		detailView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		if (!isEmpty) {
			detailView.setText(detail);
		}
	}
	/**
	 * Gravity is applied after setData to both the input and the detail view.
	 */
	public void setData(String info, String detail, int gravity) {
		setData(info, detail);
		infoView.setGravity(gravity);
		detailView.setGravity(gravity);
	}
	/**
	 * Info is written even when empty. The red colours are only ever set here, never reset on
	 * false, so a row once made red stays red through later calls.
	 */
	public void setData(String info, String detail, boolean redInfo, boolean delatilRed) {
		infoView.setText(info);
		boolean isEmpty = StringUtil.isEmpty(detail);
		detailView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		if (!isEmpty) {
			detailView.setText(detail);
		}
		if (redInfo) {
			infoView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
		}

		if (delatilRed) {
			detailView.setTextColor(getResources().getColor(R.color.t_color_main_lng_price_down));
		}
	}

	/**
	 * Enables typing with a fixed hint. isNumber switches to TYPE_CLASS_NUMBER with no decimal or
	 * sign flags, so only digits can be entered.
	 */
	public void initDataForEdit(String title, boolean isNumber) {
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
		infoView.setClickable(true);
		infoView.setEnabled(true);
		infoView.setHint("请输入");
		if (isNumber) {
			infoView.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	/**
	 * Here isNumber decides whether the input is editable, not its input type. Gravity is always
	 * set, either right or left.
	 */
	public void initDataForEdit1(String title, String info, boolean isNumber, boolean isRight) {
		infoView.setText(info);
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
		infoView.setClickable(isNumber);
		infoView.setEnabled(isNumber);
		if(isRight) {
			infoView.setGravity(Gravity.RIGHT);
		}else{
			infoView.setGravity(Gravity.LEFT);
		}
	}

	/**
	 * Leaves the input type as it was, so a number type set by an earlier call stays in effect.
	 */
	public void initDataForEdit(String title, String hit) {
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
		infoView.setClickable(true);
		infoView.setEnabled(true);

		infoView.setHint(hit);
	}

	public void initDataForEdit(String title, String hit, boolean isRight, boolean isNumber) {
		titleView.setText(title);
		titleView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
		infoView.setClickable(true);
		infoView.setEnabled(true);
		infoView.setHint(hit);
		if (isNumber) {
			infoView.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		if(isRight) {
			infoView.setGravity(Gravity.RIGHT);
		}else{
			infoView.setGravity(Gravity.LEFT);
		}
	}

	public EditText getInfoView(){
		return infoView;
	}

	public TextView getTitleView(){
		return titleView;
	}

	/**
	 * Returns the trimmed input text. Rows set up by initValue hide the input and show the pick in
	 * the detail view, so their choice is in value instead.
	 */
	public String getValue(){
		return infoView.getText().toString().trim();
	}


	/**
	 * Switches the row to selection mode: the input is hidden, and the detail view, aligned right,
	 * carries the text and a right arrow. A null hit shows a placeholder in colour A; a non-null
	 * hit is shown in colour P, as if already chosen. The listener is captured by the click
	 * handler rather than stored.
	 */
	public void initValue(String title, List<? extends SelectShowEntity> data, String hit, TradeSelectDialog.SelectFinishClickListener listener){
		this.data = data;
		titleView.setText(title);
		detailView.setVisibility(View.VISIBLE);
		infoView.setVisibility(View.GONE);
		detailView.setGravity(Gravity.RIGHT);

		if(hit != null){
			detailView.setText(hit);
			detailView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
		}else{
			detailView.setText("请选择");
			detailView.setTextColor(getResources().getColor(R.color.t_color_Typeface_A));
		}
		Drawable drawable = getResources().getDrawable(R.drawable.t_right_arrow);
		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// here from its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		detailView.setCompoundDrawables(null, null, drawable, null); //设置右边图标

		detailView.setCompoundDrawablePadding(ScreenUtil.dip2px(getContext(), 5));
		// With null data no click listener is attached, so the detail view does not open a dialog.
		if(this.data != null) {
			detailView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new single-check dialog with no cancel button is built on every click,
					// from the current data field.
					TradeSelectDialog dialog =new TradeSelectDialog.Builder(getContext()).showCancel(false)
							.setSingleCheck(true)
							.setData(SetInfoSubView.this.data)
							.create();
					dialog.setSelectFinishClickListener(new TradeSelectDialog.SelectFinishClickListener() {
						@Override
						public void OnSelectFinishClickListener(List<SelectShowEntity> entities) {
							// A null or empty result changes nothing. Otherwise only the first
							// entity becomes value and its name is shown, and then the caller's
							// listener gets the full list.
							if(entities != null && entities.size() > 0){
								value = entities.get(0);
								detailView.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
								detailView.setText(entities.get(0).getName());
								if(listener != null)
									listener.OnSelectFinishClickListener(entities);
							}
						}
					});
					dialog.show();
				}
			});
		}
	}

	/**
	 * The current plain title text and its colour are read back and rebuilt as HTML, so the title
	 * keeps its colour while a red asterisk is added in front of it.
	 */
	public void setIsMust(boolean isMust){
		String title = titleView.getText().toString().trim();
		int defaultTitleColor = titleView.getCurrentTextColor();
		titleView.setText(Html.fromHtml(getString(title, defaultTitleColor, isMust)));
	}

	/**
	 * The colour is appended as a decimal int. For isMust true, title "Name" and opaque black
	 * (0xFF000000 = -16777216) this gives <font color="red"> * </font><font
	 * color="-16777216">Name</font>.
	 */
	private String getString(String title, int defaultTitleColor, boolean isMust){
		StringBuffer sb = new StringBuffer();
		if(isMust)sb.append("<font color=\"red\"> * </font>");
		sb.append("<font color=\"").append(defaultTitleColor).append("\">")
				.append(title).append("</font>");
		return sb.toString();
	}
}
