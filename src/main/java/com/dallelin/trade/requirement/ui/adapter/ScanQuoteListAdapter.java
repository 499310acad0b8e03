/*
 * Shows a whole quote comparison as one row holding two vertical RecyclerViews: one of sellers
 * through ScanSellerListAdapter and one of their prices through ScanQuotePriceListAdapter. Both
 * inner adapters get the same QuoteMapItem list, so they have the same number of rows. setData
 * replaces the lists and rebinds the single row.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.publish.StationInfoBean;
import com.dallelin.trade.requirement.entity.QuoteMapItem;

import java.util.List;

public class ScanQuoteListAdapter extends RecyclerView.Adapter<ScanQuoteListAdapter.ViewHodler> {

    private Context context;
    /**
     * Shared by both inner lists; null until setData is called.
     */
    private List<QuoteMapItem> data;
    private List<StationInfoBean> stationList;

    public ScanQuoteListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据
     *
     * @param data
     * @param stationList
     */
    public void setData(List<QuoteMapItem> data, List<StationInfoBean> stationList) {
        this.data = data;
        this.stationList = stationList;
        // Rebinding the single row rebuilds both inner adapters from the new list.
        notifyDataSetChanged();
    }


    @Override
    public ScanQuoteListAdapter.ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_buyer_scan_quote_list_h, parent, false);
        return new ScanQuoteListAdapter.ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(ScanQuoteListAdapter.ViewHodler hodler, int position) {

        // New layout managers and adapters are created on every bind, so the inner lists keep no
        // state from an earlier data set.
        hodler.stationListView.setLayoutManager(new LinearLayoutManager(context));
        hodler.quoteListView.setLayoutManager(new LinearLayoutManager(context));
        ScanSellerListAdapter adapter = new ScanSellerListAdapter(context);
        // Both inner lists show data, the sellers and their prices per station; stationList is
        // kept but not read in this class.
        adapter.setData(data);
        hodler.stationListView.setAdapter(adapter);
        ScanQuotePriceListAdapter priceAdapter = new ScanQuotePriceListAdapter(context);
        priceAdapter.setData(data);
        hodler.quoteListView.setAdapter(priceAdapter);

    }

    @Override
    public int getItemCount() {
        // Always exactly one outer row, even with empty or null data; the inner lists carry the
        // actual items.
        return 1;
    }

    public class ViewHodler extends RecyclerView.ViewHolder {

        RecyclerView stationListView;
        RecyclerView quoteListView;

        public ViewHodler(View view) {
            super(view);
            stationListView = (RecyclerView) view.findViewById(R.id.adapter_horizontal_left_view);
            quoteListView = (RecyclerView) view.findViewById(R.id.adapter_horizontal_content_view);
        }
    }

}
