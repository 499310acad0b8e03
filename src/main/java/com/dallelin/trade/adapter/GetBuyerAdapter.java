/*
 * Lists buyer companies with name, address and phone, and works as a picker: tapping a row sends
 * that buyer back to the calling screen and closes the host Activity. The chosen BuyerInfoEntity
 * travels in the result Intent under the "buyerInfo" key, with result code
 * CREATE_AGREEMENT_SELL_RESULT_BUYER.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.buyer.BuyerInfoEntity;
import com.dallelin.trade.manger.TradeConstance;

import java.io.Serializable;

public class GetBuyerAdapter extends MyRecyclerViewBaseAdapter<BuyerInfoEntity,GetBuyerAdapter.ViewHolader> {
    private Context mContext;
    public GetBuyerAdapter(Context context){
        mContext=context;
    }
    @Override
    public ViewHolader onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.t_list_item_getbuyer,parent,false);
        return new ViewHolader(view);
    }

    @Override
    public void onBindViewHolder(ViewHolader holader, final int position) {
        holader.buyerNameTV.setText(getData().get(position).getCompanyName());
        holader.zhuceAdressTV.setText(getData().get(position).getCompanyAddr());
        // The contact line shows the customer phone number.
        holader.linkManTV.setText(getData().get(position).getCustomerTel());
        // The tag holds the row position; the click handler below uses the position captured at
        // bind time.
        holader.ll_all.setTag(position);
        holader.ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                // The cast requires BuyerInfoEntity to be Serializable, otherwise the tap throws
                // ClassCastException.
                bundle.putSerializable("buyerInfo",(Serializable) getData().get(position));
                intent.putExtras(bundle);
                // The result is delivered only when the context is an Activity; with any other
                // context the tap does nothing.
                if(mContext!=null&&mContext instanceof Activity){
                    ((Activity)mContext).setResult(TradeConstance.CREATE_AGREEMENT_SELL_RESULT_BUYER,intent);
                    ((Activity)mContext).finish();
                }
            }
        });
    }

    public  class ViewHolader extends RecyclerView.ViewHolder{
        LinearLayout ll_all;
        TextView buyerNameTV;
        TextView zhuceAdressTV;
        TextView linkManTV;
        public ViewHolader(View itemView) {
            super(itemView);
            ll_all= itemView.findViewById(R.id.ll_all);
            linkManTV=itemView.findViewById(R.id.tv_phone);
            zhuceAdressTV=itemView.findViewById(R.id.tv_zhuceadress);
            buyerNameTV=itemView.findViewById(R.id.tv_buyername);
        }
    }
}
