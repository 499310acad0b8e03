/*
 * Result screen shown after a quote decision: an accepted quote shows a success icon, the created
 * agreement's order number and a button that opens the agreement, while a rejected one shows only
 * an error icon and a "continue" button. Its three inputs travel as intent extras built by
 * getMyBundle and read back in getDataFormBundler. The title bar is created in setTitleLayout and
 * its back listener is attached in init, so setTitleLayout has to run first.
 */
package com.dallelin.trade.requirement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.XieyiDetailActivity;

//报价
public class QuoteSuccessActivty extends MyAbsBaseActivity {

    protected TextView actionView;
    protected TextView action2View;
    protected ImageView imgView;
    protected TextView infoTextView;
    protected TitleBarForNew bar;
    protected TextView indexTextView;
    private boolean isAgree;
    private String agreeNo;
    private String agreeId;



    /**
     * The keys written here must match the ones read in getDataFormBundler.
     */
    public static Bundle getMyBundle(boolean isAgreeOrder, String agreenNo, String agreeId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAgree", isAgreeOrder);
        bundle.putString("agreeNo", agreenNo);
        bundle.putString("agreeId", agreeId);

        return bundle;
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the fields keep their defaults, false and null, so the screen renders as
        // rejected.
        if (bundle != null) {
            isAgree = bundle.getBoolean("isAgree");
            agreeNo = bundle.getString("agreeNo");
            agreeId = bundle.getString("agreeId");
        }
    }

    @Override
    public void init() {
        imgView = (ImageView) findViewById(R.id.activity_agree_action_img_view);
        indexTextView = (TextView) findViewById(R.id.activity_agree_action_text_view);
        actionView = (TextView) findViewById(R.id.activity_agree_action_view);
        action2View = (TextView) findViewById(R.id.activity_agree_action1_view);
        infoTextView = (TextView) findViewById(R.id.activity_agree_info1_view);


        action2View.setVisibility(View.VISIBLE);

        imgView.setBackground(isAgree ? getResources().getDrawable(R.mipmap.success_1)
                : getResources().getDrawable(R.mipmap.error_1));
        indexTextView.setText(isAgree ? "确认成功" : "报价已拒绝");
        actionView.setText("查看订单");
        action2View.setText("继续交易");
        // Only the accepted case shows the info text and the "查看订单" button, with the order number
        // in blue HTML.
        if (isAgree) {
            StringBuffer buffer = new StringBuffer();

            buffer.append("系统已为您创建电子协议")
                    .append("<br/>")
                    .append("订单号：").append("<font color=\"#3286FE\"> " + agreeNo + "</font>")
                    .append("<br/>  ")
                    .append("您可在个人中心>我的收货单中关注收货单动态");
            infoTextView.setVisibility(View.VISIBLE);
            infoTextView.setText(Html.fromHtml(buffer.toString()));
            infoTextView.setGravity(Gravity.CENTER);
            actionView.setVisibility(View.VISIBLE);
        } else {
            infoTextView.setVisibility(View.GONE);
            actionView.setVisibility(View.GONE);
        }

        // bar is only assigned in setTitleLayout, so this line needs that method to have run
        // before init.
        bar.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Opens the agreement detail as the buyer for agreeId, then closes this screen so back
        // navigation skips it.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuoteSuccessActivty.this, XieyiDetailActivity.class);
                intent.putExtra("agreeId", agreeId);
                intent.putExtra("isbuyer", true);
                intent.putExtra("isFromOrder", false);
                startActivity(intent);
                finish();
            }
        });

        action2View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle("确认报价");
        // The left button is hidden, so the screen is left through the two action buttons.
        bar.getBtnLeft().setVisibility(View.GONE);
        return bar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_agree_action_success_layout;
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String dataFlag) {

    }

    @Override
    public void toDoFail(String dataFlag) {

    }
}
