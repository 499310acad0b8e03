/*
 * Builds one row per QuoteMapItem, each holding a horizontal list of that item's source supply
 * prices drawn by ScanQuotePriceList4MutiSourceAdapter. The cell width and height are worked out
 * from the screen width and the item's source counts, then passed into the inner adapter together
 * with the click flag from setCanClick. setCanClick must be called before binding, since the flag
 * is copied only at bind time.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.requirement.entity.QuoteMapItem;
import com.dallelin.trade.requirement.ui.ScanQuotePriceList4MutiSourceAdapter;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.utils.ScreenUtil;

/**
 * 报价信息-价格列表
 */
public class ScanQuotePriceListAdapter extends MyRecyclerViewBaseAdapter<QuoteMapItem, ScanQuotePriceListAdapter.ViewHolder> {

    private Context context;
    /**
     * Forwarded to each inner adapter at bind time; false by default.
     */
    private boolean isCanClick;

    public ScanQuotePriceListAdapter(Context context) {
        this.context = context;
    }

    public void setCanClick(boolean canClick) {
        this.isCanClick = canClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_quote_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QuoteMapItem quoteMapItem = getData().get(position);
        // The width available for price cells is the screen width minus a 138dp margin.
        int contentW = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 138);
        // Splits the width among at most three cells; with zero sources the undivided width is
        // kept, which avoids dividing by zero. E.g. on a 1080px screen where 138dp converts to
        // 414px, 666px remain, so two sources get 333px each and five get 222px.
        if (quoteMapItem.getSourceSupplyPriceList().size() != 0) {
            if (quoteMapItem.getSourceSupplyPriceList().size() >= 3) {
                contentW = contentW / 3;
            } else {
                contentW = contentW / quoteMapItem.getSourceSupplyPriceList().size();
            }
        }
        // 35dp per supply source row when more than 2, otherwise a fixed 70dp
        int showRowCount = quoteMapItem.getMaxSupplySourceNum();
        // contentH is passed to the inner adapter even when the row itself uses the fixed 70dp
        // height.
        int contentH = ScreenUtil.dip2px(context, showRowCount * 35);
        ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
        // With at most 4 sources per row the row is 140dp tall; with 2 it stays 70dp.
        layoutParams.height = quoteMapItem.getMaxSupplySourceNum() > 2 ? contentH : ScreenUtil.dip2px(context, 70);
        holder.contentLayout.setLayoutParams(layoutParams);

        // A horizontal FullyLinearLayoutManager, created on each bind, lays the source cells side
        // by side.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.listView.setLayoutManager(manager);
        ScanQuotePriceList4MutiSourceAdapter sourceAdapter = new ScanQuotePriceList4MutiSourceAdapter(context, contentW, contentH);
        sourceAdapter.setCanClick(isCanClick);
        sourceAdapter.setData(quoteMapItem.getSourceSupplyPriceList());
        holder.listView.setAdapter(sourceAdapter);
        // Keeps the inner list out of nested scrolling with the enclosing list.
        holder.listView.setNestedScrollingEnabled(false);
        // Hides the divider under the last row.
        if (position == getItemCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        View lineView;
        View contentLayout;

        public ViewHolder(View view) {
            super(view);
            listView = view.findViewById(R.id.list_view);
            lineView = view.findViewById(R.id.list_line_view);
            contentLayout = view.findViewById(R.id.price_list_layout);
        }
    }
}
