/*
 * Shows one procurement requirement, named by an id in the launching Bundle, as a title area plus
 * two tabs that swap between a quote-list fragment and a requirement-info fragment. init binds the
 * views, hides the action bar, registers with EventBus and calls loadData. loadData wires the
 * tabs, opens the quote tab and calls getData, whose response fills both fragments and the title
 * and installs the single action button's handler. The button's label and visibility follow the
 * current tab and the status held in publishOrderItemBean. showCancelDialog turns a press into
 * either an end-quoting request or a cancel request, while the title-bar share button fetches a
 * link and opens a SharePopWindow whose entries call share.
 */
package com.dallelin.trade.requirement.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renladex.response.FailResponse;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.trade.R;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.MyPublishOrderItemBean;
import com.dallelin.trade.net.bean.publish.ShareUrlBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.requirement.entity.ReqQuoteListResopnse;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.SharePopWindow;
import com.dallelin.trade.wxapi.MyUmShareListener;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 需求单详情
 *
 */
public class RequirementDetailActivity extends MyAbsBaseActivity {
    /**
     * Read from the launch extras in getDataFormBundler and stays null when there are no extras;
     * the quote-list request and the share-link request both send it.
     */
    private String requirementId;
    /**
     * The fragment last passed to switchFragment; the action button checks its type, not its
     * label, to pick end-quoting or cancel.
     */
    protected Fragment currentFragment;

    /**
     * Both fragments are created anew in loadData and filled later from getData's response, so
     * data only arrives after they have been added.
     */
    private RequiremnetInfoFragment requiremnetInfoFragment;
    private ScanQuoteListInfoFragment scanQuoteListInfoFragment;


    protected TextView requireCodeIndexView;
    protected TextView requireCodeView;
    protected TextView publishIndexView;
    protected TextView publishTimeView;
    protected TextView companyView;
    protected TextView telInfoView;


    protected TextView quoteInfoView;
    protected TextView requirementInfoView;


    protected View actionLayout;
    protected TextView action1Btn;
    protected TextView action2Btn;

    private LinearLayout rootView;
    private ViewGroup.LayoutParams params;
    private boolean isQuoteFragment = false;


    /**
     * Reads the key that getIntentBundle writes, so the two key strings must stay the same.
     */
    @Override
    public void getDataFormBundler() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
            requirementId = bundle.getString("requirementId");
    }
    /**
     * Builds the extras a caller passes when starting this screen; the key matches the one
     * getDataFormBundler reads.
     */
    public static Bundle getIntentBundle(String requirementId) {
        Bundle bundle = new Bundle();
        bundle.putString("requirementId", requirementId);
        return bundle;
    }
    @Override
    public void init() {

        // Title-area views are looked up inside the title layout rather than the whole window; all
        // views must be bound before loadData, whose listeners and changeCurrentTab use them.
        requireCodeIndexView = (TextView) findViewById(R.id.requirement_detail_page_title_layout).findViewById(R.id.requirement_detail_page_id_index_view);
        requireCodeView = (TextView) findViewById(R.id.requirement_detail_page_title_layout).findViewById(R.id.requirement_detail_page_id_view);
        publishIndexView = (TextView) findViewById(R.id.requirement_detail_page_title_layout).findViewById(R.id.requirement_detail_page_publish_time_view);
        publishTimeView = (TextView) findViewById(R.id.requirement_detail_page_title_layout).findViewById(R.id.requirement_detail_page_publish_time_view);
        companyView = (TextView) findViewById(R.id.requirement_detail_page_title_layout).findViewById(R.id.requirement_detail_page_company_name_view);
        telInfoView = (TextView) findViewById(R.id.requirement_detail_page_title_layout).findViewById(R.id.requirement_detail_page_tel_info_view);

        quoteInfoView = (TextView) findViewById(R.id.requirement_detail_page_quote_info_index);
        requirementInfoView = (TextView) findViewById(R.id.requirement_detail_page_require_info_index);

        actionLayout = findViewById(R.id.requirement_detail_page_action_layout);
        action1Btn = (TextView) findViewById(R.id.requirement_detail_page_action1_view);
        action2Btn = (TextView) findViewById(R.id.requirement_detail_page_action2_view);

        this.rootView=(LinearLayout)findViewById(R.id.root_view);

        // The action bar stays hidden until a response sets publishOrderItemBean; the second
        // button is hidden here and nothing in this class makes it visible.
        actionLayout.setVisibility(View.GONE);
        action2Btn.setVisibility(View.GONE);
        action1Btn.setText("取消招采");

        findViewById(R.id.requirement_detail_invoice_layout).setVisibility(View.GONE);
        findViewById(R.id.requirement_detail_page_title_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.quote_detail_page_title_layout).setVisibility(View.GONE);
        // Registration lets handleData receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        loadData();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_requirement_detail_layout;
    }


    public void loadData() {
        requireCodeIndexView.setText("需求编号：");
        publishIndexView.setText("发布时间：");

        //生成各个碎片
        requiremnetInfoFragment = new RequiremnetInfoFragment();
        scanQuoteListInfoFragment = new ScanQuoteListInfoFragment();
        // Quote tab: the button becomes the end-quoting action and shows only when isShowEndBtn
        // allows it.
        quoteInfoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switchFragment(scanQuoteListInfoFragment);
                changeCurrentTab(quoteInfoView, requirementInfoView);
                action1Btn.setText("截止报价");

                actionLayout.setVisibility(isShowEndBtn() ? View.VISIBLE : View.GONE);
            }
        });

        // Requirement tab: the button becomes the cancel action, and isShowCancelBtn accepts one
        // more status than the quote tab does.
        requirementInfoView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                switchFragment(requiremnetInfoFragment);
                changeCurrentTab(requirementInfoView, quoteInfoView);
                action1Btn.setText("取消招采");
                actionLayout.setVisibility(isShowCancelBtn() ? View.VISIBLE : View.GONE);

            }
        });

        // The quote tab is the default; it is added before the request returns, and the fragments
        // receive data through setData and setDate once the response arrives.
        switchFragment(scanQuoteListInfoFragment);
        changeCurrentTab(quoteInfoView, requirementInfoView);
        toShowLoading();
        getData();
    }


    /**
     * Null until the first successful response, so both visibility checks return false and the
     * action button ignores clicks before then.
     */
    private MyPublishOrderItemBean publishOrderItemBean;
    private ReqQuoteListResopnse reqQuoteListResopnse;

    private void getData() {
        // Each call sends a fresh request; it runs on first load, after a successful end-quoting
        // and on the "agree_quote_action_success" event, and each success overwrites the stored
        // bean and response.
        MyRequestDispatch.excute(new PublishOrderServerApi().getReqQuoteList(requirementId), new TradeSubscriber<ReqQuoteListResopnse>() {
            @Override
            public void call(ReqQuoteListResopnse subResopnse) {

                toShowData();
                publishOrderItemBean = subResopnse.getReqQuoteListDetail().getReqInfo();
                reqQuoteListResopnse = subResopnse;
                //加载招采信息数据到页面信息
                requiremnetInfoFragment.setData(publishOrderItemBean);
                //初始化Title 信息
                refushTitleInfo(publishOrderItemBean);

                //加载扫描报价单数据到页面信息
                scanQuoteListInfoFragment.setDate(subResopnse.getReqQuoteListDetail());
                //初始化Action 信息
                action1Btn.setText("截止报价");
                // The label and visibility are set for the quote tab that loadData opens; a later
                // tab click recomputes both.
                actionLayout.setVisibility(isShowEndBtn() ? View.VISIBLE : View.GONE);

                // Every response installs a new listener, replacing the previous one, so the
                // handler always reads the latest bean.
                action1Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when ViewUtils.isCanClick reports false.
                        if (!ViewUtils.isCanClick())
                            return;
                        if (publishOrderItemBean != null) {
                            if (currentFragment instanceof ScanQuoteListInfoFragment) {
                                //截止报价
                                showCancelDialog(true, publishOrderItemBean.getRequirementId(), publishOrderItemBean.getWaitQuoteNum());
                                //取消招采
                            } else
                                showCancelDialog(false, publishOrderItemBean.getRequirementId(), publishOrderItemBean.getWaitQuoteNum());

                        }
                    }
                });


            }

            // Only a toast is shown; the fragments and title keep whatever they held before.
            @Override
            public void fail(FailResponse failResponse) {
                Toast.makeText(getApplicationContext(), failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 刷新标题区信息并设置分享按钮
     *
     * @param bean
     */
    private void refushTitleInfo(MyPublishOrderItemBean bean) {

        requireCodeView.setText(bean.getRequirementNo());

        // Reformats the creation time to minute precision, so a value ending in 10:30:45 is shown
        // ending in 10:30.
        publishTimeView.setText(DateUtil.getDateStringByFormat(bean.getCreateTime(),
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        companyView.setText(bean.getBuyerFirmName());
        // Contact text joins name and phone with two spaces, each part omitted when empty; a name
        // without a phone leaves the trailing spaces, and neither gives an empty string.
        StringBuffer sb = new StringBuffer();
        if (StringUtil.isNotEmpty(bean.getEmergenContact())) {
            sb.append(bean.getEmergenContact());
            sb.append("  ");
        }
        if (StringUtil.isNotEmpty(bean.getEmergenContactPhone())) {
            sb.append(bean.getEmergenContactPhone());
        }
        telInfoView.setText(sb.toString());


        // The share button only appears after data has loaded, since this method runs from
        // getData, and each load re-installs its listener.
        bar.getBtn_right2().setBackground(getResources().getDrawable(R.drawable.t_share));
        bar.getBtn_right2().setVisibility(View.VISIBLE);
        bar.getBtn_right2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialogNSecLong("正在获取分享链接，请稍后");
                final PublishOrderServerApi publishOrderServerApi = new PublishOrderServerApi();
                // The link request uses requirementId from the extras and subscribes directly on
                // the returned call rather than going through MyRequestDispatch.
                publishOrderServerApi.getShareUrl(requirementId)
                        .subscribe(new TradeSubscriber<ShareUrlBean>() {
                            @Override
                            public void call(ShareUrlBean shareUrlBean) {
                                // Both outcomes close the loading dialog opened just above.
                                closeDialog(0);
                                if (StringUtil.isNotEmpty(shareUrlBean.getShareUrl())) {
                                    // The decoded logo reaches only the QQ entry; the WEIXIN
                                    // entries use a remote thumbnail built in share instead.
                                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.t_hqw_loge);
                                    showShareView(shareUrlBean.getShareUrl(), bitmap);
                                } else {
                                    Toast.makeText(RequirementDetailActivity.this, "链接获取有误，请稍后", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                closeDialog(0);
                                Toast.makeText(RequirementDetailActivity.this, failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }


    //根据状态判断是否显示按钮
    private boolean isShowEndBtn() {
        // No response yet means no button.
        if (publishOrderItemBean == null) {
            return false;
        }
        // True only for status "00" or "01"; for example, status "05" hides the end-quoting
        // button, although isShowCancelBtn still shows the cancel button.
        return StringUtil.isQualsStr("00", publishOrderItemBean.getStatus()) ||
                StringUtil.isQualsStr("01", publishOrderItemBean.getStatus()) ? true : false;
    }

    //根据状态判断是否显示按钮
    private boolean isShowCancelBtn() {
        if (publishOrderItemBean == null) {
            return false;
        }
        return StringUtil.isQualsStr("00", publishOrderItemBean.getStatus()) ||
                StringUtil.isQualsStr("01", publishOrderItemBean.getStatus()) ||
                StringUtil.isQualsStr("05", publishOrderItemBean.getStatus()) ? true : false;
    }

    /**
     * true 截止报价   false  取消招采
     *
     * @param type
     * @param id
     * @param num 待处理报价数
     */
    private void showCancelDialog(final boolean type, final String id, String num) {
        // Cancelling is refused while pending quotes remain; a count of "2" converts to 2, shows
        // the toast and opens no dialog. Ending quotes is not checked against this count.
        if (!type && StringUtil.toInt(num) > 0) {
            ToastUtils.showS(this, "您的招采单有报价未处理，请先查看报价进行处理");
            return;
        }
        // The type flag picks the dialog title and message as well as the request sent on confirm.
        DialogUtils.showAlertDialog(RequirementDetailActivity.this,
                type ? "截止报价" : "取消招采",
                type ? "确定提前截止报价？" : "确定取消招采",
                new AlertDialogFragment.AlertDialogOnClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // Each success and failure callback below closes this dialog.
                        showLoadingDialogNSecLong("正在操作中，请稍后");

                        if (type) {//截止报价
                            MyRequestDispatch.excute(new PublishOrderServerApi().quoteDeadline(id), new TradeSubscriber<Object>() {
                                @Override
                                public void call(Object response) {
                                    closeDialog(0);
                                    ToastUtils.showL(RequirementDetailActivity.this, "截止报价成功");
                                    // The posted event type differs from the one handleData reacts
                                    // to, so it reaches other subscribers without re-triggering
                                    // this screen, which reloads itself directly afterward.
                                    EventBus.getDefault().post(new MessageEvent("APP_END_QUOTE_DATE_LINE_SUCCESS"));
                                    toShowLoading();
                                    getData();
                                }

                                @Override
                                public void fail(FailResponse failResponse) {
                                    closeDialog(0);
                                    ToastUtils.showL(RequirementDetailActivity.this, failResponse.getFailMsg());
                                }
                            });
                        } else {//取消招采

                            // Records an analytics count through UmengUtils before the cancel
                            // request is sent.
                            UmengUtils.onCountEvent(RequirementDetailActivity.this, "0065");

                            MyRequestDispatch.excute(new PublishOrderServerApi().cancelPublishOrder(id), new TradeSubscriber<Object>() {
                                @Override
                                public void call(Object response) {
                                    closeDialog(0);
                                    ToastUtils.showL(RequirementDetailActivity.this, "取消成功");
                                    // The result code is set before finish so the launching screen
                                    // can read it in its activity result.
                                    setResult(51);
                                    finish();
                                }

                                @Override
                                public void fail(FailResponse failResponse) {
                                    closeDialog(0);
                                    ToastUtils.showL(RequirementDetailActivity.this, failResponse.getFailMsg());
                                }
                            });
                        }
                    }

                    // Dismissing the dialog sends nothing.
                    @Override
                    public void onNegativeClick() {

                    }
                });
    }


    /**
     * Adds the target to the content container on first use and only shows it afterward, hiding
     * the current fragment in both cases. For example, the first call with the quote fragment just
     * adds it; the info tab then hides quote and adds info; going back to quote hides info and
     * shows quote.
     */
    public void switchFragment(Fragment targetFragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();


        if (!targetFragment.isAdded()) {

            if (currentFragment != null) {

                transaction.hide(currentFragment);
            }

            transaction.add(R.id.requirement_detail_page_content_vieww, targetFragment).commit();
        } else {

            if (currentFragment != null) {

                transaction.hide(currentFragment);
            }

            transaction.show(targetFragment).commit();

        }

        // Updated so the next switch knows which fragment to hide and so the action button can
        // choose its request.
        currentFragment = targetFragment;
    }

    /**
     * Marks the selected tab with the blue colour and fake bold, and resets the other tab to the
     * dark grey colour without bold.
     */
    public void changeCurrentTab(TextView seletedTextView, TextView unSeletedTextView) {
        seletedTextView.setTextColor(Color.parseColor("#3286FE"));
        unSeletedTextView.setTextColor(Color.parseColor("#333333"));
        seletedTextView.getPaint().setFakeBoldText(true);
        unSeletedTextView.getPaint().setFakeBoldText(false);
    }

    /**
     * Created in setTitleLayout; refushTitleInfo dereferences it, so it must exist before the
     * first response arrives.
     */
    private TitleBarForNew bar;

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        bar.setTitle("招采单");
        return bar;
    }

    @Override
    public void toBegin() {

    }

    /**
     * Runs on the main thread and reloads without the loading view when another screen reports an
     * accepted quote.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleData(MessageEvent event) {
        if (event.getTYPE().equals("agree_quote_action_success")) {
            getData();
        }
    }

    /**
     * Unregistering here matches the register call in init so the bus stops delivering to a
     * destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void toDone(String result) {

    }

    @Override
    public void toDoFail(String result) {

    }

    @Override
    public void torefush() {

    }

    private void initPopWindow() {
        this.popupWindow = new SharePopWindow(this);
    }

    private SharePopWindow popupWindow;

    /**
     * A new popup is built on every call and anchored to the root layout; its QQ entry is hidden
     * once it is shown.
     */
    private void showShareView(String url, final Bitmap bitmap) {
        initPopWindow();
        if (popupWindow != null) {
            popupWindow.show(rootView);
        }
        popupWindow.getQQView().setVisibility(View.GONE);
        final String shareUrl = url;
        // Both WEIXIN entries share the same link, title and description and differ only in the
        // target platform.
        popupWindow.setOnWeChatfriendLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(shareUrl, "示例商城", "有一份新的招采单待您报价", bitmap,
                        RequirementDetailActivity.this,
                        SHARE_MEDIA.WEIXIN, new MyUmShareListener(RequirementDetailActivity.this));
            }
        });
        popupWindow.setOnWeChatQuanLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(shareUrl, "示例商城", "有一份新的招采单待您报价", bitmap,
                        RequirementDetailActivity.this,
                        SHARE_MEDIA.WEIXIN_CIRCLE, new MyUmShareListener(RequirementDetailActivity.this));
            }
        });
        popupWindow.setOnQQLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtils.share(RequirementDetailActivity.this, bitmap, SHARE_MEDIA.QQ, new MyUmShareListener(RequirementDetailActivity.this));
            }
        });
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size; createBitmap throws when the
     * width or height is zero, so the view must already be laid out.
     */
    private Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Wraps the link in a UMWeb with title, remote thumbnail and description, then opens a
     * ShareAction for the given platform with the listener as callback.
     */
    public void share(String url, String title, String content, Bitmap bitmap, Activity context, SHARE_MEDIA platform,
                      UMShareListener umShareListener) {
        try {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setThumb(new UMImage(context, "https://share.example/new/resources/images/img/wechatShare.png"));  //缩略图
            web.setDescription(content);//描述
            new ShareAction(context).withMedia(web)
                    .setPlatform(platform)
                    .setCallback(umShareListener)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
