/*
 * RecyclerView adapter that shows camera Size entries as tappable text rows. Tapping a row passes
 * its Size to the OnClickItemListener given at construction. setData swaps the whole list and
 * redraws every row.
 */
package com.torlalia.jsbridge.view.component.cameral;

import android.content.Context;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.R;

import java.util.List;

public class RateAdapter extends RecyclerView.Adapter<RateAdapter.ViewHolder> {
    private List<Camera.Size> list;
    private Context context;
    private OnClickItemListener listener;

    public interface OnClickItemListener {
        void onClick(Camera.Size size);
    }

    public RateAdapter(Context context, OnClickItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<Camera.Size> list) {
        // Keeps the caller's list by reference and refreshes all rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Camera.Size size = list.get(position);
        // Shows height first, so a 1920x1080 size reads "1080*1920".
        holder.textView.setText(size.height + "*" + size.width);
        // A new listener is attached on each bind and captures this position's size.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(size);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives zero rows until setData supplies a list.
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The adapter_rate_item layout must contain a view with id item_tv.
            textView = itemView.findViewById(R.id.item_tv);
        }
    }
}
