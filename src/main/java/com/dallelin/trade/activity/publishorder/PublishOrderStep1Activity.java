/*
 * Lets the user choose between delivery and self-pickup before publishing a requirement. Each
 * choice lists its steps as plain text rows built from string arrays. Tapping a choice highlights
 * its button and opens the next screen: delivery goes to GasStationControlActivity, pickup to
 * PublishOrderActivity. Both screens are started with the same request code, and this screen
 * closes itself only when the returned result code equals RESULT_PUBLISH_CODE.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.manger.TradeConstance;

/**
 * 描述：选择配送自提的 界面；
 *
 */

public class PublishOrderStep1Activity extends MyAbsBaseActivity {
    private ImageButton peisongLayout;
    private ImageButton zitiLayout;
    private LinearLayout zitiStepView;
    private LinearLayout getPeisongStepView;

    @Override
    public String getClassname() {
        return this.getResources().getString(R.string.u_t_publish_order);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_publish_step_one;
    }

    @Override
    public void toDone(String tag) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void init() {
        zitiLayout = (ImageButton) findViewById(R.id.t_activity_publish_ziti_view);
        peisongLayout = (ImageButton) findViewById(R.id.t_activity_publish_peisong_view);
        zitiStepView = (LinearLayout) findViewById(R.id.t_activity_publish_ziti_step_view);
        getPeisongStepView = (LinearLayout) findViewById(R.id.t_activity_publish_peisong_step_view);
        // The self array fills the pickup step list and the other array fills the delivery step
        // list, one TextView per entry in array order.
        String[] styles = this.getResources().getStringArray(R.array.t_main_publish_chose_style_self_array);
        for (String item : styles) {
            zitiStepView.addView(getTextView(item));
        }

        String[] selfStyles = this.getResources().getStringArray(R.array.t_main_publish_chose_style_other_array);
        for (String item : selfStyles) {
            getPeisongStepView.addView(getTextView(item));
        }
        peisongLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets both buttons first so only the tapped one ends up highlighted; nothing
                // clears the highlight on return, so it stays until the other button is tapped.
                initButtonBg();
                peisongLayout.setBackgroundResource(R.drawable.t_delivery_on);
                Intent i = new Intent();
                i.setClass(PublishOrderStep1Activity.this, GasStationControlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("select_gas_station", true);
                bundle.putBoolean("is_frome_center",false);
                bundle.putBoolean("is_back", false);
                bundle.putBoolean("is_select_just_one", true);
                i.putExtras(bundle);
                // Uses REQUSET_PUBLISH_CODE like the pickup path, so onActivityResult handles
                // results from either screen the same way.
                PublishOrderStep1Activity.this.startActivityForResult(i, TradeConstance.REQUSET_PUBLISH_CODE);
            }
        });
        zitiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initButtonBg();
                zitiLayout.setBackgroundResource(R.drawable.t_ziti_icon_on);
                Intent intent = new Intent();
                intent.setClass(PublishOrderStep1Activity.this, PublishOrderActivity.class);
                Bundle bundle = new Bundle();
                // Only the pickup path attaches a DeliveryForm extra, set to 01; the delivery path
                // sends station-selection flags instead.
                bundle.putString("DeliveryForm", "01");
                intent.putExtras(bundle);
                PublishOrderStep1Activity.this.startActivityForResult(intent, TradeConstance.REQUSET_PUBLISH_CODE);
            }
        });
    }

    /**
     * Puts both choice buttons back to their unselected images before one is highlighted again.
     */
    private void initButtonBg() {
        peisongLayout.setBackgroundResource(R.drawable.t_delivery);
        zitiLayout.setBackgroundResource(R.drawable.t_ziti_icon);
    }

    private TextView getTextView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(this.getResources().getColor(R.color.t_color_Typeface_S));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams margins are in pixels, so this 10 is not scaled by screen density, unlike
        // the 14sp text size above.
        lp.topMargin = 10;
        tv.setLayoutParams(lp);
        return tv;
    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew titleBar = new TitleBarForNew(this);
        titleBar.setTitle(getResources().getString(R.string.t_main_publish_chose_style));
        return titleBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code paired with RESULT_PUBLISH_CODE closes the screen; any other
        // result goes to super and leaves the screen open for another choice.
        if (requestCode == TradeConstance.REQUSET_PUBLISH_CODE && resultCode == TradeConstance.RESULT_PUBLISH_CODE) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
