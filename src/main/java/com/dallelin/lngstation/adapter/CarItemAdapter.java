/*
 * Binds each TruckInfoBean to a row that shows its plate number and its balance, formatted into a
 * string resource. Tapping a row checks the balance and, if it passes, opens FillGasActivity with
 * the plate number in the bundle. When the context is an Activity, that screen is started for a
 * result under PAGE_QUREY_CAR. That result is how QureyCarActivity learns that filling has
 * finished.
 */
package com.dallelin.lngstation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.lngstation.activity.FillGasActivity;
import com.dallelin.lngstation.entity.TruckInfoBean;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.utils.StringUtil;

public class CarItemAdapter extends MyRecyclerViewBaseAdapter<TruckInfoBean, CarItemAdapter.ViewHodler> {
    /**
     * Used to inflate rows, read resources, show toasts and start the next screen; whether it is
     * an Activity decides if a result comes back.
     */
    private Context context;
    public CarItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.t_adapter_lng_search_car_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHodler viewHodler, int i) {
        // Captured as final so the click listener uses the truck bound at this position; the
        // listener is replaced on every bind, so a recycled row never acts on an older truck.
        final TruckInfoBean truckInfoBean = getData().get(i);
        viewHodler.truckNoView.setText(truckInfoBean.getTruckNo());
        viewHodler.balanceView.setText(context.getResources().getString(R.string.t_lng_car_available_quota, StringUtil.floatTostring(truckInfoBean.getBalance())));
        viewHodler.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double balance = StringUtil.parasToDouble(truckInfoBean.getBalance());
                // The negated test rejects negative balances and also NaN, since NaN fails every
                // comparison; a balance of exactly 0.0 passes and opens the fill screen.
                if (!(balance>=0.0)){
                    Toast.makeText(context,"该车辆余额不足",Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(context,FillGasActivity.class);
                Bundle bundle = new Bundle();
                // Only the plate number travels to the next screen, under the key trunckNo; the
                // balance is not passed on.
                bundle.putString("trunckNo",truckInfoBean.getTruckNo());
                intent.putExtras(bundle);
                if (context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent,AppPageConstance.PAGE_QUREY_CAR);
                }else{
                    context.startActivity(intent);
                }
            }
        });
    }


    public class ViewHodler extends RecyclerView.ViewHolder{
        TextView truckNoView,balanceView;
        LinearLayout itemLayout;
        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            truckNoView = itemView.findViewById(R.id.t_adapter_car_no_view);
            balanceView = itemView.findViewById(R.id.t_adapter_car_available_quota_view);
            itemLayout = itemView.findViewById(R.id.t_adapter_car_info_item_layout);
        }
    }
}
