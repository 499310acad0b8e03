/*
 * Adapter for a RecyclerView of SelectShowEntity rows with two modes fixed at construction: a
 * group column where only the row at selectPosition is highlighted, or a checkbox list where any
 * number of rows show a check drawable. Callers push data through setData and the selection
 * setters, and most of those call notifyDataSetChanged so visible rows rebind from the shared
 * fields. Setting the start flag replaces the whole list with one loading row until it is cleared.
 * A tap is reported to OnItemClickLisenter only as the row position.
 */
package com.dallelin.trade.view.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectRecyclerAdapter extends RecyclerView.Adapter<SelectRecyclerAdapter.ViewHolder> {
    /**
     * Set once in the constructor and never changed; true selects the single-highlight group
     * styling, false the checkbox styling with a visible divider line.
     */
    private boolean isGroup;
    private List<? extends SelectShowEntity> listData;
    private Context cx;
    private OnItemClickLisenter lisenter;
    /**
     * Only read in group mode, where it is compared with the bound position, so the default 0
     * highlights the first row until it is changed.
     */
    private int selectPosition = 0;//选中的下标
    /**
     * Positions checked in checkbox mode; addSelectPosition(int) appends without a duplicate
     * check.
     */
    private List<Integer> selectorList = new ArrayList<>();
    private LinearLayout.LayoutParams params;
    private List<String> selectList;//被选中的

    /**
     * While true the adapter reports exactly one item of view type 1 whatever listData holds, so
     * the loading layout is shown.
     */
    private boolean isStart = false;
    private boolean isSeciclForGroup = false;

    public SelectRecyclerAdapter(Context cx, boolean isGroup) {
        super();
        this.cx = cx;
        this.isGroup = isGroup;
        selectorList = new ArrayList<Integer>();
        this.params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(cx, 2));

    }

    public void setSelectorList(List<String> selectList) {
        this.selectList = selectList;
        notifyDataSetChanged();
    }

    /**
     * Same as setSelectorList but with no redraw; visible rows keep their old checkmarks until the
     * caller notifies or they rebind.
     */
    public void setSelectorListNoRefush(List<String> selectList) {
        this.selectList = selectList;
    }

    /**
     * 填入数据
     *
     * @param listData
     */
    public void setData(List<? extends SelectShowEntity> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    /**
     * 拿去数据
     *
     * @return listData
     */
    public List<? extends SelectShowEntity> getListData() {
        return listData;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * 选中指定的下标
     *
     * @param position
     */
    public void addSelectPosition(int position) {
        // Only appends and triggers no refresh, so the caller must notify for visible rows to
        // change.
        selectorList.add(position);
    }

    public void addSelectPosition(List<Integer> list) {
        selectorList.clear();
        selectorList = new ArrayList<Integer>();
        // A null list leaves the position set empty.
        if (list != null) selectorList.addAll(list);
    }

    public void setSelectPosition(int positon) {
        this.selectPosition = positon;
        notifyDataSetChanged();
    }

    public List<Integer> getSelectList() {
        return selectorList;
    }

    public void setIstart(boolean istart) {
        this.isStart = istart;
        notifyDataSetChanged();
    }

    public void setSeciclForGroup(boolean seciclForGroup) {
        this.isSeciclForGroup = seciclForGroup;
        notifyDataSetChanged();
    }

    @Override
    public SelectRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Type 1 is the loading row; its holder leaves every view field null, which is why
        // onBindViewHolder returns before touching them.
        if (viewType == 1) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_layout_loading, viewGroup, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_item_select_group, viewGroup, false);
        }

        SelectRecyclerAdapter.ViewHolder viewHolder = new SelectRecyclerAdapter.ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SelectRecyclerAdapter.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            return;
        }
        holder.tv.setText(listData.get(position).getName());
        holder.layout.setTag(position);
        if (isGroup) {
            holder.line.setVisibility(View.GONE);
            holder.tv.setTextColor(ContextCompat.getColor(cx, R.color.t_color_Typeface_P));

            // Single selection: the matching row gets a white background and the others the
            // background color, and the accent text color is applied only while isSeciclForGroup
            // is set.
            if ((selectPosition) == position) {
                holder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));
                if (isSeciclForGroup) {
                    holder.tv.setTextColor(ContextCompat.getColor(cx, R.color.t_color_main_index_on));
                }
            } else {
                holder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.t_color_bg));
            }
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));
            // The position list sets the check first, and a non-null selectList then overrides it
            // by matching either the entity name or its value. Example: selectorList holds 2 but
            // selectList holds neither the name nor the value of row 2, so row 2 ends up
            // unchecked.
            if (selectorList.contains(position)) {
                holder.checkBox.setBackground(cx.getResources().getDrawable(R.drawable.t_g_choose));
            } else {
                holder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
            }
            if (selectList != null) {
                if (selectList.contains(listData.get(position).getName()) || selectList.contains(listData.get(position).getValue())) {
                    holder.checkBox.setBackground(cx.getResources().getDrawable(R.drawable.t_g_choose));
                } else {
                    holder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
                }
            }
        }
        // A new listener is attached on every bind, so the captured position matches the tag set
        // above; the callback receives only the index, not the entity.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((int) v.getTag() == (position))) {
                    if (lisenter != null) {
                        lisenter.onClick(position);
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        if (isStart) {
            return 1;
        } else {
            // A null list yields zero rows rather than an exception.
            return listData == null ? 0 : listData.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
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
        void onClick(int position);
    }
}
