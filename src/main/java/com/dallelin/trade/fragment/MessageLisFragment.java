/*
 * Builds a message screen around one pager page holding a TradeSystemSysFragment, with a hidden
 * two-title tab strip kept in step with the pager and a back button that finishes the host
 * activity. The "mark all read" button asks for confirmation, disables itself, shows a loading
 * dialog and calls MessageModel.readAllMsg. The model answers through onSuccess or onFail, which
 * re-enable the button, dismiss the dialog and show a toast. While the view exists the fragment is
 * registered on EventBus and refreshes the page on "login_in" events, and Umeng page timing starts
 * in onResume and ends in onPause.
 */
package com.dallelin.trade.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dallelin.base.adapter.TabFragmentPagerAdapter;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.MessageModel;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.util.UmengUtils;
import com.dallelin.viewunit.TabViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageLisFragment extends Fragment implements MessageModel.CallBack {
    private ViewPager viewPage;
    protected ProgressDialog loadingDialog;
    private LinearLayout contentLayout;
    private static String CLASSNAME = "消息";
    private TextView readAllMsgTv;
    private TabViews tabViews;
    private TradeSystemSysFragment tradeSystemSysFragment;
    private MessageModel messageModel;

    /**
     * Wires every view and listener, and creates messageModel, so it must run before the read-all
     * button can be used; onCreateView calls it before returning the view.
     */
    public void init(View view) {
        contentLayout = view.findViewById(R.id.t_framgnet_msg_list_view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The status-bar height replaces WRAP_CONTENT so the coloured strip inserted at index 0
        // fills exactly the area behind the status bar, above the title bar.
        layoutParams.height = StatusBarCompat.getStatusBarHeight(getActivity());//重新设置高度
        ImageView view1 = new ImageView(getActivity());
        view1.setBackgroundColor(Color.parseColor("#3286fe"));
        contentLayout.addView(view1, 0, layoutParams);
        viewPage = view.findViewById(R.id.t_fragment_msg_list_viewpager);
        tabViews = view.findViewById(R.id.t_fragment_msg_list_tabs);
        tabViews.setVisibility(View.GONE);
        readAllMsgTv = view.findViewById(R.id.titlebar_btn_right_layout);
        TabFragmentPagerAdapter fragmentPagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        tradeSystemSysFragment = new TradeSystemSysFragment();
        fragmentPagerAdapter.addFragment(tradeSystemSysFragment);
        viewPage.setAdapter(fragmentPagerAdapter);
        // The offscreen limit equals the adapter's page count (one here), so no page is destroyed
        // while the pager is shown.
        viewPage.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        viewPage.setCurrentItem(0);
        // The tab strip is hidden but still kept in sync, through onPageSelected in one direction
        // and the SelectedTabListener in the other.
        tabViews.selectedTab(0);
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabViews.selectedTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        List<String> titles = new ArrayList<>();
        titles.add("交易");
        titles.add("价格行情");
        tabViews.setTitles(titles);
        tabViews.setTabs(new TabViews.SelectedTabListener() {
            @Override
            public void selectedTab(int position) {
                viewPage.setCurrentItem(position);
            }
        });
        view.findViewById(R.id.titlebar_btn_left_layout).setVisibility(View.VISIBLE);
        view.findViewById(R.id.titlebar_btn_left_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The fragment passes itself as the callback, so the result of readAllMsg comes back
        // through onSuccess or onFail.
        messageModel = new MessageModel(this);
        readAllMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定将所有消息置为已读吗？
                DialogUtils.getConfirmDialog(getActivity(), "", "确定将所有消息置为已读吗？", (dialog, which) -> {
                    // Disabling the button until a callback re-enables it stops a second tap from
                    // starting another request while one is running.
                    readAllMsgTv.setEnabled(false);
                    showLoadingDialogNSecLong("正在提交，请稍后...");
                    messageModel.readAllMsg();
                }, null);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and init runs on it before EventBus
        // registration, so handleData never sees unset fields.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.t_msg_title_layout, null);
        init(headerView);
        // Paired with unregister in onDestroyView, so events reach handleData only between view
        // creation and view destruction.
        EventBus.getDefault().register(this);
        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_main_page_msg));
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_main_page_msg));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void refush() {
    }

    /**
     * Runs on the main thread; only events whose type is "login_in" trigger a refresh, and all
     * others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("login_in")) {
            if (tradeSystemSysFragment != null) {
                tradeSystemSysFragment.refushPage();
            }
        }
    }

    /**
     * Passing 0 to closeDialog dismisses on the next main-loop pass, and the unread count is
     * requested again before the list refreshes.
     */
    @Override
    public void onSuccess() {
        readAllMsgTv.setEnabled(true);
        closeDialog(0);
        ToastUtils.showS(getContext(), "操作成功");
        UserManger.getInstance().getUnReadMsgCount();
        tradeSystemSysFragment.refushPage();
    }

    @Override
    public void onFail(String msg) {
        readAllMsgTv.setEnabled(true);
        closeDialog(0);
        ToastUtils.showS(getContext(), msg);
    }

    /**
     * If a dialog already exists it is only re-shown and its text is not replaced; otherwise a new
     * one is built at two-thirds of the screen width, e.g. 1080 px wide gives (int)(1080 / 1.5) =
     * 720 px.
     */
    public void showLoadingDialogNSecLong(String msg) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = ProgressDialog.show(getContext(), "", msg);
            Point size = new Point();
            loadingDialog.getWindow().getWindowManager().getDefaultDisplay().getSize(size);
            int width = size.x;
            WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
            params.alpha = 0.8f;//透明度
            params.gravity = Gravity.CENTER;   //对齐方式 居中
            params.width = (int) (width / 1.5);    //如果是小点类型的Dialog height参数可以不进行设置
            params.dimAmount = 0.5f; //黑暗度
            loadingDialog.getWindow().setAttributes(params);
            // Being cancelable, the dialog can be dismissed by the user, but the button stays
            // disabled until the model calls back.
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * Delays by sec * 1000 ms on a Handler bound to the calling thread's looper, so 0 means the
     * next loop pass and 2 means 2000 ms.
     */
    public void closeDialog(int sec) { //延迟关闭的秒数
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    // Clearing the field makes the next showLoadingDialogNSecLong build a fresh
                    // dialog with its new message.
                    loadingDialog = null;
                }
            }
        }, sec * 1000);
    }
}
