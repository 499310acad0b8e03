/*
 * Hosts the app's main screen: a ViewPager2 of four fragments (supply, trade, workbench H5 and
 * personal centre) switched only by a row of bottom tab buttons. The base activity drives setup
 * through init(), which calls initMainPage to bind views, build the pager, wire the tab clicks,
 * run the update check and register for EventBus. Login, logout, role and menu events from
 * EventBus refresh the fragments and can switch tabs. Results from the login screen and other
 * screens are routed through onActivityResult. Pending deep-link extras from the launch intent are
 * run only once the "init_app" event arrives.
 */
package com.dallelin.trade.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import cn.jpush.android.api.JPushInterface;

import com.torlalia.jsbridge.utils.AppUtils;
import com.torlalia.jsbridge.utils.UpdateManager;
import com.renladex.response.FailResponse;
import com.umeng.socialize.UMShareAPI;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.dialog.WebViewDialog;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.supply.SupplyUserManger;
import com.dallelin.supply.view.SupplyFragment;
import com.dallelin.trade.ApplictaionConfig;
import com.dallelin.trade.MyApplication;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.mall.ShopActivity;
import com.dallelin.trade.activity.publishorder.QiugouActivity;
import com.dallelin.trade.base.TabPage2Adapter;
import com.dallelin.trade.fragment.MainMenuH5Fragment;
import com.dallelin.trade.fragment.PersonalCenterFragment2;
import com.dallelin.trade.fragment.TradeMainPageFragment;
import com.dallelin.trade.fragment.WorkbenchFragment;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.TradeUpdateManager;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.IsShowDialogBean;
import com.dallelin.trade.net.bean.common.URLBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.service.LogoutService;
import com.dallelin.trade.utils.DeviceUtils;
import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.trade.utils.SaturationView;
import com.dallelin.trade.utils.UriUtils;
import com.dallelin.util.StatusBarCompat;
import com.dallelin.utils.PhoneInfoTools;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.selector.SLinearLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主面板
 */
public class TradeMainActivity extends MyAbsBaseActivity {
    /**
     * Tab indexes and fragment indexes share one numbering: 0 supply, 1 trade, 2 workbench, 3
     * personal centre. Each tab button's tag is its child position in indexLayout and is compared
     * with these TAB_ constants. So the children must keep this order, and the adapter must add
     * fragments in the same order.
     */
    public static final int TAB_SUPPLY_CODE = 0;

    //供应模块的fragment对应的下标
    public static int FRAGMENT_SUPPLY_CODE = 0;
    //交易模块的fragment对应的下标
    public static int FRAGMENT_TRAD_CODE = 1;
    //H5的fragment对应的下标
    public static int FRAGMENT_H5_WORKBENCH_CODE = 2;
    /**
     * Personal-centre page index; onResume compares getCurrentItem() against the literal 3, which
     * must stay equal to this value.
     */
    public static int FRAGMENT_MINE_CODE = 3;
    //交易模块的按钮
    public static final int TAB_TRAD_CODE = 1;
    //H5的工作台
    public static final int TAB_MINE_WORKBENCH = 2;
    //个人中心模块的按钮
    public static final int TAB_MINE_CODE = 3;

    /**
     * Page swiping is turned off in initMainPage, so pages change only through setCurrentItem
     * calls made here.
     */
    ViewPager2 viewPage;
    //按钮父容器
    SLinearLayout indexLayout;
    //退出应用时，关闭页面并启动注销服务
    private Handler uihandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finish();
            Intent mIntent = new Intent(TradeMainActivity.this, LogoutService.class);  // 到这里来销毁的
            startService(mIntent);
        }
    };
    //页面fragment的adapter
    private TabPage2Adapter adapter;
    //是否第一次进入
    private boolean isFristEnter = false;
    //退出的提示UI
    private Toast toast;
    /**
     * Set once the exit toast has been shown, so cancleToast only cancels a toast that exists and
     * was displayed.
     */
    private boolean isShow;
    //tab按钮引导view
    private View indexView;
    // tab引导页view
    private View mainTabIndexView;
    // 引导图片
    private ImageView indexImageView;
    //创建交易模块的fragmnet
    private TradeMainPageFragment mainfragement;
    //创建个人中心的fragment
    private PersonalCenterFragment2 mineFragment;
    //创建workbenchFragment的fragment
    private MainMenuH5Fragment workbenchFragment;
    //加载进度view
    protected View loadUrlProgress;
    private LocationModelImp imp;
    //首次onResume时只做标记，之后才刷新
    private boolean isInit;
    /**
     * Time of the last back press that showed the exit hint; 0 until the first press, so the first
     * press always shows the hint.
     */
    private long mExitTime;
    //收到应用初始化完成的消息后置为true
    public static boolean isLastUserCheck;
    // 供应
    private SupplyFragment supplyFragment;
    // 供应tab按钮
    private View supplyTabView;
    /**
     * Kept so isShowH5Dialog does not open a second H5 dialog while one is still showing.
     */
    private WebViewDialog myDialog;
    //商城tab的文字
    private TextView tvMainTabTrade;
    private TextView unreadFlag;


    public static void startActivty(Context context, String url, String extras) {
        Intent intent = new Intent(context, TradeMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        if (StringUtil.isNotEmpty(url)) {
            bundle.putString("sms_extras", url);
        }
        if (StringUtil.isNotEmpty(extras)) {
            bundle.putString("extras", extras);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_trade_main;
    }

    @Override
    public void getDataFormBundler() {
    }

    @Override
    public View setTitleLayout() {
        return null;
    }

    /**
     * loadUrlProgress is only assigned in initMainPage, so this must not be called before init has
     * run.
     */
    public void setLoadViewState(int visibility) {
        loadUrlProgress.setVisibility(visibility);
    }

    @Override
    public void init() {
        initMainPage();
    }

    /**
     * Views are looked up before initMainTabIndex and the adapter are set up because both use
     * them. The start page is trade, with both the tab highlight and the page set. isFristEnter is
     * raised at the end and cleared on the first tap of the trade tab. This also runs again from
     * onRequestPermissionsResult.
     */
    public void initMainPage() {
        // 初始化集成
        com.dallelin.trade.ApplictaionConfig.initAPP(this);
        ZhugeModel.initZhuge(getApplicationContext());
        tvMainTabTrade = (TextView) findViewById(R.id.activity_main_tab_trade_view);
        loadUrlProgress = findViewById(R.id.main_loadView);
        viewPage = (ViewPager2) findViewById(R.id.t_trade_main_viewpager);
        indexLayout = (SLinearLayout) findViewById(R.id.t_trade_main_index_layout);
        unreadFlag = (TextView) findViewById(R.id.t_main_unread_flag);
        unreadFlag.setVisibility(View.GONE);
        indexView = findViewById(R.id.trade_main_index_layout);
        fristTabIcon = findViewById(R.id.t_trade_main_index_1_view);
        mainTabIndexView = findViewById(R.id.main_page_view_index);
        indexImageView = (ImageView) findViewById(R.id.main_page_view_index_image_view);
        supplyTabView = findViewById(R.id.t_trade_main_index_supply_view);

        // 初次进来
        indexView.setVisibility(View.GONE);
        indexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexView.setVisibility(View.GONE);
                ApplictaionConfig.saveMainPageIndex(TradeMainActivity.this, true);
            }
        });
        initMainTabIndex();

        viewPage.setUserInputEnabled(false);
        adapter = new TabPage2Adapter(this);
        mainfragement = new TradeMainPageFragment();
        mineFragment = new PersonalCenterFragment2();
        workbenchFragment = new WorkbenchFragment();
        // Fragments are added in supply, trade, workbench, mine order, which makes the adapter
        // positions match the FRAGMENT_ constants.
        workbenchFragment.setArguments(MainMenuH5Fragment.getMyBundle("", "", true, 0, "", false, false));

        supplyFragment = getSupplyFragment();

        adapter.addFragment(supplyFragment);
        adapter.addFragment(mainfragement);
        adapter.addFragment(workbenchFragment);
        adapter.addFragment(mineFragment);

        viewPage.setAdapter(adapter);
        // The offscreen limit equals the page count (4), so all fragments are kept alive. Their
        // refresh methods can then be called from events even when they are not visible.
        viewPage.setOffscreenPageLimit(adapter.getItemCount());
        int childCount = indexLayout.getChildCount();
        // Highlighting the tab and selecting the page are separate calls; every switch in this
        // class does both so the bar and the page stay in step.
        indexLayout.toOn(TAB_TRAD_CODE);
        viewPage.setCurrentItem(FRAGMENT_TRAD_CODE, false);

        for (int i = 0; i < childCount; i++) {
            indexLayout.getChildAt(i).setTag(i);
            indexLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set in the loop holds the child index, e.g. tapping the third child
                    // gives pos 2, which is the workbench branch.
                    int pos = (int) v.getTag();
                    ZhugeModel.clickBottmMenu(TradeMainActivity.this, getTabName(pos));
                    indexLayout.toOn(pos);
                    StatusBarCompat.setAndroidNativeLightStatusBar(TradeMainActivity.this, false);
                    if (pos == TAB_TRAD_CODE) {
                        if (isFristEnter) {
                            isFristEnter = false;
                        }
                        TradeMainActivity.this.viewPage.setCurrentItem(FRAGMENT_TRAD_CODE, false);
                    } else if (pos == TAB_MINE_WORKBENCH) {
                        //监听是否登录
                        if (!UserManger.getInstance().isLogin()) {
                            //未登录 跳转登录
                            Intent intent = new Intent(TradeMainActivity.this, LoginActivity.class);
                            startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_FAIL_WORKBENCH_CODE);
                        } else {
                            //判断如果authCode变了就该H5地址，如果没变就不改变H5地址
                            if (isNeedRefush()){
                                //临时token方案
                                UriUtils.addTmpTokenParam(UriUtils.getWorkBenchUrl(System.getProperty("trade.server", "https://enterprise-h5.app.example") + "/#/"), new UriUtils.TmpTokenListener() {
                                    @Override
                                    public void resultUrl(String url) {
                                        workbenchFragment.refushView(url);
                                    }
                                });

                            }

                            //切换工作台的UI
                            TradeMainActivity.this.viewPage.setCurrentItem(FRAGMENT_H5_WORKBENCH_CODE, false);
                        }
                    } else if (pos == TAB_MINE_CODE) {
                        // Only refreshes the "my" page data. The H5 dialog request runs only when
                        // logged in and after "init_app" has set isLastUserCheck.
                        if (mineFragment != null) {
                            mineFragment.refushTradeInfo();
                        }
                        if (UserManger.getInstance().isLogin() && isLastUserCheck) {
                            isShowH5Dialog();
                        }
                        //切换个人中心的UI
                        TradeMainActivity.this.viewPage.setCurrentItem(FRAGMENT_MINE_CODE, false);
                    } else if (pos == TAB_SUPPLY_CODE) {
                        if (supplyFragment != null) {
                            supplyFragment.refreshInfo();
                        }
                        // 切换供应的UI
                        TradeMainActivity.this.viewPage.setCurrentItem(FRAGMENT_SUPPLY_CODE, false);
                    }
                }
            });
        }
        ZhugeModel.clickBottmMenu(TradeMainActivity.this, getTabName(1));
        isFristEnter = true;
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
        EventBus.getDefault().register(this);

        // 设置状态栏字体样式
        StatusBarCompat.setAndroidNativeLightStatusBar(this, false);
        // Package names of the test, uat, fat and develop builds use UpdateManager against a fixed
        // host. Every other package name goes through TradeUpdateManager with an empty callback.
        if (!(StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.test") || StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.uat") || StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.fat") || StringUtil.isQualsStr(getPackageName(), "com.dallelin.trade.develop"))) {
            TradeUpdateManager.getInstance().checkVersionUpdate(new TradeUpdateManager.VersionCheckCallBack() {
                @Override
                public void versionCheckCallBack() {
                }
            }, this);//应用更新
        } else {
            UpdateManager.getInstance().init("https://mobile.group.example:8443/");
            AppUtils.appCode = getPackageName();
            UpdateManager.getInstance().checkUpdate(this, false);
        }

        // When logged in, the customer id is registered as the alias. Otherwise the alias is
        // cleared with a null second argument.
        if (UserManger.getInstance().isLogin()) {
            UserManger.getInstance().setAlias(this, UserManger.getInstance().getCustomerId(false));
        } else {
            UserManger.getInstance().exitAias(this, null);
        }
    }

    /**
     * Decides whether the workbench must reload with a fresh token. It returns true if there is no
     * fragment, no URL or only "about:blank". It also returns true if anything throws while
     * reading the codes, or if the URL's authCode differs from the user's grant code. "/#" is
     * removed first so the part after the hash parses as a query. For example,
     * host/#/page?authCode=abc becomes host/page?authCode=abc, which gives "abc".
     */
    private boolean isNeedRefush() {
        if (workbenchFragment != null && workbenchFragment.getmUrl() != null && !StringUtil.isQualsStr(workbenchFragment.getmUrl(), "about:blank")) {
            boolean isAutn;
            try {
                Uri uri = Uri.parse(workbenchFragment.getmUrl().replace("/#", ""));
                String grantCode = uri.getQueryParameter("authCode");
                String userCode = UserManger.getInstance().getAuthenticationBean().getGrantCode();
                //如果不相等，那么需要刷新
                isAutn = StringUtil.isQualsStr(grantCode, userCode);
            } catch (Exception e) {
                return true;
            }
            return !isAutn;
        } else {
            return true;
        }
    }
    // 判断供应是否需要刷新
    private boolean isNeedRefresh4Supply(){
        if (workbenchFragment != null && workbenchFragment.getmUrl() != null && !StringUtil.isQualsStr(workbenchFragment.getmUrl(), "about:blank")) {
            boolean isAutn;
            try {
                Uri uri = Uri.parse(workbenchFragment.getmUrl().replace("/#", ""));
                String grantCode = uri.getQueryParameter("authCode");
                String userCode = UserManger.getInstance().getAuthenticationBean().getGrantCode();
                //如果不相等，那么需要刷新
                isAutn = StringUtil.isQualsStr(grantCode, userCode);
            } catch (Exception e) {
                return true;
            }
            return !isAutn;
        } else {
            return true;
        }
    }

    @Override
    public void torefush() {
    }

    @Override
    public void toBegin() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (mainfragement != null) {
            mainfragement.syncLastLoginInfo();
        }
    }

    @Override
    public void toDone(String resultTide) {
    }

    @Override
    public void toDoFail(String errorTide) {
    }

    /**
     * The first resume only sets isInit, since the fragments were just built. Later resumes
     * refresh the "my" page, but only after "init_app" has arrived. The H5 dialog check runs only
     * while page 3 is shown.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mineFragment != null) {
            if (isInit) {
                if (isLastUserCheck) {
                    mineFragment.refushTradeInfo();
                }
            } else {
                isInit = true;
            }
        }
        if (viewPage.getCurrentItem() == 3 && UserManger.getInstance().isLogin() && isLastUserCheck) {
            isShowH5Dialog();
        }
    }


    /**
     * The superclass writes into a new Bundle that is then dropped, so nothing from this call
     * reaches outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(new Bundle());
    }

    private View fristTabIcon;

    /**
     * Applies a saturation value to the first tab icon; fristTabIcon is only set in initMainPage,
     * so call this after init.
     */
    public void setGrayColor(float value) {
        SaturationView.getInstance().saturationView(fristTabIcon, value);
    }

    /**
     * Two presses within 2000 ms exit. For example, with the first press at t=10000, mExitTime is
     * 0, the gap is over 2000, so the hint shows and mExitTime becomes 10000. A press at 11500
     * (gap 1500) exits. A press at 12500 (gap 2500) would show the hint again instead.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            showToast("再按一次退出");
            mExitTime = System.currentTimeMillis();
        } else {
            cancleToast();
            UserManger.getInstance().exitApp(this);
            MyApplication.isOpen = false;
            // Finishing and starting the logout service go through uihandle rather than running
            // inline here, after the app is marked closed.
            uihandle.sendEmptyMessage(1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                AppSpUtils.setDeviceId(this, DeviceUtils.getAndroidId(this));
            }
            AppSpUtils.setDeviceName(this, PhoneInfoTools.getDeviceName(this));
            //交易模块初始化
            initMainPage();
        }
    }

    /**
     * The first chain handles only one match. Result codes that match none of the listed request
     * codes are passed to UMShareAPI. The checks after the chain run independently, and super is
     * called last.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 刷新首页
        if (resultCode == TradeConstance.RESULT_SUCEESEE_SAVE_MENU_CODE && requestCode == TradeConstance.REQUSET_SAVE_MENU_CODE) {
            if (mainfragement != null) {
                mainfragement.torefush();
            }
        } else if (requestCode == TradeConstance.PURCHASEDEMAND_CODE) {
            if (resultCode == TradeConstance.PURCHASEDEMAND_REQUEST_SUCCESS_GO_ON) {
                Intent intent = new Intent();
                intent.setClass(this, ShopActivity.class);
                startActivity(intent);
            }
        } else if (requestCode == TradeConstance.request_baojia) {
            if (resultCode == TradeConstance.result_baojia_gono) {
                Intent intent = new Intent();
                intent.setClass(this, QiugouActivity.class);
                startActivity(intent);
            }

        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 43) {
            // 设置状态栏字体样式
            StatusBarCompat.setAndroidNativeLightStatusBar(this, false);
        }
        // Result of the login started from the workbench tab. On success the workbench is shown.
        // Otherwise both the highlight and page go back to trade, because the workbench tab was
        // already highlighted before login opened.
        if (requestCode == TradeConstance.REQUEST_LOGIN_FAIL_WORKBENCH_CODE) {
            if (UserManger.getInstance().isLogin()) {
                viewPage.setCurrentItem(FRAGMENT_H5_WORKBENCH_CODE, false);
                indexLayout.toOn(TAB_MINE_WORKBENCH);
            } else {
                indexLayout.toOn(TAB_TRAD_CODE);
                viewPage.setCurrentItem(FRAGMENT_TRAD_CODE, false);
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancleToast();
    }

    /**
     * Builds one custom toast lazily, with a padded TextView on a toast_bg background, and reuses
     * it. Later calls only change the text. This relies on getView() returning that TextView.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = new Toast(getApplicationContext());
            TextView tv = new TextView(getApplicationContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            tv.setPadding(ScreenUtil.dip2px(this, 15), ScreenUtil.dip2px(this, 5), ScreenUtil.dip2px(this, 15), ScreenUtil.dip2px(this, 5));
            tv.setBackground(getResources().getDrawable(R.drawable.toast_bg));
            tv.setTextColor(getResources().getColor(R.color.t_color_Typeface_P));
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(tv);
        }
        TextView tv = (TextView) toast.getView();
        tv.setText(msg);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        isShow = true;
    }

    /**
     * Called on pause and on exit, so the "press again" hint doesn't linger over other screens.
     */
    private void cancleToast() {
        if (toast != null && isShow) {
            toast.cancel();
        }
    }

    /**
     * Runs on the main thread. Each event type is tested in two separate chains. "login_in" and
     * "login_out" first refresh both fragments and re-evaluate the supply tab. Then the second
     * chain runs. For "login_in" it reloads the workbench only when isNeedRefush is true;
     * otherwise that chain does nothing.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("init_app")) {
            // Marks the app as initialised. This enables later "my" refreshes and H5 dialog
            // checks, and runs any pending message action from the launch intent.
            isLastUserCheck = true;
            toDoMsg();
        }

        if (event.getTYPE().equals("login_in")) {
            if (mainfragement != null) mainfragement.torefush();
            if (mineFragment != null) mineFragment.torefush();
            changeMainTabIndex(SupplyUserManger.getInstance().isShowSupplyPage());
        } else if (event.getTYPE().equals("login_out")) {
            if (mainfragement != null) mainfragement.torefush();
            if (mineFragment != null) mineFragment.torefush();
            changeMainTabIndex(SupplyUserManger.getInstance().isShowSupplyPage());
        }

        if (event.getTYPE().equals("login_in")&& isNeedRefush()) {
            //临时token方案
            UriUtils.addTmpTokenParam(UriUtils.getWorkBenchUrl(System.getProperty("trade.server", "https://enterprise-h5.app.example") + "/#/"), new UriUtils.TmpTokenListener() {
                @Override
                public void resultUrl(String url) {
                    workbenchFragment.refushView(url);
                }
            });
        } else if (event.getTYPE().equals("login_out")) {
            if (workbenchFragment != null) {
                workbenchFragment.refushView("about:blank");
            }
            viewPage.setCurrentItem(FRAGMENT_TRAD_CODE, false);
            indexLayout.toOn(TAB_TRAD_CODE);
        } else if (event.getTYPE().equals("change_role")) {
            if (mainfragement != null) mainfragement.torefush();
        } else if (event.getTYPE().equals("quote_success")) {
            if (mainfragement != null) mainfragement.torefush();
        } else if (event.getTYPE().equals("hyn.notify")) {
            if (mainfragement != null) mainfragement.refreshHynView();
        } else if (event.getTYPE().equals("main_page_type_photo_change")) {
            if (mineFragment != null) {
                mineFragment.refushPhoteView();
            }
        } else if (event.getTYPE().equals("hyn.openHomePage")) {
            ApplictaionConfig.saveMainPageType(this, false);
            viewPage.setCurrentItem(FRAGMENT_TRAD_CODE, false);
            indexLayout.toOn(TAB_TRAD_CODE);
            // 设置状态栏字体样式
            StatusBarCompat.setAndroidNativeLightStatusBar(this, false);
        } else if (event.getTYPE().equals("menuChanged")) {
            if (mainfragement != null) mainfragement.torefush();
            if (mineFragment != null) mineFragment.torefush();
        }
    }

    /**
     * Unregisters from EventBus and releases the share API to match the registration and use made
     * during setup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
    }


    /**
     * 处理增加跳转链接的短信
     */
    private void toDoMsg() {
        // A non-empty "extras" value is handled directly. Otherwise a non-empty "sms_extras" is
        // resolved through the server first. In both paths the intent extras are replaced with an
        // empty Bundle once handled, so a later "init_app" event does not run them again.
        Bundle bundle = getIntent().getExtras();
        String content = null;
        String smsUrl = null;
        if (bundle != null) {
            content = bundle.getString("extras");
            smsUrl = bundle.getString("sms_extras");
        }
        if (StringUtil.isNotEmpty(content)) {
            MsgUtils.startAppMsgAction(this, content);
            getIntent().replaceExtras(new Bundle());
        } else if (StringUtil.isNotEmpty(smsUrl)) {
            new CommonServerApi().getShareSmsUrl(smsUrl).subscribe(new TradeSubscriber<URLBean>() {
                @Override
                public void call(URLBean urlBean) {
                    if (urlBean != null && urlBean.getUrl() != null) {
                        String url = urlBean.getUrl();
                        // Takes the text after the last "extras=". For example,
                        // ".../open?extras=abc" yields "abc". If the key is missing (-1) or at
                        // position 0, nothing runs and the extras are kept. A failed request is
                        // ignored.
                        int index = url.lastIndexOf("extras=");

                        if (index <= 0) {
                            return;
                        }
                        int start = index + "extras=".length();
                        url = url.substring(start);
                        MsgUtils.startAppMsgAction(TradeMainActivity.this, url);
                        getIntent().replaceExtras(new Bundle());
                    }
                }

                @Override
                public void fail(FailResponse f) {
                }
            });
        }
    }

    /**
     * 初始化tab按钮下引导页面
     */
    private void initMainTabIndex() {
        // The overlay starts hidden. Its empty click listener makes taps on the overlay go nowhere
        // instead of reaching the views under it.
        mainTabIndexView.setVisibility(View.GONE);
        mainTabIndexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        indexImageView.setImageResource(R.mipmap.main_tab_index1);
        indexImageView.setTag(0);
        // Each tap advances the guide one image. The tag is read once before the checks, so only
        // one branch runs per tap even though the ifs are not chained. For example, tag 0 shows
        // image 2 and sets tag 1. Five taps reach image 6, and the sixth tap saves the seen flag
        // and hides the overlay.
        indexImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                    return;
                }
                int tag = (int) v.getTag();
                if (tag == 0) {
                    indexImageView.setImageResource(R.mipmap.main_tab_index2);
                    indexImageView.setTag(1);
                }
                if (tag == 1) {
                    indexImageView.setImageResource(R.mipmap.main_tab_index3);
                    indexImageView.setTag(2);
                }
                if (tag == 2) {
                    indexImageView.setImageResource(R.mipmap.main_tab_index4);
                    indexImageView.setTag(3);
                }
                if (tag == 3) {
                    indexImageView.setImageResource(R.mipmap.main_tab_index5);
                    indexImageView.setTag(4);
                }
                if (tag == 4) {
                    indexImageView.setImageResource(R.mipmap.main_tab_index6);
                    indexImageView.setTag(5);
                }
                if (tag == 5) {
                    ApplictaionConfig.saveMainPageIndex(TradeMainActivity.this, true);
                    mainTabIndexView.setVisibility(View.GONE);
                }
            }
        });
    }


    private void initParamsOnResume() {
        ApplictaionConfig.initMangerParams(this);
    }


    /**
     * 加载H5弹框
     */
    private void isShowH5Dialog() {
        // Asks the server whether to show an H5 popup. It opens one only if the response is open,
        // has info and has a non-empty appUrl, and no earlier dialog is still showing. Failures
        // are ignored.
        TradeSubscriber<IsShowDialogBean> sub = new TradeSubscriber<IsShowDialogBean>() {
            @Override
            public void call(IsShowDialogBean isShowDialogBean) {
                if (isShowDialogBean != null && isShowDialogBean.isOpen() && isShowDialogBean.getInfo() != null && StringUtil.isNotEmpty(isShowDialogBean.getInfo().getAppUrl())) {
                    if (myDialog == null || myDialog != null && !myDialog.isShowing()) {
                        // The server's appUrl is added after the host (without its slash).
                        myDialog = new WebViewDialog(TradeMainActivity.this, System.getProperty("trade.server", "https://www.app.example") + isShowDialogBean.getInfo().getAppUrl());
                        myDialog.show();
                    }
                }
            }

            @Override
            public void fail(FailResponse f) {
            }
        };
        MyRequestDispatch.excute(new CommonServerApi().isShowH5Dialog(), sub);
    }

    /**
     * Builds a new supply fragment with the same bundle helper as the workbench; it differs in the
     * third and fourth arguments (false and 1 instead of true and 0).
     */
    private SupplyFragment getSupplyFragment() {
        SupplyFragment supplyFragment = new SupplyFragment();
        supplyFragment.setArguments(MainMenuH5Fragment.getMyBundle("", "", false, 1, "", false, false));
        return supplyFragment;
    }

    /**
     * With isShow true, it loads the supply URL, selects and reveals the supply tab, and relabels
     * the trade tab. With false, it blanks the supply page, hides its tab and returns to trade
     * with the original label, padded with full-width spaces.
     */
    private void changeMainTabIndex(boolean isShow) {
        if (isShow) {
            if (supplyFragment != null) {
                supplyFragment.refushView(SupplyUserManger.getInstance().getSupplyUrl());
            }
            indexLayout.toOn(TAB_SUPPLY_CODE);
            viewPage.setCurrentItem(FRAGMENT_SUPPLY_CODE, false);
            supplyTabView.setVisibility(View.VISIBLE);
            tvMainTabTrade.setText("能力空间");
        } else {
            // 切换到商城
            if (supplyFragment != null) {
                supplyFragment.refushView("about:blank");
            }
            supplyTabView.setVisibility(View.GONE);
            indexLayout.toOn(TAB_TRAD_CODE);
            viewPage.setCurrentItem(FRAGMENT_TRAD_CODE, false);
            tvMainTabTrade.setText("　商城　");
        }
    }

    /**
     * 绘制底部按钮
     * <p>
     * tabIndex 要点亮的下标
     * pageIndex 要显示的fragmentpage的下标
     */
    public void switchPage(int tabIndex, int pageIndex) {
        indexLayout.toOn(tabIndex);
        viewPage.setCurrentItem(pageIndex, false);
    }

    /**
     * Label sent with bottom-menu clicks. Position 0 and any unknown position fall through to
     * "业务".
     */
    private String getTabName(int pos) {
        if (pos == TAB_TRAD_CODE) {
            return "交易";
        } else if (pos == TAB_MINE_WORKBENCH) {
            return "工作台";
        } else if (pos == TAB_MINE_CODE) {
            return "我的";
        }
        return "业务";
    }
}
