/*
 * Success screen after sub-orders are submitted, reusing the parent's layout and buttons. It reads
 * the order numbers, agreement number and type, and coupon text. init then overrides the parent's
 * texts, shows extra information rows and repurposes both buttons. Viewing sub-orders opens the
 * order list and returns 74, while continuing returns 75. The title-bar back button is hidden and
 * the back key is swallowed, so one of the two buttons is the only way out.
 */
package com.dallelin.zhoushan.agree.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dallelin.iot.R;

public class CreatOrderSuccessActivity extends AgreeActionSuccessActivity{

    private  String orderNum,agreeNo,agreeType;
    private String rightsCoupon;
    /**
     * Builds the extras this screen reads. The keys must match those read in getDataFormBundler.
     */
    public static Bundle getBundle(String orderNum,String agreeNo,String agreeType,String rightsCoupon){
        Bundle bundle = new Bundle();
        bundle.putString("orderNum",orderNum);
        bundle.putString("agreeNo",agreeNo);
        bundle.putString("agreeType",agreeType);
        bundle.putString("rightsCoupon", rightsCoupon);
        return bundle;
    }

    private TextView couponView,indext1View,indext2View,createOrderBtn,index3View;

    /**
     * Replaces the parent's reading entirely, so the parent's title, accept flag, id and buyer
     * flag keep their Java defaults. The parent's init therefore shows the rejected state first,
     * which init below overwrites.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            orderNum = bundle.getString("orderNum" );
            agreeNo = bundle.getString("agreeNo" );
            agreeType = bundle.getString("agreeType" );
            rightsCoupon = bundle.getString("rightsCoupon" );
        }
    }

    @Override
    public void init() {
        super.init();
        couponView = (TextView) findViewById(R.id.activity_coupon_info4_view);
        indext1View = (TextView) findViewById(R.id.activity_agree_info1_view);
        indext2View = (TextView) findViewById(R.id.activity_agree_info2_view);
        // This is the same view as the parent's action1View. The listener set below replaces the
        // parent's e-sign listener.
        createOrderBtn = (TextView) findViewById(R.id.activity_agree_action1_view);
        index3View = (TextView) findViewById(R.id.activity_agree_info3_view);

        indext1View.setVisibility(View.VISIBLE);
        indext2View.setVisibility(View.VISIBLE);
        createOrderBtn.setVisibility(View.VISIBLE);
        index3View.setVisibility(View.VISIBLE);

        bar.setTitle("子订单下单");

        imgView.setBackground(getResources().getDrawable(R.mipmap.success_1));

        indexTextView.setText("提交成功");

        indext1View.setText("等待卖家确认");
        indext2View.setText("子订单号：");

        // orderNum holds space-separated numbers, and each is put on its own line. For example, A1
        // B2 becomes A1, a newline, B2 and a trailing newline. Trimming first prevents an empty
        // first entry; double spaces inside still give blank lines.
        String[] needSplit = orderNum.trim().split(" ");
        StringBuffer sb = new StringBuffer("");
        for (String splitV:needSplit
             ) {
            sb.append(splitV);
            sb.append("\n");
        }

        index3View.setText(sb.toString());
        actionView.setText("查看子订单");
        createOrderBtn.setText("继续提交");
        bar.getLeftlayout().setVisibility(View.GONE);

        // 权益券领取提示
        actionView.setVisibility(View.VISIBLE);
        // The coupon line appears only when the coupon text is non-empty.
        if (TextUtils.isEmpty(rightsCoupon))
            couponView.setVisibility(View.GONE);
        else {
            couponView.setText(rightsCoupon);
            couponView.setVisibility(View.VISIBLE);
        }

        // Opens the order list for this agreement with creation allowed, then finishes with result
        // 74.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(CreatOrderSuccessActivity.this, ZhoushanAgreeOrderListActivity.class);
                intent.putExtras(ZhoushanAgreeOrderListActivity.getBundle(agreeNo
                        ,agreeType
                        ,true
                ));
                startActivity(intent);
                setResult(74);
                finish();
            }
        });

        createOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(75);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed without finishing, so the user must choose one of the two
        // buttons.
        if(keyCode == KeyEvent.KEYCODE_BACK ){

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
