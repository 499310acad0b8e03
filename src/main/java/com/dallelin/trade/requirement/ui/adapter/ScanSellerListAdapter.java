/*
 * Binds QuoteMapItem entries into the same quote list item layout used for quote prices. Each row
 * shows the seller firm name, an optional second line with supply amount and creation time, and a
 * divider between rows. Row height and tap behaviour both depend on isCanClick, which defaults to
 * false and is read during binding and again at tap time. setCanClick should therefore be called
 * before the list is bound, or followed by a refresh. In clickable mode a tap opens
 * QuoteDetailActivity for that row's own quotation id.
 */
package com.dallelin.trade.requirement.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.requirement.entity.QuoteMapItem;
import com.dallelin.trade.requirement.ui.QuoteDetailActivity;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

//供应商扫描==》报价信息==》供应商信息
public class ScanSellerListAdapter extends MyRecyclerViewBaseAdapter<QuoteMapItem, ScanSellerListAdapter.ViewHodler> {

    private Context cx;
    private boolean isCanClick;

    public ScanSellerListAdapter(Context cx) {
        this.cx = cx;
    }

    /**
     * Affects only later binds and taps; rows already on screen keep their height until they are
     * rebound.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.adapter_quote_list_item, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, int position) {
        QuoteMapItem entity = getData().get(position);
        hodler.info1View.setText(entity.getSellerFirmName());
        //供货数量、时间
        StringBuffer buffer = new StringBuffer("");
        // The vehicle/ton segment depends only on the vehicle count being present; e.g. 3 and 90
        // give "3车/90吨".
        if(StringUtil.isNotEmpty(entity.getSupplyVehicleNum())){
            String vehicleNum = entity.getSupplyVehicleNum() + "车/" + entity.getSupplyNum() + "吨";
            buffer.append(vehicleNum);
        }
        if(StringUtil.isNotEmpty(entity.getCreateTime())){
            // The newline is added only when the first segment exists, so a time shown alone has
            // no leading break.
            if(StringUtil.isNotEmpty(buffer.toString())){
                buffer.append("\n");
            }
            buffer.append(entity.getCreateTime());
        }
        // The second line is hidden when both parts are missing and shown again explicitly for
        // recycled holders.
        if(StringUtil.isNotEmpty(buffer.toString())){
            hodler.info2View.setVisibility(View.VISIBLE);
            hodler.info2View.setText(buffer.toString());
        }else {
            hodler.info2View.setVisibility(View.GONE);
        }
        //最后一个无分割线
        if(position == getItemCount()-1){
            // Reached only for the last row (position equals getItemCount()-1); the else branch
            // restores the divider on recycled holders.
            hodler.lineView.setVisibility(View.GONE);
        }else {
            hodler.lineView.setVisibility(View.VISIBLE);
        }
        //高度   最大供应方条数决定高度  最小供应高度为2条高度

        ViewGroup.LayoutParams params;
        if(isCanClick){
            // Height is 35dp per supply source with a 70dp floor: a count of 4 gives 140dp, while
            // a count of 0, 1 or 2 gives 70dp.
            int height = ScreenUtil.dip2px(cx, entity.getMaxSupplySourceNum() * 35);
            params = new ViewGroup.LayoutParams(ScreenUtil.dip2px(cx, 108),
                    entity.getMaxSupplySourceNum() <= 2 ? ScreenUtil.dip2px(cx, 70) : height);
        }else {
            // Without click mode, every row is a fixed 108dp by 70dp, whatever the count.
            params = new ViewGroup.LayoutParams(ScreenUtil.dip2px(cx, 108), ScreenUtil.dip2px(cx, 70));
        }
        // A fresh LayoutParams replaces the one from the layout file on every bind.
        hodler.contentLayout.setLayoutParams(params);

        hodler.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isCanClick){
                    return;
                }
                //报价明细界面
                Intent intent = new Intent(cx, QuoteDetailActivity.class);
                // Uses the item's own quotation id, so each row opens its own detail.
                intent.putExtras(QuoteDetailActivity.getMyBundle(entity.getQuotationId(), true));
                cx.startActivity(intent);
            }
        });
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        View listItemLayout;
        TextView info1View;
        TextView info2View;
        View contentLayout;
        View lineView;

        public ViewHodler(View itemView) {
            super(itemView);
            info1View = itemView.findViewById(R.id.adapter_quote_list_info1_view);
            info2View = itemView.findViewById(R.id.adapter_quote_list_info2_view);
            lineView = itemView.findViewById(R.id.adapter_quote_list_line_view);
            contentLayout = itemView.findViewById(R.id.adapter_quote_content_layout);
            listItemLayout = itemView.findViewById(R.id.adapter_quote_list_item_view);
        }
    }
}
