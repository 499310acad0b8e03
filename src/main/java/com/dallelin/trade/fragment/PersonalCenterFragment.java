/*
 * Shows the user's personal center: a header with avatar, name and firm, role status labels, and a
 * menu list rebuilt for either a buyer or a seller view, with each entry gated by a UserManger
 * menu-permission path. Data comes from the UserManger singleton. refush draws the avatar and
 * starts the center-info and coupon-count requests. The center-info answer arrives in
 * getPersonalCenterInfo, which writes role flags back into UserManger and calls refushForRoleView
 * to pick a layout, and pull-to-refresh and EventBus messages re-enter that same path.
 * onCreateView must build the shared layout params before the views, because the menu builders
 * read them, and the EventBus registration made in initView is released in onDestroyView.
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

import androidx.fragment.app.Fragment;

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
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.MessageActivity;
import com.dallelin.trade.activity.SettingActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.XieyiListActicity;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;
import com.dallelin.trade.activity.mine.MyInvoiceActivty;
import com.dallelin.trade.activity.order.OrderLisActivity;
import com.dallelin.trade.activity.set.RegisterActivity;
import com.dallelin.trade.activity.set.TradeWebViewActivity;
import com.dallelin.trade.activity.user.UserDataActivity;
import com.dallelin.trade.entity.user.PersonalInfoBean;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.subview.main.OrderTabView;
import com.dallelin.trade.utils.AppUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the PersonalView target that switches between buyer and seller layouts and as the
 * UserManger callback that receives center info. View fields stay null until onCreateView runs,
 * which is why refush and refushForRoleView check one of them first and return early.
 */
public class PersonalCenterFragment extends Fragment implements PersonalView, UserManger.IPersonalCenterCallBack {

    private TextView loginBtn,registerBtn,personalNameTv,personalAddressTv,goodLuckBiTv,integralTv;
    private BorderTextView isBuyerTv,isSellerTv;
    private LinearLayout personalChangeView,personalInfoLayout,isBuyerLayout,isSellerLayout,menuListView,normalLayout;
    private RelativeLayout personalHeaderView,personalMessagImg,headLayout;
    /**
     * couponView is assigned only when the buyer menu is built with coupon permission; the coupon
     * callback checks it for null before touching it.
     */
    private InfoView couponView,aboutUsView,settingView,helpView,feedBackView;
    private ImageView personalPhotoIv;
    private PersonalInfoBean infoBean;
    private SmartRefreshLayout refushLayout;
    /**
     * Last usable coupon count from getCouponCount, kept across menu rebuilds so a freshly created
     * coupon row shows its badge at once instead of waiting for a new request.
     */
    private int couponNum =0;
    /**
     * Set to true after the first successful center-info response and not reset anywhere in this
     * class.
     */
    public boolean isCanRefushCenterInfo=false;
    /**
     * Shared by every dynamically built menu: topParams adds a 10dp gap above each card,
     * itemParams fills the width for rows, and lineParams gives the 0.5dp dividers inserted by
     * addItem.
     */
    private LinearLayout.LayoutParams topParams,itemParams,lineParams;
    private TextView unreadFlagView;

    /**
     * Inflating with a null parent means the root's layout attributes are not resolved against a
     * container; the fragment manager attaches the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_personal_center,null);
        // initParams must come first: initView may call refush, which can reach the menu builders
        // that read topParams, itemParams and lineParams.
        initParams();
        initView(view);
        // setListener runs last because it attaches click handlers to views that initView looks
        // up.
        setListener();
        return view;
    }

    private void initView(View view) {
        headLayout= view.findViewById(R.id.rel1);
        personalHeaderView=view.findViewById(R.id.t_fragement_personal_center_head_layout);
        // The root is padded by the status bar height and the header grows by the same amount, so
        // the header content keeps its size while its background extends under the status bar.
        // Example: a 200px header with a 60px status bar becomes 260px tall, with 60px of top
        // padding on headLayout.
        int height = StatusBarCompat.getStatusBarHeight(getContext());
        headLayout.setPadding(0,height,0,0);
        // The cast requires the header's parent to be a LinearLayout. Adding to params.height only
        // gives a sensible value when the layout declares a fixed pixel height rather than
        // MATCH_PARENT or WRAP_CONTENT, which are negative constants.
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) personalHeaderView.getLayoutParams();
        params.height+=height;
        personalHeaderView.setLayoutParams(params);
        personalPhotoIv=view.findViewById(R.id.t_fragement_personal_headSculptureBgIv);
        personalNameTv=view.findViewById(R.id.t_fragement_personal_name);
        personalAddressTv=view.findViewById(R.id.t_fragement_personal_address);
        loginBtn=view.findViewById(R.id.t_fragement_personal_login_view);
        registerBtn=view.findViewById(R.id.t_fragement_personal_register_view);
        personalChangeView=view.findViewById(R.id.t_fragement_personal_change_view);

        personalMessagImg=view.findViewById(R.id.t_fragement_personal_center_message_layout);
        unreadFlagView=view.findViewById(R.id.t_fragement_personal_unread_flag_view);
        // The unread badge starts hidden and only appears once onMsgCountChange receives a
        // non-empty count.
        unreadFlagView.setVisibility(View.GONE);

        personalInfoLayout=view.findViewById(R.id.t_fragment_person_center_for_info);
        goodLuckBiTv=view.findViewById(R.id.t_fragment_personal_center_good_luck_bi_view);
        integralTv=view.findViewById(R.id.t_fragment_personal_center_integral_view);
        isBuyerTv=view.findViewById(R.id.t_fragment_personal_center_is_buyer_view);
        isSellerTv=view.findViewById(R.id.t_fragment_personal_center_is_seller_view);
        isBuyerLayout=view.findViewById(R.id.t_fragment_personal_center_is_buyer_layout);
        isSellerLayout=view.findViewById(R.id.t_fragment_personal_center_is_seller_layout);
        menuListView=view.findViewById(R.id.fragment_menu_list);
        normalLayout=view.findViewById(R.id.t_fragment_persopn_center_for_normal_layout);
        aboutUsView=view.findViewById(R.id.t_fragement_personal_center_for_normal_aboutUs_veiw);
        helpView=view.findViewById(R.id.t_fragement_personal_center_for_normal_help_veiw);
        settingView=view.findViewById(R.id.t_fragement_personal_center_for_normal_setting_veiw);
        feedBackView=view.findViewById(R.id.t_fragement_personal_center_for_normal_feedback_veiw);
        refushLayout=view.findViewById(R.id.t_personal_fragment_refush_view);
        // Only pull-down is used; the list has no paging.
        refushLayout.setEnableLoadMore(false);
        // A pull starts two independent requests, and only the center-info answer in
        // getPersonalCenterInfo (or torefush) ends the spinner. refushForRoleView disables refresh
        // while logged out, so refushTradeInfo's logged-out no-op cannot leave the spinner
        // running.
        refushLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refushTradeInfo();
                getCouponCount();
            }
        });
        // Fills the screen at once only when the main activity's static flag is set. Otherwise the
        // views show their layout defaults until refush or torefush is called from outside.
        if(TradeMainActivity.isLastUserCheck){
            refush();
        }
        // Paired with unregister in onDestroyView, so a view rebuilt after the old one was
        // destroyed registers again without a duplicate registration, which EventBus rejects with
        // an exception.
        EventBus.getDefault().register(this);

        // The test entry gets its click handler only when the package name equals one of four
        // fixed package names; in any other build that view has no listener.
        if(StringUtil.isQualsStr(getActivity().getPackageName(),"com.dallelin.trade.test") || StringUtil.isQualsStr(getActivity().getPackageName(),"com.dallelin.trade.develop") ||
                StringUtil.isQualsStr(getActivity().getPackageName(),"com.dallelin.trade.fat") || StringUtil.isQualsStr(getActivity().getPackageName(),"com.dallelin.trade.uat")){
            testH5(view);
        }
    }


    //加载h5地址页面
    private void testH5(View view) {
        // The layout must contain mypp_test, or findViewById returns null and setOnClickListener
        // throws.
        view.findViewById(R.id.mypp_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(getContext(), TradeIpActivity.class);
                getContext().startActivity(intent);
            }
        });
    }

    private void initParams() {
        itemParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // dip2px converts the 10dp margin and the 0.5dp line height into pixels for the current
        // screen density.
        topParams.topMargin=ScreenUtil.dip2px(getContext(),10);
        lineParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ScreenUtil.dip2px(getContext(),0.5f));
    }

    /**
     * Inserts a divider before every item except the first in menuLayout, so n items give n-1
     * lines. Example: three addItem calls leave five children: item, line, item, line, item. An
     * item added with addView directly gets no divider above it, but it still counts as a child,
     * so the next addItem call puts a line after it.
     */
    private void addItem(LinearLayout menuLayout,View view){
        View line=new View(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.t_color_line));

        if(menuLayout.getChildCount()>0){
            menuLayout.addView(line,lineParams);
        }
        menuLayout.addView(view,itemParams);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same string resource as the page
        // key, so the two must keep matching.
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_main_page_mine));
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_main_page_mine));
    }

    /**
     * 个人中心数据
     */
    public void refushTradeInfo() {
        // Does nothing when logged out. The center-info answer comes back asynchronously to
        // getPersonalCenterInfo, because this fragment is passed in as the callback.
        if (UserManger.getInstance().isLogin()) {
            UserManger.getInstance().getTradeCenterInfo(this);
            UserManger.getInstance().getUnReadMsgCount();
        }
    }
    /**
     * Same avatar logic as refush but without its null check on personalPhotoIv, so callers must
     * wait until the view exists. It starts no data requests.
     */
    public void refushPhoteView(){
        DisplayImageOptions options = initImgLoad();
        if (UserManger.getInstance().isLogin()) {
            // 刷新头像
            ImageLoader.getInstance().displayImage(UserManger.getInstance().getPersonalInfoBean().getHeadPhoto(), personalPhotoIv, options);
        }else{
            // An empty URI makes Universal Image Loader show the image set by
            // showImageForEmptyUri, which here is the default avatar.
            ImageLoader.getInstance().displayImage("", personalPhotoIv, options);
        }
    }


    /**
     * Full reload entry point used by initView, torefush, activity results and EventBus. Returns
     * silently before onCreateView has run. When logged in, it draws the cached avatar and starts
     * the center-info and coupon requests. refushForRoleView runs in both branches, so the layout
     * matches the login state even before the network answers.
     */
    public void refush(){
        if (personalPhotoIv==null){
            return;
        }
        DisplayImageOptions options = initImgLoad();
        if (UserManger.getInstance().isLogin()) {
            // 刷新头像
            ImageLoader.getInstance().displayImage(UserManger.getInstance().getPersonalInfoBean().getHeadPhoto(), personalPhotoIv, options);
            refushTradeInfo();
            getCouponCount();
        }else{
            ImageLoader.getInstance().displayImage("", personalPhotoIv, options);
        }
        refushForRoleView();
    }

    /**
     * Chooses one of three layouts. Logged out gives no menus and refresh disabled; logged in with
     * neither role gives the no-auth layout. Otherwise it picks buyer or seller in this priority:
     * the saved last role if the user still holds it, then the role from showRole, then the single
     * role the user holds, and finally buyer. Example: a user with both roles whose saved value is
     * "20" gets the seller view. If the saved value is neither "20" nor "10" and showRole returns
     * "buyer", they get the buyer view.
     */
    public void refushForRoleView(){
        // personalAddressTv stands in for all views here: null means onCreateView has not run yet.
        if (personalAddressTv==null){
            return;
        }
        if (UserManger.getInstance().isLogin()) {
            // Pull-to-refresh is only enabled while logged in.
            refushLayout.setEnableRefresh(true);
            boolean isBuyer=UserManger.getInstance().isBuyer();
            boolean isSeller=UserManger.getInstance().isSeller();
            // With no role at all, showNoAuthView clears the menus and shows the apply status, and
            // showLoginView is skipped.
            if(!isBuyer && !isSeller){
                showNoAuthView();
                showNormalView();
                return;
            }
            String frist= UserManger.getInstance().showRole(getContext());
            String lastUserRole= UserManger.getInstance().lastAuthor(getActivity());
            // Every branch saves the chosen role before showLoginView runs. showPersonalInfo reads
            // the saved value back to set the role-switch tag and text, so moving the save after
            // it would show a stale switch.
            if(StringUtil.isQualsStr(lastUserRole,"20") && isSeller){
                UserManger.getInstance().saveLastAuthor(getActivity(),false);
                showSellerView();
            }else if(StringUtil.isQualsStr(lastUserRole,"10") && isBuyer){
                UserManger.getInstance().saveLastAuthor(getActivity(),true);
                showBuyerView();// 现实上次切换界面
            }else if(StringUtil.isQualsStr(frist,"buyer") || (!isSeller && isBuyer)){
                UserManger.getInstance().saveLastAuthor(getActivity(),true);
                showBuyerView();// 或者只是买家显示 买家
            }else if(StringUtil.isQualsStr(frist,"seller") || (!isBuyer && isSeller)){
                UserManger.getInstance().saveLastAuthor(getActivity(),false);
                showSellerView();// 或者只是卖家显示 卖家
            }else{
                UserManger.getInstance().saveLastAuthor(getActivity(),true);
                showBuyerView();
            }
            // Called after the menu is built; it fills the header texts and status labels and ends
            // with showNormalView.
            showLoginView();
        }else {
            // Refresh is off while logged out, so no pull can start that refushTradeInfo would
            // silently ignore.
            refushLayout.setEnableRefresh(false);
            noLoginView();
            showNormalView();
        }
    }


    //展示登录后的视图
    private void showLoginView() {
        // Re-run on every role refresh. setOnClickListener replaces the previous listener, so
        // handlers do not pile up.
        personalAddressTv.setVisibility(View.VISIBLE);
        loginBtn.setVisibility(View.GONE);
        registerBtn.setVisibility(View.GONE);
        personalChangeView.setVisibility(View.VISIBLE);
        personalInfoLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.VISIBLE);
        settingView.setVisibility(View.VISIBLE);
        feedBackView.setVisibility(View.VISIBLE);
        showPersonalInfo();
        // Both status rows open the qualification page only if the account management menu path is
        // permitted, and show a no-permission toast otherwise. The boolean selects buyer or seller
        // qualification.
        isBuyerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转认证
                if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")){
                    goToQualification("","",true,false);
                }else {
                    Toast.makeText(getContext(),"暂无权限",Toast.LENGTH_SHORT).show();
                }
            }
        });
        isSellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转认证
                if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")){
                    goToQualification("","",false,false);
                }else {
                    Toast.makeText(getContext(),"暂无权限",Toast.LENGTH_SHORT).show();
                }
            }
        });
        initFeedBack();
        showNormalView();
    }

    /**
     * The feedback URL is assembled at click time, so it carries the tenant id and grant code
     * current at that moment. closeWhenBack is added to the bundle from getMyBundle before the
     * bundle is attached to the intent.
     */
    private void initFeedBack() {
        feedBackView.init("意见反馈","", R.mipmap.t_feedback_icon);
        feedBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer buffer=new StringBuffer("https://h5.example/#/feedback?isLink=true&")
                        .append("authTenantId=").append(UserManger.getInstance().getAuthenticationBean().getTenantId())
                        .append("&").append("authCode=").append(UserManger.getInstance().getAuthenticationBean().getGrantCode());

                Intent intent = new Intent(getContext(), TradeX5WebViewActivity.class);
                Bundle bundle=TradeX5WebViewActivity.getMyBundle("", buffer.toString(), false, 1, "",
                    false, false, true);
                bundle.putBoolean("closeWhenBack",true);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * The role switch appears only when UserManger allows it and the user holds both roles. Its
     * tag records the role currently shown, and its text offers the other one. Example: a saved
     * value of "10" gives tag "buyer" and text built with "卖家". A click then saves seller, flips
     * the tag to "seller", changes the text to offer "买家" and rebuilds the seller menu.
     */
    private void showPersonalInfo() {
        personalAddressTv.setText(UserManger.getInstance().getBuyerFirmName());
        personalNameTv.setText(UserManger.getInstance().getCustomerName());// 名字
        if(UserManger.getInstance().isShowRoleChangeBtn(getContext()) && UserManger.getInstance().isBuyer() && UserManger.getInstance().isSeller()){
            personalChangeView.setVisibility(View.VISIBLE);// 展示切换角色按钮
            if(UserManger.getInstance().lastAuthor(getActivity()).equals("10")){
                personalChangeView.setTag("buyer");
                changToOtherView("卖家");
            }else{
                personalChangeView.setTag("seller");
                changToOtherView("买家");
            }
            personalChangeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click reads the tag rather than the saved value, so the tag must be kept
                    // in step with each switch, as both branches do.
                    if(v.getTag().equals("buyer")){
                        // 上次是买家
                        UserManger.getInstance().saveLastAuthor(getActivity(),false); // 切换为卖家
                        changToOtherView("买家");
                        showSellerView();
                        personalChangeView.setTag("seller");
                    }else{
                        // 上次是卖家 点击后变为买家
                        UserManger.getInstance().saveLastAuthor(getActivity(),true); // 切换为买家
                        personalChangeView.setTag("buyer");
                        changToOtherView("卖家");
                        showBuyerView();
                    }
                    // Notifies other subscribers about the switch; handleData in this class does
                    // not react to "change_role".
                    EventBus.getDefault().post(new MessageEvent("change_role"));
                }
            });
        }else{
            personalChangeView.setVisibility(View.GONE);

        }
        // Empty coin or credit values from the cached bean are shown as "0".
        goodLuckBiTv.setText(StringUtil.isEmpty(UserManger.getInstance().getPersonalInfoBean().getCoinCounts()) ? "0" :UserManger.getInstance().getPersonalInfoBean().getCoinCounts() );  // 运气币
        integralTv.setText(StringUtil.isEmpty(UserManger.getInstance().getPersonalInfoBean().getcCredits()) ? "0" :UserManger.getInstance().getPersonalInfoBean().getcCredits() );// 积分
        // Apply role and status drive the labels of roles the user does not yet hold. The buyer
        // label shows "审核中" for apply role "10", "12" or "33" with status "00", and the seller
        // label for "20", "12" or "33" with status "00"; otherwise a label shows "未开通". Example:
        // role "12" with status "00" marks both labels "审核中", while role "20" with "00" marks only
        // the seller label.
        String applayRole= UserManger.getInstance().getCompanyAppyRole();
        String applayStutas=UserManger.getInstance().getCompanyAppyStatus();
        if(UserManger.getInstance().isBuyer()){
            isBuyerTv.setText("已开通");
            // A held role shows "已开通" with a transparent border; a missing role uses one colour
            // for both text and border.
            isBuyerTv.setTextColorAndBorder(getResources().getColor(R.color.t_color_Typeface_A), getResources().getColor(R.color.transparent));
        }else {
            if ((applayRole.equals("10") ||applayRole.equals("12") ||applayRole.equals("33")) && applayStutas.equals("00")) {
                isBuyerTv.setText("审核中");
            }else{
                isBuyerTv.setText("未开通");
            }
            isBuyerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }
        if(UserManger.getInstance().isSeller()){
            isSellerTv.setText("已开通");
            isSellerTv.setTextColorAndBorder(getResources().getColor(R.color.t_color_Typeface_A), getResources().getColor(R.color.transparent));
        }else {
            if ((applayRole.equals("20") ||applayRole.equals("12") ||applayRole.equals("33")) && applayStutas.equals("00")) {
                isSellerTv.setText("审核中");
            }else{
                isSellerTv.setText("未开通");
            }
            isSellerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        }
        personalMessagImg.setVisibility(View.VISIBLE);// 设置消息
    }

    //更改按钮
    private void changToOtherView(String type){
        // Expects the first child of personalChangeView to be a TextView; the string resource
        // takes the target role name as its format argument.
        TextView textView= (TextView) personalChangeView.getChildAt(0);
        textView.setText(getResources().getString(R.string.t_fragment_personal_center_to_change,type));
    }


    /**
     * Hides everything tied to an account and removes all role menus, leaving the welcome text and
     * the about and help entries. The caller disables refresh and adds showNormalView afterwards.
     */
    @Override
    public void noLoginView() {
        menuListView.removeAllViews(); // 移除所有菜单
        personalAddressTv.setVisibility(View.GONE);
        loginBtn.setVisibility(View.VISIBLE);
        registerBtn.setVisibility(View.VISIBLE);
        personalChangeView.setVisibility(View.GONE);
        personalInfoLayout.setVisibility(View.GONE);//没有登录个人信息不显示
        normalLayout.setVisibility(View.VISIBLE);//显示关于我们、帮助
        feedBackView.setVisibility(View.GONE);
        settingView.setVisibility(View.GONE);
        personalNameTv.setText(getResources().getString(R.string.t_fragment_personal_center_welcome));
        personalAddressTv.setText("");
        personalMessagImg.setVisibility(View.GONE);
    }

    /**
     * Used when the user is logged in but holds neither role. Coin and credit counts are forced to
     * "0" rather than read from the bean, and the role switch is hidden. The status labels follow
     * the same apply role and status rules as showPersonalInfo, and the caller follows with
     * showNormalView.
     */
    private void showNoAuthView(){
        menuListView.removeAllViews(); // 移除所有菜单
        feedBackView.setVisibility(View.VISIBLE);
        personalInfoLayout.setVisibility(View.VISIBLE);
        personalAddressTv.setVisibility(View.VISIBLE);
        personalAddressTv.setText(UserManger.getInstance().getBuyerFirmName());
        personalNameTv.setText(UserManger.getInstance().getCustomerName());// 名字
        goodLuckBiTv.setText("0");
        integralTv.setText("0");
        String applayRole=UserManger.getInstance().getCompanyAppyRole();
        String applayStatus=UserManger.getInstance().getCompanyAppyStatus();
        LogUtil.i("applyrole="+applayRole+"applayStutas="+applayStatus);
        if((applayRole.equals("10")|| applayRole.equals("12") || applayRole.equals("33")) && applayStatus.equals("00")){
            isBuyerTv.setText("审核中");
        }else{
            isBuyerTv.setText("未开通");
        }
        isBuyerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        if((applayRole.equals("20")|| applayRole.equals("12")|| applayRole.equals("33")) && applayStatus.equals("00")){
            isSellerTv.setText("审核中");
        }else{
            isSellerTv.setText("未开通");
        }
        isSellerTv.setAllColor(getResources().getColor(R.color.t_color_main_lng_price_down));
        isBuyerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转认证
                if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")){
                    goToQualification("","",true,false);
                }else {
                    Toast.makeText(getContext(),"暂无权限",Toast.LENGTH_SHORT).show();
                }
            }
        });
        isSellerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转认证
                if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/account/index")){
                    goToQualification("","",false,false);
                }else {
                    Toast.makeText(getContext(),"暂无权限",Toast.LENGTH_SHORT).show();
                }
            }
        });
        initFeedBack();
        loginBtn.setVisibility(View.GONE);
        registerBtn.setVisibility(View.GONE);
        personalChangeView.setVisibility(View.GONE);
        settingView.setVisibility(View.VISIBLE);
        personalMessagImg.setVisibility(View.VISIBLE);
    }

    /**
     * Sets text, icon and click target for the three fixed entries on every call. The visibility
     * of settingView is set separately by the login, no-auth and logged-out paths.
     */
    private void showNormalView(){
        aboutUsView.init(getString(R.string.t_fragment_personal_center_about_us),"",R.drawable.t_about_us);
        helpView.init(getString(R.string.t_fragment_personal_center_help),"",R.drawable.t_help);
        settingView.init(getString(R.string.t_fragment_personal_center_setting),"",R.drawable.t_jcgx_icon);
        aboutUsView.setOnClickListener(new View.OnClickListener() { // 代表关于
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(getActivity(),"0054");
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
                intent.putExtra("url",NetApiConfig.HELPUS);
                intent.putExtra("title","帮助中心");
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
     * Created on the first showLoadingDialogNSecLong call and then reused; closeDialog only
     * dismisses it.
     */
    private ProgressDialog loadingDialog;

    @Override
    public void toBegin() {

    }
    @Override
    public void toDoFail(String msg) {
    }

    @Override
    public void toDone(String msg) {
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

    /**
     * Ends the spinner and then reloads. When logged in, refush starts new requests, and their
     * center-info answer will finish the refresh again.
     */
    @Override
    public void torefush() {
        if (refushLayout != null) {
            refushLayout.finishRefresh();
        }
        refush();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the qualification request paired with its success result code triggers a reload;
        // every result is still passed on to super.
        if (requestCode == TradeConstance.request_qualication_code && resultCode == TradeConstance.response_qualication_code) {
            refush();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 显示加载框，返回键不可取消
     */
    private void showLoadingDialogNSecLong(String msg) {
        // The first call creates the dialog with msg; later calls only show the existing dialog
        // again, so a different msg is not applied. On top of setCancelable(false), the key
        // listener consumes the first back-press event, the one with repeat count 0.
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
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Keeps the instance for reuse instead of clearing the field.
     */
    private void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends the spinner whether or not the call succeeded; on failure nothing else changes. On
     * success, the role flags are written to UserManger as "1" or "0" before refushForRoleView,
     * which reads isBuyer and isSeller. The apply role and audit status are updated only when the
     * customer extension exists; otherwise the previous values stay.
     */
    @Override
    public void getPersonalCenterInfo(boolean isSuccess, PersonalInfoBean t) {
        if (refushLayout != null) {
            refushLayout.finishRefresh();
        }
        if(isSuccess){
            DisplayImageOptions options = initImgLoad();
            UserManger.getInstance().setIsBuyer(t.isBuyer()?"1":"0");// 个人账号是否开通买家权限
            UserManger.getInstance().setIsSeller(t.isSaler()?"1":"0");// 个人账号是否开通卖货权限
            // The avatar is redrawn from the freshly returned bean, not the cached one used by
            // refush.
            ImageLoader.getInstance().displayImage(t.getHeadPhoto(), personalPhotoIv, options);
            if(t!=null && t.getCustomer()!=null && t.getCustomer().getCustomerExt()!=null)
                UserManger.getInstance().setCompanyAppyRole(t.getCustomer().getCustomerExt().getComanyApplyRole(),t.getCustomer().getCustomerExt().getAuditStatus());
            infoBean=t;
            isCanRefushCenterInfo=true;
            toShowData();
            refushForRoleView();// 刷新角色权限
        }
    }
    /**
     * 个人照片设置
     */
    private DisplayImageOptions initImgLoad() {
        // Builds new options on each call. Loading, failure and an empty URI all show the default
        // avatar, and decoded images are cached in memory and on disk, so a repeated avatar URL is
        // served from cache.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false) // 设置图片在下载前是否重置，复位
                .delayBeforeLoading(0) // 下载前的延迟时间
                .showImageOnLoading(R.drawable.t_default_avatar)
                .showImageOnFail(R.drawable.t_default_avatar)
                .showImageForEmptyUri(R.drawable.t_default_avatar)
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .considerExifParams(false) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888) // 设置图片的解码类型
                .displayer(new SimpleBitmapDisplayer())
                .displayer(new RoundedBitmapDisplayer(360))//设置图片是否圆角
                .build();
        return options;
    }
    /**
     * 去认证
     * @param supplyUuid
     * @param supplyName
     * @param isBuyer
     * @param isUpdate
     */
    private void goToQualification(String supplyUuid,String supplyName,boolean isBuyer,boolean isUpdate) {// 未认证 跳转到认证界面
        AppUtils.enterQualificationPage(getActivity(),isBuyer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView; events posted after this no longer reach handleData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. "MODIFY_MSG_COUNT" updates the unread badge when its payload is a
     * String; other payloads are ignored. "submitQualificationSuccess" triggers a full refush. The
     * two checks are independent ifs, so every event is tested against both types.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent messageEvent) {
        if (messageEvent.getTYPE().equals("MODIFY_MSG_COUNT")) {
            if(messageEvent.getMsg()!=null && messageEvent.getMsg() instanceof String)
                onMsgCountChange((String) messageEvent.getMsg());
        }
        if (messageEvent.getTYPE().equals("submitQualificationSuccess")){
            refush();
        }

    }

    /**
     * Can be called from any thread: the update is posted to the UI thread. It is dropped when the
     * fragment has no activity or the badge view does not exist yet. A non-empty count is shown
     * exactly as given, with no 99+ cap; an empty one hides the badge.
     */
    public void onMsgCountChange(final String count){
        LogUtil.i("onMsgCountChange="+count);
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(unreadFlagView==null){
                        return;
                    }
                    if(StringUtil.isNotEmpty(count)){
                        unreadFlagView.setVisibility(View.VISIBLE);
                        unreadFlagView.setText(count);
                    }else{
                        unreadFlagView.setVisibility(View.GONE);
                    }

                }
            });

        }
    }

    /**
     * Login and register are started through the host activity, so their results go to the
     * activity's onActivityResult, not this fragment's. The avatar opens profile data only when
     * logged in and the account info path is permitted; a logged-out tap does nothing.
     */
    private void setListener(){
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UmengUtils.onCountEvent(getContext(), "0040");
                Intent intent = new Intent();
                intent.setClass(getContext(), LoginActivity.class);
                getActivity().startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.onCountEvent(getContext(), "0039");
                Intent intent = new Intent(getContext(), RegisterActivity.class);
                intent.putExtra("isFromeLogin",true);
                getActivity().startActivityForResult(intent,TradeConstance.request_register_code);
            }
        });
        personalPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManger.getInstance().isLogin()) {
                    if(UserManger.getInstance().isCanShowMenu("/account/accountInfo")){
                        UmengUtils.onCountEvent(getActivity(),"0053");
                        Intent intent = new Intent(getActivity(), UserDataActivity.class);
                        getActivity().startActivity(intent);
                    }else{
                        Toast.makeText(getActivity(),"暂无权限",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        personalMessagImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message icon is hidden while logged out, but a tap in that state sends the
                // user to login instead of the message list.
                if (UserManger.getInstance().isLogin()) {
                    UmengUtils.onCountEvent(getContext(), "0141");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MessageActivity.class);
                    getActivity().startActivityForResult(intent,TradeConstance.REQUEST_MSG_CODE_FROM_MAIN_PAGE);
                }else {
                    UmengUtils.onCountEvent(getContext(), "0040");
                    Intent intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, TradeConstance.REQUEST_LOGIN_CODE);
                }
            }
        });
    }

    // 获取可用优惠券数量
    private void getCouponCount(){
        // Runs regardless of login state and never touches the refresh spinner.
        MyRequestDispatch.excute(new CouponServerApi().getCouponCount(), new TradeSubscriber<CouponUsableCountBean>() {
            @Override
            public void call(CouponUsableCountBean data) {
                // The badge and couponNum are updated only while couponView exists. Otherwise the
                // result is dropped and the old count remains.
                if (couponView!=null){
                    // Counts above 99 are capped on the badge: 5 shows "5" and 120 shows "99+".
                    // Zero or a null body resets couponNum and hides the badge with INVISIBLE,
                    // which keeps its space in the row.
                    if (data!=null && data.getUsableCount()>0){
                        couponNum=data.getUsableCount();
                        couponView.getInfoView().setVisibility(View.VISIBLE);
                        couponView.getInfoView().setText(couponNum>99?"99+":couponNum+"");
                    }else {
                        couponNum=0;
                        couponView.getInfoView().setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A failed request leaves couponNum and the badge as they were.
            @Override
            public void fail(FailResponse response) {
            }
        });
    }

    /**
     * Sets the buyer header background, then replaces the whole menu list.
     */
    @Override
    public void showBuyerView(){
        personalHeaderView.setBackground(getResources().getDrawable(R.drawable.t_buyer_personal_center_bg));
        initBuyerMenuView();
    }
    /**
     * Clears the list, then adds up to two standalone cards (publish and coupons), followed by
     * three grouped cards. Each group is a white vertical LinearLayout whose entries are gated by
     * isCanShowMenu paths. A group is attached only if it received at least one entry, so no empty
     * white card appears.
     */
    private void initBuyerMenuView(){
        menuListView.removeAllViews(); // 移除所有菜单
        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/buyerCenter/createPurchase")) { // 发布招采
            InfoView publishPriceQueryView = new InfoView(getContext());
            publishPriceQueryView.setBackgroundColor(getResources().getColor(R.color.white));
            publishPriceQueryView.init("发布招采");
            publishPriceQueryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 发布招采
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.PUBLISHEWQUIREMENT);
                }
            });
            menuListView.addView(publishPriceQueryView,topParams);
        }

        if(UserManger.getInstance().isCanShowMenu("/shop/integralMall/couponDetail")){
            // A new coupon row is made on each rebuild and assigned to couponView. Its badge
            // starts from the cached couponNum until getCouponCount answers.
            couponView=new InfoView(getContext());
            couponView.setBackgroundColor(getResources().getColor(R.color.white));
            couponView.init("优惠券","",R.mipmap.coupon_icon);
            couponView.setOtherInfoWithBackground(R.mipmap.hollow_circle_red_bg,R.color.red_text);
            couponView.getInfoView().setVisibility(couponNum>0?View.VISIBLE:View.INVISIBLE);
            couponView.getInfoView().setText(couponNum>99?"99+":couponNum+"");
            couponView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(getContext(),CouponListActivity.class);
                    startActivity(intent);
                }
            });
            menuListView.addView(couponView,topParams);
        }

        LinearLayout menuLayout=new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(getResources().getColor(R.color.white));

        if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/buyer/recruit/quotations")) { // 收到报价单
            //收到的报价单
            InfoView reciveQuote = new InfoView(getContext());
            reciveQuote.init("收到的报价单", "", R.mipmap.statistic_icon);
            reciveQuote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TradeX5WebView4BuisActivity.enterX5Page(getActivity(), NetApiConfig.RECIVEQUOTELIST);
                }
            });
            // Added directly without addItem, so it never gets a divider above it; it can only be
            // first in this group anyway.
            menuLayout.addView(reciveQuote,itemParams);
        }

        if(UserManger.getInstance().isCanShowMenu("/factoryGroupBuyer/groupList")) { // 我的团购
            InfoView myGroupBuyView = new InfoView(getContext());
            myGroupBuyView.init(getString(R.string.t_fragment_personal_center_buyer_my_groupbuy), "", R.drawable.group_icon);
            myGroupBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//我的团购
                    Intent intent = new Intent(getContext(), MyGroupListActivity.class);
                    startActivity(intent);
                }
            });
            addItem(menuLayout,myGroupBuyView);
        }

        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/buyerCenter/myPurchases")) { // 我的采购单
            InfoView buyerPurchaseListView = new InfoView(getContext());
            buyerPurchaseListView.init(getString(R.string.t_fragment_personal_center_buyer_my_order), "", R.drawable.t_p_my_purchase);
            buyerPurchaseListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//我的采购列表
                    UmengUtils.onCountEvent(getActivity(),"0048");
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getActivity(),NetApiConfig.H5_MY_BUYER_PURCHASE_LIST);
                }
            });
            addItem(menuLayout,buyerPurchaseListView);
        }
        if(UserManger.getInstance().isCanShowMenu("/agree/toPurchaseAgreeListPage")) { // 我的采购协议
            InfoView buyerPurchaseAgreementView = new InfoView(getContext());
            buyerPurchaseAgreementView.init(getString(R.string.t_fragment_personal_center_buyer_purchase_agreement), "", R.drawable.t_pc_agreement);
            buyerPurchaseAgreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//采购协议
                    UmengUtils.onCountEvent(getActivity(),"0049");
                    Intent intent = new Intent(getActivity(), XieyiListActicity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addItem(menuLayout,buyerPurchaseAgreementView);
        }
        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/buyerOrder")) { // 采购订单
            InfoView buyerPurchaseOrderView = new InfoView(getContext());
            buyerPurchaseOrderView.init(getString(R.string.t_fragment_personal_center_buyer_purchase_order), "", R.drawable.t_pc_purchase_order);
            buyerPurchaseOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 采购单列表
                    UmengUtils.onCountEvent(getActivity(),"0050");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderLisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                }
            });
            addItem(menuLayout,buyerPurchaseOrderView);

            // The order tab row shares the purchase order permission and is added right after that
            // row. true selects the buyer behaviour, while the seller menu passes false.
            OrderTabView orderTabView=new OrderTabView(getContext());
            orderTabView.initClickListener(true);
            addItem(menuLayout,orderTabView);
        }

        // An empty group is skipped, so the buyer menu may end up with only the standalone cards
        // or nothing at all.
        if(menuLayout.getChildCount()>0){
            menuListView.addView(menuLayout,topParams);
        }

        //第二组
        LinearLayout menuLayout1=new LinearLayout(getContext());
        menuLayout1.setOrientation(LinearLayout.VERTICAL);
        menuLayout1.setBackgroundColor(getResources().getColor(R.color.white));

        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/transactionManag/myMoney")){ // 我的资金查询
            InfoView myFounds = new InfoView(getContext());
            myFounds.init("我的资金查询","",R.mipmap.my_funds_icon);
            myFounds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //我的资金查询
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.QUERYMYFOUNDS);
                }
            });
            addItem(menuLayout1,myFounds);
        }

        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/transaction/mySupplyUnloadingPoint")) { // 气卸货点设置
            InfoView buyerLocationSettingView = new InfoView(getContext());
            buyerLocationSettingView.init(getString(R.string.t_fragment_personal_center_buyer_gas_release_point_setting), "", R.drawable.t_location);
            buyerLocationSettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //卸货点设置
                    UmengUtils.onCountEvent(getActivity(),"0051");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), GasStationControlActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("select_gas_station", false);
                    bundle.putBoolean("is_frome_center",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addItem(menuLayout1,buyerLocationSettingView);
        }
        if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/account/invoice/invoice-setting")) { // 发票设置
            InfoView buyerInvoiceSettingView = new InfoView(getContext());
            buyerInvoiceSettingView.init(getString(R.string.t_fragment_personal_center_buyer_invoice_setting), "", R.drawable.t_invoice_icon);
            buyerInvoiceSettingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //发票设置
                    UmengUtils.onCountEvent(getActivity(),"0052");
                    Intent intent=new Intent();
                    intent.setClass(getActivity(),MyInvoiceActivty.class);
                    startActivity(intent);
                }
            });
            addItem(menuLayout1,buyerInvoiceSettingView);
        }
        if(menuLayout1.getChildCount()>0){
            menuListView.addView(menuLayout1,topParams);
        }

        LinearLayout menuLayout2=new LinearLayout(getContext());
        menuLayout2.setOrientation(LinearLayout.VERTICAL);
        menuLayout2.setBackgroundColor(getResources().getColor(R.color.white));

        if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/buyer/settlement/price-letter")){ // 价格函管理
            InfoView buyerPriceLetter = new InfoView(getContext());
            buyerPriceLetter.init("价格函管理", "",R.mipmap.price_letter_icon);
            buyerPriceLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 价格函管理
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getContext(),NetApiConfig.PRICELETTER+"role=01");
                }
            });
            addItem(menuLayout2,buyerPriceLetter);
        }
        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/signature")) { // 开通电子签章
            InfoView esignOpen = new InfoView(getContext());
            esignOpen.init("开通电子签章","",R.mipmap.e_sign_open_icon);
            esignOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开通电子签章
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNOPEN);
                }
            });
            addItem(menuLayout2,esignOpen);
        }
        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/sealmanagement")){ // 签署管理
            InfoView esignManager = new InfoView(getContext());
            esignManager.init("签署管理","",R.mipmap.e_sign_manager_icon);
            esignManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 签署管理
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNMAGER+UserManger.getInstance().getCompanyName());
                }
            });
            addItem(menuLayout2,esignManager);
        }
        if(menuLayout2.getChildCount()>0){
            menuListView.addView(menuLayout2,topParams);
        }

    }

    /**
     * Sets the seller header background, then rebuilds the seller menu.
     */
    @Override
    public void showSellerView(){
        personalHeaderView.setBackground(getResources().getDrawable(R.drawable.t_seller_personal_center_bg));
        initSellerMenuView();
    }
    /**
     * Unlike the buyer menu, there are no standalone cards and no coupon row, so couponView is not
     * touched here. isZhouShanCustomer splits some entries. Non-matching customers get the sales
     * agreement list, while matching ones get a "销售订单" entry on the same list activity with an
     * extra role value.
     */
    private void initSellerMenuView(){
        menuListView.removeAllViews(); // 移除所有菜单
        LinearLayout menuLayout=new LinearLayout(getContext());
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(getResources().getColor(R.color.white));


        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/sellerCenter/quoteManager") && UserManger.getInstance().isZhouShanCustomer()) { // 报价单管理
            InfoView quoteManage = new InfoView(getContext());
            quoteManage.init("报价单管理", "", R.mipmap.mine_quote_mange_icon);
            quoteManage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // web 报价单管理列表
                    TradeX5WebView4BuisActivity.enterX5Page(getActivity(), NetApiConfig.QUOTEMANGERLIST);

                }
            });
            addItem(menuLayout,quoteManage);
        }

        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/myquote/list")) { // 我的报价单
            InfoView sellerMyQuoteList = new InfoView(getContext());
            sellerMyQuoteList.init(getString(R.string.t_fragment_personal_center_seller_my_order), "", R.drawable.t_p_my_offer);
            sellerMyQuoteList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //我的报价单 列表
                    UmengUtils.onCountEvent(getActivity(),"0042");
                    TradeX5WebView4BuisActivity.enterX5PageNoTitle(getActivity(),NetApiConfig.H5_MY_QUOTE_LIST);
                }
            });
            addItem(menuLayout,sellerMyQuoteList);
        }

        if(!UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/agree/toSaleAgreeListPage")) { // 我的销售协议
            InfoView sellerSaleAgreementView = new InfoView(getContext());
            sellerSaleAgreementView.init(getString(R.string.t_fragment_personal_center_seller_purchase_agreement), "", R.drawable.t_p_sales_agreement);
            sellerSaleAgreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //销售协议
                    UmengUtils.onCountEvent(getActivity(),"0043");
                    Intent intent = new Intent(getActivity(), XieyiListActicity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addItem(menuLayout,sellerSaleAgreementView);
        }

        // Opens the same agreement list as the non-ZhouShan entry, with isbuyer false plus role
        // "zhoushan".
        if(UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/entrustAgree/list")) { // 销售订单
            InfoView sellerSaleAgreementView = new InfoView(getContext());
            sellerSaleAgreementView.init("销售订单",  "",R.drawable.t_p_sales_agreement);
            sellerSaleAgreementView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), XieyiListActicity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", false);
                    bundle.putString("role", "zhoushan");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
            addItem(menuLayout,sellerSaleAgreementView);
        }

        // && binds tighter than ||, so the row appears when the customer is not ZhouShan and
        // bill/sales is permitted, or is ZhouShan and bill/salesVip is permitted. Example: a
        // ZhouShan customer holding only the bill/sales permission sees no sales order row. The
        // order tab row that follows uses false for seller behaviour.
        if(!UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/sales") || UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/gasbase/#/bill/salesVip")) { // 销售订单
            InfoView sellerSaleOrderView = new InfoView(getContext());
            sellerSaleOrderView.init(getString(R.string.t_fragment_personal_center_seller_purchase_order),  "",R.drawable.t_p_sales_order);
            sellerSaleOrderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { // 销售订单列表
                    UmengUtils.onCountEvent(getActivity(),"0044");
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), OrderLisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbuyer", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_left_in,R.anim.slide_left_out);
                }
            });

            addItem(menuLayout,sellerSaleOrderView);

            OrderTabView orderTabView=new OrderTabView(getContext());
            orderTabView.initClickListener(false);
            addItem(menuLayout,orderTabView);
        }

        if(menuLayout.getChildCount()>0){
            menuListView.addView(menuLayout,topParams);
        }

        LinearLayout menuLayout1=new LinearLayout(getContext());
        menuLayout1.setOrientation(LinearLayout.VERTICAL);
        menuLayout1.setBackgroundColor(getResources().getColor(R.color.white));
        if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/seller/fare/queryfare")) { // 运费查询
            InfoView freightQueryView = new InfoView(getContext());
            freightQueryView.init("运费查询", "",R.mipmap.mine_delivery_price_icon);
            freightQueryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 报表运费查询
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(),NetApiConfig.PRICEVIEW);
                }
            });
            addItem(menuLayout1,freightQueryView);
        }
        // Only ZhouShan customers with the money query permission get this row, which is
        // initialised without an icon.
        if(UserManger.getInstance().isZhouShanCustomer() && UserManger.getInstance().isCanShowMenu("/gasbase/#/transactionManag/moneyQuery")) { // 客户款项查询
            InfoView customerFoundQuery = new InfoView(getContext());
            customerFoundQuery.init("客户款项查询");
            customerFoundQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查询客户资金
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.QUERYCUSTOMERFOUNDS);
                }
            });
            addItem(menuLayout1,customerFoundQuery);
        }
        if(menuLayout1.getChildCount()>0){
            menuListView.addView(menuLayout1,topParams);
        }

        LinearLayout menuLayout2=new LinearLayout(getContext());
        menuLayout2.setOrientation(LinearLayout.VERTICAL);
        menuLayout2.setBackgroundColor(getResources().getColor(R.color.white));

        // Same price-letter entry as the buyer menu, but gated by the seller settlement path and
        // opened with the seller role suffix.
        if(UserManger.getInstance().isCanShowMenu("/v3/trad/#/manage/seller/settlement/price-letter")){ // 价格函管理
        InfoView sellerPriceLetter = new InfoView(getContext());
        sellerPriceLetter.init("价格函管理", "",R.mipmap.price_letter_icon);
        sellerPriceLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 价格函管理
                TradeX5WebView4BuisActivity.enterX5PageNoTitle(getContext(),NetApiConfig.PRICELETTER+"role=02");
            }
        });
            addItem(menuLayout2,sellerPriceLetter);
        }

        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/signature")) { // 开通电子签章
            InfoView esignOpen = new InfoView(getContext());
            esignOpen.init("开通电子签章","",R.mipmap.e_sign_open_icon);
            esignOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开通电子签章
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNOPEN);
                }
            });
            addItem(menuLayout2,esignOpen);
        }
        if(UserManger.getInstance().isCanShowMenu("/gasbase/#/administration/sealmanagement")){ // 签署管理
            InfoView esignManager = new InfoView(getContext());
            esignManager.init("签署管理","",R.mipmap.e_sign_manager_icon);
            esignManager.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 签署管理
                    TradeX5WebView4BuisActivity.enterX5Page(getContext(), NetApiConfig.ESIGNMAGER+UserManger.getInstance().getCompanyName());
                }
            });
            addItem(menuLayout2,esignManager);
        }

        // As in the buyer menu, the signature group is attached only when at least one of its
        // three rows was permitted.
        if(menuLayout2.getChildCount()>0){
            menuListView.addView(menuLayout2,topParams);
        }


    }
}
