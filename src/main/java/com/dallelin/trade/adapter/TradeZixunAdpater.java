/*
 * List adapter for information items on top of MyBaseAdapter. bindView looks up a row's child
 * views into a ZiXunViewHodler, and initView fills those fields from the item at a position.
 * getViewHodler and getLayoutId supply the holder and the row layout. initView reads the holder
 * fields, so it depends on bindView having filled that holder first.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dallelin.base.adapter.MyBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.notice.EnnInformationBean;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

public class TradeZixunAdpater extends MyBaseAdapter<EnnInformationBean, TradeZixunAdpater.ZiXunViewHodler> {


    public TradeZixunAdpater(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view, ZiXunViewHodler viewHodler) {
        // The logo ImageView is kept in the holder field named view.
        viewHodler.view = (ImageView) findView(view, R.id.adapter_zixun_logo_iv);
        viewHodler.companeTv = (TextView) findView(view, R.id.adapter_zixun_compane_name_tv);
        viewHodler.timeTv = (TextView) findView(view, R.id.adapter_zixun_time_tv);
        viewHodler.categoryTv = (BorderTextView) findView(view, R.id.main_map_lng_view);
        viewHodler.tilenametv = (TextView) findView(view, R.id.adapter_zixun_title_name_tv);
    }

    @Override
    public void initView(int position, ZiXunViewHodler viewHodler) {
        EnnInformationBean item = getItem(position);
        // The logo is made visible even when the attach path is empty, and in that case no image
        // request is made.
        viewHodler.view.setVisibility(View.VISIBLE);
        if (!StringUtil.isEmpty(item.getAttachPath())) {
            ImageLoader.getInstance().displayImage(item.getAttachPath(), viewHodler.view);
        }
        viewHodler.tilenametv.setText(item.getInfoTitle().trim());
        // An empty source falls back to "示例平台"; otherwise the source is trimmed.
        viewHodler.companeTv.setText(StringUtil.isEmpty(item.getInfoFrom()) ? "示例平台" : item.getInfoFrom().trim());
        // Keeps only the text before the first space, so "YYYY-MM-DD hh:mm" shows as "YYYY-MM-DD";
        // an empty time shows "暂无数据".
        viewHodler.timeTv.setText(StringUtil.isEmpty(item.getInfoPubTime()) ? "暂无数据" : item.getInfoPubTime().split(" ")[0]);
        viewHodler.categoryTv.setText(item.getInfoCategoryName());
    }

    @Override
    public ZiXunViewHodler getViewHodler() {
        return new ZiXunViewHodler();
    }

    @Override
    public int getLayoutId() {
        //加载子view布局
        return R.layout.adpater_zixun_layout;
    }

    /**
     * The holder only keeps view references between bindView and initView.
     */
    public static class ZiXunViewHodler {
        public ImageView view;
        public TextView companeTv;
        public TextView timeTv;
        public BorderTextView categoryTv;
        public TextView tilenametv;
    }

}
