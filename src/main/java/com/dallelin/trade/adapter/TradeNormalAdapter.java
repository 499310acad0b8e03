/*
 * Banner pager adapter. Each position gets a rounded CornerImageView, created once and cached, and
 * loads its adImgUrl; a relative path is prefixed with NetApiConfig.SERVERADDRS. Images load
 * through Glide, with Universal Image Loader as the branch when there is no context. A click
 * routes by adUrl: URLs carrying the fromTag marker need a login and a server permission check
 * before auth tokens are added, while others open directly. openDetailPage then opens the native
 * detail page when the URL has an infoId and an X5 web page otherwise.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renladex.response.BaseResponse;
import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.LoginActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.activity.TradeWebViewForDetailActivity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.BooleanBean;
import com.dallelin.trade.net.bean.common.TradeBannerInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.CornerImageView;
import com.dallelin.viewunit.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class TradeNormalAdapter extends StaticPagerAdapter {

    private Context context;
    private List<TradeBannerInfoBean> urls;
    /**
     * Indexed by page position and sized once from the list in the constructor. Each position's
     * view and click listener are built once and reused after that.
     */
    private ImageView[] imgviews;

    public TradeNormalAdapter(Context context, List<TradeBannerInfoBean> urls) {
        this.urls = urls;
        this.context = context;
        // getCount reads urls, so urls must be assigned before this line.
        imgviews = new ImageView[getCount()];
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        String filePath = urls.get(position).getAdImgUrl();
        ImageView imgeview = imgviews[position];
        // A view is created only on the first request for a position, and only when a context
        // exists; otherwise imgeview stays null.
        if (imgeview == null) {
            if (context != null) {
                imgeview = new CornerImageView(context);
                imgeview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imgeview.setScaleType(ImageView.ScaleType.CENTER_CROP);
                CornerImageView cornerImageView = (CornerImageView) imgeview;
                cornerImageView.setRoundRadius(25);
                cornerImageView.setType(CornerImageView.TYPE_ROUND);
                imgeview.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The jump URL is read from the list when the click happens, not when the
                        // view was built.
                        String jumpUrl = urls.get(position).getAdUrl();
                        if (StringUtil.isNotEmpty(jumpUrl)) {
                            //验证用户权限
                            if (jumpUrl.contains("fromTag=torlalia-Imodel")) {
                                // A logged-out user is sent to login and the click ends there;
                                // after logging in, the banner has to be tapped again.
                                if (!UserManger.getInstance().isLogin()) {
                                    Intent intent = new Intent(TradeNormalAdapter.this.context, LoginActivity.class);
                                    TradeNormalAdapter.this.context.startActivity(intent);
                                    return;
                                }
                                //已登录
                                if (TradeNormalAdapter.this.context instanceof TradeMainActivity) {
                                    ((TradeMainActivity) TradeNormalAdapter.this.context).setLoadViewState(View.VISIBLE);
                                }
                                CommonServerApi commonServerApi = new CommonServerApi();
                                commonServerApi.getBannerListPermission().subscribe(new TradeSubscriber<BaseResponse<BooleanBean>>() {
                                    @Override
                                    public void call(BaseResponse<BooleanBean> data) {
                                        if (TradeNormalAdapter.this.context instanceof TradeMainActivity) {
                                            ((TradeMainActivity) TradeNormalAdapter.this.context).setLoadViewState(View.GONE);
                                        }
                                        // With state "000000", a missing permission shows the
                                        // non-empty describe text and stops; the page opens only
                                        // when results are non-null and permission is granted. Any
                                        // other state can at most show the text and never opens a
                                        // page.
                                        if ("000000".equals(data.getState())) {
                                            if ((data.getResults() != null && !data.getResults().hasPermission() && !TextUtils.isEmpty(data.getDescribe()))) {
                                                Toaster.show(data.getDescribe());
                                            }
                                            if (data.getResults() != null) {
                                                if (!data.getResults().hasPermission()) {
                                                    return;
                                                }
                                                // The URL already has the marker parameter, so the
                                                // tokens are added with "&". For example,
                                                // "…?fromTag=torlalia-Imodel" becomes
                                                // "…?fromTag=torlalia-Imodel&ennUnifiedAuthorization=<a>&ennUnifiedCsrfToken=<b>".
                                                String detailUrl = jumpUrl + "&ennUnifiedAuthorization=" + UserManger.getInstance().getAuthenticationBean().getEnnUnifiedAuthorization() + "&ennUnifiedCsrfToken=" + UserManger.getInstance().getAuthenticationBean().getEnnUnifiedCsrfToken();
                                                openDetailPage(detailUrl, true);
                                            }
                                        } else {
                                            if ((data.getResults() != null && !data.getResults().hasPermission() && !TextUtils.isEmpty(data.getDescribe()))) {
                                                Toaster.show(data.getDescribe());
                                            }
                                        }
                                    }

                                    @Override
                                    public void fail(FailResponse failResponse) {
                                        if (TradeNormalAdapter.this.context instanceof TradeMainActivity) {
                                            ((TradeMainActivity) TradeNormalAdapter.this.context).setLoadViewState(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                openDetailPage(jumpUrl, false);
                            }
                        }
                    }
                });
                imgviews[position] = imgeview;

            }
        }

        // With a null or empty path no load is started.
        if (filePath != null && !"".equals(filePath)) {
            // For example, "/img/a.png" becomes SERVERADDRS + "/img/a.png", while absolute http
            // URLs are left as they are.
            if (!filePath.startsWith("http") && !filePath.startsWith("https")) {
                filePath = NetApiConfig.SERVERADDRS + filePath;
            }
            if (context != null) {
                // Even positions use s_zhanweitu as the error image and odd positions use
                // s_zhanweitu_1, so neighbouring banners alternate.
                Glide.with(context).load(filePath).error(position % 2 == 0 ? R.drawable.s_zhanweitu : R.drawable.s_zhanweitu_1).into(imgeview);
            } else {
                // Uses the same alternating placeholder for loading, empty URI and failure, and
                // caches in both memory and disk.
                DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(position % 2 == 0 ? R.drawable.s_zhanweitu : R.drawable.s_zhanweitu_1).showImageForEmptyUri(position % 2 == 0 ? R.drawable.s_zhanweitu : R.drawable.s_zhanweitu_1).showImageOnFail(position % 2 == 0 ? R.drawable.s_zhanweitu : R.drawable.s_zhanweitu_1).cacheInMemory(true).cacheOnDisk(true).build();
                ImageLoader.getInstance().displayImage(filePath, imgeview, options);
            }
        }
        return imgeview;
    }

    /**
     * @param detailUrl    要打开的地址，含 infoId 时打开资讯详情页，否则打开 H5 页面
     * @param isFromTrader 传给 H5 页面的标识
     */
    private void openDetailPage(String detailUrl, boolean isFromTrader) {
        // For "a?infoId=12&artemisToken=x", start points after "infoId=" and end at
        // "&artemisToken=", giving "12". Without that token the next "&" ends it, so
        // "a?infoId=12&b=1" also gives "12". With neither, the rest of the URL is used.
        if (detailUrl.contains("infoId=")) {
            int start = detailUrl.indexOf("infoId=") + "infoId=".length();
            int end = detailUrl.indexOf("&artemisToken=", start);
            if (end < 0) {
                end = detailUrl.indexOf("&", start);
            }
            if (end < 0) {
                end = detailUrl.length();
            }
            String infoId = detailUrl.substring(start, end);
            // An empty id, as in "a?infoId=", opens nothing.
            if (infoId != null && !infoId.equals("")) {
                Intent intent = new Intent(context, TradeWebViewForDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("infoId", infoId);
                bundle.putString("infoTitle", "详情");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, TradeX5WebView4BuisActivity.class);
            // Passes detailUrl and isFromTrader, with the remaining getMyBundle arguments fixed.
            intent.putExtras(TradeX5WebViewActivity.getMyBundle("", detailUrl, isFromTrader, 1, "", false, false, true));
            context.startActivity(intent);
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero pages and a zero-length view cache.
        if (urls == null) {
            return 0;
        }
        return urls.size();
    }

    public interface OnBannerClickListener {
        void onClick(String url);
    }

    /**
     * 焦点改变的监听
     */
    private class GlobalFocusChangeListener implements ViewTreeObserver.OnGlobalFocusChangeListener {

        private String url;
        private ImageView imageView;

        public GlobalFocusChangeListener(String url, ImageView imageView) {
            this.imageView = imageView;
            this.url = url;
        }

        /**
         * The listener removes itself before loading, so the image load runs on the first global
         * focus change only.
         */
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            //回收监听
            imageView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            //加载网络图片
            ImageLoader.getInstance().displayImage(url, imageView);
        }

    }


}
