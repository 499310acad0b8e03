/*
 * Adapter for a single-choice list of provinces or cities taken from the base adapter's data, in
 * which the row whose code equals selectCode is shown as selected with the highlight text color
 * and select icon. setCode stores the selection without refreshing, so callers must update the
 * data or notify for it to show. The start flag swaps the list for one loading row. A tap passes
 * the ProvinceSelectBean at that position to the listener.
 */
package com.dallelin.trade.view.help;

import android.content.Context;
import android.graphics.Color;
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
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;

import java.util.ArrayList;
import java.util.List;

public class SelectTradeProCityListAdapter extends MyRecyclerViewBaseAdapter<StationTradeListBean.ProvinceSelectBean, SelectTradeProCityListAdapter.ViewHolder> {
    private Context cx;
    private OnItemClickLisenter lisenter;
    private boolean isStart = false;
    private List<SelectShowEntity> selectorList = new ArrayList<>();
    private String selectCode;


    public SelectTradeProCityListAdapter(Context cx) {
        super();
        this.cx = cx;
    }

    /**
     * Stores only; visible rows keep their old selection until they are next bound.
     */
    public void setCode(String code) {
        this.selectCode = code;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    public void setIstart(boolean istart) {
        this.isStart = istart;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_layout_loading, viewGroup, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_item_select_trade_group, viewGroup, false);
        }

        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Loading holders have null view fields, so nothing below may run for them.
        if (getItemViewType(position) == 1) {
            return;
        }
        String name = getData().get(position).getName();
        String code = getData().get(position).getCode();
        holder.tv.setText(name);
        holder.layout.setTag(position);
        holder.line.setVisibility(View.VISIBLE);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));

        // Both the equality check and a non-null selectCode are required, so a null selectCode
        // never marks any row as selected, even if an item's code is also null.
        if (StringUtil.isQualsStr(code, selectCode) && selectCode != null) {
            holder.tv.setTextColor(Color.parseColor("#ff0473ff"));
            holder.checkBox.setBackground(cx.getResources().getDrawable(R.mipmap.select));
        } else {
            holder.tv.setTextColor(Color.parseColor("#ff1c1c1e"));
            holder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
        }

        // Recreated on each bind so the captured position matches the tag; the entity is fetched
        // from getData() when the row is tapped.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((int) v.getTag() == (position))) {
                    if (lisenter != null) {
                        lisenter.onClick(getData().get(position));
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // One placeholder row while loading, otherwise the base adapter's count.
        if (isStart) {
            return 1;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position shares one type, so all rows switch between the loading and item layouts
        // together.
        if (isStart) {
            return 1;
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv;
        private ImageView line;
        private ImageView checkBox;
        private RelativeLayout layout;//点击的layout

        public ViewHolder(View itemView, int varType) {
            super(itemView);
            if (varType == 0) {
                tv = itemView.findViewById(R.id.t_item_select_name_view);
                line = itemView.findViewById(R.id.t_item_select_line);
                checkBox = itemView.findViewById(R.id.t_item_select_view);
                layout = itemView.findViewById(R.id.t_item_select_layout_view);
            }
        }
    }

    public interface OnItemClickLisenter {
        void onClick(StationTradeListBean.ProvinceSelectBean position);
    }
}
