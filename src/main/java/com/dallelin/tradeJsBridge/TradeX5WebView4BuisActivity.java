/*
 * A business web page activity built on TradeX5WebViewActivity. It adds the "ENNTrade" JS
 * interface and forwards each resume after the first to the page's registered onResume callback.
 * Title-bar changes go through a Handler keyed by message codes 1–4: light back icon, close
 * button, share button, and opening the share panel now. When the activity is opened with isRevoke
 * "1", leaving needs a confirmation and then a successful "UNLOCK" request for orderNum before the
 * activity really finishes. It also closes itself on "login_out" events and on some
 * "h5_login_page_finish" events.
 */
package com.dallelin.tradeJsBridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.iot.R;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.TradeConstance;
import com.dallelin.trade.model.ZhugeModel;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.view.SharePopWindow;
import com.dallelin.trade.wxapi.MyUmShareListener;
import com.dallelin.tradeJsBridge.bean.LoginParamsBean;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.ShareInfoBean;
import com.dallelin.zhoushan.model.jsModel.AndroidAndJSInterface;

public class TradeX5WebView4BuisActivity extends TradeX5WebViewActivity{


    /**
     * Stays true until the first onResume, so the page's onResume callback fires only when the
     * user returns to the page, not on the first display.
     */
    private boolean isInit=true;
    private int keyboradHeight=0;
    /**
     * Latest share info, set by showShareBtn and read by Handler cases 3 and 4 and by the share
     * button's click handler.
     */
    private ShareInfoBean infoBean;
    /**
     * A new panel is created on every showShareView call.
     */
    private SharePopWindow popupWindow;
    /**
     * Opens with no title, not fullscreen, and showToolbar 1.
     */
    public static void enterX5Page(Context context, String uri){
        Intent intent = new Intent();
        intent.setClass(context,TradeX5WebView4BuisActivity.class);
        intent.putExtras(getMyBundle("", uri, false, 1, "", false, false, false));
        context.startActivity(intent);
    }

    /**
     * Opens fullscreen with showToolbar 0.
     */
    public static void enterX5PageNoTitle(Context context, String uri){
        Intent intent = new Intent();
        intent.setClass(context,TradeX5WebView4BuisActivity.class);
        intent.putExtras(getMyBundle("", uri, true, 0, "", false, false, false));
        context.startActivity(intent);
    }

    /**
     * Starts for a result under ORDER_REVISE_APPLY_REQUEST. The orderNum and isRevoke extras drive
     * finishPage() and finish(). Only isRevoke "1" turns on the confirm-and-unlock exit.
     */
    public static void enterX5Page(Activity context, String uri,String orderNum,String isRevoke){
        Intent intent = new Intent();
        intent.setClass(context,TradeX5WebView4BuisActivity.class);
        intent.putExtra("orderNum",orderNum);
        intent.putExtra("isRevoke",isRevoke);
        intent.putExtras(getMyBundle("", uri, false, 1, "", false, false, false));
        context.startActivityForResult(intent,TradeConstance.ORDER_REVISE_APPLY_REQUEST);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Hook override that registers the extra JS interface.
     */
    @Override
    public void initExtraInfo() {
        initEnnTradeJsFunc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isInit){
            // All listener parts and baseJsFunc must exist. isSelectFile() keeps a return from
            // file selection from counting as a page resume.
            if(pageStatusListeners!=null&&pageStatusListeners.getOnResume()!=null&&baseJsFunc!=null&&!isSelectFile()){
                baseJsFunc.callBackHtmlVaule(pageStatusListeners.getOnResume(),null);
            }
        }else{
            isInit=false;
        }
    }

    private void initEnnTradeJsFunc(){
        // Without a web view the "ENNTrade" interface is never added, and the page can't call it.
        if(myWebView!=null){
            myWebView.addJavascriptFunc(new AndroidAndJSInterface(this),"ENNTrade");
        }
    }


    /**
     * A no-argument Handler uses the looper of the thread that builds the activity. So
     * setLeftArrowVisiable and showShareBtn can be called from any thread, and the title bar is
     * still updated on that looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 (light style) sets the white back icon.
            if(msg.what==1){
                if(titleBarView!=null){
                    titleBarView.setBackIcon(R.mipmap.white_back_btn);
                }
            }else if(msg.what==2){
                if(titleBarView!=null){
                    titleBarView.setBackIcon(-1);
                    if(msg.obj!=null){
                        titleBarView.getBackBtn().setVisibility(View.VISIBLE);
                        titleBarView.getBackBtn().setText("关闭");
                        titleBarView.getBackBtn().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               nativeCallBack();
                            }
                        });
                    }
                }
            }else if(msg.what==3){
                // Code 3 shows the share button only when the info says isShow(); otherwise it
                // hides the button and drops its listener. The click checks again because infoBean
                // may have been replaced since.
                if (infoBean!=null&&infoBean.isShow()) {
                    titleBarView.getRightTv().setVisibility(View.VISIBLE);
                    titleBarView.setRightIcon(R.drawable.t_share);
                    titleBarView.getRightTv().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(infoBean!=null&&infoBean.isShow()){
                               showShareView(infoBean);
                            }
                        }
                    });
                } else {
                    titleBarView.setRightIcon(-1);
                    titleBarView.getRightTv().setVisibility(View.GONE);
                    titleBarView.getRightTv().setOnClickListener(null);
                }
            }else if(msg.what==4){
                showShareView(infoBean);
            }
        }
    };

    public void setLeftArrowVisiable(boolean isLight,String text){
        Message message=new Message();
        // Example: setLeftArrowVisiable(false, "x") sends code 2 with obj "x", so the close button
        // appears. With a null text it only hides the back icon.
        message.what=isLight?1:2;
        if(text!=null){message.obj=text;}
        handler.sendMessage(message);
    }

    /**
     * Calls the parent finish directly, so the UNLOCK request in this class's finish() is not sent
     * a second time.
     */
    private void canFinish(){
        super.finish();
    }
    @Override
    public void finishPage() {
        // For a revoke page the user must confirm. "确定" calls finish(), which sends the unlock
        // request; "取消" does nothing and the page stays open.
        if(StringUtil.isQualsStr(getIntent().getStringExtra("isRevoke"),"1")){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("您确定放弃撤回修订嘛，确定后单据将恢复可执行变更确认。");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
            return;
        }else{
            super.finishPage();
        }

    }
    @Override
    public void finish() {
        // With isRevoke "1", every finish() call, including those from handleData, closes the page
        // only after the server accepts UNLOCK. On failure it shows a toast and the activity stays
        // open.
        if(StringUtil.isQualsStr(getIntent().getStringExtra("isRevoke"),"1")){
            MyRequestDispatch.excute(new OrderServerApi().modifyOrderRevisionStatus("UNLOCK",getIntent().getStringExtra("orderNum")), new TradeSubscriber<Object>() {
                @Override
                public void call(Object data) {
                    canFinish();
                }

                @Override
                public void fail(FailResponse error) {
                    Toast.makeText(TradeX5WebView4BuisActivity.this,error.getFailMsg(),Toast.LENGTH_SHORT).show();
                }
            });
        }else{
            super.finish();
        }

    }

    public void showShareBtn(ShareInfoBean bean){
        infoBean=bean;
        Message message=new Message();
        // isShowNow() chooses code 4 (open the panel now) over code 3 (show the toolbar button).
        // The bean must be non-null because it is read right away.
        message.what=infoBean.isShowNow()?4:3;
        handler.sendMessage(message);
    }


    private void initPopWindow() {
        popupWindow = new SharePopWindow(this);
    }

    /**
     * 分享
     */
    private void showShareView(final ShareInfoBean infoBean) {
        // The QQ entry is hidden in the panel, but its listener below is still set.
        initPopWindow();
        if (popupWindow != null) {
            popupWindow.show(parentContentView);
        }
        popupWindow.getQQView().setVisibility(View.GONE);

        //微信
        popupWindow.setOnWeChatfriendLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares whose source is "AnnualAccount" record a tracking click with the channel
                // label before sharing. All share channels use the same link, title, description
                // and image.
                if(StringUtil.isQualsStr(infoBean.getFrom(),"AnnualAccount")){
                    ZhugeModel.clickShareBtn(TradeX5WebView4BuisActivity.this,"账单分享-微信");
                }
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(),
                        infoBean.getDesc(), infoBean.getImgUrl(), TradeX5WebView4BuisActivity.this, SHARE_MEDIA.WEIXIN,
                        new MyUmShareListener(TradeX5WebView4BuisActivity.this));
            }
        });
        //微信朋友圈
        popupWindow.setOnWeChatQuanLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtil.isQualsStr(infoBean.getFrom(),"AnnualAccount")){
                    ZhugeModel.clickShareBtn(TradeX5WebView4BuisActivity.this,"账单分享-朋友圈");
                }
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(),
                        infoBean.getDesc(), infoBean.getImgUrl(), TradeX5WebView4BuisActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                        new MyUmShareListener(TradeX5WebView4BuisActivity.this));
            }
        });
        //QQ
        popupWindow.setOnQQLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtil.isQualsStr(infoBean.getFrom(),"AnnualAccount")){
                    ZhugeModel.clickShareBtn(TradeX5WebView4BuisActivity.this,"账单分享-qq");
                }
                UmengUtils.share(infoBean.getLink(), infoBean.getTitle(),
                        infoBean.getDesc(), infoBean.getImgUrl(), TradeX5WebView4BuisActivity.this, SHARE_MEDIA.QQ,
                        new MyUmShareListener(TradeX5WebView4BuisActivity.this));
            }
        });
        //复制链接
        popupWindow.setOnCopyListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(StringUtil.isQualsStr(infoBean.getFrom(),"AnnualAccount")){
                    ZhugeModel.clickShareBtn(TradeX5WebView4BuisActivity.this,"账单分享-复制链接");
                }
                // Copies only the link to the clipboard, then confirms with a short toast.
                ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(infoBean.getLink());
                ToastUtils.showS(TradeX5WebView4BuisActivity.this,"已复制到剪切板");
            }
        });
    }

    @Override
    public void handleData(MessageEvent messageEvent) {
        super.handleData(messageEvent);
        // A "login_out" event with a LoginParamsBean payload closes the page only when
        // getAuthPage() is true. Any other payload, or none, always closes it.
        if (StringUtil.isQualsStr(messageEvent.getTYPE(), "login_out")) {
            if (messageEvent.getMsg() != null && messageEvent.getMsg() instanceof LoginParamsBean) {
                if(((LoginParamsBean)messageEvent.getMsg()).getAuthPage()){
                    finish();
                }
            }else{
                finish();
            }
        }
        // An "h5_login_page_finish" event closes the page only when its payload is an auth page
        // and the account has changed.
        if (StringUtil.isQualsStr(messageEvent.getTYPE(), "h5_login_page_finish")) {
           if(messageEvent.getMsg()!=null&&((LoginParamsBean)messageEvent.getMsg()).getAuthPage()&&MutiAccountManger.getInstance().isAccountChange()){
                finish();
           }
        }
    }


}
