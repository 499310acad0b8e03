/*
 * Binds each FillGasHistoryEntity to a history row showing plate and driver, a formatted creation
 * time and the fill weight. The weight's color depends on whether it parses above zero. Tapping a
 * row puts the whole entity into a bundle, marked with isFromList. It then opens LngResultActivity
 * for a result under PAGE_FILL_GAS_LIST when the context is an Activity.
 */
package com.dallelin.lngstation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.lngstation.activity.LngResultActivity;
import com.dallelin.lngstation.entity.FillGasHistoryEntity;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

public class FillGasHistoryAdapter extends MyRecyclerViewBaseAdapter<FillGasHistoryEntity,FillGasHistoryAdapter.ViewHodler> {
    private Context context;
    public FillGasHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHodler(LayoutInflater.from(context).inflate(R.layout.lng_adapter_gas_fill_history_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(ViewHodler viewHodler, int i) {
        final FillGasHistoryEntity entity = getData().get(i);
        // String concatenation turns a null plate or driver name into the text null instead of
        // failing.
        viewHodler.basicInfoView.setText(entity.getTruckNo()+"——"+entity.getTruckDriverName());
        // createTime is stored as text, so it is turned into a long first and then formatted as
        // year, month, day and 24-hour time with seconds.
        viewHodler.timeView.setText(DateUtil.getStringByFormat(StringUtil.toLong(entity.getCreateTime()),"yyyy-MM-dd HH:mm:ss"));
        viewHodler.weightView.setText(context.getResources().getString(R.string.t_lng_result_success_weight,entity.getGasWeight()));
        // Both branches set a color because rows are recycled; dropping the else would let a row
        // keep the color of the entity it showed last. For example a weight of 12.5 gets
        // light_black, while 0, or anything that parses to 0 or less, gets the fixed hex color.
        if (StringUtil.parasToDouble(entity.getGasWeight())>0){
            viewHodler.weightView.setTextColor(context.getResources().getColor(R.color.light_black));
        }else{
            viewHodler.weightView.setTextColor(Color.parseColor("#00BF72"));
        }
        viewHodler.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,LngResultActivity.class);
                Bundle bundle = new Bundle();
                // The entity travels whole, which works because FillGasHistoryEntity is
                // Serializable.
                bundle.putSerializable("gasFillEntity",entity);
                bundle.putBoolean("isFromList",true);
                intent.putExtras(bundle);
                if (context instanceof Activity){
                    ((Activity)context).startActivityForResult(intent,AppPageConstance.PAGE_FILL_GAS_LIST);
                }else{
                    context.startActivity(intent);
                }
            }
        });
    }


    public class ViewHodler extends RecyclerView.ViewHolder{
        TextView basicInfoView;
        TextView timeView;
        TextView weightView;
        View itemLayout;
        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            basicInfoView = itemView.findViewById(R.id.t_lng_gas_history_item_info_view);
            timeView = itemView.findViewById(R.id.t_lng_gas_history_item_time_view);
            weightView = itemView.findViewById(R.id.t_lng_gas_history_item_weight_view);
            itemLayout = itemView.findViewById(R.id.t_lng_gas_history_item_layout);
        }
    }
}
