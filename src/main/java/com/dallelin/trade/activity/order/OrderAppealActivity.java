/*
 * Shows the appeal records for one order by hosting an AppealLisFragment in this screen's
 * container. onCreate reads the "identity" and "orderNum" extras before init, because init passes
 * them into the fragment. The activity is registered on the default EventBus for its lifetime and
 * reacts to login events on the main thread. A logout closes it, and so does a login when the
 * account has changed or the user is not a buyer. Otherwise the fragment is refreshed.
 */
package com.dallelin.trade.activity.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torlalia.jsbridge.view.component.TitleBarView;
import com.dallelin.base.BaseActivity;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.AppealLisFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单申诉列表
 */
public class OrderAppealActivity extends BaseActivity {

    private AppealLisFragment fragment;
    private String orderNum;
    private String identity;
    private String identyStr;
    private TitleBarView bar;
    private  View page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_appeal);
        // Must run before init, because init hands identyStr and orderNum to the fragment. If
        // there are no extras, both stay null.
        getDataFormBundler();
        init();
        EventBus.getDefault().register(this);
    }

    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            identity = bundle.getString("identity");
            orderNum = bundle.getString("orderNum");
            // "02" maps to "buyer" and any other value maps to "seller". This is the form the
            // fragment receives, not the raw code.
            identyStr = identity.equals("02")?"buyer":"seller";
        }
    }

    public void init() {
        bar = (TitleBarView) findViewById(R.id.t_activity_appeal_title_view);
        page = findViewById(R.id.t_activity_appeal_list_view);
        setBar(bar);
        fragment = new AppealLisFragment();
        // The arguments are set before the fragment is added, so they are already in place when
        // the transaction commits.
        fragment.setArgment(identyStr,orderNum);
        addFragment(fragment);
    }

    public void setBar(TitleBarView bar) {
        bar.getTitleView().setText("申诉记录");
        bar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        bar.getTitleView().setTextColor(getResources().getColor(R.color.white));

        bar.setBackIcon(R.mipmap.white_back_btn);
        bar.setNavigationStyle(this);
    }

    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // add, not replace, is used here. Since init runs once per onCreate, the container holds
        // one fragment per activity instance.
        transaction.add(R.id.t_activity_appeal_list_view, fragment);
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus does not keep delivering events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(final MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("login_out")) {
            finish();
        }
        if (messageEvent.getTYPE().equals("login_in")){

            // An account change is checked first and closes the screen even for a buyer. The
            // return skips the buyer check.
            if(MutiAccountManger.getInstance().isAccountChange()){
                finish();
                return;
            }

            if( UserManger.getInstance().isBuyer() ){
                // The refresh happens only when the fragment exists and isInLayout reports true.
                // Otherwise a buyer login leaves the list as it is.
                if(fragment!=null && fragment.isInLayout()){
                    fragment.refresh();
                }

            }else{
                finish();
            }
        }
    }
}
