/*
 * Shows a three-option sort bar. Clicking default, descending or ascending sets a sort field and a
 * direction, highlights that label through changeBg, and passes both strings to the
 * OnQueryListener. setIsMall switches the fields from createTime and requirementNum to the goods
 * delivery date and guiding price, and relabels the two price options; clicks made before it is
 * called use the non-mall names.
 */
package com.dallelin.trade.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;

public class PaixuView extends LinearLayout implements View.OnClickListener {

	/**
	 * These starting values hold until the first click. getCurrentmode returns endDate until then,
	 * a value no click sets.
	 */
	private String currentmode = "endDate";

	private String currentd = "desc";

	private boolean isMall = false;

	public interface OnQueryListener {
		void onQuery(String mode, String d);
	}

	private TextView txt_default;
	private TextView txt_desc;
	private TextView txt_asc;
	private OnQueryListener listener;

	public PaixuView(Context context) {
		this(context, null);
	}

	public PaixuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.t_view_qiugou_paixu,
				this);
		txt_default = (TextView) findViewById(R.id.qiugou_list_paixu_default);
		txt_desc = (TextView) findViewById(R.id.qiugou_list_paixu_desc);
		txt_asc = (TextView) findViewById(R.id.qiugou_list_paixu_esc);

		txt_default.setOnClickListener(this);
		txt_desc.setOnClickListener(this);
		txt_asc.setOnClickListener(this);
	}
	public void setIsMall(){
		isMall = true;
		txt_desc.setText("价格由高到低");
		txt_asc.setText("价格由低到高");
	}
	@Override
	public void onClick(View view) {
		// Example: in mall mode, clicking the descending label yields goodsGuidingPrice with desc
		// and highlights index 1.
		switch (view.getId()) {
		case R.id.qiugou_list_paixu_default:
			
			currentmode = isMall?"dynProperties.goodsDeliveryBegdate":"createTime";
			currentd = "desc";

			changeBg(0);

			break;
		case R.id.qiugou_list_paixu_desc:

			currentmode = isMall?"dynProperties.goodsGuidingPrice":"requirementNum";
			currentd = "desc";

			changeBg(1);

			break;
		case R.id.qiugou_list_paixu_esc:

			currentmode = isMall?"dynProperties.goodsGuidingPrice":"requirementNum";
			currentd = "asc";

			changeBg(2);

			break;
		}
		// Fires on every click, including a repeat click on the option already chosen.
		if (listener != null) {
			listener.onQuery(currentmode, currentd);
		}
	}
	
	public String getCurrentmode(){
		return currentmode;
	}

	public void setListener(OnQueryListener listener) {
		this.listener = listener;
	}

	/**
	 * Every label is first reset to the normal colour, then one is highlighted: 0 is default, 1 is
	 * descending, and any other value, such as 5, is ascending.
	 */
	public void changeBg(int pos) {
		txt_default.setTextColor(getContext().getResources().getColor(
				R.color.t_color_Typeface_S));
		txt_desc.setTextColor(getContext().getResources().getColor(
				R.color.t_color_Typeface_S));
		txt_asc.setTextColor(getContext().getResources().getColor(
				R.color.t_color_Typeface_S));
		if (pos == 0) {
			txt_default.setTextColor(getContext().getResources().getColor(
					R.color.t_color_main_index_on));
		} else if (pos == 1) {
			txt_desc.setTextColor(getContext().getResources().getColor(
					R.color.t_color_main_index_on));
		} else {
			txt_asc.setTextColor(getContext().getResources().getColor(
					R.color.t_color_main_index_on));
		}
	}
}
