/*
 * Hosts the tabbed list of the user's own requirements. getFragments builds five
 * QiugouListFragment pages, each given a status filter and the isbuyer flag, and they pair by
 * index with the five labels from getIndexStr. getDataFormBundler reads whether the screen was
 * opened from the app and registers with EventBus, which onDestroy undoes. Pages are reloaded by a
 * returning signing flow, by an EventBus message of one of three types, or through
 * refushCacelFragemnt. Back navigation, from the title bar or the back key, first starts
 * TradeMainActivity when isFormApp is set.
 */
package com.dallelin.trade.activity.publishorder;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.BaseListActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.fragment.QiugouListFragment;
import com.dallelin.trade.manger.TradeConstance;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyQiugouActivity extends BaseListActivity {
    /**
     * Never reassigned in this class, so the title and every page argument take the buyer branch.
     */
    private boolean isbuyer = true;
    /**
     * Filled by getFragments; every refresh path calls refushData on these same instances.
     */
    private List<ListFragment> fragments;
    private boolean isFormApp = false;

    @Override
    public String getActivityTitleStr() {
        return isbuyer ? "我的招采" : "销售订单";
    }

    @Override
    public List<ListFragment> getFragments() {
        fragments = new ArrayList<ListFragment>();
        String ts = isbuyer ? "我的招采" : "销售订单";
        Bundle bundler = new Bundle();
        bundler.putString("title", ts);
        Bundle bundle = null;
        QiugouListFragment qiugouListFragment = null;
        // Page order has to match getIndexStr. Index 0 gets an empty status, then come "00,01",
        // "05", "02,03" and "04,12". The status string is the only argument that differs between
        // pages.
        bundle = new Bundle();
        bundle.putString("status", "");
        bundle.putBoolean("isbuyer", isbuyer);
        qiugouListFragment = new QiugouListFragment();
        qiugouListFragment.setArguments(bundle);
        fragments.add(qiugouListFragment);

        bundle = new Bundle();
        bundle.putString("status", "00,01");
        bundle.putBoolean("isbuyer", isbuyer);
        qiugouListFragment = new QiugouListFragment();
        qiugouListFragment.setArguments(bundle);
        fragments.add(qiugouListFragment);

        bundle = new Bundle();
        bundle.putString("status", "05");
        bundle.putBoolean("isbuyer", isbuyer);
        qiugouListFragment = new QiugouListFragment();
        qiugouListFragment.setArguments(bundle);
        fragments.add(qiugouListFragment);

        bundle = new Bundle();
        bundle.putString("status", "02,03");
        bundle.putBoolean("isbuyer", isbuyer);
        qiugouListFragment = new QiugouListFragment();
        qiugouListFragment.setArguments(bundle);
        fragments.add(qiugouListFragment);

        bundle = new Bundle();
        bundle.putString("status", "04,12");
        bundle.putBoolean("isbuyer", isbuyer);
        qiugouListFragment = new QiugouListFragment();
        qiugouListFragment.setArguments(bundle);
        fragments.add(qiugouListFragment);
        return fragments;
    }

    @Override
    public String[] getIndexStr() {
        return new String[]{"全部", "报价中", "待成交", "已成交", "已取消"};
    }

    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFormApp = bundle.getBoolean("isFormAPP");
        }
        // Registration happens here, while the extras are read, and is matched only by the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TradeConstance.request_qianyue) {
            // 51 is the result MyQiugouDetailActivity sets after a successful cancel, so a cancel
            // reloads all five pages just like a completed signing.
            if (resultCode == TradeConstance.result_qianyue_mylist || resultCode == 51){
                for (ListFragment listFragment :
                        fragments) {
                    listFragment.refushData();
                }
            }else if (resultCode == TradeConstance.result_qianyue_qurey_xieyi) {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getClassname() {
        return this.getResources().getString(R.string.u_t_my_order_list);
    }

    /**
     * Reloads pages 2, 0, 1 and 4 and leaves page 3 alone. It does nothing unless the list holds
     * more than four pages; with the five that getFragments builds, every guard passes.
     */
    public void refushCacelFragemnt(){
        if (fragments!= null && fragments.size() > 4) {
            fragments.get(2).refushData();
            fragments.get(0).refushData();
        }
        if (fragments!= null && fragments.size() > 4) {
            fragments.get(1).refushData();
        }
        if (fragments!= null && fragments.size() > 4) {
            fragments.get(4).refushData();
        }
    }


    @Override
    public boolean isShowSearch() {
        return true;
    }


    @Override
    public void init() {
        super.init();
        bar.getLeftlayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFormApp) {

                    Intent intent = new Intent(MyQiugouActivity.this, TradeMainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                    // TradeMainActivity in the task before it is shown.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });
        // Opens on the second page, whose status filter is "00,01", instead of the unfiltered
        // first page.
        viewPage.setCurrentItem(1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the title-bar handler and returns true, so the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFormApp) {
                Intent intent = new Intent(MyQiugouActivity.this, TradeMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent msg) {
        // Only these three event types cause a reload; it runs on the main thread and reloads
        // every page.
        if (msg.getTYPE().equals("agree_quote_action_success")
                || msg.getTYPE().equals("APP_END_QUOTE_DATE_LINE_SUCCESS")
                || msg.getTYPE().equals("REFUSH_MY_REQUIREMENT_LIST")) {
            for (ListFragment listFragment: fragments
                 ) {
                listFragment.refushData();
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
