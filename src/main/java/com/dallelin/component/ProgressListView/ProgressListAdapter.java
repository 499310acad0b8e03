/*
 * Shows a list of ProgressListItem steps in a RecyclerView. Each row is inflated from
 * adapter_progress_list_item, and its views are cached once in a ViewHolder. onBindViewHolder
 * reads the item at the row's position from the inherited getData() list. It then fills the icon
 * background and text, sets the icon size, shows or hides the connecting line, and sets the title
 * and description.
 */
package com.dallelin.component.ProgressListView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

public class ProgressListAdapter extends MyRecyclerViewBaseAdapter<ProgressListItem, ProgressListAdapter.ViewHolder> {


    private Context context;


    public ProgressListAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the row takes its layout params from the RecyclerView while
        // the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_progress_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        ProgressListItem item = getData().get(position);
        // The item's drawable id is used directly, so every item must be built with a valid
        // drawable resource id; the default of 0 is not one.
        holder.iconView.setBackground(context.getResources().getDrawable(item.getDrwableId()));
        // -2 is WRAP_CONTENT, so by default the icon sizes itself to its background drawable.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        if (StringUtil.isNotEmpty(item.getIconText())) {
            holder.iconView.setText(item.getIconText());
            holder.iconView.setTextColor(context.getResources().getColor(R.color.white));
            holder.iconView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            // Rows are recycled, so the text has to be cleared here; otherwise an item without
            // icon text would show the text of the item the holder last bound.
            holder.iconView.setText("");
        }
        // A special icon is forced to a fixed 15dp square, whereas ordinary icons keep the
        // wrap-content params built above.
        if (item.isSpecilIcon()) {
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ScreenUtil.dip2px(context, 15), ScreenUtil.dip2px(context, 15));
            holder.iconView.setLayoutParams(params1);
            params1.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.CENTER_HORIZONTAL;
            holder.iconView.setLayoutParams(params);
        }
        // The start item hides the connecting line, and every other item shows it.
        holder.lineView.setVisibility(item.isStart() ? View.GONE : View.VISIBLE);
        holder.nodeTitleView.setText(item.getTitle());
        holder.nodeDescView.setText(item.getDesc());

    }


    /**
     * Holds the row's four child views, found once when the row is inflated, so binding does no
     * further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView iconView;

        TextView nodeTitleView;

        TextView nodeDescView;

        View lineView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.adapter_progress_list_node_icon);
            nodeTitleView = view.findViewById(R.id.adapter_progress_list_node_title_tv);
            nodeDescView = view.findViewById(R.id.adapter_progress_list_node_desc_tv);
            lineView = view.findViewById(R.id.adapter_progress_list_node_line_view);
        }
    }
}
