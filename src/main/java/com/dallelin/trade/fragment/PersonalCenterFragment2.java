/*
 * Builds the trading app's personal-center tab, and shows one of four layouts depending on whether
 * the user is logged in and which buyer and seller roles UserManger reports. onCreateView inflates
 * the layout, sizes the header to the status bar, and wires the header controls; refush is the
 * main refresh entry. When logged in, refush loads the avatar and starts the center-info and
 * coupon requests. The info callback, getPersonalCenterInfo, stores the role flags and fetches the
 * menu list, then calls refushForRoleView to pick the buyer, seller, no-role or logged-out layout.
 * EventBus events update the unread badge and trigger refreshes; the subscription opened in
 * initView is closed in onDestroyView.
 */
package com.dallelin.trade.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.renladex.response.FailResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.supply.SupplyUserManger;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.MessageActivity;
import com.dallelin.trade.activity.SettingActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.dialog.CertDialogFragment;
import com.dallelin.trade.activity.dialog.ToDoAppealCountDialogFragment;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.activity.set.RegisterActivity;
import com.dallelin.trade.activity.set.TradeWebViewActivity;
import com.dallelin.trade.activity.user.UserDataActivity;
import com.dallelin.trade.adapter.MineMenuAdapter;
import com.dallelin.trade.entity.homepage.MenuBean;
import com.dallelin.trade.entity.user.PersonalInfoBean;
import com.dallelin.trade.manger.MineSpUtils;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.ShowTradeDialogModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.bean.agree.ReminderToIndexBean;
import com.dallelin.trade.net.bean.common.AppMenuListBean;
import com.dallelin.trade.net.bean.common.CertResultBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.subview.MenuView;
import com.dallelin.trade.subview.main.OrderTabView;
import com.dallelin.trade.utils.AppUtils;
import com.dallelin.trade.utils.UriUtils;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.trade.viewapi.PersonalView;
import com.dallelin.tradeJsBridge.TradeIpActivity;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.zhoushan.coupon.entity.CouponUsableCountBean;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.dallelin.zhoushan.group.ui.MyGroupListActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心视图
 */
public class PersonalCenterFragment2 extends Fragment implements PersonalView, UserManger.IPersonalCenterCallBack {
    private TextView personalNameTv;
    private TextView personalAddressTv;
    private TextView loginBtn, registerBtn;
    private RelativeLayout personalMessagImg;
    private ImageView personalPhotoIv;
    private LinearLayout personalChangeView;
    private RelativeLayout personalHeaderView;
    private LinearLayout personalInfoLayout;
    private RelativeLayout competenceCenterLayout;
    /**
     * Starts false and becomes true after a successful getPersonalCenterInfo; nothing in this
     * class resets it.
     */
    public boolean isCanRefushCenterInfo = false;

    /**
     * 个人信息
     */
    private TextView goodLuckBiTv;
    /**
     * Shows the credit count from the personal info bean, or "0" when that value is empty or the
     * user has no role yet.
     */
    private TextView integralTv;
    /**
     * Role badges; each one reads opened, under review or not opened, with colours set in
     * showPersonalInfo or showNoAuthView.
     */
    private BorderTextView isBuyerTv, isSellerTv;
    /**
     * Tappable rows around the badges; both open the qualification page when the user has the
     * account permission, otherwise they show a no-permission toast.
     */
    private LinearLayout isBuyerLayout, isSellerLayout;
    /**
     * Last bean delivered by a successful getPersonalCenterInfo call.
     */
    private PersonalInfoBean infoBean;
    /**
     * Holds the server menu list (or its cached copy) and is filtered by a role code whenever the
     * buyer or seller view is shown.
     */
    private MineMenuAdapter mineMenuAdapter;
    private RecyclerView recyclerView;

    /**
     * Container that initBuyerMenuView and initSellerMenuView fill with white groups of rows; the
     * logged-out and no-role layouts empty it.
     */
    private LinearLayout menuListView;

    /**
     * Unread-message badge, changed only through onMsgCountChange.
     */
    private TextView unreadFlagView;

    /**
     * Pull-to-refresh wrapper; load-more is off, and refresh is enabled only while the user is
     * logged in.
     */
    private SmartRefreshLayout refushLayout;

    /**
     * Gets a top padding equal to the status bar height so the header content sits below the
     * status bar.
     */
    private RelativeLayout headLayout;

    /**
     * 正常情况下显示布局
     */
    private LinearLayout normalLayout;
    /**
     * Fixed rows from the layout; showNormalView sets their labels, icons and click targets each
     * time it runs.
     */
    private MenuView aboutUsView, helpView, settingView, feedBackView;

    /**
     * Layout params shared by every row added at runtime; initParams must create them before
     * initView, because initView can already trigger a layout rebuild.
     */
    private LinearLayout.LayoutParams itemParams;
    private LinearLayout.LayoutParams topParams;
    private LinearLayout.LayoutParams lineParams;

    /**
     * Created on first use and reused afterwards, so the message passed in later calls is ignored.
     */
    private ProgressDialog loadingDialog;
    /**
     * Last known usable coupon count, kept so a rebuilt coupon row can show its badge at once
     * without waiting for a new request.
     */
    private int couponNum = 0;
    /**
     * Set only when initBuyerMenuView builds the coupon row; getCouponCount updates its badge only
     * while it exists.
     */
    private InfoView couponView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The layout is inflated with no parent, so the root's layout_ attributes are not resolved
        // against a container. The three steps that follow must run in this order: findViewById
        // results are needed by setListener and by the refresh calls made inside initView.
        View view = inflater.inflate(R.layout.fragment_personal_center2, null);
        initParams();
        initView(view);
        setListener();
        return view;
    }

    private void initView(View view) {


        headLayout = view.findViewById(R.id.rel1);
        competenceCenterLayout = view.findViewById(R.id.rl_nenglizhongxin);
        personalHeaderView = view.findViewById(R.id.t_fragement_personal_center_head_layout);

        // The status bar height is added both as padding on headLayout and as extra height on the
        // header. For example, a 200 px header with a 60 px status bar becomes 260 px tall, with
        // its content starting 60 px down.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(getContext());

        headLayout.setPadding(0, statusBarHeight, 0, 0);

        // The cast requires the header's parent to be a LinearLayout. The sum below is meaningful
        // only when the layout gives the header a fixed pixel height, not wrap_content (-2) or
        // match_parent (-1).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) personalHeaderView.getLayoutParams();

        layoutParams.height = layoutParams.height + statusBarHeight;

        personalHeaderView.setLayoutParams(layoutParams);
        personalPhotoIv = (ImageView) view.findViewById(R.id.t_fragement_personal_headSculptureBgIv);
        personalNameTv = (TextView) view.findViewById(R.id.t_fragement_personal_name);
        personalAddressTv = (TextView) view.findViewById(R.id.t_fragement_personal_address);
        loginBtn = (TextView) view.findViewById(R.id.t_fragement_personal_login_view);
        registerBtn = (TextView) view.findViewById(R.id.t_fragement_personal_register_view);
        personalChangeView = (LinearLayout) view.findViewById(R.id.t_fragement_personal_change_view);

        personalMessagImg = view.findViewById(R.id.t_fragement_personal_center_message_layout);

        unreadFlagView = view.findViewById(R.id.t_fragement_personal_unread_flag_view);

        // Stays hidden until a MODIFY_MSG_COUNT event arrives with a non-empty count.
        unreadFlagView.setVisibility(View.GONE);

        personalInfoLayout = view.findViewById(R.id.t_fragment_person_center_for_info);
        goodLuckBiTv = (TextView) view.findViewById(R.id.t_fragment_personal_center_good_luck_bi_view);
        integralTv = (TextView) view.findViewById(R.id.t_fragment_personal_center_integral_view);

        isBuyerTv = (BorderTextView) view.findViewById(R.id.t_fragment_personal_center_is_buyer_view);
        isSellerTv = (BorderTextView) view.findViewById(R.id.t_fragment_personal_center_is_seller_view);

        isBuyerLayout = (LinearLayout) view.findViewById(R.id.t_fragment_personal_center_is_buyer_layout);
        isSellerLayout = (LinearLayout) view.findViewById(R.id.t_fragment_personal_center_is_seller_layout);

        recyclerView = (RecyclerView) view.findViewById(R.id.mine_fragment_ry_menu_list);
        // The adapter is first filled with the menu cached by MineSpUtils, so rows appear before
        // any network reply. getPersonalCenterInfo later replaces both the adapter data and the
        // cache.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineMenuAdapter = new MineMenuAdapter(getActivity());
        recyclerView.setAdapter(mineMenuAdapter);
        mineMenuAdapter.setOriginalData(MineSpUtils.getDefaultMineMenu(getActivity()));
        menuListView = (LinearLayout) view.findViewById(R.id.fragment_menu_list);

        normalLayout = (LinearLayout) view.findViewById(R.id.t_fragment_persopn_center_for_normal_layout);
        aboutUsView = (MenuView) view.findViewById(R.id.t_fragement_personal_center_for_normal_aboutUs_veiw);
        helpView = (MenuView) view.findViewById(R.id.t_fragement_personal_center_for_normal_help_veiw);
        settingView = (MenuView) view.findViewById(R.id.t_fragement_personal_center_for_normal_setting_veiw);
        feedBackView = (MenuView) view.findViewById(R.id.t_fragement_personal_center_for_normal_feedback_veiw);

        refushLayout = view.findViewById(R.id.t_personal_fragment_refush_view);
        // A pull-down starts the center-info and coupon-count requests side by side. The spinner
        // stops only when getPersonalCenterInfo or torefush calls finishRefresh.
        refushLayout.setEnableLoadMore(false);
        refushLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refushTradeInfo();
                getCouponCount();
            }
        });

        // When the main activity's static isLastUserCheck flag is set, a full refresh runs as soon
        // as the views exist.
        if (TradeMainActivity.isLastUserCheck) {
            refush();
        }

        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so every view creation must be matched by one destruction before the
        // next registration.
        EventBus.getDefault().register(this);

        // The test entry gets a click listener only when the package name matches one of the four
        // listed build packages; in other builds the view has no listener.
        if (StringUtil.isQualsStr(getActivity().getPackageName(), "com.dallelin.trade.test") || StringUtil.isQualsStr(getActivity().getPackageName(), "com.dallelin.trade.develop") || StringUtil.isQualsStr(getActivity().getPackageName(), "com.dallelin.trade.fat") || StringUtil.isQualsStr(getActivity().getPackageName(), "com.dallelin.trade.uat")) {
            testH5(view);
        }

        // Builds the first layout from the login and role state UserManger already holds, before
        // any network reply.
        refushForRoleView();


    }

    /**
     * Opens TradeIpActivity from the test entry, using the fragment's context.
     */
    private void testH5(View view) {
        view.findViewById(R.id.mypp_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), TradeIpActivity.class);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * Groups get a 10 dp top margin and dividers are 0.5 dp tall, both converted by dip2px. On a
     * 3x screen that gives 30 px and about 1.5 px before dip2px's rounding.
     */
    private void initParams() {

        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        topParams.topMargin = ScreenUtil.dip2px(getContext(), 10.0f);

        lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(getContext(), 0.5f));

    }

    /**
     * A divider goes in only before the second and later children, so a group of n rows gets n-1
     * dividers; three rows become row, line, row, line, row. A new divider View is made on each
     * call because a view can have only one parent.
     */
    private void addItem(LinearLayout linearLayout, View item) {
        View line = new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.t_color_line));

        if (linearLayout.getChildCount() > 0)
            linearLayout.addView(line, lineParams);

        linearLayout.addView(item, itemParams);
    }

    /**
     * The page-start event here pairs with the page-end event in onPause. While logged in, the
     * certificate reminder and the pending-appeal check run on every resume, so their dialogs can
     * reappear each time the tab returns, depending on the server's answer.
     */
    @Override
    public void onResume() {
        super.onResume();
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_main_page_mine));
        if (UserManger.getInstance().isLogin()) {
            isCertNeedRemind();
            getToDoAppealCount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_main_page_mine));
    }

    /**
     * The center-info request reports back through this fragment's getPersonalCenterInfo. When
     * logged out, nothing is requested.
     */
    public void refushTradeInfo() {
        if (UserManger.getInstance().isLogin()) {
            UserManger.getInstance().getTradeCenterInfo(this);
            UserManger.getInstance().getUnReadMsgCount();
        }
    }

    /**
     * Updates only the avatar. An empty URI makes the image loader show the default avatar,
     * through the showImageForEmptyUri option.
     */
    public void refushPhoteView() {

        DisplayImageOptions options = initImgLoad();

        if (UserManger.getInstance().isLogin()) {
            ImageLoader.getInstance().displayImage(UserManger.getInstance().getPersonalInfoBean().getHeadPhoto(), personalPhotoIv, options);
        } else {
            ImageLoader.getInstance().displayImage("", personalPhotoIv, options);
        }
    }


    /**
     * Returns at once if the views have not been created yet, so a call that arrives before
     * onCreateView does nothing. When logged in, the role layout is not rebuilt here; that happens
     * after the info reply and its menu request. When logged out, the layout is rebuilt
     * immediately.
     */
    public void refush() {
        if (personalPhotoIv == null) return;

        DisplayImageOptions options = initImgLoad();

        if (UserManger.getInstance().isLogin()) {
            ImageLoader.getInstance().displayImage(UserManger.getInstance().getPersonalInfoBean().getHeadPhoto(), personalPhotoIv, options);
            refushTradeInfo();
            getCouponCount();
        } else {
            ImageLoader.getInstance().displayImage("", personalPhotoIv, options);
            refushForRoleView();
        }
    }

    /**
     * Order of choice: the stored last role wins if the user still holds it, then the showRole
     * setting, then a single held role, and buyer is the default when both are held. Example:
     * lastAuthor "20" with only the buyer role skips the first two branches, then matches
     * !isSeller && isBuyer, so the buyer view is shown and buyer is saved as the last role.
     */
    public void refushForRoleView() {

        // A null address view means onCreateView has not run, so no widgets exist to update yet.
        if (personalAddressTv == null) return;


        if (UserManger.getInstance().isLogin()) {

            refushLayout.setEnableRefresh(true);

            boolean isBuyer = UserManger.getInstance().isBuyer();
            boolean isSeller = UserManger.getInstance().isSeller();
            // Logged in but holding neither role: the header shows account and application status,
            // the fixed rows are set up, and no role menu is built.
            if (!isBuyer && !isSeller) {
                showNoAuthView();
                showNormalView();
            } else {
                String showRole = UserManger.getInstance().showRole(getContext());
                String lastAuthor = UserManger.getInstance().lastAuthor(getActivity());

                if (StringUtil.isQualsStr(lastAuthor, "20") && isSeller) {
                    //上次是卖家
                    UserManger.getInstance().saveLastAuthor(getActivity(), false);
                    showSellerView();
                } else if (StringUtil.isQualsStr(lastAuthor, "10") && isBuyer) {
                    //上次是买家
                    UserManger.getInstance().saveLastAuthor(getActivity(), true);
                    showBuyerView();
                } else if (StringUtil.isQualsStr(showRole, "buyer") || (!isSeller && isBuyer)) {
                    //当前只显示买家
                    UserManger.getInstance().saveLastAuthor(getActivity(), true);
                    showBuyerView();
                } else if (StringUtil.isQualsStr(showRole, "seller") || (!isBuyer && isSeller)) {
                    //当前只显示卖家
                    UserManger.getInstance().saveLastAuthor(getActivity(), false);
                    showSellerView();
                } else {
                    //同时拥有买家和卖家
                    UserManger.getInstance().saveLastAuthor(getActivity(), true);
                    showBuyerView();
                }
                // Runs after the role view so the header, the badges and the switch button reflect
                // the role just chosen and saved.
                showLoginView();
            }
        } else {

            // Refresh is disabled when logged out, so a pull cannot start requests that
            // refushTradeInfo would skip anyway.
            refushLayout.setEnableRefresh(false);
            noLoginView();
            showNormalView();

        }

    }


    @Override
    public void showBuyerView() {

        // Sets the buyer header background and filters the adapter by code "05". The
        // capability-center entry appears only when SupplyUserManger reports the demand side.
        personalHeaderView.setBackground(getResources().getDrawable(R.drawable.t_buyer_personal_center_bg));

        if (SupplyUserManger.getInstance().isDemandSide()) {
            competenceCenterLayout.setVisibility(View.VISIBLE);

            competenceCenterLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The workbench URL gets a temporary token parameter asynchronously, and the
                    // web page opens only when the listener returns the final URL.
                    // NoDoubleClickListener guards against repeated taps, and each call of this
                    // method installs a fresh listener in place of the old one.
                    UriUtils.addTmpTokenParam(UriUtils.getWorkBenchUrl(NetApiConfig.VESIONADDRSS + "gasweb/#/resource/menu"), new UriUtils.TmpTokenListener() {
                        @Override
                        public void resultUrl(String url) {
                            TradeX5WebView4BuisActivity.enterX5Page(getActivity(), url);
                        }
                    });
                }
            });
        } else {
            competenceCenterLayout.setVisibility(View.GONE);
        }

        mineMenuAdapter.filterByRole("05");
    }

    /**
     * Each entry is added only if isCanShowMenu allows its path, and entries appear in the order
     * written. The first two become standalone blocks with a top margin; the rest fill three white
     * groups, and a group with no children is never attached.
     */
    private void initBuyerMenuView() {

        menuListView.removeAllViews();

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/buyerCenter/createPurchase")) {
            InfoView buyerStationView = new InfoView(getContext());
            buyerStationView.setBackgroundColor(getResources().getColor(R.color.white));
            buyerStationView.init("发布招采");
            buyerStationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.PUBLISHEWQUIREMENT);
                }
            });
            menuListView.addView(buyerStationView, topParams);
        }

        if (UserManger.getInstance().isCanShowMenu("/shop/integralMall/couponDetail")) {
            couponView = new InfoView(getContext());
            couponView.setBackgroundColor(getResources().getColor(R.color.white));
            couponView.init("优惠券", "", R.mipmap.coupon_icon);

            couponView.setOtherInfoWithBackground(R.mipmap.hollow_circle_red_bg, R.color.red_text);
            // The badge uses INVISIBLE rather than GONE so the row keeps its width. With couponNum
            // 0 it is hidden, with 5 it reads "5", and with 150 it reads "99+".
            couponView.getInfoView().setVisibility(couponNum > 0 ? View.VISIBLE : View.INVISIBLE);
            couponView.getInfoView().setText(couponNum > 99 ? "99+" : couponNum + "");

            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CouponListActivity.class);
                    startActivity(intent);
                }
            });
            menuListView.addView(couponView, topParams);
        }


        // Group one holds quotations, group buying, purchases, purchase agreements and purchase
        // orders; its rows go through addItem so dividers appear between them.
        LinearLayout layout1 = new LinearLayout(getContext());
        layout1.setOrientation(LinearLayout.VERTICAL);
        layout1.setBackgroundColor(getResources().getColor(R.color.white));

        if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/buyer/recruit/quotations")) {
            InfoView offerSheetView = new InfoView(getContext());
            offerSheetView.init("收到的报价单", "", R.mipmap.statistic_icon);
            offerSheetView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getActivity(), NetApiConfig.RECIVEQUOTELIST);
                }
            });
            layout1.addView(offerSheetView, itemParams);
        }

        if (UserManger.getInstance().isCanShowMenu("/factoryGroupBuyer/groupList")) {
            InfoView myGroupView = new InfoView(getContext());
            myGroupView.init(getString(R.string.t_fragment_personal_center_buyer_my_groupbuy), "", R.drawable.group_icon);
            myGroupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), MyGroupListActivity.class);
                    startActivity(intent);
                }
            });
            addItem(layout1, myGroupView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/buyerCenter/myPurchases")) {

            InfoView myOrderView = new InfoView(getContext());
            myOrderView.init(getString(R.string.t_fragment_personal_center_buyer_my_order), "", R.drawable.t_p_my_purchase);
            myOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onCountEvent(getActivity(), "0048");
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getActivity(), NetApiConfig.H5_MY_BUYER_PURCHASE_LIST);
                }
            });
            addItem(layout1, myOrderView);
        }

        if (UserManger.getInstance().isCanShowMenu("/agree/toPurchaseAgreeListPage")) {

            InfoView nativeView = new InfoView(getContext());
            nativeView.init(getString(R.string.t_fragment_personal_center_buyer_purchase_agreement), "", R.drawable.t_pc_agreement);
            nativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onCountEvent(getActivity(), "0049");
                    Intent intent = new Intent(getActivity(), XieyiListActicity.class);
                    Bundle bundle = new Bundle();
                    // XieyiListActicity receives isbuyer=true here; the seller menu opens the same
                    // screen with false.
                    bundle.putBoolean("isbuyer", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            addItem(layout1, nativeView);

        }
        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/buyerOrder")) {
            InfoView buyerOrderView = new InfoView(getContext());
            buyerOrderView.init(getString(R.string.t_fragment_personal_center_buyer_purchase_order), "", R.drawable.t_pc_purchase_order);
            buyerOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtils.onCountEvent(getActivity(), "0050");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderLisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The slide animation applies to the transition into the buyer order list,
                    // using the host activity.
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
            addItem(layout1, buyerOrderView);

            // The order tab strip is added only together with the purchase-order row and shares
            // its permission; true selects buyer-side click handling, and the seller menu passes
            // false.
            OrderTabView orderView = new OrderTabView(getContext());
            orderView.initClickListener(true);
            addItem(layout1, orderView);
        }

        // A group is attached only if at least one permission check added a row, so users without
        // these permissions see no empty white block.
        if (layout1.getChildCount() > 0) {
            menuListView.addView(layout1, topParams);
        }

        LinearLayout layout2 = new LinearLayout(getContext());
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setBackgroundColor(getResources().getColor(R.color.white));


        // Group two holds fund queries, gas release point settings and invoice settings.
        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/transactionManag/myMoney")) {
            InfoView whereMyMoneyView = new InfoView(getContext());
            whereMyMoneyView.init("我的资金查询", "", R.mipmap.my_funds_icon);
            whereMyMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.QUERYMYFOUNDS);
                }
            });
            addItem(layout2, whereMyMoneyView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/transaction/mySupplyUnloadingPoint")) {
            InfoView gasReleaseSetingView = new InfoView(getContext());
            gasReleaseSetingView.init(getString(R.string.t_fragment_personal_center_buyer_gas_release_point_setting), "", R.drawable.t_location);
            gasReleaseSetingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UmengUtils.onCountEvent(getActivity(), "0051");

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GasStationControlActivity.class);
                    Bundle bundle = new Bundle();
                    // GasStationControlActivity is opened in management mode, not selection mode,
                    // and is told it came from the personal center.
                    bundle.putBoolean("select_gas_station", false);
                    bundle.putBoolean("is_frome_center", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });

            addItem(layout2, gasReleaseSetingView);
        }

        if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/invoice/invoice-setting")) {
            InfoView invoiceSetingView = new InfoView(getContext());
            invoiceSetingView.init(getString(R.string.t_fragment_personal_center_buyer_invoice_setting), "", R.drawable.t_invoice_icon);
            invoiceSetingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    UmengUtils.onCountEvent(getActivity(), "0052");

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), MyInvoiceActivty.class);
                    startActivity(intent);
                }
            });
            addItem(layout2, invoiceSetingView);
        }

        if (layout2.getChildCount() > 0) {
            menuListView.addView(layout2, topParams);
        }

        // Group three holds price letters and e-signature entries, the same ones the seller menu
        // builds.
        LinearLayout layout3 = new LinearLayout(getContext());
        layout3.setOrientation(LinearLayout.VERTICAL);
        layout3.setBackgroundColor(getResources().getColor(R.color.white));

        if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/buyer/settlement/price-letter")) {
            InfoView priceFuncView = new InfoView(getContext());
            priceFuncView.init("价格函管理", "", R.mipmap.price_letter_icon);
            priceFuncView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The role query part is joined directly to NetApiConfig.PRICELETTER, so that
                    // constant must already end where a parameter can follow; the seller menu
                    // passes role=02.
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getContext(), NetApiConfig.PRICELETTER + "role=01");
                }
            });
            addItem(layout3, priceFuncView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/signature")) {
            InfoView openESignView = new InfoView(getContext());
            openESignView.init("开通电子签章", "", R.mipmap.e_sign_open_icon);
            openESignView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNOPEN);
                }
            });
            addItem(layout3, openESignView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/sealmanagement")) {
            InfoView esignManager = new InfoView(getContext());
            esignManager.init("签署管理", "", R.mipmap.e_sign_manager_icon);
            esignManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The company name from UserManger is joined directly to
                    // NetApiConfig.ESIGNMAGER to form the page URL.
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNMAGER + UserManger.getInstance().getCompanyName());
                }
            });
            addItem(layout3, esignManager);
        }

        if (layout3.getChildCount() > 0) {
            menuListView.addView(layout3, topParams);
        }
    }


    @Override
    public void showSellerView() {

        // Mirror of showBuyerView: seller background, capability center shown when
        // SupplyUserManger reports the resource side, and the adapter filtered by code "06".
        personalHeaderView.setBackground(getResources().getDrawable(R.drawable.t_seller_personal_center_bg));

        if (SupplyUserManger.getInstance().isResourceSide()) {
            competenceCenterLayout.setVisibility(View.VISIBLE);

            competenceCenterLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    UriUtils.addTmpTokenParam(UriUtils.getWorkBenchUrl(NetApiConfig.VESIONADDRSS + "gasweb/#/resource/menu"), new UriUtils.TmpTokenListener() {
                        @Override
                        public void resultUrl(String url) {
                            TradeX5WebView4BuisActivity.enterX5Page(getActivity(), url);
                        }
                    });
                }
            });
        } else {
            competenceCenterLayout.setVisibility(View.GONE);
        }

        mineMenuAdapter.filterByRole("06");
    }


    /**
     * isZhouShanCustomer switches several entries. Quote management, the entrust sales-order list
     * and customer payment queries require it. The sales-agreement list requires it to be false.
     * The sales-order row checks a different permission path for each case.
     */
    private void initSellerMenuView() {

        menuListView.removeAllViews();

        LinearLayout layout1 = new LinearLayout(getContext());
        layout1.setOrientation(LinearLayout.VERTICAL);
        layout1.setBackgroundColor(getResources().getColor(R.color.white));

        // Both checks must pass: the quote-management permission and the isZhouShanCustomer flag.
        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/sellerCenter/quoteManager") && UserManger.getInstance().isZhouShanCustomer()) {
            InfoView quoteManagerView = new InfoView(getContext());
            quoteManagerView.init("报价单管理", "", R.mipmap.mine_quote_mange_icon);
            quoteManagerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeX5WebView4BuisActivity.enterX5Page(getActivity(), NetApiConfig.QUOTEMANGERLIST);
                }
            });
            addItem(layout1, quoteManagerView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/myquote/list")) {
            InfoView myOrderView = new InfoView(getContext());
            myOrderView.init(getString(R.string.t_fragment_personal_center_seller_my_order), "", R.drawable.t_p_my_offer);
            myOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onCountEvent(getActivity(), "0042");
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getActivity(), NetApiConfig.H5_MY_QUOTE_LIST);
                }
            });
            addItem(layout1, myOrderView);
        }

        // Shown only to users without the isZhouShanCustomer flag, who open the agreement list
        // with isbuyer=false.
        if (!UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/agree/toSaleAgreeListPage")) {

            InfoView nativeView = new InfoView(getContext());
            nativeView.init(getString(R.string.t_fragment_personal_center_seller_purchase_agreement), "", R.drawable.t_p_sales_agreement);
            nativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UmengUtils.onCountEvent(getActivity(), "0043");
                    Intent intent = new Intent(getActivity(), XieyiListActicity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addItem(layout1, nativeView);

        }

        // Opens the same agreement list as the row above, but adds role "zhoushan" so the list
        // screen can tell the two cases apart.
        if (UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/entrustAgree/list")) {

            InfoView entrustFormView = new InfoView(getContext());
            entrustFormView.init("销售订单", "", R.drawable.t_p_sales_agreement);
            entrustFormView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), XieyiListActicity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", false);
                    bundle.putString("role", "zhoushan");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addItem(layout1, entrustFormView);
        }

        // With isZhouShanCustomer true, the row needs the "/bill/salesVip" permission; with it
        // false, the row needs "/bill/sales". In both cases the order tab strip follows the row.
        if (((!UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/sales")) || (UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/salesVip")))) {
            InfoView sellerOrderView = new InfoView(getContext());
            sellerOrderView.init(getString(R.string.t_fragment_personal_center_seller_purchase_order), "", R.drawable.t_p_sales_order);
            sellerOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtils.onCountEvent(getActivity(), "0044");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderLisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
                }
            });
            addItem(layout1, sellerOrderView);

            OrderTabView orderView = new OrderTabView(getContext());
            orderView.initClickListener(false);
            addItem(layout1, orderView);
        }

        // As in the buyer menu, an empty group is not attached.
        if (layout1.getChildCount() > 0) {
            menuListView.addView(layout1, topParams);
        }

        LinearLayout layout2 = new LinearLayout(getContext());
        layout2.setOrientation(LinearLayout.VERTICAL);
        layout2.setBackgroundColor(getResources().getColor(R.color.white));


        if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/seller/fare/queryfare")) {
            InfoView freightView = new InfoView(getContext());
            freightView.init("运费查询", "", R.mipmap.mine_delivery_price_icon);
            freightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.PRICEVIEW);
                }
            });
            addItem(layout2, freightView);
        }

        // Customer payment queries need both the isZhouShanCustomer flag and its permission; the
        // row uses the title-only init form.
        if (UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/gasbase/#/transactionManag/moneyQuery")) {
            InfoView whereCustomMoneyView = new InfoView(getContext());
            whereCustomMoneyView.init("客户款项查询");
            whereCustomMoneyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.QUERYCUSTOMERFOUNDS);
                }
            });
            addItem(layout2, whereCustomMoneyView);
        }

        if (layout2.getChildCount() > 0) {
            menuListView.addView(layout2, topParams);
        }

        LinearLayout layout3 = new LinearLayout(getContext());
        layout3.setOrientation(LinearLayout.VERTICAL);
        layout3.setBackgroundColor(getResources().getColor(R.color.white));

        if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/seller/settlement/price-letter")) {
            InfoView priceFuncView = new InfoView(getContext());
            priceFuncView.init("价格函管理", "", R.mipmap.price_letter_icon);
            priceFuncView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getContext(), NetApiConfig.PRICELETTER + "role=02");
                }
            });
            addItem(layout3, priceFuncView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/signature")) {
            InfoView openESignView = new InfoView(getContext());
            openESignView.init("开通电子签章", "", R.mipmap.e_sign_open_icon);
            openESignView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNOPEN);
                }
            });
            addItem(layout3, openESignView);
        }

        if (UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/sealmanagement")) {
            InfoView esignManager = new InfoView(getContext());
            esignManager.init("签署管理", "", R.mipmap.e_sign_manager_icon);
            esignManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNMAGER + UserManger.getInstance().getCompanyName());
                }
            });
            addItem(layout3, esignManager);
        }

        if (layout3.getChildCount() > 0) {
            menuListView.addView(layout3, topParams);
        }
    }


    /**
     * Hides every account-specific part, including the capability center, the role menu, the
     * address, the switch button, the info block, feedback, settings and the message entry. Shows
     * the login and register buttons and the welcome text. The about and help rows stay available
     * through normalLayout, and refushForRoleView sets them up right after this call.
     */
    @Override
    public void noLoginView() {
        competenceCenterLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        menuListView.removeAllViews();
        personalAddressTv.setVisibility(View.GONE);
        loginBtn.setVisibility(View.VISIBLE);
        registerBtn.setVisibility(View.VISIBLE);
        personalChangeView.setVisibility(View.GONE);
        personalInfoLayout.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);

        feedBackView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);

        personalNameTv.setText(getResources().getString(R.string.t_fragment_personal_center_welcome));
        personalAddressTv.setText("");
        personalMessagImg.setVisibility(View.GONE);
    }

    /**
     * Layout for a logged-in user with neither role. It shows firm and name, fixes the coin and
     * credit counts at "0", and sets each badge to under review or not opened from the company
     * application data.
     */
    private void showNoAuthView() {
        recyclerView.setVisibility(View.GONE);
        menuListView.removeAllViews();
        feedBackView.setVisibility(View.VISIBLE);
        personalInfoLayout.setVisibility(View.VISIBLE);
        personalAddressTv.setVisibility(View.VISIBLE);
        personalAddressTv.setText(UserManger.getInstance().getBuyerFirmName());

        personalNameTv.setText(UserManger.getInstance().getCustomerName());

        goodLuckBiTv.setText("0");
        integralTv.setText("0");

        String applyRole = UserManger.getInstance().getCompanyAppyRole();
        String applyStatus = UserManger.getInstance().getCompanyAppyStatus();
        LogUtil.i("applyrole=" + applyRole + "applayStutas=" + applyStatus);
        // Buyer badge rule: apply role "10", "12" or "33" with status "00" shows under review. The
        // seller check below uses "20", "12" or "33", so "12" or "33" marks both badges. The
        // equals calls require both values to be non-null.
        if ((applyRole.equals("10") || applyRole.equals("12") || applyRole.equals("33")) && applyStatus.equals("00")) {//买家
            isBuyerTv.setText("审核中");
        } else {
            isBuyerTv.setText("未开通");
        }
        isBuyerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));

        if ((applyRole.equals("20") || applyRole.equals("12") || applyRole.equals("33")) && applyStatus.equals("00")) {//卖家
            isSellerTv.setText("审核中");
        } else {
            isSellerTv.setText("未开通");
        }
        isSellerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));

        // Each call replaces the listeners on both badge rows. Permission is checked at tap time,
        // so a permission change is seen without rebuilding the view.
        isBuyerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")) {
                    goToQualification("", "", false, false);
                } else {
                    Toast.makeText(getContext(), "暂无权限", Toast.LENGTH_SHORT).show();
                }
            }
        });

        isSellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")) {
                    goToQualification("", "", false, false);
                } else {
                    Toast.makeText(getContext(), "暂无权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The feedback row is set up here and made visible above, so a user without roles can
        // still send feedback.
        initFeedBack();

        loginBtn.setVisibility(View.GONE);
        registerBtn.setVisibility(View.GONE);
        personalChangeView.setVisibility(View.GONE);
        settingView.setVisibility(View.VISIBLE);
        personalMessagImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void toDoFail(String message) {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String message) {

    }

    /**
     * Stops the refresh animation first, then runs a full refresh, which may start a new round of
     * requests if the user is logged in.
     */
    @Override
    public void torefush() {
        if (refushLayout != null) {
            refushLayout.finishRefresh();
        }
        refush();
    }

    /**
     * The spinner is stopped first whether the request succeeded or not. On failure nothing else
     * changes, so the current layout stays.
     */
    @Override
    public void getPersonalCenterInfo(boolean getSuccess, PersonalInfoBean infoBean) {

        if (refushLayout != null) {
            refushLayout.finishRefresh();
        }

        if (getSuccess) {

            DisplayImageOptions options = initImgLoad();

            // The role flags are stored in UserManger before any layout work, so the
            // refushForRoleView called from the menu callback sees the new roles.
            if (infoBean.isBuyer()) {
                UserManger.getInstance().setIsBuyer("1");
            } else {
                UserManger.getInstance().setIsBuyer("0");
            }

            if (infoBean.isSaler()) {
                UserManger.getInstance().setIsSeller("1");
            } else {
                UserManger.getInstance().setIsSeller("0");
            }

            ImageLoader.getInstance().displayImage(infoBean.getHeadPhoto(), personalPhotoIv, options);

            // The company apply role and audit status are copied only when the nested customer
            // extension exists; otherwise the previous values stay in UserManger.
            if (infoBean != null && infoBean.getCustomer() != null && infoBean.getCustomer().getCustomerExt() != null) {
                UserManger.getInstance().setCompanyAppyRole(infoBean.getCustomer().getCustomerExt().getComanyApplyRole(), infoBean.getCustomer().getCustomerExt().getAuditStatus());
            }
            this.infoBean = infoBean;

            isCanRefushCenterInfo = true;
            toShowData();

            CommonServerApi serverApi = new CommonServerApi();
            // On failure, the layout is rebuilt with the adapter's current data, which may be the
            // cached menu. On success, the new list replaces the adapter data before the rebuild
            // and becomes the cached default. A null reply or null menu list triggers no rebuild
            // at all.
            serverApi.getAppMenuList("01", "01").subscribe(new TradeSubscriber<AppMenuListBean>() {
                @Override
                public void fail(FailResponse failResponse) {
                    refushForRoleView();
                }

                @Override
                public void call(AppMenuListBean menuListBean) {
                    if (menuListBean != null && menuListBean.getMenus() != null) {
                        List<MenuBean> menuList = menuListBean.getMenus();
                        mineMenuAdapter.setOriginalData(menuList);
                        refushForRoleView();
                        MineSpUtils.setDefaultMineMenu(getActivity(), menuList);
                    }
                }
            });
        }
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
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a result matching both qualification codes causes a refresh; every result still
        // goes to super. Results of screens started through getActivity() go to the host activity,
        // not here.
        if (requestCode == TradeConstance.request_qualication_code && resultCode == TradeConstance.response_qualication_code) {
            refush();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The dialog is built once, with the first message, and later calls only show it again if
     * hidden. It cannot be cancelled, and the key listener also consumes the first back-key press.
     */
    private void showLoadingDialogNSecLong(String msg) {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog = ProgressDialog.show(getActivity(), "", msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true; // 拦截返回键
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this with no dialog does
     * nothing.
     */
    private void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * Only isFirstAuth reaches AppUtils.enterQualificationPage; role, customerId and showVipTip do
     * not affect the call.
     */
    private void goToQualification(String role, String customerId, boolean isFirstAuth, boolean showVipTip) {
        AppUtils.enterQualificationPage(getActivity(), isFirstAuth);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so events stop reaching the fragment once its views
        // are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. MODIFY_MSG_COUNT needs a String payload to update the badge;
     * submitQualificationSuccess triggers a full refresh. getTYPE() must not return null, because
     * equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("MODIFY_MSG_COUNT") && event.getMsg() != null && event.getMsg() instanceof String) {
            onMsgCountChange((String) event.getMsg());
        }
        if (event.getTYPE().equals("submitQualificationSuccess")) {
            refush();
        }
    }

    /**
     * Posts to the UI thread even when already there, and skips the update when no activity is
     * attached. A null or empty count hides the badge; "3" shows "3".
     */
    public void onMsgCountChange(final String msgNum) {
        LogUtil.i("onMsgCountChange=" + msgNum);
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Guards against events that arrive after the fragment was created but before
                    // its views were found.
                    if(unreadFlagView == null){
                        return;
                    }

                    if (StringUtil.isNotEmpty((msgNum))) {
                        unreadFlagView.setVisibility(View.VISIBLE);
                        unreadFlagView.setText(msgNum);
                    } else {
                        unreadFlagView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Login and register are started through the host activity with their request codes, so the
     * activity receives their results.
     */
    private void setListener() {

        /*登录*/
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UmengUtils.onCountEvent(getContext(), "0040");

                Intent intent = new Intent();
                intent.setClass(getContext(), LoginActivity.class);
                getActivity().startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
            }
        });
        /*注册*/
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UmengUtils.onCountEvent(getContext(), "0039");

                Intent intent = new Intent(getContext(), RegisterActivity.class);
                intent.putExtra("isFromeLogin", true);
                getActivity().startActivityForResult(intent, TradeConstance.request_register_code);
            }
        });

        // Tapping the avatar opens the user data screen only when logged in and holding the
        // account-info permission; when logged out the tap does nothing.
        personalPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManger.getInstance().isLogin()) {
                    if (UserManger.getInstance().isCanShowMenu("/account/accountInfo")) {
                        UmengUtils.onCountEvent(getActivity(), "0053");
                        Intent intent = new Intent(getActivity(), UserDataActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "暂无权限", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        /*消息*/
        personalMessagImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When logged out, the message entry sends the user to login and records the same
                // analytics id as the login button.
                if (UserManger.getInstance().isLogin()) {
                    UmengUtils.onCountEvent(getContext(), "0141");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MessageActivity.class);
                    getActivity().startActivityForResult(intent, TradeConstance.REQUEST_MSG_CODE_FROM_MAIN_PAGE);
                } else {
                    UmengUtils.onCountEvent(getContext(), "0040");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                }
            }
        });
    }

    /**
     * Shows the logged-in header and fixed rows, fills the personal info, rewires both badge rows
     * and sets up feedback, then rebuilds the normal rows.
     */
    private void showLoginView() {
        recyclerView.setVisibility(View.VISIBLE);
        personalAddressTv.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.GONE);
        registerBtn.setVisibility(View.GONE);
        personalChangeView.setVisibility(View.VISIBLE);

        personalInfoLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.VISIBLE);

        settingView.setVisibility(View.VISIBLE);
        feedBackView.setVisibility(View.VISIBLE);
        showPersonalInfo();
        isBuyerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")) {
                    goToQualification("", "", false, false);
                } else {
                    Toast.makeText(getContext(), "暂无权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        isSellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")) {
                    goToQualification("", "", false, false);
                } else {
                    Toast.makeText(getContext(), "暂无权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        initFeedBack();

        showNormalView();
    }

    /**
     * The feedback page URL carries the tenant id and grant code from the authentication bean as
     * query parameters. It opens in the web view with closeWhenBack set.
     */
    private void initFeedBack() {
        feedBackView.init("意见反馈", R.mipmap.icon_yijianfankui);
        feedBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuffer buff = new StringBuffer("https://enterprise-h5.portal.example/#/feedback?isLink=true&");
                buff.append("authTenantId").append("=").append(UserManger.getInstance().getAuthenticationBean().getTenantId()).append("&");
                buff.append("authCode=").append(UserManger.getInstance().getAuthenticationBean().getGrantCode());

                Intent intent = new Intent(getContext(), TradeX5WebViewActivity.class);
                Bundle bundle = TradeX5WebViewActivity.getMyBundle("", buff.toString(), false, 1, "", false, false, true, false);
                bundle.putBoolean("closeWhenBack", true);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }


    /**
     * The role switch button appears only when isShowRoleChangeBtn allows it and the user holds
     * both roles. Its tag records the role now shown, and its label names the other role.
     */
    private void showPersonalInfo() {

        personalAddressTv.setText((UserManger.getInstance().getBuyerFirmName()));

        personalNameTv.setText(UserManger.getInstance().getCustomerName());

        if (UserManger.getInstance().isShowRoleChangeBtn(getContext())) {
            if (UserManger.getInstance().isBuyer() && UserManger.getInstance().isSeller()) {
                personalChangeView.setVisibility(View.VISIBLE);

                // lastAuthor "10" means the buyer view is current, so the tag is "buyer" and the
                // label offers a switch to seller. Any other value, including empty, takes the
                // seller branch. lastAuthor must not return null.
                if (UserManger.getInstance().lastAuthor(getActivity()).equals("10")) {
                    personalChangeView.setTag("buyer");
                    changToOtherView("卖家");
                } else {
                    personalChangeView.setTag("seller");
                    changToOtherView("买家");
                }

                personalChangeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on "buyer" saves seller as the last role, swaps the label, shows
                        // the seller view and retags as "seller"; the reverse tap mirrors this.
                        // Either way, a change_role event is posted for other subscribers.
                        if (view.getTag().equals("buyer")) {
                            UserManger.getInstance().saveLastAuthor(getActivity(), false);
                            changToOtherView("买家");
                            showSellerView();
                            personalChangeView.setTag("seller");
                        } else {
                            UserManger.getInstance().saveLastAuthor(getActivity(), true);
                            personalChangeView.setTag("buyer");
                            changToOtherView("卖家");
                            showBuyerView();
                        }
                        EventBus.getDefault().post(new MessageEvent("change_role"));//发布切换消息
                    }
                });
            } else {
                personalChangeView.setVisibility(View.GONE);
            }
        } else {
            personalChangeView.setVisibility(View.GONE);
        }

        // Empty coin or credit values are shown as "0" rather than blank.
        goodLuckBiTv.setText(StringUtil.isEmpty(UserManger.getInstance().getPersonalInfoBean().getCoinCounts()) ? "0" : UserManger.getInstance().getPersonalInfoBean().getCoinCounts());
        integralTv.setText(StringUtil.isEmpty(UserManger.getInstance().getPersonalInfoBean().getcCredits()) ? "0" : UserManger.getInstance().getPersonalInfoBean().getcCredits());

        String applyRole = UserManger.getInstance().getCompanyAppyRole();
        String applyStatus = UserManger.getInstance().getCompanyAppyStatus();
        // A held role shows "已开通" with a transparent border. Otherwise the badge uses the same
        // application-code rule as showNoAuthView to choose between under review and not opened.
        if (UserManger.getInstance().isBuyer()) {
            isBuyerTv.setText("已开通");
            isBuyerTv.setTextColorAndBorder(getResources().getColor(R.color.t_color_Typeface_A), getResources().getColor(R.color.transparent));
        } else {
            if ((applyRole.equals("10")||applyRole.equals("12")||applyRole.equals("33")) && applyStatus.equals("00")) {//买家
                isBuyerTv.setText("审核中");
            } else {
                isBuyerTv.setText("未开通");
            }
            isBuyerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }

        if (UserManger.getInstance().isSeller()) {
            isSellerTv.setText("已开通");
            isSellerTv.setTextColorAndBorder(getResources().getColor(R.color.t_color_Typeface_A), getResources().getColor(R.color.transparent));
        } else {
            if ((applyRole.equals("20")||applyRole.equals("12")||applyRole.equals("33")) && applyStatus.equals("00")) {//卖家
                isSellerTv.setText("审核中");
            } else {
                isSellerTv.setText("未开通");
            }
            isSellerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }

        personalMessagImg.setVisibility(View.VISIBLE);
    }

    /**
     * The first child of personalChangeView must be a TextView. The label comes from a string
     * resource formatted with the role name passed in.
     */
    private void changToOtherView(String role) {
        TextView textView = (TextView) personalChangeView.getChildAt(0);
        textView.setText(getResources().getString(R.string.t_fragment_personal_center_to_change, role));
    }

    /**
     * Runs on every layout rebuild, re-initialising the three fixed rows and replacing their
     * listeners. About and help open TradeWebViewActivity with url and title extras.
     */
    private void showNormalView() {
        aboutUsView.init(getString(R.string.t_fragment_personal_center_about_us), R.mipmap.icon_guanyuwomen);
        helpView.init(getString(R.string.t_fragment_personal_center_help), R.mipmap.icon_bangzhuzhongxin);
        settingView.init(getString(R.string.t_fragment_personal_center_setting), R.mipmap.icon_shezhi);

        aboutUsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(getActivity(), "0054");
                Intent intent = new Intent(getActivity(), TradeWebViewActivity.class);
                intent.putExtra("url", NetApiConfig.ABOUTUS);
                intent.putExtra("title", "关于我们");
                startActivity(intent);
            }
        });

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), TradeWebViewActivity.class);
                intent.putExtra("url", NetApiConfig.HELPUS);
                intent.putExtra("title", "帮助中心");
                startActivity(intent);
            }
        });

        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Loading, failure and empty URIs all fall back to the default avatar, and images are cached
     * in memory and on disk. The builder keeps only the last displayer, so the rounded one
     * applies; a 360 px corner radius renders square images up to 720 px across as circles.
     */
    private DisplayImageOptions initImgLoad() {
        return new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .showImageOnLoading(R.drawable.t_default_avatar) // 等待加载的图片
                .showImageOnFail(R.drawable.t_default_avatar) // 加载失败的图片
                .showImageForEmptyUri(R.drawable.t_default_avatar) // uri为空的图片
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 指定图像的缩放类型，它会影响图片加载时的内存使用情况。
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .displayer(new RoundedBitmapDisplayer(360)) // 图片显示角度为360则是圆
                .build();
    }

    /**
     * The count is applied only when couponView exists and its isActivated and isInLayout checks
     * both pass; otherwise couponNum keeps its old value. A positive count is stored and shown
     * with the 99+ cap; a null bean or zero resets it to 0 and hides the badge. Failures are
     * ignored.
     */
    private void getCouponCount() {
        CouponServerApi couponServerApi = new CouponServerApi();
        MyRequestDispatch.excute(couponServerApi.getCouponCount(), new TradeSubscriber<CouponUsableCountBean>() {
            @Override
            public void call(CouponUsableCountBean bean) {
                if (couponView != null && couponView.isActivated() && couponView.isInLayout()) {
                    if (bean != null && bean.getUsableCount() > 0) {
                        couponNum = bean.getUsableCount();
                        couponView.getInfoView().setVisibility(View.VISIBLE);
                        couponView.getInfoView().setText(couponNum > 99 ? "99+" : couponNum + "");
                    } else {
                        couponNum = 0;
                        couponView.getInfoView().setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void fail(FailResponse failResponse) {

            }
        });
    }

    /**
     * Shows the certificate dialog when the server's reply asks for a reminder; a failed request
     * shows nothing.
     */
    private void isCertNeedRemind() {
        CommonServerApi commonServerApi = new CommonServerApi();
        MyRequestDispatch.excute(commonServerApi.getRemind(), new TradeSubscriber<CertResultBean>() {
            @Override
            public void call(CertResultBean bean) {
                if (bean.isNeedRemind()) {
                    showCertDialog();
                }
            }

            @Override
            public void fail(FailResponse failResponse) {

            }
        });
    }

    /**
     * ShowTradeDialogModel decides whether the dialog is needed. It is shown only while an
     * activity is attached, and UserManger then records that the appeal state was handled.
     */
    private void getToDoAppealCount() {
        ShowTradeDialogModel.getInstance()
                .showDialog(new ShowTradeDialogModel.ShowDialogInterface() {
                    @Override
                    public void showDialog(boolean isNeed2Show, int appealCount, int complaintsCount, ReminderToIndexBean reminderResponse) {
                        if (isNeed2Show && getActivity() != null) {
                            // The child fragment manager ties the dialog to this fragment, and the
                            // tag lets it be found again by name.
                            new ToDoAppealCountDialogFragment(getActivity(), appealCount, complaintsCount, reminderResponse).show(getChildFragmentManager(), "ToDoAppealCountDialogFragment");
                            UserManger.getInstance().setAppealCountState(true);
                        }
                    }
                });
    }

    /**
     * Checks for an attached activity first, because the dialog needs both that activity and the
     * child fragment manager.
     */
    private void showCertDialog() {
        if (getActivity() != null) {
            new CertDialogFragment(getActivity()).show(getChildFragmentManager(), "CertDialogFragment");
        }
    }

    /**
     * Builds the appeal dialog from the two counts only, with no reminder bean, under the same tag
     * as getToDoAppealCount.
     */
    private void showTodoAppealDialog(int appealCount, int complaintsCount) {
        if (getActivity() != null) {
            new ToDoAppealCountDialogFragment(getActivity(), appealCount, complaintsCount).show(getChildFragmentManager(), "ToDoAppealCountDialogFragment");
        }
    }
}
