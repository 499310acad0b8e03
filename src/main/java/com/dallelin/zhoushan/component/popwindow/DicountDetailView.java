/*
 * Vertical panel that lists promotion groups as DicountDetailItemView rows separated by 1dp lines.
 * setData(AgreePromotionBean) flattens the bean through modifyDate into PromotionInfoViewItem
 * groups and passes them to setData(List), which rebuilds the content area; callers may also pass
 * ready-made groups directly.
 */
package com.dallelin.zhoushan.component.popwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dallelin.iot.R;
import com.dallelin.trade.net.bean.agree.promotion.AgreePromotionBean;
import com.dallelin.trade.net.bean.agree.promotion.PromotionDelListBean;
import com.dallelin.trade.net.bean.agree.promotion.PromotionInfoLines;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.ui.entity.PromotionInfoViewItem;

import java.util.ArrayList;
import java.util.List;

public class DicountDetailView extends LinearLayout {

    /**
     * Holds every row and divider; both setData methods clear it first, so each call replaces the
     * content rather than appending to it.
     */
    private LinearLayout contentLayout;

    private View closeView;

    public DicountDetailView(Context context) {
        this(context, null);
    }

    public DicountDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public DicountDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackground(getResources().getDrawable(R.drawable.msg_blue_bg));
        LayoutInflater.from(getContext()).inflate(R.layout.pop_window_dicount_detail_view, this);
        closeView = findViewById(R.id.msg_dialog_close_view);
        // The inflated layout must define this id as a LinearLayout, or the cast throws
        // ClassCastException.
        contentLayout = (LinearLayout) findViewById(R.id.msg_dialog_detail_view);
    }

    /**
     * Only exposes the close view; this class sets no listener on it, so the caller decides what
     * closing does.
     */
    public View getCloseView() {
        return closeView;
    }

    /**
     * Needs a non-null bean, since modifyDate reads from it directly.
     */
    public void setData(AgreePromotionBean bean) {
        contentLayout.removeAllViews();
        setData(modifyDate(bean));
    }

    /**
     * A null list throws NullPointerException in the loop; an empty list leaves the panel empty.
     */
    public void setData(List<PromotionInfoViewItem> items) {
        contentLayout.removeAllViews();
        for (PromotionInfoViewItem promotionInfoViewItem : items) {
            // A fresh divider and fresh layout params are made for each group because one View can
            // have only one parent.
            View lineView = new View(getContext());
            lineView.setBackgroundColor(getResources().getColor(R.color.t_color_line));
            LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(getContext(), 1));
            DicountDetailItemView dicountDetailItemView = new DicountDetailItemView(getContext());
            dicountDetailItemView.setDate(promotionInfoViewItem);
            contentLayout.addView(dicountDetailItemView);
            // Each row is followed by its 1dp full-width divider, so a divider also appears after
            // the last group.
            contentLayout.addView(lineView, lineLp);
        }
    }

    /**
     * Builds one view item per line of every discount entry, in order, with the line's policy type
     * as code and its remark as title.
     */
    private List<PromotionInfoViewItem> modifyDate(AgreePromotionBean data) {
        List<PromotionInfoViewItem> items = new ArrayList<>();
        // A null outer list yields an empty result, which setData renders as an empty panel; a
        // null inner line list would throw.
        if (data.getPromotionDelList() != null) {
            for (PromotionDelListBean delListBean : data.getPromotionDelList()) {
                for (PromotionInfoLines promotionInfoLines : delListBean.getPromotionLineList()) {
                    PromotionInfoViewItem viewItem = new PromotionInfoViewItem();
                    viewItem.setCode(promotionInfoLines.getPolicyType());
                    viewItem.setTitleName(promotionInfoLines.getRemark());

                    // Uses the line's nested lines when present, otherwise the line itself: a line
                    // with 3 nested lines gives an item of 3 entries, and a line with none gives
                    // an item holding just that line.
                    List<PromotionInfoLines> list = new ArrayList<>();
                    if (promotionInfoLines.getaPromotionInfoLines() != null) {
                        list.addAll(promotionInfoLines.getaPromotionInfoLines());
                    } else {
                        list.add(promotionInfoLines);
                    }
                    viewItem.setItems(list);
                    items.add(viewItem);
                }
            }
        }
        return items;
    }

    private int searchIndex(List<PromotionInfoViewItem> items, PromotionInfoLines item) {
        if (items != null && items.size() > 0) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (StringUtil.isQualsStr(items.get(i).getCode(), item.getPolicyType())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private String getTypeName(String type) {
        if (StringUtil.isQualsStr("01", type)) {
            return "客户类型优惠";
        } else if (StringUtil.isQualsStr("02", type)) {
            return "指定客户优惠";
        } else if (StringUtil.isQualsStr("03", type)) {
            return "指定站点优惠";
        } else if (StringUtil.isQualsStr("04", type)) {
            return "指定客户发放优惠券";
        } else if (StringUtil.isQualsStr("05", type)) {
            return "区域优惠";
        }
        return "优惠信息";
    }
}
