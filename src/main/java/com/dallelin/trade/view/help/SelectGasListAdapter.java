/*
 * RecyclerView adapter for a station list with two modes. While isStart is true, it shows a single
 * loading row. Otherwise it shows one row per station: the station text, with each occurrence of
 * the keyword coloured blue, and a selected mark on the row whose id equals stationId. A row click
 * passes that row's bean to the registered listener.
 */
package com.dallelin.trade.view.help;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectGasListAdapter extends MyRecyclerViewBaseAdapter<StationGasListBean.StationInfoListBean, SelectGasListAdapter.ViewHolder> {

    private Context cx;
    /**
     * When true, getItemCount returns 1 and every position reports view type 1, so the data rows
     * are hidden behind one loading row.
     */
    private boolean isStart = false;//是否开始

    private String keyWords;


    private String stationId;

    /**
     * Stores the highlight keyword and the selected station id without refreshing. The caller must
     * trigger a rebind, for example through setData or setIstart, before the change shows. A null
     * word turns highlighting off.
     */
    public void setKeyWords(String word,String stationId){
        keyWords=word;
        this.stationId = stationId;
    }

    private List<SelectShowEntity> selectorList = new ArrayList<>();

    public SelectGasListAdapter(Context cx) {
        this.cx = cx;
    }

    public void setOnItemClickLisenter(OnItemClickLisenter lisenter) {
        this.lisenter = lisenter;
    }

    /**
     * Switching modes changes both the item count and the view type, so the whole list is
     * invalidated.
     */
    public void setIstart(boolean start) {
        isStart = start;
        notifyDataSetChanged();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = null;

        // View type 1 uses the loading layout, and anything else uses the selectable item layout.
        if (i == 1) {
            view = LayoutInflater.from(cx).inflate(R.layout.t_layout_loading, viewGroup, false);
        } else {
            view = LayoutInflater.from(cx).inflate(R.layout.t_item_select_trade_group, viewGroup, false);
        }

        return new ViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Loading rows have no child views looked up (see the ViewHolder), so binding must stop
        // here to avoid using null fields.
        if (getItemViewType(i) == 1) {

            return;
        }

        StationGasListBean.StationInfoListBean name = getData().get(i);

        if(keyWords!=null){

            viewHolder.tv.setText(ScreenText(name.getText(),keyWords));
        }else{
            viewHolder.tv.setText(name.getText());

        }

        // The position is stored in the tag so the click handler can compare it with the position
        // captured at bind time.
        viewHolder.layout.setTag(i);

        viewHolder.line.setVisibility(View.VISIBLE);

        viewHolder.checkBox.setVisibility(View.VISIBLE);

        viewHolder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));

        // A row counts as selected only when stationId is non-null and equal to the row id
        // according to StringUtil.isQualsStr. Selected rows get blue text and the select icon, and
        // the rest get dark text and a transparent mark.
        if (stationId!=null&&StringUtil
                .isQualsStr(getData().get(i).getId(),stationId
                )) {
            viewHolder.tv.setTextColor(Color.parseColor("#ff0473ff"));

            viewHolder.checkBox.setBackground(cx.getResources().getDrawable(R.mipmap.select));
        } else {

            viewHolder.tv.setTextColor(Color.parseColor("#ff1c1c1e"));

            viewHolder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
        }



        // A new listener is set on every bind and captures this bind's position i. It fires only
        // when the view's tag still equals i, then passes getData().get(i) to the listener, if one
        // is set.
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

        // In loading mode the underlying data stays untouched but is not shown.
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


            // Only type-0 holders look up their views, so for loading rows all four fields stay
            // null.
            if (i == 0) {
                tv = itemView.findViewById(R.id.t_item_select_name_view);
                line = itemView.findViewById(R.id.t_item_select_line);
                checkBox = itemView.findViewById(R.id.t_item_select_view);
                layout = itemView.findViewById(R.id.t_item_select_layout_view);
            }
        }
    }

    public interface OnItemClickLisenter {

        void onClick(StationGasListBean.StationInfoListBean string);
    }


    private OnItemClickLisenter lisenter;

    /**
     * The keyword is quoted so that regex symbols in it match literally. Each non-overlapping
     * match gets its own blue span. For example, "ABCAB" with keyword "AB" gets spans over [0,2)
     * and [3,5).
     */
    private  SpannableString ScreenText(String fullText,String keyword){

        SpannableString s=new SpannableString(fullText);
        Pattern p= Pattern.compile(Pattern.quote(keyword));
        Matcher m=p.matcher(s);

        while(m.find()){

            int start=m.start();
            int end=m.end();

            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0473ff")),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return s;
    }
}
