/*
 * A personal-center panel that shows the current user's linked account: a bind prompt image when
 * logged out or unlinked, an "awaiting review" block with the master account, or a grid of app
 * modules once approved. The constructor inflates the layout and, if the user is logged in, asks
 * GetServerModel for user info with this view as listener. The getHynUserInfo callback picks the
 * state and may chain getModelList and getCompanyList requests, whose callbacks fill the grid and
 * the "switch company" link. Clicks on the image, title, phone number or cancel button first run
 * HynPopUpManger's pop-up check and act only when its callback reports no pop-up was shown.
 */
package com.dallelin.hyn.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.hyn.HynPopUpManger;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.bean.CompanyBean;
import com.dallelin.hyn.bean.UserInfoBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.hyn.net.HynHttpServerApi;
import com.dallelin.hyn.net.base.HynResponse;
import com.dallelin.iot.R;
import com.dallelin.trade.fragment.dialog.AlertDialogFragment;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own GetServerModel listener, so every server reply re-renders these child views
 * directly; the visibility sets in each branch must stay complete, because any view not reset
 * keeps its previous state.
 */
public class HynSubView extends LinearLayout implements GetServerModel.HynUserInfoListener {

    private TextView cancelView;
    private TextView masterAccountView;
    private GridView grideView;
    private InfoView titleView;
    private ImageView imageView;
    private View lineView;
    private View loadingView;
    private View unbindView;
    private View bindActionView;

    private HynAppAdapter adapter;
    private ProgressDialog progressDialog;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * False until the first user-info reply arrives, or set at construction when logged out;
     * refushData fetches only while this is true, so it does not overlap the constructor's initial
     * request.
     */
    private boolean isInit = false;
    /**
     * Set by setLoginFlag and cleared on the next user-info reply, which makes that reply run the
     * pop-up check again.
     */
    private boolean isReLogin = false;

    public void setLoginFlag() {
        isReLogin = true;
    }

    /**
     * When logged in, re-requests user info, first switching to the loading state if
     * GetServerModel reports a linked account; when logged out, clears the grid data and falls
     * back to the bind image.
     */
    public void refushData() {
        if (UserManger.getInstance().isLogin()) {
            if (isInit) {
                if (GetServerModel.getServerModelBuidler().isHynAccount()) {
                    titleView.setVisibility(GONE);
                    lineView.setVisibility(GONE);
                    grideView.setVisibility(GONE);
                    imageView.setVisibility(GONE);
                    unbindView.setVisibility(GONE);
                    loadingView.setVisibility(VISIBLE);
                }
                GetServerModel.getServerModelBuidler().getUserInfo(this);
            }
        } else {
            if (titleView != null) {
                titleView.setVisibility(GONE);
                lineView.setVisibility(GONE);
                adapter.setData(null);
                grideView.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                unbindView.setVisibility(GONE);
                imageView.setVisibility(VISIBLE);
            }
        }
    }


    public void setCanRefush() {
        isInit = true;
    }

    public HynSubView(Context context) {
        this(context, null);
    }

    public HynSubView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public HynSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContentView();
    }

    public HynSubView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setContentView();
    }

    /**
     * Resolves every child view before initView and before any request, since the listener
     * callbacks touch these fields without null checks.
     */
    private void setContentView() {
        LayoutInflater.from(getContext()).inflate(R.layout.subview_hyn_personal_center_item, this);
        titleView = findViewById(R.id.hyn_title_layout);
        grideView = findViewById(R.id.hyn_app_menu_view);
        imageView = findViewById(R.id.hyn_app_image_view);
        lineView = findViewById(R.id.hyn_title_layout_line);
        loadingView = findViewById(R.id.hyn_loadView);
        unbindView = findViewById(R.id.hyn_app_bind_layout);
        bindActionView = findViewById(R.id.hyn_bind_action_layout);

        masterAccountView = findViewById(R.id.hyn_bind_account_text_view);
        cancelView = findViewById(R.id.hyn_bind_action_cancel_btn);

        initView();
        titleView.setVisibility(GONE);
        grideView.setVisibility(GONE);
        lineView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        unbindView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(R.mipmap.hyn_bind_icon1);
        // A logged-in start defers isInit to getHynUserInfo; a logged-out start marks it ready at
        // once so a later refushData after login can fetch.
        if (UserManger.getInstance().isLogin()) {
            GetServerModel.getServerModelBuidler().getUserInfo(this);
        } else {
            isInit = true;
        }
    }

    /**
     * Renders the account state from the user-info reply; success alone is not enough, the bean
     * must also carry a non-empty bp, otherwise the view falls back to the bind image.
     */
    @Override
    public void getHynUserInfo(boolean success, UserInfoBean bean, String msg) {
        // The pop-up check runs on the very first reply and on the first reply after setLoginFlag,
        // not on later refreshes.
        if (!isInit || isReLogin) {
            HynPopUpManger.getInstance().isCanShowPop(getContext(), null);
        }
        isInit = true;
        isReLogin = false;
        if (success && bean != null && StringUtil.isNotEmpty(bean.getBp())) {
            titleView.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);
            // The title text comes from the bean cached in GetServerModel, not from the bean
            // argument.
            titleView.init(GetServerModel.getServerModelBuidler().getUserInfoBean().getCustomerName(), null, R.mipmap.menu_factory_icon);
            titleView.getTitleView().setLines(2);
            titleView.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
            // Review status "2" shows the pending block with the master account; "1" loads the
            // module grid and the unread message count; any other status leaves only the title and
            // line shown here.
            if (StringUtil.isQualsStr(bean.getReviewStatus(), "2")) {
                showUnBindView(bean.getMasterUsername());
            } else if (StringUtil.isQualsStr(bean.getReviewStatus(), "1")) {
                loadingView.setVisibility(VISIBLE);
                unbindView.setVisibility(GONE);
                imageView.setVisibility(GONE);
                GetServerModel.getServerModelBuidler().getModelList(GetServerModel.getServerModelBuidler().getUserInfoBean().getUsername(), GetServerModel.getServerModelBuidler().getUserInfoBean().getUserType(), this);
                UserManger.getInstance().getUnReadMsgCount();
            }
            // Requested for every account with a bp, whatever the review status, so the
            // switch-company link can appear on any of those states.
            GetServerModel.getServerModelBuidler().getCompanyList(GetServerModel.getServerModelBuidler().getUserInfoBean().getBp(), GetServerModel.getServerModelBuidler().getUserInfoBean().getUsername(), this);
        } else {
            titleView.setVisibility(GONE);
            grideView.setVisibility(GONE);
            lineView.setVisibility(GONE);
            loadingView.setVisibility(GONE);
            unbindView.setVisibility(GONE);
            imageView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void getHynCompanyList(boolean success, boolean hasMore, List<CompanyBean> list, String msg) {
        // The link appears only with two or more companies; one company, an empty list, null or a
        // failed reply clears the text, listener and arrow so an older link does not stay
        // clickable.
        if (success && list != null && list.size() > 1) {
            titleView.getDetailView().setText("切换公司");
            titleView.getDetailView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HynPopUpManger.getInstance().isCanShowPop(getContext(), new HynPopUpManger.HynPopWindownListener() {
                        @Override
                        public void popUpCheckCallBack(boolean isPopShow) {
                            if (!isPopShow) {
                                enterH5Page("https://hyn.example/pages/switch-bp/switch/switch");
                            }
                        }
                    });
                }
            });
            titleView.showArrowImage();
        } else {
            titleView.getDetailView().setText("");
            titleView.getDetailView().setOnClickListener(null);
            titleView.cancelArrowImg();
        }

    }

    /**
     * Shows the grid whatever success is; the cast requires the list to be an ArrayList or null.
     */
    @Override
    public void getHynModelsList(boolean success, String userType, List<APPModelBean> list, String failMsg) {
        loadingView.setVisibility(GONE);
        grideView.setVisibility(VISIBLE);
        adapter.setData((ArrayList<APPModelBean>) list);
        // Resizes the grid to fit its rows after the adapter data changes, so it can sit inside a
        // scrolling parent.
        ViewUtils.setListViewHeightBasedOnChildren(grideView, 5);
    }

    /**
     * Only the bind image gets InnerClickListener; the title's detail text is styled here once,
     * while its text and click action are set per company-list reply.
     */
    private void initView() {
        imageView.setOnClickListener(new HynSubView.InnerClickListener());
        titleView.getDetailView().setTextColor(Color.parseColor("#0473FF"));
        titleView.getDetailView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        adapter = new HynAppAdapter(getContext());
        grideView.setAdapter(adapter);
    }


    /**
     * Bind-prompt state: only the image is visible.
     */
    private void showBindView() {
        titleView.setVisibility(GONE);
        grideView.setVisibility(GONE);
        lineView.setVisibility(GONE);
        loadingView.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        unbindView.setVisibility(GONE);
    }

    /**
     * Loading state used while the user info is fetched again after a cancelled review.
     */
    private void showLoadingView() {
        titleView.setVisibility(GONE);
        grideView.setVisibility(GONE);
        lineView.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        unbindView.setVisibility(GONE);
    }

    /**
     * Pending-review state; accountTel is kept unmasked for the dial intent while the masked copy
     * is only displayed.
     */
    private void showUnBindView(final String accountTel) {
        titleView.setVisibility(VISIBLE);
        lineView.setVisibility(VISIBLE);
        grideView.setVisibility(View.GONE);
        loadingView.setVisibility(GONE);
        imageView.setVisibility(GONE);
        unbindView.setVisibility(VISIBLE);
        String telStr = accountTel;
        // For a mobile number longer than seven characters, the characters at indices 4 to 6 are
        // swapped for four asterisks: "13812345678" gives substring "234" and displays as
        // "1381****5678".
        if (StringUtil.isMobileNo(telStr) && telStr.length() > 7) {
            String str = telStr.substring(4, 7);
            telStr = telStr.replace(str, "****");
        }
        // Tapping the pending block itself only runs the pop-up check and passes no callback, so
        // nothing else follows.
        unbindView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HynPopUpManger.getInstance().isCanShowPop(getContext(), null);
            }
        });
        // An empty or null master account shows the fallback text instead of a number.
        masterAccountView.setText("主账号:" + (StringUtil.isEmpty(telStr) ? "暂无" : telStr));
        // The dial action is added only when a real number exists; with an empty number the text
        // view keeps whatever listener an earlier call set.
        if (StringUtil.isNotEmpty(accountTel)) {
            masterAccountView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HynPopUpManger.getInstance().isCanShowPop(getContext(), new HynPopUpManger.HynPopWindownListener() {
                        @Override
                        public void popUpCheckCallBack(boolean isPopShow) {
                            if (!isPopShow) {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + accountTel));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                            }
                        }
                    });
                }
            });
        }
        // Cancel runs the pop-up check, then a confirmation dialog, and only on its positive
        // button sends the cancel-registration request.
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                HynPopUpManger.getInstance().isCanShowPop(getContext(), new HynPopUpManger.HynPopWindownListener() {
                    @Override
                    public void popUpCheckCallBack(boolean isPopShow) {
                        if (!isPopShow) {
                            showQueryDialog("取消审核", "确定取消等待审核么？", new AlertDialogFragment.AlertDialogOnClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    // The request needs the cached bp; without it a toast reports
                                    // an error and nothing is sent.
                                    if (StringUtil.isNotEmpty(GetServerModel.getServerModelBuidler().getUserInfoBean().getBp())) {
                                        // Reuses a dialog that is already showing, so repeated
                                        // confirmations do not stack dialogs; the field is kept so
                                        // both callbacks can dismiss it.
                                        if (progressDialog == null || !progressDialog.isShowing()) {
                                            progressDialog = ProgressDialog.show(getContext(), "", "正在撤销审核");
                                        }
                                        // Sends the cached username and bp; both result callbacks
                                        // dismiss and null the dialog before updating the UI.
                                        MyRequestDispatch.excute(new HynHttpServerApi().cancelRegister(GetServerModel.getServerModelBuidler().getUserInfoBean().getUsername(), GetServerModel.getServerModelBuidler().getUserInfoBean().getBp()), new TradeSubscriber<HynResponse>() {
                                            @Override
                                            public void call(HynResponse response) {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                                Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
                                                showLoadingView();
                                                // The reloaded user info re-renders the panel
                                                // through getHynUserInfo, replacing the loading
                                                // state with whatever review status the server now
                                                // reports.
                                                GetServerModel.getServerModelBuidler().getUserInfo(HynSubView.this);
                                            }

                                            @Override
                                            public void fail(FailResponse response) {
                                                if (progressDialog != null) {
                                                    progressDialog.dismiss();
                                                    progressDialog = null;
                                                }
                                                Toast.makeText(getContext(), "错误码：" + response.getFailCode() + ";错误信息：" + response.getFailMsg(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        Toast.makeText(getContext(), "撤销审核，业务异常", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onNegativeClick() {
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * Dispatches by view id; only the bind image uses it, and ViewUtils.isCanClick gates repeated
     * taps before the pop-up check.
     */
    class InnerClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hyn_app_image_view:
                    if (ViewUtils.isCanClick()) {
                        HynPopUpManger.getInstance().isCanShowPop(getContext(), new HynPopUpManger.HynPopWindownListener() {
                            @Override
                            public void popUpCheckCallBack(boolean isPopShow) {
                                if (!isPopShow) {
                                    enterH5Page("https://hyn.example/pages/confirm-cusInfo/confirm-cusInfo/confirm-cusInfo");
                                }
                            }
                        }, true);
                    }
                    break;
            }
        }
    }

    /**
     * Opens the given page in TradeX5WebViewActivity; the URL goes through HynUtils.modfiyUrl
     * before it is placed in the bundle.
     */
    private void enterH5Page(String url) {
        Intent intent = new Intent(getContext(), TradeX5WebViewActivity.class);
        intent.putExtras(TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(url), true, 0, "", false, false, true));
        getContext().startActivity(intent);
    }

    /**
     * Builds "主账号:" plus tel as a SpannableString whose part after the colon dials realTel when
     * tapped, so the shown number may be masked while the dialled one is not.
     */
    private SpannableString getTelStr(String tel, String realTel) {
        StringBuffer sb = new StringBuffer("主账号:" + tel);
        String str = sb.toString();
        SpannableString spannableString = new SpannableString(sb.toString());
        int i = str.indexOf(":");
        // With this prefix the colon is at index 3, so the span covers index 4 to the end; an
        // empty tel gives a zero-length span.
        if (i > 0) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //打开拨号界面
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + realTel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                }
            };
            spannableString.setSpan(clickableSpan, i + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置可点击
        }
        return spannableString;

    }

    //显示对话框
    private void showQueryDialog(String title, String message, AlertDialogFragment.AlertDialogOnClickListener listener) {
        DialogUtils.showAlertDialog(getContext(), title, message, listener);
    }
}
