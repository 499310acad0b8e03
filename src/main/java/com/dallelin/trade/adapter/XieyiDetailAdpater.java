/*
 * Binds agreement detail rows. Each row shows the first station's name with optional delivery
 * mileage, that station's address, the goods name, the supply quantity in tons, a price, a date
 * field and receipt info. The context and delivery mode come from the constructor. The optional
 * agreeType, set only by the three-argument constructor, is read at the end of each bind to pick
 * the station title and possibly hide the address.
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
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;
import com.dallelin.trade.subview.ReceiptInfoView;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.utils.StringUtil;

public class XieyiDetailAdpater extends MyRecyclerViewBaseAdapter<AgreeDetailInfoBean,XieyiDetailAdpater.ViewHolder> {

    private Context cx;
    private String deliveryMode;
    private String agreeType;

    /**
     * Delegates first so cx and deliveryMode are set, then records agreeType, which
     * onBindViewHolder reads only for its final "04" check.
     */
    public XieyiDetailAdpater(Context cx, String deliveryMode,String agreeType){
        this(cx,deliveryMode);
        this.agreeType=agreeType;
    }

    public XieyiDetailAdpater(Context cx, String deliveryMode){
        this.cx=cx;
        this.deliveryMode=deliveryMode;
    }

    @Override
    public XieyiDetailAdpater.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the item itself.
        View item= LayoutInflater.from(cx).inflate(R.layout.t_adapter_xieyi_detail_item,parent,false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(XieyiDetailAdpater.ViewHolder holder, int position) {

        AgreeDetailInfoBean item=getData().get(position);

        LocationModelImp locationModelImp=new LocationModelImp(false);
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtil.isNotEmpty(item.getAreaProvinceName())){
            stringBuffer.append(item.getAreaProvinceName());
        }

        if (StringUtil.isNotEmpty(item.getAreaTown())){
            stringBuffer.append("  "+locationModelImp.getCityNameByCode(item.getAreaTown(),cx));
        }

        // Visibility is set again on every bind because holders are recycled and an earlier item
        // may have left views hidden.
        holder.stationNameView.setVisibility(View.VISIBLE);
        StringBuffer stringBuffer2 = new StringBuffer();

        // Only the first entry of the station list is shown. A null or empty list gives the "暂无"
        // placeholder and a hidden address.
        if (item.getStationMapList()!=null&&item.getStationMapList().size()>0){

            // If the first station has no name, the text is just the mileage suffix or stays
            // empty.
            if (StringUtil.isNotEmpty(item.getStationMapList().get(0).getStationName())) {
                stringBuffer2.append(item.getStationMapList().get(0).getStationName());
            }
            else {
                stringBuffer2.append("");
            }

            if (StringUtil.isNotEmpty(item.getTransportMileageText())){
                stringBuffer2.append("(配送里程："+item.getTransportMileageText()+"公里)");
            }

            holder.stationNameView.setText(stringBuffer2.toString());

            // Both branches set visibility so a recycled row never keeps the previous item's
            // address.
            if (StringUtil.isNotEmpty(item.getStationMapList().get(0).getStationAddr())){
                holder.stationAddressView.setText(item.getStationMapList().get(0).getStationAddr());
                holder.stationAddressView.setVisibility(View.VISIBLE);
            }
            else {
                holder.stationAddressView.setVisibility(View.GONE);
            }

        }
        else {
            holder.stationNameView.setText("暂无");
            holder.stationAddressView.setVisibility(View.GONE);
        }

        // The receipt view is given the whole bean and fills its own fields from it.
        holder.receiptInfoView.setXieyiData(item);
        holder.goodsNameView.setText(item.getGoodsName());
        // The quantity is concatenated with the ton unit, so a supply of 20 shows "20吨".
        holder.applyNumView.setText(item.getSupplyNum()+"吨");

        // Prices look like they are kept in cents. The quotient is integer or float depending on
        // the getter's type, which is not shown here. When neither price is above zero the price
        // view is cleared.
        if (item.getCifcost()>0){
            // CIF cost takes priority: when both prices are positive, the listing price is
            // ignored.
            holder.priveView.setText("¥"+StringUtil.floatTostring(""+item.getCifcost()/100)+"/吨");
        }
        else if (item.getListingPrice()>0){
            holder.priveView.setText("¥"+StringUtil.floatTostring(""+item.getListingPrice()/100)+"/吨");
        }
        else {
            holder.priveView.setText("");
        }

        // The label text comes from the delivery mode plus a full-width colon; the value is the
        // supply date.
        holder.arriveTimeView.initValue(ToolUtils.getTimeTitleStr(deliveryMode)+"：",item.getSuppDate());

        // This check must stay after the address block because for type "04" it overrides the
        // visibility set there and always hides the address.
        if (StringUtil.isQualsStr("04",agreeType)){
            holder.stationTItleView.setText("用气场站：");
            holder.stationAddressView.setVisibility(View.GONE);
        }
        else {
            holder.stationTItleView.setText("卸气点：");
        }

    }

    /**
     * Looks up each child view once per inflated item so binds only set values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

         TextView stationNameView;
         TextView stationAddressView;

         TextView goodsNameView;
         TextView applyNumView;
         TextView priveView;
         SelectValueView arriveTimeView;
         TextView stationTItleView;

         ReceiptInfoView receiptInfoView;

         public ViewHolder(View itemView) {
             super(itemView);

             stationNameView=itemView.findViewById(R.id.baojia_shangpin_view_station_name);
             stationAddressView=itemView.findViewById(R.id.baojia_shangpin_view_station_address);
             goodsNameView=itemView.findViewById(R.id.baojia_shangpin_view_shangpin);
             applyNumView=itemView.findViewById(R.id.baojia_shangpin_view_count);
             priveView=itemView.findViewById(R.id.baojia_shangpin_view_price);
             arriveTimeView=itemView.findViewById(R.id.t_agree_detail_arrive_time_view);
             stationTItleView=itemView.findViewById(R.id.baojia_queren_station_tite_view);

             receiptInfoView=itemView.findViewById(R.id.baojia_shangpin_view_receipt_view);
         }
     }

}
