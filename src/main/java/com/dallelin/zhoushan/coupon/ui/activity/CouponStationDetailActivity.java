/*
 * Inflates the layout, sets the title bar text and puts the "stationNames" string from the launch
 * intent into the text view.
 */
package com.dallelin.zhoushan.coupon.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dallelin.base.BaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;

/**
 * All stations where a coupon can be used (extra "stationNames"), in full.
 */
public class CouponStationDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_station_detail);
        TitleBarForNew titleBar = (TitleBarForNew) findViewById(R.id.coupon_station_detail_title_view);
        titleBar.setTitle("适用场站");
        TextView stationView = (TextView) findViewById(R.id.coupon_station_detail_names_view);
        Bundle bundle = getIntent().getExtras();
        // With no extras, no such key or a null value, the view shows an empty string instead of
        // failing.
        stationView.setText(bundle == null ? "" : bundle.getString("stationNames", ""));
    }

    @Override
    public String getClassname() {
        return "优惠券适用场站";
    }
}
