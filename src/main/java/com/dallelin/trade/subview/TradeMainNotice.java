/*
 * Home-page notice section: loads the latest notices, shows a pinned one in a fixed top row and
 * scrolls the rest in a marquee, two per page. refush requests the list and hides the whole
 * section when the reply is empty or the request fails. getLitView groups the notices into pages.
 * setNoticeViewValue fills any row, colors its category badge and opens a detail screen on tap.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.NoticeDetailWebViewActivity;
import com.dallelin.trade.activity.TradeWebViewForDetailActivity;
import com.dallelin.trade.entity.homepage.NoticeBean;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.NoticeServerApi;
import com.dallelin.trade.net.bean.notice.NoticeBeanListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;
import com.dallelin.viewunit.UPMarqueeView;

import java.util.ArrayList;
import java.util.List;

public class TradeMainNotice extends TradeMainItemView {

    private UPMarqueeView noticListView;
    private View contentView;
    /**
     * Fixed top row for the pinned notice, filled by the same logic as the marquee rows.
     */
    private LinearLayout root;

    public TradeMainNotice(Context context, TradeMainPagePresnterImpl presenter) {
        super(context, presenter);
    }

    @Override
    public View getView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_main_notice, null);
        root = contentView.findViewById(R.id.t_notice_top_layout);
        noticListView = contentView.findViewById(R.id.t_trade_statics_notice_marquee_view);
        // Hidden until the request returns at least one notice.
        contentView.setVisibility(View.GONE);
        return contentView;
    }

    @Override
    public void refush() {
        NoticeServerApi api = new NoticeServerApi();
        MyRequestDispatch.excute(api.getLastNewsList(), new TradeSubscriber<NoticeBeanListBean>(false) {
            @Override
            public void call(NoticeBeanListBean noticeBeanListBean) {
                if (noticeBeanListBean != null && noticeBeanListBean.getList() != null && noticeBeanListBean.getList().size() > 0) {
                    List<NoticeBean> list = noticeBeanListBean.getList();
                    contentView.setVisibility(View.VISIBLE);
                    // Only the first notice is checked. When its pinned flag is "02" it is removed
                    // from the list and shown in the top row, so it does not also appear in the
                    // marquee.
                    if (list != null && !list.isEmpty() && "02".equals(list.get(0).getInfoPinned())) {
                        root.setVisibility(View.VISIBLE);
                        setNoticeViewValue(root, list.remove(0));
                    } else root.setVisibility(View.GONE);
                    // Whatever remains is paged; this may be an empty list when the only notice
                    // was the pinned one.
                    noticListView.setViews(getLitView(list));
                } else {
                    contentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(FailResponse errorInfo) {
                contentView.setVisibility(View.GONE);
            }
        });
    }

    private List<View> getLitView(List<NoticeBean> list) {
        List<View> views = new ArrayList<>();
        if (list == null) {
            return views;
        }
        // The page count is the list size halved and rounded up. For example, 5 notices give 5/2 +
        // 1 = 3 pages, holding notices 0-1, 2-3 and 4.
        int rang = list.size() / 2 + ((list.size() % 2 == 0) ? 0 : 1);
        for (int i = 0; i < rang; i++) {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;
            if (i * 2 < list.size()) {
                layout.addView(getContentView(list.get(i * 2)), params);
            }
            if (i * 2 + 1 < list.size()) {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params2.gravity = Gravity.CENTER_VERTICAL;
                // The second row sits 8dp below the first, converted to pixels.
                params2.topMargin = ScreenUtil.dip2px(getContext(), 8);
                layout.addView(getContentView(list.get(i * 2 + 1)), params2);
            } else {
                // An odd last page gets a blank placeholder as its second row, so every page keeps
                // the height of two rows. In the 5-notice case the third page holds notice 4 and
                // one blank row.
                layout.addView(getContentView(null), params);
            }
            views.add(layout);
        }
        return views;
    }

    /**
     * Inflates a fresh row for each call; a null bean yields the blank placeholder row.
     */
    private View getContentView(final NoticeBean bean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.t_notice_marguee_layout, null);
        setNoticeViewValue(view, bean);
        return view;
    }

    private void setNoticeViewValue(View view, final NoticeBean bean) {
        BorderTextView type = view.findViewById(R.id.t_notice_type_view);
        TextView content = view.findViewById(R.id.t_notice_title_view);

        // INVISIBLE rather than GONE keeps the row's space, which the paging placeholder relies
        // on. Such rows also get no click listener.
        if (bean == null) {
            type.setVisibility(View.INVISIBLE);
            content.setVisibility(View.INVISIBLE);
        } else {
            type.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);

            type.setText(bean.getCategory());
            // The badge colors are chosen by the first keyword the category contains, checked in
            // the order "资讯", "热点", "公告", "观点". Any other category uses the same colors as "资讯". A
            // null category hides the badge but keeps its space.
            if (bean.getCategory() != null) {
                type.setVisibility(View.VISIBLE);
                if (bean.getCategory().contains("资讯")) {
                    type.setTextColorAndBorder(Color.parseColor("#FF0473FF"), Color.parseColor("#FFE5F1FF"));
                } else if (bean.getCategory().contains("热点")) {
                    type.setTextColorAndBorder(Color.parseColor("#FFF55858"), Color.parseColor("#FFFFECE8"));
                } else if (bean.getCategory().contains("公告")) {
                    type.setTextColorAndBorder(Color.parseColor("#FF16B57D"), Color.parseColor("#FFE1F5EA"));
                } else if (bean.getCategory().contains("观点")) {
                    type.setTextColorAndBorder(Color.parseColor("#FFF09918"), Color.parseColor("#FFFFF4E3"));
                } else {
                    type.setTextColorAndBorder(Color.parseColor("#FF0473FF"), Color.parseColor("#FFE5F1FF"));
                }
            } else {
                type.setVisibility(View.INVISIBLE);
            }


            content.setText(bean.getInfoTitle());
            // Tapping a notice without an infoId does nothing. Otherwise a notice flagged by
            // isNotice opens NoticeDetailWebViewActivity and any other opens
            // TradeWebViewForDetailActivity. Each gets the id, the title, the publish time (a
            // no-data text when empty) and a fixed source label.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isEmpty(bean.getInfoId())) {
                        return;
                    }
                    Intent intent = new Intent();
                    if (bean.isNotice()) {
                        intent.setClass(getContext(), NoticeDetailWebViewActivity.class);
                    } else {
                        intent.setClass(getContext(), TradeWebViewForDetailActivity.class);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", bean.getInfoId());
                    bundle.putString("infoTitle", bean.getInfoTitle());
                    bundle.putString("pubTime", StringUtil.isEmpty(bean.getInfoTime()) ? "暂无数据" : bean.getInfoTime());
                    bundle.putString("infoFrom", "示例平台");
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            });
        }
    }

}
