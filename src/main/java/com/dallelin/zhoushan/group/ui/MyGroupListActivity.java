/*
 * Lists the user's group purchases in four tabs, using BaseListActivity. getFragments creates one
 * MyGroupListFragment per status filter, passing the filter under "type", and getIndexStr gives
 * the tab labels in the same order. showShareView opens a share popup over the content layout and
 * routes its buttons to UmengUtils.share with the given ShareInfoBean. Login events from EventBus
 * either close the screen or refresh every tab.
 */
package com.dallelin.zhoushan.group.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.activity.BaseListActivity;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.view.SharePopWindow;
import com.dallelin.trade.wxapi.MyUmShareListener;
import com.dallelin.util.UmengUtils;
import com.dallelin.zhoushan.agree.entity.ShareInfoBean;
import com.dallelin.zhoushan.group.ui.fragment.MyGroupListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGroupListActivity extends BaseListActivity {
    private SharePopWindow popupWindow;
    @Override
    public String getActivityTitleStr() {
        return "我的团购";
    }

    @Override
    public List<? extends Fragment> getFragments() {
        // The list order must match getIndexStr: "" is 全部, and "00", "01" and "02" are the same
        // status codes the detail screen translates.
        List<MyGroupListFragment> fragments = new ArrayList<>();
        fragments.add(getFragment(""));
        fragments.add(getFragment("00"));
        fragments.add(getFragment("01"));
        fragments.add(getFragment("02"));
        return fragments;
    }

    @Override
    public String[] getIndexStr() {
        return new String[]{"全部", "进行中", "已成团", "未成团"};
    }

    /**
     * Each call makes a new fragment with its own argument bundle, so each tab carries only its
     * own filter.
     */
    private MyGroupListFragment getFragment(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("type", status);
        MyGroupListFragment myGroupListFragment = new MyGroupListFragment();
        myGroupListFragment.setArguments(bundle);
        return myGroupListFragment;
    }

    private void initPopWindow(){
        popupWindow=new SharePopWindow(this);
    }

    /**
     * Each call builds a new SharePopWindow through initPopWindow before showing it.
     */
    public void showShareView(ShareInfoBean infoBean){
        initPopWindow();
        if (popupWindow != null) {
            popupWindow.show(conentLayout);
        }
        // The QQ entry is hidden in the popup, so users see only the two WeChat choices.
        popupWindow.getQQView().setVisibility(View.GONE);
        popupWindow.setOnWeChatfriendLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three listeners pass infoBean's link, title, description and image,
                // differing only in the SHARE_MEDIA target. Each share gets its own
                // MyUmShareListener bound to this activity.
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(), infoBean.getDesc(), infoBean.getImgUrl(), MyGroupListActivity.this,
                        SHARE_MEDIA.WEIXIN, new MyUmShareListener(MyGroupListActivity.this));

            }
        });
        popupWindow.setOnWeChatQuanLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(), infoBean.getDesc(), infoBean.getImgUrl(), MyGroupListActivity.this,
                        SHARE_MEDIA.WEIXIN_CIRCLE, new MyUmShareListener(MyGroupListActivity.this));

            }
        });
        popupWindow.setOnQQLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(), infoBean.getDesc(), infoBean.getImgUrl(), MyGroupListActivity.this,
                        SHARE_MEDIA.QQ, new MyUmShareListener(MyGroupListActivity.this));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // bar comes from BaseListActivity, so this styling has to run after super.onCreate has set
        // it up.
        bar.setNavigationStyleWhite(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("login_out")) {
            this.finish();
        }
        if (event.getTYPE().equals("login_in")) {
            if (MutiAccountManger.getInstance().isAccountChange() ||
                    !UserManger.getInstance().isBuyer() || fragments == null) {
                this.finish();
            } else {
                int size = fragments.size();
                for (int i = 0; i < size; i++) {
                    // The cast requires every tab fragment to extend ListFragment. refushData
                    // reloads each tab's list for the newly logged-in account.
                    ListFragment fragment = (ListFragment) fragments.get(i);
                    fragment.refushData();
                }
            }
        }
    }

}
