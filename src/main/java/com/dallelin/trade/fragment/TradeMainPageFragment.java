/*
 * Builds the trading home page: a pull-to-refresh column whose section views (menu, notice,
 * coupon, limited activity, hot goods, purchase goods) are created once in initView and re-stacked
 * by addSubView according to login state and seller role. A TradeMainPagePresnterImpl loads the
 * data and calls back through the TradeMainView methods, such as refushMenuView, which ends the
 * refresh animation, and refushAdvView, which fills the banner. The presenter outlives the view:
 * it is detached in onDestroyView and reattached in onResume. On creation the page also calls
 * UserManger.autoLogin and broadcasts the result over EventBus, and reads a server config that
 * sets the saturation of the page and its host activity.
 */
package com.dallelin.trade.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.renladex.response.FailResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.dialog.ToDoAppealCountDialogFragment;
import com.dallelin.trade.adapter.TradeNormalAdapter;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.ShowTradeDialogModel;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.agree.ReminderToIndexBean;
import com.dallelin.trade.net.bean.common.ConfigBean;
import com.dallelin.trade.net.bean.common.TradeBannerInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.subview.TradeMainCoupon;
import com.dallelin.trade.subview.TradeMainItemView;
import com.dallelin.trade.subview.TradeMainNotice;
import com.dallelin.trade.subview.TradeMenuView;
import com.dallelin.trade.subview.banner.MyColorPonitHintView;
import com.dallelin.trade.subview.banner.MyRollPagerView;
import com.dallelin.trade.subview.mainitem.HotGoodsMainView;
import com.dallelin.trade.subview.mainitem.LimitActInMainView;
import com.dallelin.trade.subview.mainitem.PurchaseGoodsMainView;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.utils.SaturationView;
import com.dallelin.trade.view.MySmartRefreshLayout;
import com.dallelin.trade.view.QiXiaoLianView;
import com.dallelin.trade.viewapi.TradeMainView;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 */
public class TradeMainPageFragment extends Fragment implements TradeMainView {
    /**
     * The six section views below are built in initView and must exist before addSubView,
     * refushSubview or refreshHynView run.
     */
    private TradeMainItemView menuView;
    private TextView netErrorView;
    private TradeMainItemView noticeView;
    private TradeMainItemView couponView;
    private TradeMainItemView limitActView;
    private TradeMainItemView hotGoodsMainView;
    private TradeMainItemView purchaseGoodsView;
    private LinearLayout contentLayout;
    private ImageView imgEnnew;
    private View noLoginView;
    private View loginBtn;
    private  View index;
    private QiXiaoLianView qixiaolianImg;

    /**
     * Created in onCreateView or torefush only when null, so the same presenter is reused when the
     * view is recreated while this fragment instance lives.
     */
    private TradeMainPagePresnterImpl presenter;
    private MyRollPagerView banner;
    private MySmartRefreshLayout refreshLayout;
    /**
     * Last touch coordinates seen by the banner's touch listener, overwritten on every event.
     */
    private float mLastY;
    private float mLastx;
    private View mainPageView;


    /**
     * Runs the delayed banner adapter swap in refushAdvView, on the looper of the thread that
     * constructs this fragment.
     */
    private Handler bannerHanlder = new Handler(Looper.myLooper()) {
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragement_main_layout, null);
        mainPageView = view.findViewById(R.id.main_page_view);
        contentLayout = view.findViewById(R.id.main_content_layout);
        banner = view.findViewById(R.id.activity_main_banner_view);
        index = view.findViewById(R.id.t_main_page_title_bar);
        refreshLayout = view.findViewById(R.id.t_homepage_refush_view);
        netErrorView = view.findViewById(R.id.t_homepage_net_error_text_view);
        imgEnnew = view.findViewById(R.id.img_ennew);
        Glide.with(getActivity())
                .load(R.drawable.icon_ennew)
                .into(imgEnnew);
        noLoginView = view.findViewById(R.id.t_main_no_login_layout);
        loginBtn = view.findViewById(R.id.t_main_login_btn);
        noLoginView.setVisibility(View.GONE);
        imgEnnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UmengUtils.onCountEvent(getActivity(),"0104");

                AppUtils.enterKefu(getActivity());
            }
        });
        // The presenter must exist before initView, which hands it to every section view and calls
        // presenter.init.
        if (presenter == null) {
            presenter = new TradeMainPagePresnterImpl(getActivity());
            presenter.onAttch(this);
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        // A pull re-reads the saturation config, hides the error text and reloads presenter and
        // section data; the spinner stops only when refushMenuView calls finishRefresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                IsAppShowGray();
                if (presenter != null) {

                    netErrorView.setVisibility(View.GONE);
                    presenter.init();
                    refushSubview();
                }
            }
        });

        // initView must follow the findViewById calls and the presenter setup, since it uses
        // index, loginBtn, contentLayout and presenter.
        initView();
        IsAppShowGray();
        syncLastLoginInfo();
        return view;
    }

    /**
     * 同步上次登录的信息
     */
    public void  syncLastLoginInfo(){
        final FragmentActivity hostActivity = getActivity();
        // Success and failure both post init_app first and then login_in or login_out, so
        // listeners receive the initialisation event before the login state.
        UserManger.getInstance().autoLogin(new UserManger.ILoginCallBack() {
            @Override
            public void loginSuccess() {
                EventBus.getDefault().post(new MessageEvent("init_app"));
                EventBus.getDefault().post(new MessageEvent("login_in"));
            }

            @Override
            public void loginFail(String errorCode,String errorMsg) {
                // The activity is taken when the request starts, so the callback still has a
                // context if it arrives after the fragment is detached. Without one, clearALLInfo
                // falls back to its own context.
                UserManger.getInstance().clearALLInfo(hostActivity != null ? hostActivity.getApplicationContext() : null);
                // For error code "900000" the same two events are posted 500 ms later through a
                // Handler on the callback thread's looper; any other code posts them at once.
                if(StringUtil.isQualsStr(errorCode, "900000")){
                    Handler  handler = new Handler(Looper.myLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("init_app"));
                            EventBus.getDefault().post(new MessageEvent("login_out"));
                        }
                    }, 500);
                }else{
                    EventBus.getDefault().post(new MessageEvent("init_app"));
                    EventBus.getDefault().post(new MessageEvent("login_out"));
                }

            }
        });


    }

    /**
     * 刷新会员列表
     */
    public void refreshHynView(){
        // Relies on initView having created menuView; called earlier it throws
        // NullPointerException.
        menuView.refushData();
    }


    /**
     * The config value is split on commas and read as two yyyy-MM-dd HH:mm:ss times. When
     * compareDate gives <= 0 for the first and >= 0 for the second against now, the page
     * saturation becomes 0 and the activity's 0.1; otherwise both go back to 1.0. A value without
     * a comma gives one element and always restores full colour; a failed request changes nothing.
     */
    private void IsAppShowGray() {
        new CommonServerApi().getConfigInfoFromCenter("platform", "torlalia.homepage.grayscale.time").subscribe(new TradeSubscriber<ConfigBean>() {
            @Override
            public void call(ConfigBean configBean) {

                if (configBean == null || configBean.getConfig() == null) {
                    return;
                }
                if (configBean == null || configBean.getConfig() != null && configBean.getConfig().getConfValue() == null) {
                    return;
                }
                String[] dateValues = configBean.getConfig().getConfValue().split(",");
                String current_Date = DateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                if (dateValues.length > 1 && DateUtil.compareDate(dateValues[0], current_Date, "yyyy-MM-dd HH:mm:ss") <= 0
                        && DateUtil.compareDate(dateValues[1], current_Date, "yyyy-MM-dd HH:mm:ss") >= 0) {
                    setColor(0f);
                    if (getActivity() != null) {
                        ((TradeMainActivity) getActivity()).setGrayColor(0.1f);
                    }
                } else {
                    setColor(1.0f);
                    if (getActivity() != null) {
                        ((TradeMainActivity) getActivity()).setGrayColor(1.0f);
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
            }
        });
    }

    /**
     * grayValue goes straight to SaturationView; before the view exists the call does nothing.
     */
    public void setColor(float grayValue) {
        if (mainPageView != null) {
            SaturationView.getInstance().saturationView(mainPageView, grayValue);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches the presenter that onDestroyView detached, so its callbacks reach the current
        // view after recreation.
        presenter.onAttch(this);
        // Paired with onPageEnd in onPause under the same page name string.
        MobclickAgent.onPageStart(getResources().getString(R.string.u_t_main_page_main));
        // The appeal reminder check runs on every resume, but only for a logged-in user.
        if (UserManger.getInstance().isLogin()) {
            getToDoAppealCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.u_t_main_page_main));
    }

    /**
     * Starts the banner with a single empty TradeBannerInfoBean so the pager has one page before
     * refushAdvView supplies the real list; pages advance every 3000 ms with 500 ms transitions.
     */
    private void bannerView() {
        List<TradeBannerInfoBean> banners = new ArrayList<>();
        TradeBannerInfoBean defaultInfo = new TradeBannerInfoBean();
        banners.add(defaultInfo);
        banner.setAdapter(new TradeNormalAdapter(getActivity(), banners));
        banner.setHintView(new MyColorPonitHintView(getContext(),
                Color.parseColor("#FFFFFFFF"), Color.parseColor("#7FFFFFFF")));
        banner.setPlayDelay(3000);
        banner.setAnimationDurtion(500);
        // The listener only stores the latest coordinates and returns false, so the pager still
        // receives and handles every touch.
        banner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算x轴和y轴的位移
                        float delateX = x - mLastx;
                        float deletaY = Math.abs(y - mLastY);
                        // 判断滑动方向，如果x轴上的位移大于y轴，则认为是左右方向的滑动
                        if (deletaY > Math.abs(delateX)) {
                        } else {
                        }
                        break;
                }
                mLastY = y;
                mLastx = x;
                return false;
            }
        });
    }


    /**
     * Asks the presenter for menu data and has each other section reload itself; every section
     * must already be built.
     */
    public void refushSubview() {
        presenter.refreshMenuData();
        couponView.refush();
        limitActView.refush();
        hotGoodsMainView.refush();
        purchaseGoodsView.refush();
        noticeView.refush();
    }

    /**
     * 根据 是否登陆判断显示几个按钮
     */
    public void addSubView() {
        // Clearing first lets the same section views be added again, since adding a view that
        // still has a parent throws IllegalStateException. Indexes must run consecutively from 0,
        // because addView with an index past the child count throws IndexOutOfBoundsException.
        contentLayout.removeAllViews();
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.topMargin = ScreenUtil.dip2px(getContext(), 10);

        LinearLayout.LayoutParams cparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        contentLayout.addView(menuView.getView(), 0);
        contentLayout.addView(noticeView.getContentView(), 1, cparams);

        //卖家版
        if (UserManger.getInstance().isLogin() && StringUtil.isQualsStr(UserManger.getInstance().getCurrentRole(), "seller")) {
            contentLayout.addView(purchaseGoodsView.getView(), 2, topParams);
            contentLayout.addView(limitActView.getView(), 3);
            LinearLayout.LayoutParams hotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hotParams.bottomMargin = ScreenUtil.dip2px(getContext(), 10);
            contentLayout.addView(hotGoodsMainView.getView(), 4, hotParams);


        } else {

            // Everyone else gets coupon, limited activity and hot goods, then purchase goods last
            // with a 10 dp top margin and a bottom margin of 48 dp when logged out or 10 dp when
            // logged in.
            if (!UserManger.getInstance().isLogin()) {
                topParams.bottomMargin = ScreenUtil.dip2px(getContext(), 48);
            } else {
                topParams.bottomMargin = ScreenUtil.dip2px(getContext(), 10);
            }
            contentLayout.addView(couponView.getView(), 2);
            contentLayout.addView(limitActView.getView(), 3);
            contentLayout.addView(hotGoodsMainView.getView(), 4);
            contentLayout.addView(purchaseGoodsView.getView(), 5, topParams);
        }
    }

    /**
     * Order matters: sections are created with the presenter before addSubView places them, then
     * the login overlay is set and the placeholder banner attached, and only then does
     * presenter.init start loading.
     */
    private void initView() {
        index.findViewById(R.id.t_main_page_title_bar_service_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showDianhua(getActivity());
                UmengUtils.onCountEvent(getActivity(),"0017");

            }
        });
        menuView = new TradeMenuView(getActivity(), presenter);
        noticeView = new TradeMainNotice(getActivity(), presenter);
        couponView = new TradeMainCoupon(getActivity(), presenter);
        limitActView = new LimitActInMainView(getActivity(), presenter);
        hotGoodsMainView = new HotGoodsMainView(getActivity(), presenter);
        purchaseGoodsView = new PurchaseGoodsMainView(getActivity(), getActivity(), presenter);
        addSubView();
        refushviewWithLoginRole();
        bannerView();
        presenter.init();
    }

    /**
     * Several TradeMainView callbacks, this one included, have empty bodies, so presenter calls to
     * them leave the page unchanged.
     */
    @Override
    public void refushQuoteListView() {
    }

    @Override
    public void refushAdvView() {

        // The banner is hidden when the presenter's ad list is null or empty and shown otherwise.
        if (presenter.getAdvList() != null && presenter.getAdvList().size() > 0) {
            banner.setVisibility(View.VISIBLE);
        }else{
            banner.setVisibility(View.GONE);
        }
        // The adapter is swapped 800 ms later and reads presenter.getAdvList() at that moment,
        // which may differ from the list checked above.
        bannerHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                banner.setAdapter(new TradeNormalAdapter(getActivity(), presenter.getAdvList()));
            }
        }, 800);
    }

    @Override
    public void refushPriceView() {
    }

    @Override
    public void refushRecommendGoodsView() {
    }

    @Override
    public void refushOtherGoodsListView() {
    }

    @Override
    public void refushStaticsticView() {
    }

    @Override
    public void refushZiXunView() {
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Called back when menu data arrives; this is the only place the pull-to-refresh animation is
     * finished.
     */
    @Override
    public void refushMenuView() {
        menuView.refush();
        refreshLayout.finishRefresh();
    }

    /**
     * Rebuilds after the login or role may have changed: the overlay and section order are
     * recomputed first, so the section refreshes and presenter.onRefush land in the new layout.
     */
    @Override
    public void torefush() {
        if (presenter == null) {
            presenter = new TradeMainPagePresnterImpl(getActivity());
            presenter.onAttch(this);
        }
        refushviewWithLoginRole();
        addSubView();
        refushSubview();
        presenter.onRefush();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching keeps presenter callbacks away from a destroyed view; onResume attaches it
        // again.
        if (presenter != null) {
            presenter.onDetach();
        }
    }

    @Override
    public void refushNoticeView() {
        noticeView.refush();
    }

    @Override
    public void refushNetErrorView() {
        netErrorView.setVisibility(View.GONE);
    }

    @Override
    public void toBegin() {
    }

    @Override
    public void toShowLoading() {
    }

    @Override
    public void toShowData() {
    }

    @Override
    public void toShowNodata() {
    }

    @Override
    public void toDoFail(String msg) {
    }

    @Override
    public void toDone(String message) {
    }


    /**
     * Points the login button at LoginActivity and shows the no-login overlay only while no user
     * is logged in.
     */
    private void refushviewWithLoginRole() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        if (UserManger.getInstance().isLogin()) {
            noLoginView.setVisibility(View.GONE);
        } else {
            noLoginView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * ShowTradeDialogModel decides whether reminders are due; when it says so and the fragment is
     * still attached, the dialog is shown through the child FragmentManager under a fixed tag and
     * the appeal-count state is set to true.
     */
    private void getToDoAppealCount() {
        ShowTradeDialogModel.getInstance().showDialog(new ShowTradeDialogModel.ShowDialogInterface() {
            @Override
            public void showDialog(boolean isShowDialog, int unnullity, int unresponsive, ReminderToIndexBean reminderInfo) {
                if (isShowDialog && getActivity() != null) {
                    ToDoAppealCountDialogFragment toDoAppealCountDialogFragment = new ToDoAppealCountDialogFragment(getActivity(), unnullity, unresponsive,reminderInfo);
                    toDoAppealCountDialogFragment.show(getChildFragmentManager(), "ToDoAppealCountDialogFragment");
                    UserManger.getInstance().setAppealCountState(true);

                }

            }
        });


    }

    /**
     * 显示代办申诉 未空及响应
     *
     * @param unnullity    申诉未处理
     * @param unresponsive 申诉未响应
     */
    private void showTodoAppealDialog(int unnullity, int unresponsive) {
        // Shows the same dialog without reminder info, and only while attached to an activity.
        if (getActivity() != null) {
            ToDoAppealCountDialogFragment toDoAppealCountDialogFragment = new ToDoAppealCountDialogFragment(getActivity(), unnullity, unresponsive);
            toDoAppealCountDialogFragment.show(getChildFragmentManager(), "ToDoAppealCountDialogFragment");
        }
    }
}
