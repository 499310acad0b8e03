/*
 * Binds QuoteInfo4Price entries into the shared quote list item layout as fixed 35dp rows whose
 * width comes from the caller. The isCanClick flag picks between two display modes. In clickable
 * mode the row shows the CIF cost, red when the entry is the lowest, and tapping opens
 * QuoteDetailActivity. Otherwise it shows a blue or grey quoted/unquoted label and taps do
 * nothing. The flags and the quote id are fixed at construction and shared by every row.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.requirement.entity.QuoteInfo4Price;
import com.dallelin.trade.requirement.ui.QuoteDetailActivity;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

//供应商扫描==》报价信息
public class ScanQuotePriceListItemAdapter extends MyRecyclerViewBaseAdapter<QuoteInfo4Price, ScanQuotePriceListItemAdapter.ViewHodler>{
    private Context cx;
    private String quoteId;
    private boolean isCanEdit;//是否可编辑
    private boolean isCanClick;// 供应商管理点击进入报价明细
    private boolean isDeal;//是否已成交
    /**
     * Assigned straight to LayoutParams.width, so this is a pixel value, not dp.
     */
    private int width;//显示区域宽度

    public ScanQuotePriceListItemAdapter(Context cx, String quoteId, boolean isCanEdit, boolean isCanClick, boolean isDeal, int width) {
        this.cx = cx;
        this.quoteId = quoteId;
        this.isCanEdit = isCanEdit;
        this.isCanClick = isCanClick;
        this.isDeal = isDeal;
        this.width = width;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_quote_list_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        QuoteInfo4Price quoteInfo4Price = getData().get(position);
        // The second info line is not used by this adapter; it is hidden on every bind so a
        // recycled holder cannot show it.
        hodler.info2View.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = hodler.contentLayout.getLayoutParams();
        // Fixed row height: 35dp converted to pixels, e.g. 70px on a density-2 screen.
        params.height = ScreenUtil.dip2px(cx, 35);
        params.width = width;
        hodler.contentLayout.setLayoutParams(params);

        if(isCanClick){
            hodler.info1View.setTextColor(quoteInfo4Price.isLowest()? Color.parseColor("#E02020") : Color.parseColor("#333333"));
            // An empty or missing cost falls back to "--" so the cell is never blank.
            hodler.info1View.setText(StringUtil.isNotEmpty(quoteInfo4Price.getCifcost())? quoteInfo4Price.getCifcost() : "--");
        }else {
            hodler.info1View.setTextColor(quoteInfo4Price.isQuoted()? Color.parseColor("#3286FE") : Color.parseColor("#333333"));
            hodler.info1View.setText(quoteInfo4Price.isQuoted()? "已报价" : "未报价");
        }
        // Set in both directions because holders are recycled and may carry an earlier item's deal
        // marker.
        hodler.info3View.setVisibility(quoteInfo4Price.isDeal() ? View.VISIBLE : View.GONE);
        // Each bind replaces the previous listener; isCanClick is checked at tap time, not at bind
        // time.
        hodler.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isCanClick){
                    return;
                }
            //报价明细界面
            Intent intent = new Intent(cx, QuoteDetailActivity.class);
            // Every row opens the adapter-level quoteId, not an id taken from the item.
            intent.putExtras(QuoteDetailActivity.getMyBundle(quoteId, true));
            cx.startActivity(intent);
            }
        });
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        View listItemLayout;
        TextView info1View;
        TextView info2View;
        View contentLayout;
        TextView info3View;

        public ViewHodler(View itemView) {
            super(itemView);
            info1View = itemView.findViewById(R.id.adapter_quote_list_info1_view);
            info2View = itemView.findViewById(R.id.adapter_quote_list_info2_view);
            contentLayout = itemView.findViewById(R.id.adapter_quote_content_layout);
            info3View = itemView.findViewById(R.id.adapter_quote_list_info3_view);
            listItemLayout = itemView.findViewById(R.id.adapter_quote_list_item_view);
            // The divider is hidden once at creation and never shown by this adapter.
            View lineView = itemView.findViewById(R.id.adapter_quote_list_line_view);
            lineView.setVisibility(View.GONE);
        }
    }
}
