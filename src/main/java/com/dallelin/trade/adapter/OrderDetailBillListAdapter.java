/*
 * Renders an order's payment records, one row each, showing date, amount, fund type, payer,
 * receiver and a channel label from getPayType. When a record has no voucher path, the check
 * button gets a muted colour and no click handler. Otherwise the button opens ShowPhotoDialog with
 * the voucher URL, and a relative path is first prefixed with NetApiConfig.BASEURL.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.PayDetailedBean;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.subview.ShowPhotoDialog;
import com.dallelin.utils.StringUtil;
import com.dallelin.viewunit.BorderTextView;

public class OrderDetailBillListAdapter extends MyRecyclerViewBaseAdapter<PayDetailedBean, OrderDetailBillListAdapter.ViewHolder> {

    private Context cx;

    public OrderDetailBillListAdapter(Context cx){
        this.cx = cx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_order_detail_bill_process_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PayDetailedBean bean = getData().get(position);
        holder.timeView.setText(bean.getPaydate());
        // The amount string is shown as given after the currency sign, with no number formatting.
        holder.moneyView.setText("¥"+ bean.getPayamt());
        holder.styleView.setText(cx.getResources().getString(R.string.t_order_detail_bill_style, bean.getFundtype()));
        holder.payerView.setText(cx.getResources().getString(R.string.t_order_detail_bill_payer, bean.getPaymemFirmName()));
        holder.reciverView.setText(cx.getResources().getString(R.string.t_order_detail_bill_reciver, bean.getRecmemFirmName()));
        // The raw channel code is turned into a label before it fills the template.
        holder.payView.setText(cx.getString(R.string.t_order_detail_bill_pay_style, getPayType(bean.getChannel())));
        // The listener is cleared in this branch because holders are reused. Without that, a
        // recycled row could still open the previous record's voucher.
        if(StringUtil.isEmpty(bean.getPayvoucher())){
            holder.checkView.setAllColor(cx.getResources().getColor(R.color.t_color_Typeface_S));
            holder.checkView.setOnClickListener(null);
        }else{
            holder.checkView.setAllColor(cx.getResources().getColor(R.color.t_color_main_lng_price_address));
            holder.checkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A path such as upload/a.jpg becomes BASEURL plus upload/a.jpg. Anything
                    // starting with http, which includes https, is used unchanged.
                    String url = bean.getPayvoucher();
                    if(!url.startsWith("http")){
                        url = NetApiConfig.BASEURL + url;
                    }
                    // A new dialog is built on every tap, and no reference to it is kept.
                    ShowPhotoDialog dialog = new ShowPhotoDialog(cx);
                    dialog.setUrl(url);
                    dialog.show();
                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView timeView;
        TextView moneyView;
        TextView styleView;
        TextView payView;
        TextView payerView;
        TextView reciverView;
        BorderTextView checkView;

        public ViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.t_order_bill_process_list_item_time_view);
            moneyView = view.findViewById(R.id.t_order_bill_process_list_item_money_view);
            styleView = view.findViewById(R.id.t_order_bill_process_list_item_style_view);
            payView = view.findViewById(R.id.t_order_bill_process_list_item_pay_style_view);
            payerView = view.findViewById(R.id.t_order_bill_process_list_item_payer_view);
            reciverView = view.findViewById(R.id.t_order_bill_process_list_item_reciver_view);
            checkView = view.findViewById(R.id.t_order_bill_process_list_item_check_view);
        }
    }


    /**
     * Maps codes "00" to "03" to four fixed labels, so "02" gives the third. A null, empty or
     * unknown code returns the 未知 fallback.
     */
    private String getPayType(String type){
        String result = "未知";
        if(StringUtil.isEmpty(type)){
            return result;
        }
        if(type.equals("00")){
            return "线下支付";
        }else if(type.equals("01")){
            return "东方付通";
        }else if(type.equals("02")){
            return "新易支付";
        }else if(type.equals("03")){
            return "好易付";
        }else {
            return result;
        }
    }
}
