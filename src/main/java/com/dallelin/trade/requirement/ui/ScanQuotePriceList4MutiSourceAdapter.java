/*
 * Lays out one seller's row of station cells, each cell a fixed-width box holding a nested
 * vertical list of that station's supply prices. Each bind sizes the box, then builds a
 * ScanQuotePriceListItemAdapter from the cell's quotation id, status and the click flag. Cell
 * width and height are fixed when the adapter is constructed.
 */
package com.dallelin.trade.requirement.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.requirement.entity.QuoteInfo4PriceWithMutiSource;
import com.dallelin.trade.requirement.ui.adapter.ScanQuotePriceListItemAdapter;
import com.dallelin.trade.view.viewmanager.FullyLinearLayoutManager;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

//供应商报价列表
public class ScanQuotePriceList4MutiSourceAdapter extends MyRecyclerViewBaseAdapter<QuoteInfo4PriceWithMutiSource, ScanQuotePriceList4MutiSourceAdapter.ViewHolder> {
    private Context context;
    /**
     * Width is applied to every cell and passed to the inner adapter; height is a minimum cell
     * height.
     */
    private int width, height;
    private boolean isCanClick;

    public ScanQuotePriceList4MutiSourceAdapter(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    /**
     * Read in onBindViewHolder, so a change affects only cells bound afterwards.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_quote_list, parent, false);
        return new ScanQuotePriceList4MutiSourceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanQuotePriceList4MutiSourceAdapter.ViewHolder holder, int position) {
        QuoteInfo4PriceWithMutiSource data = getData().get(position);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        // Height is floored at 70dp: e.g. a height of 150px where 70dp is 210px yields 210px.
        params.height = height < ScreenUtil.dip2px(context, 70) ? ScreenUtil.dip2px(context, 70) : height;
        holder.contentLayout.setLayoutParams(params);
        // Each bind builds a new layout manager and inner adapter; nested scrolling is off so the
        // inner list sizes to its content inside the outer list.
        LinearLayoutManager manager = new FullyLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.listView.setLayoutManager(manager);
        // Status "01" and "02" are passed to the inner adapter as separate flags, along with the
        // click flag and the cell width.
        ScanQuotePriceListItemAdapter adapter = new ScanQuotePriceListItemAdapter(context, data.getQuotationId(), StringUtil.isQualsStr("01", data.getStatus()), isCanClick, StringUtil.isQualsStr("02", data.getStatus()), width);
        holder.listView.setAdapter(adapter);
        holder.listView.setNestedScrollingEnabled(false);
        adapter.setData(data.getSourceSupplyPriceList());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView listView;
        View lineView;
        View contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            listView = (RecyclerView) itemView.findViewById(R.id.list_view);
            lineView = itemView.findViewById(R.id.list_line_view);
            contentLayout = itemView.findViewById(R.id.price_list_layout);
        }
    }
}
