/*
 * Shows a titled name and phone pair, inflated from a layout onto a white background. It offers
 * setters for text, click handlers and alignment, and getters that return the trimmed text.
 * setIsMust rebuilds the title as HTML from the title's current text and color, with a red
 * asterisk in front when the field is required.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.utils.StringUtil;

public class DriverInfoView extends RelativeLayout {

    private TextView titleView,
            nameView/*name*/,
            phoneView/*phone*/;


    public DriverInfoView(Context context) {
        super(context);
        initView();
    }

    public DriverInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        setBackgroundColor(getResources().getColor(R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_driver_info_layout, this);
        titleView = (TextView) findViewById(R.id.t_view_driver_info_title_view);
        nameView= (TextView) findViewById(R.id.t_view_driver_info_name_view);
        phoneView=(TextView) findViewById(R.id.t_view_driver_info_phone_view);

    }

    /**
     * Passing null removes any earlier listener.
     */
    public void setNameClick(OnClickListener clickListener){
        if(null==clickListener){
            nameView.setOnClickListener(null);
            return;
        }
        nameView.setOnClickListener(clickListener);
    }

    public void setPhoneClick(OnClickListener onClickListener){
        if(null==onClickListener){
            phoneView.setOnClickListener(null);
            return;
        }
        phoneView.setOnClickListener(onClickListener);
    }




    public void init(String title){
        titleView.setText(title);
    }

    public void setNoData(){
        nameView.setText("");
        phoneView.setText("");
    }

    /**
     * Values that StringUtil reports empty are skipped and leave the previous text in place;
     * setNoData clears both fields.
     */
    public void setData(String collectName,String collectPhone){
        if(StringUtil.isNotEmpty(collectName)){
            nameView.setText(collectName);
        }
        if(StringUtil.isNotEmpty(collectPhone)){
            phoneView.setText(collectPhone);
        }
    }
    public void setData(String collectName,String collectPhone,int gravity){
        setData(collectName,collectPhone);
        // Gravity applies to both fields, even one whose text was skipped.
        nameView.setGravity(gravity);
        phoneView.setGravity(gravity);
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getPhoneViewView() {
        return phoneView;
    }

    public TextView getTitleView(){
        return titleView;
    }

    /**
     * Trimmed, so text made only of whitespace reads as an empty string.
     */
    public String getName(){
        return nameView.getText().toString().trim();
    }

    public String getPhone(){
        return phoneView.getText().toString().trim();
    }


    public void setIsMust(boolean isMust){
        // Reads the title shown now, so init should set it first; the current text color is
        // carried into the markup.
        String title = titleView.getText().toString().trim();
        int color=titleView.getCurrentTextColor();
        titleView.setText(Html.fromHtml(getString(title,color,isMust)));
    }

    /**
     * Builds the markup: the red asterisk when isMust, then the title inside a font tag that
     * carries the color as a decimal integer.
     */
    private String getString(String title,int color,boolean isMust){
        StringBuffer buffer=new StringBuffer();
        String red="<font color=\"red\"> * </font>";
        String info="<font color=\">";
        if(isMust){
            buffer.append(red);
        }
        buffer.append(info)
                .append(color)
                .append("\">")
                .append(title)
                .append("</font>");
        return buffer.toString();
    }
}
