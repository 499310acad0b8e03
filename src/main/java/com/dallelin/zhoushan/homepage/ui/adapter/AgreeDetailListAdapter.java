package com.dallelin.zhoushan.homepage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.trade.net.bean.agree.AgreeDetailListBean;
import com.dallelin.utils.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class AgreeDetailListAdapter extends MyRecyclerViewBaseAdapter<AgreeDetailListBean.DetailList, AgreeDetailListAdapter.ViewHolder> {
    private Context cx;

    public AgreeDetailListAdapter(Context context) {
        this.cx = context;
    }

    @Override
    public AgreeDetailListAdapter.ViewHolder onCreateViewHolder(ViewGroup p, int v) {
        View convertView= LayoutInflater.from(cx).inflate(R.layout.t_layout_show_list_detail,p,false);
        return new AgreeDetailListAdapter.ViewHolder(convertView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AgreeDetailListBean.DetailList list=getData().get(position);
        holder.pointNameView.setText(list.getStationName());
        holder.pointNumView.setText(list.getAgreeSupplyNum()+"m³");
        String money=null;
        // A non-empty decimal string must parse as a number, since Double.parseDouble throws
        // otherwise. A value such as "0.00" counts as missing and sends the code to the cents
        // field.
        if(StringUtil.isNotEmpty(list.getCifcostDecimal()) && Double.parseDouble(list.getCifcostDecimal().trim())!=0){
            money=list.getCifcostDecimal();
        }else{
            // cifcost is in cents
            money=StringUtil.toDouble(list.getCifcost())/(double)100+"";
        }
        // Example: cifcost 500 gives 5.0, which formats with "2" places to "5.00", strips to "5",
        // and is shown as "¥5.00/m³".
        String cf=toDouble(money,list.getGoodsPriceDecimalPlaces());
        holder.pointPriceView.setText("¥"+cf+"/m³");
        String company=list.getGasCustomerName();
        // A missing name still sets blank text, so a reused row does not keep the previous item's
        // name.
        holder.pointGasCustomerView.setText(StringUtil.isNotEmpty(company)?company:"");



    }

    private String toDouble(String money,String number){
        // The decimal count goes straight into the format pattern, so "2" rounds 3.14159 to
        // "3.14"; an empty count leaves the amount unrounded, and a non-numeric count makes
        // String.format throw.
        String value= StringUtil.isNotEmpty(number)
                ? String.format(Locale.US, "%."+number+"f", StringUtil.toDouble(money))
                : String.valueOf(StringUtil.toDouble(money));
        // Stripping trailing zeros and then formatting with two to eight fraction digits keeps
        // short amounts at two decimals, while longer unrounded ones keep up to eight. The default
        // locale's NumberFormat decides the decimal mark, and grouping is off, so no thousands
        // separators appear.
        BigDecimal bd = new BigDecimal(value);
        String bg =bd.stripTrailingZeros().toPlainString();
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(8);
        format.setMinimumFractionDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setGroupingUsed(false);
        return format.format(Double.parseDouble(bg));
    }


    /**
     * Looks up the four text views once per inflated row, so each bind only sets their text.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder{
        private TextView pointNameView;
        private TextView pointNumView;
        private TextView pointPriceView;
        private TextView pointGasCustomerView;


        public ViewHolder(View view) {
            super(view);
            pointNameView=view.findViewById(R.id.show_list_point_name_view);
            pointNumView=view.findViewById(R.id.show_list_point_num_view);
            pointPriceView=view.findViewById(R.id.show_list_point_price_view);
            pointGasCustomerView=view.findViewById(R.id.show_list_point_buyer_view);

        }
    }

}
