/*
 * Adapter that shows a list of key/value text pairs, one row per item, using a row layout with a
 * key view, a value view and a divider. The base adapter supplies the data and the context, and
 * the context must be set before the first row is created. The divider is hidden on the last row
 * only.
 */
package com.dallelin.trade.view.dialog.truck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;

public class TruckDialogAdapter extends MyRecyclerViewBaseAdapter<ItemBean, TruckDialogAdapter.MyViewHolder> {
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_car_info_dialog_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        ItemBean itemBean = getData().get(position);
        myViewHolder.keyView.setText(itemBean.getKey());
        myViewHolder.valueView.setText(itemBean.getValue());
        // The last row (position itemCount - 1) hides its divider, so no line shows below the
        // list. With 3 items, only position 2 gets GONE.
        myViewHolder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Holds the key, value and divider views of one row, looked up once when the holder is
     * created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView keyView, valueView;
        View lineView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.dialog_key_view);
            valueView = itemView.findViewById(R.id.dialog_value_view);
            lineView = itemView.findViewById(R.id.dialog_line_view);
        }
    }
}
