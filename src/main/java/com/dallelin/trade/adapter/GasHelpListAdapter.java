/*
 * Shows gas sources as a simple one-line list: each row inflates the help-search item layout and
 * binds only the source name from the base adapter's data list, logging every name as it is bound.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.gashelp.GasSourceForHelpEntity;
import com.dallelin.trade.model.api.UpLoadData;
import com.dallelin.utils.LogUtil;

public class GasHelpListAdapter extends MyRecyclerViewBaseAdapter<GasSourceForHelpEntity, GasHelpListAdapter.MyViewHolder> {
    /**
     * Holds the constructor's context cast to Activity, so callers must pass an Activity or the
     * constructor throws ClassCastException.
     */
    private Activity cx;
    private UpLoadData upLoadData;

    public GasHelpListAdapter(Context context, UpLoadData upLoadData) {
        cx = (Activity) context;
        this.upLoadData = upLoadData;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_view_help_search, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Reads the row from the list held by the base adapter, so that list must be set before
        // RecyclerView starts binding rows.
        GasSourceForHelpEntity entity = getData().get(position);
        holder.name.setText(entity.getSourceName());
        LogUtil.d("name", entity.getSourceName());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.help_search_item_name);
        }
    }
}
