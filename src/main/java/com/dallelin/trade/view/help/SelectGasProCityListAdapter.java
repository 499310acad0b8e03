/*
 * RecyclerView adapter for a province or city picker with the same two modes as the station list.
 * While isStart is true, it shows one loading row. Otherwise each row shows a name and marks as
 * selected the row whose code equals selectCode. Clicking a row passes that row's bean to the
 * registered listener.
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
import com.dallelin.trade.entity.StationGasListBean;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectGasProCityListAdapter extends MyRecyclerViewBaseAdapter<StationGasListBean.ProvinceSelectBean, SelectGasProCityListAdapter.ViewHolder> {

    private Context cx;
    private boolean isStart = false;//是否开始

    private String selectCode;

    /**
     * Sets the selected code without refreshing, so rows show the change only after the next
     * rebind.
     */
    public void setCode(String code){
        selectCode=code;
    }

    private List<SelectShowEntity> selectorList = new ArrayList<>();

    public SelectGasProCityListAdapter(Context cx) {
        this.cx = cx;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Changes the item count and the view type together, so the whole list is rebound.
     */
    public void setIstart(boolean start) {
        isStart = start;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = null;

        // View type 1 inflates the loading layout, and type 0 inflates the selectable item.
        if (i == 1) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_layout_loading, viewGroup, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_item_select_trade_group, viewGroup, false);
        }

        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Loading holders have null view fields, so nothing can be bound for them.
        if (getItemViewType(i) == 1) {

            return;
        }

        String name = getData().get(i).getName();

        String code = getData().get(i).getCode();

        viewHolder.tv.setText(name);

        // The position saved in the tag is checked again in the click handler against the position
        // captured here.
        viewHolder.layout.setTag(i);

        viewHolder.line.setVisibility(View.VISIBLE);

        viewHolder.checkBox.setVisibility(View.VISIBLE);

        viewHolder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));

        // The code must equal selectCode by StringUtil.isQualsStr, and selectCode must be
        // non-null, so a null selectCode never marks a row. The matching row gets blue text and
        // the select icon, and the others get dark text and a transparent mark.
        if (StringUtil.isQualsStr(code,selectCode)&&selectCode!=null) {
            viewHolder.tv.setTextColor(Color.parseColor("#ff0473ff"));

            viewHolder.checkBox.setBackground(cx.getResources().getDrawable(R.mipmap.select));
        } else {

            viewHolder.tv.setTextColor(Color.parseColor("#ff1c1c1e"));

            viewHolder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
        }



        // A listener is set per bind. It reports getData().get(i) only when the clicked view's tag
        // equals the captured i and a listener is registered.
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

        // A single loading row replaces all data rows while in loading mode.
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

            // Views are looked up only for type 0. A loading holder keeps null fields.
            if (i == 0) {
                tv = itemView.findViewById(R.id.t_item_select_name_view);
                line = itemView.findViewById(R.id.t_item_select_line);
                checkBox = itemView.findViewById(R.id.t_item_select_view);
                layout = itemView.findViewById(R.id.t_item_select_layout_view);
            }
        }
    }

    public interface OnItemClickLisenter {

        void onClick(StationGasListBean.ProvinceSelectBean string);
    }


    private OnItemClickLisenter lisenter;
}
