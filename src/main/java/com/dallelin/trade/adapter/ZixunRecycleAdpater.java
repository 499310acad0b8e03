/*
 * Lists notice and news items, each with an optional image, a trimmed title, a view count and the
 * date part of its publish time. A tap builds a bundle with id, title, time and source, starts a
 * detail activity, then bumps the item's local view count and rebinds that row. The type given at
 * construction picks the activity: "notice" opens NoticeDetailWebViewActivity, and any other value
 * opens TradeWebViewForDetailActivity.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.NoticeDetailWebViewActivity;
import com.dallelin.trade.activity.TradeWebViewForDetailActivity;
import com.dallelin.trade.entity.homepage.NoticeBean;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

/**
 * Description: 公告与资讯 的 RecycleView 适配器类
 */
public class ZixunRecycleAdpater extends MyRecyclerViewBaseAdapter<NoticeBean, ZixunRecycleAdpater.ZixunRecycleViewHolder> {

    private Context cx;
    /**
     * Compared with "notice" through type.equals on each tap, so it must not be null.
     */
    private String type;

    public ZixunRecycleAdpater(Context cx, String type) {
        this.cx = cx;
        this.type = type;
    }

    public class ZixunRecycleViewHolder extends RecyclerView.ViewHolder {

        public ImageView view;
        public TextView timeTv;
        public TextView companeTv;
        public TextView tilenametv;
        public BorderTextView categoryTv;

        LinearLayout contentLayout;//整体布局

        public ZixunRecycleViewHolder(View itemView) {
            super(itemView);
            this.view = (ImageView) itemView.findViewById(R.id.adapter_zixun_logo_iv);
            companeTv = (TextView) itemView.findViewById(R.id.adapter_zixun_compane_name_tv);
            timeTv = (TextView) itemView.findViewById(R.id.adapter_zixun_time_tv);
            categoryTv = (BorderTextView) itemView.findViewById(R.id.main_map_lng_view);
            tilenametv = (TextView) itemView.findViewById(R.id.adapter_zixun_title_name_tv);
            contentLayout = itemView.findViewById(R.id.adapter_zixun_layout_view);
        }

    }

    @Override
    public ZixunRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(cx).inflate(R.layout.adpater_zixun_layout, parent, false);
        ZixunRecycleViewHolder viewHolder = new ZixunRecycleViewHolder(itemView);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ZixunRecycleViewHolder hodlerView, final int position) {

        // Fresh params on each bind give every row full width and 76dp height. Only position 0
        // gets a 10dp top margin, and other positions reset it to 0 so a recycled first-row holder
        // does not keep the gap.
        ViewGroup.LayoutParams layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(cx,76));
        if (position == 0){
            ((LinearLayout.LayoutParams) layoutParams).topMargin = ScreenUtil.dip2px(cx,10);
        }else {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = 0;
        }

        hodlerView.contentLayout.setLayoutParams(layoutParams);

        final NoticeBean bean = getData().get(position);

        if (!StringUtil.isEmpty(bean.getAttachPath())) {
            hodlerView.view.setVisibility(View.VISIBLE);
            // The tag records which URL this bind asked for. The completion callback applies the
            // bitmap only while the tag still matches, so a late image for an earlier item never
            // lands on a recycled holder.
            hodlerView.view.setTag(bean.getAttachPath());
            ImageLoader.getInstance().displayImage(bean.getAttachPath(), hodlerView.view, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String s, View view) {
                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    if (bean.getAttachPath().equals(hodlerView.view.getTag())){
                        hodlerView.view.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                }
            });

        } else {
            // Rows without an attachment path hide the image view entirely.
            hodlerView.view.setVisibility(View.GONE);
        }

        // The title is trimmed before display, so it must be non-null.
        hodlerView.tilenametv.setText(bean.getInfoTitle().trim());
        hodlerView.companeTv.setText("浏览数：" + bean.getInfoVistorNum());
        // Only the text before the first space is kept, so a "date time" value shows just its date
        // part.
        hodlerView.timeTv.setText(StringUtil.isEmpty(bean.getInfoPubTimeStr()) ? "" : bean.getInfoPubTimeStr().split(" ")[0]);


        hodlerView.categoryTv.setVisibility(View.GONE);

        hodlerView.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("infoId", bean.getInfoId());
                bundle.putString("infoTitle", bean.getInfoTitle());
                // Missing values fall back to defaults: "暂无数据" for time and "好气网" for source.
                bundle.putString("pubTime", StringUtil.isEmpty(bean.getInfoPubTimeStr()) ? "暂无数据" : bean.getInfoPubTimeStr());
                bundle.putString("infoFrom", StringUtil.isEmpty(bean.getInfoFrom()) ? "好气网" : bean.getInfoFrom().trim());

                // The count string is parsed, incremented and stored back, so "12" becomes "13".
                // notifyItemChanged then rebinds the row to show the new number.
                bean.setInfoVistorNum((StringUtil.toInt(bean.getInfoVistorNum()) + 1) + "");

                if (type.equals("notice")) {
                    intent.setClass(cx, NoticeDetailWebViewActivity.class);
                } else {
                    intent.setClass(cx, TradeWebViewForDetailActivity.class);
                }
                intent.putExtras(bundle);
                cx.startActivity(intent);

                notifyItemChanged(position);
            }
        });

    }

    /**
     * Maps category codes "07", "08" and "09" to their labels, and any other code to an empty
     * string.
     */
    private String getCategoryStr(String type) {
        if (type.equals("07")) {//07 专家观点
            return "专家观点";
        } else if (type.equals("08")) {//08 热点新闻
            return "热点新闻";
        } else if (type.equals("09")) {//09 平台活动
            return "平台活动";
        }
        return "";
    }

}
