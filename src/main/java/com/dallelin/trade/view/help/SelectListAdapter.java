/*
 * Generic RecyclerView adapter for SelectShowEntity rows with a loading mode. While isStart is
 * true, it shows a single loading row. Otherwise each row shows the entity name, with a check mark
 * when selectorList contains the row's position. A row click passes the entity at that position to
 * the registered listener.
 */
package com.dallelin.trade.view.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectListAdapter extends MyRecyclerViewBaseAdapter<SelectShowEntity, SelectListAdapter.ViewHolder> {

    private Context cx;
    private boolean isStart = false;//是否开始

    private List<SelectShowEntity> selectorList = new ArrayList<>();

    public SelectListAdapter(Context cx) {
        this.cx = cx;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Switching modes changes the item count and the view type, so all rows are rebound.
     */
    public void setIstart(boolean start) {
        isStart = start;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = null;

        // Type 1 inflates the loading layout, and type 0 inflates this adapter's own group item
        // layout.
        if (i == 1) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_layout_loading, viewGroup, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_item_select_group, viewGroup, false);
        }

        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Loading-row holders never look up their views, so binding must return before using them.
        if (getItemViewType(i) == 1) {

            return;
        }

        SelectShowEntity name = getData().get(i);

        viewHolder.tv.setText(name.getName());

        viewHolder.layout.setTag(i);

        viewHolder.line.setVisibility(View.VISIBLE);

        viewHolder.checkBox.setVisibility(View.VISIBLE);

        viewHolder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));

        // The check mark uses the t_g_choose drawable. Rows that are not marked get a transparent
        // background on the mark view.
        if (selectorList.contains(i)) {

            viewHolder.checkBox.setBackground(cx.getResources().getDrawable( R.drawable.t_g_choose));
        } else {
            viewHolder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
        }



        // The captured position i is compared with the tag set above before the entity at i is
        // passed to the listener, if one is registered.
        viewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ((Integer) v.getTag() == i) {
                    if (lisenter != null) {
                        lisenter.onClick(getData().get(i));
                    }
                }
            }
        });


    }

    @Override
    public int getItemCount() {

        // While loading, exactly one row is reported, whatever the data holds.
        if (isStart)
            return 1;
        else
            return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {

        if (isStart)
            return 1;
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout layout;
        private TextView tv;
        private ImageView line;
        private ImageView checkBox;

        public ViewHolder(View itemView, int i) {
            super(itemView);

            // Only type-0 holders look up their child views, and type-1 holders keep null fields.
            if (i == 0) {
                tv = itemView.findViewById(R.id.t_item_select_name_view);
                line = itemView.findViewById(R.id.t_item_select_line);
                checkBox = itemView.findViewById(R.id.t_item_select_view);
                layout = itemView.findViewById(R.id.t_item_select_layout_view);
            }
        }
    }

    public interface OnItemClickLisenter {

        void onClick(SelectShowEntity string);
    }


    private OnItemClickLisenter lisenter;
}
