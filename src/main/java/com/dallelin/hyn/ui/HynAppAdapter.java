/*
 * Renders app-module entries (APPModelBean) as grid or list cells through MyBaseAdapter's holder
 * pattern. getViewHodler creates a holder, bindView looks up its views once, and initView fills
 * them for each position. Tapping a cell passes a click throttle, shows a shared progress dialog,
 * and asks HynPopUpManger whether a pop-up may be shown. Only when the answer is false does it
 * open TradeX5WebViewActivity, either with the bean's own link or with a link fetched from
 * GetServerModel. Icons come from a resource id or from one of three URLs through Universal Image
 * Loader. A badge shows when the bean has content and a positive count.
 */
package com.dallelin.hyn.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.dallelin.base.adapter.MyBaseAdapter;
import com.dallelin.hyn.HynPopUpManger;
import com.dallelin.hyn.HynUtils;
import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.iot.R;
import com.dallelin.tradeJsBridge.TradeX5WebViewActivity;
import com.dallelin.utils.StringUtil;
import com.dallelin.utils.ViewUtils;

public class HynAppAdapter extends MyBaseAdapter<APPModelBean, HynAppAdapter.MyViewHolderView> {
    /**
     * Needed both to build dialogs and to start activities from the click callbacks.
     */
    private Context cx;
    /**
     * Built once in the constructor and reused for every image load from this adapter.
     */
    private DisplayImageOptions options;

    public HynAppAdapter(Context cx){
        super(cx);
        this.cx = cx;
        options = initImgLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyn_adapter_app_item;
    }

    /**
     * Called once per new holder; initView then relies on every one of these fields being set.
     */
    @Override
    public void bindView(View v, MyViewHolderView holder) {
        holder.contentLayout = v.findViewById(R.id.byn_menu_item_layout);
        holder.iconView = (ImageView) v.findViewById(R.id.byn_menu_item_logo);
        holder.nameView = (TextView) v.findViewById(R.id.hyn_menu_item_name_tv);

        holder.tipView = (RelativeLayout) v.findViewById(R.id.byn_menu_item_count_layout);
        holder.contentView = (TextView) v.findViewById(R.id.byn_menu_item_content);
        holder.countView = (TextView) v.findViewById(R.id.byn_menu_item_count);
        holder.tipView_1 = v.findViewById(R.id.vector_157);
    }

    @Override
    public void initView(int position, MyViewHolderView holder) {
        final APPModelBean bean = getItem(position);
        holder.nameView.setText(bean.getModelName());
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that ViewUtils treats as too rapid, before any dialog or network work
                // starts.
                if(!ViewUtils.isCanClick()){
                    return;
                }
                // Only creates a dialog when none is showing; every exit path below dismisses it
                // and clears the field, so the next tap starts fresh.
                if(progressDialog == null || !progressDialog.isShowing()){
                    progressDialog = ProgressDialog.show(cx,"", "正在进入，请稍后");
                }
                HynPopUpManger.getInstance().isCanShowPop(cx, new HynPopUpManger.HynPopWindownListener() {
                    @Override
                    public void popUpCheckCallBack(boolean isCanShowPop) {
                        // A pop-up being allowed takes priority: the cell then only closes the
                        // dialog and does not navigate.
                        if(!isCanShowPop){
                            // Module "10798" resolves its target through a server call instead of
                            // using getLinkUrl() directly. Inside this branch the ternary below
                            // always yields 2.
                            if(StringUtil.isQualsStr(bean.getModelId(),"10798")){
                                GetServerModel.getServerModelBuidler().getLink(StringUtil.isQualsStr(bean.getModelId(),"10798")?2:1,bean.getLinkUrl(), new GetServerModel.HynAPPLinkListener() {
                                    @Override
                                    public void link(int code, String url, String errorMsg) {
                                        if(progressDialog != null){
                                            progressDialog.dismiss();
                                            progressDialog = null;
                                        }
                                        // An empty URL means the lookup failed; the server's error
                                        // message is shown when present, otherwise a fixed
                                        // fallback text.
                                        if(StringUtil.isNotEmpty(url)){
                                            Intent intent = new Intent(cx, TradeX5WebViewActivity.class);
                                            // The URL passes through HynUtils.modfiyUrl before
                                            // opening, on both navigation paths.
                                            intent.putExtras(TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(url), true
                                                    , 0, "", false, false, true));
                                            cx.startActivity(intent);
                                        }else{
                                            Toast.makeText(cx, StringUtil.isNotEmpty(errorMsg)?errorMsg:"请入失败",Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }else{
                                if(progressDialog != null){
                                    progressDialog.dismiss();
                                    progressDialog = null;
                                }
                                Intent intent = new Intent(cx, TradeX5WebViewActivity.class);
                                intent.putExtras(TradeX5WebViewActivity.getMyBundle("", HynUtils.modfiyUrl(bean.getLinkUrl()), true
                                        , 0, "", false, false, true));
                                cx.startActivity(intent);
                            }
                        }else{
                            if(progressDialog != null){
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                        }
                    }
                });
            }
        });

        // Icon source precedence: a positive resource id wins, then IconUrl2, IconUrl1, IconUrl3,
        // then the loading icon as a fallback.
        if(bean.getIconId() > 0){
            holder.iconView.setImageResource(bean.getIconId());
        }else{
            if(StringUtil.isNotEmpty(bean.getIconUrl2())){
                ImageLoader.getInstance().displayImage(bean.getIconUrl2() , holder.iconView, options);
            }else if(StringUtil.isNotEmpty(bean.getIconUrl1())){
                ImageLoader.getInstance().displayImage(bean.getIconUrl1() , holder.iconView, options);
            }else if(StringUtil.isNotEmpty(bean.getIconUrl3())){
                ImageLoader.getInstance().displayImage(bean.getIconUrl3() , holder.iconView, options);
            }else{
                holder.iconView.setImageResource(R.mipmap.hyn_loading_icon);
            }
        }

        // Both the badge container and the extra vector view are toggled together; INVISIBLE keeps
        // their space so cell layout does not shift.
        if(StringUtil.isNotEmpty(bean.getContent()) && bean.getCount() > 0){
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView_1.setVisibility(View.VISIBLE);
            holder.contentView.setText(bean.getContent());

            // Counts above 99 are capped at display, e.g. 150 shows "99" and 42 shows "42".
            if(bean.getCount() > 99){
                holder.countView.setText("99");
            }else{
                holder.countView.setText(String.valueOf(bean.getCount()));
            }
        }else{
            holder.tipView.setVisibility(View.INVISIBLE);
            holder.tipView_1.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public MyViewHolderView getViewHodler() {
        return new MyViewHolderView();
    }

    /**
     * Plain view cache for one cell; inner, not static, so each instance holds a reference to the
     * adapter.
     */
    public class MyViewHolderView{
        View contentLayout;
        ImageView iconView;
        TextView nameView;

        RelativeLayout tipView;
        TextView contentView;
        TextView countView;
        View tipView_1;
    }

    /**
     * Loading, failed and empty URIs all show the same loading icon, and images are cached in
     * memory and on disk. Because displayer is set twice, the rounded displayer with radius 360
     * set last is the one the options keep.
     */
    private DisplayImageOptions initImgLoad(){
        return new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(0)
                .showImageOnLoading(R.mipmap.hyn_loading_icon) //开启的时候显示的图片
                .showImageOnFail(R.mipmap.hyn_loading_icon)
                .showImageForEmptyUri(R.mipmap.hyn_loading_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new SimpleBitmapDisplayer())
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
    }
    /**
     * One dialog field shared by every cell of the adapter, so taps on different cells reuse or
     * replace the same dialog.
     */
    private ProgressDialog progressDialog;

}
