/*
 * Result screen shown after an agreement has been accepted or rejected. It reads the title, the
 * accept flag, the agreement id and the buyer flag from the launching Intent. init then shows a
 * success or error image with matching text and decides which action buttons appear. The title-bar
 * back button and the device back key both finish with result 75, and the first action button
 * finishes with 74. The second button first asks the server whether e-signing can start, then
 * opens a web page for it. init uses bar, so setTitleLayout must have run before init.
 */
package com.dallelin.zhoushan.agree.ui;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.TradeMyAlterDialog;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.utils.ScreenUtil;

public class AgreeActionSuccessActivity  extends MyAbsBaseActivity {

    protected TitleBarForNew bar;
    protected ImageView imgView;
    protected TextView indexTextView,actionView,action1View;
    private String titleStr;
    private boolean isAgree;
    private  String agreeId;
    /**
     * 是否是买家
     */
    private  boolean isBuyer;

    /**
     * When extras exist, each missing key falls back to its default: title 确定订单, accepted, empty
     * id, buyer. With no extras at all, the fields keep Java defaults (null title, isAgree false,
     * isBuyer false), so the screen shows the rejected state.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            titleStr = bundle.getString("titleStr", "确定订单");
            isAgree = bundle.getBoolean("isAgree", true);
            agreeId = bundle.getString("agreeId","");
            isBuyer = bundle.getBoolean("isBuyer",true);
        }
    }

    @Override
    public void init() {
        imgView = (ImageView) findViewById(R.id.activity_agree_action_img_view);
        indexTextView = (TextView) findViewById(R.id.activity_agree_action_text_view);
        actionView = (TextView) findViewById(R.id.activity_agree_action_view);
        action1View = (TextView) findViewById(R.id.activity_agree_action1_view);
        bar.setTitle(titleStr);

        Drawable drawable =  isAgree ? getResources().getDrawable(R.mipmap.success_1) : getResources().getDrawable(R.mipmap.error_1);

        imgView.setBackground(drawable);
        indexTextView.setText(isAgree ? "确认成功" : "订单已拒绝");

        bar.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(75);
                finish();
            }
        });

        // The first button appears only on success. The second needs success, the seller side and
        // at least one of two permission codes. Example: a buyer who accepted sees only the first
        // button, while a seller holding C00043 sees both.
        actionView.setVisibility(isAgree ? View.VISIBLE : View.GONE);
        action1View.setVisibility(  isAgree && !isBuyer && ( UserManger.getInstance().isCanAction("C00043") || UserManger.getInstance().isCanAction("C00074")) ? View.VISIBLE:View.GONE);

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(74);
                finish();
            }
        });

        action1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created only when none is showing, so repeated taps during a
                // pending request do not stack dialogs.
                if(progressDialog == null || !progressDialog.isShowing() ){
                    progressDialog = ProgressDialog.show(AgreeActionSuccessActivity.this,"","正在进入，请稍后");
                }
                TradeSubscriber subscriber = new TradeSubscriber() {
                    @Override
                    public void call(Object obj) {
                        // Both callbacks dismiss the dialog and set it to null, so the next tap
                        // builds a fresh one.
                        if(progressDialog != null ){
                            progressDialog.dismiss();
                            progressDialog = null;

                        }
                        // The page address is ESIGNACTION with the agreement id appended directly
                        // after it.
                        TradeX5WebView4BuisActivity.enterX5Page(AgreeActionSuccessActivity.this, NetApiConfig.ESIGNACTION + agreeId);
                    }

                    @Override
                    public void fail(FailResponse createAgreeFailResponse) {
                        if(progressDialog != null ){
                            progressDialog.dismiss();
                            progressDialog = null;

                        }
                        String detail = createAgreeFailResponse.getFailMsg() ;
                        // The server message separates lines with three br tags; each run is
                        // replaced with a newline for the plain-text dialog. For example,
                        // A<br><br><br>B becomes A, a newline, then B.
                        detail = detail.replace("<br><br><br>","\n");

                        new TradeMyAlterDialog.Builder(AgreeActionSuccessActivity.this)
                                .setButtonOne("关闭", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                    }
                                })
                                .setMessage(detail)
                                .setTitle("   无法发起电子签章")
                                .setTitleImageId(R.drawable.t_warn)
                                .setWidth( ScreenUtil.getWidth(AgreeActionSuccessActivity.this))
                                .builder().show();
                    }
                };
                // Sends the check for this agreement. Exactly one of call or fail above then
                // closes the dialog.
                MyRequestDispatch.excute(new AgreeServerApi().isOpenEsign(agreeId),subscriber);

            }
        });


    }
    /**
     * An instance field even though it is declared below init. It is null whenever no request is
     * pending.
     */
    private ProgressDialog progressDialog;

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        return bar;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Mirrors the title-bar back button: the event is consumed, the result is set to 75 and
        // the screen finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK ){
            setResult(75);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String type) {

    }

    @Override
    public void toDoFail(String type) {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_agree_action_success_layout;
    }

    @Override
    public void torefush() {

    }
}
