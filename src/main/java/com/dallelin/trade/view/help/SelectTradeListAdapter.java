/*
 * Adapter for a single-choice list of stations taken from the base adapter's data, in which the
 * row whose id matches stationId is shown as selected and a search keyword is colored inside each
 * station's text. setKeyWords stores both the term and the selected id without refreshing, so
 * callers must follow it with a data update or a notify. The start flag replaces the list with a
 * single loading row. A tap passes the whole StationInfoListBean at that position to the listener.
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
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectTradeListAdapter extends MyRecyclerViewBaseAdapter<StationTradeListBean.StationInfoListBean, SelectTradeListAdapter.ViewHolder> {
    private Context cx;
    private OnItemClickLisenter lisenter;
    private boolean isStart = false;
    private List<SelectShowEntity> selectorList = new ArrayList<>();
    private String keyWords;
    private String stationId;


    public SelectTradeListAdapter(Context cx) {
        super();
        this.cx = cx;
    }

    /**
     * Stores only, with no notifyDataSetChanged, so the new keyword and selection appear on the
     * next bind; a null keyword turns highlighting off.
     */
    public void setKeyWords(String keyWords, String id) {
        this.keyWords = keyWords;
        this.stationId = id;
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
        // The loading holder has no view fields bound, so binding has to stop here.
        if (getItemViewType(position) == 1) {
            return;
        }

        StationTradeListBean.StationInfoListBean station = getData().get(position);
        // A non-null keyword renders the text through ScreenText with colored matches; otherwise
        // the plain text is set.
        if (keyWords != null) {
            holder.tv.setText(ScreenText(station.getText(), keyWords));
        } else {
            holder.tv.setText(station.getText());
        }

        holder.layout.setTag(position);
        holder.line.setVisibility(View.VISIBLE);
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.tv.setBackgroundColor(ContextCompat.getColor(cx, R.color.white));

        // The null check on stationId runs first, so with no selection every row gets the
        // unselected colors; the selected row uses the same color literal as the keyword matches,
        // plus the select icon.
        if (stationId != null && StringUtil.isQualsStr(getData().get(position).getId(), stationId)) {
            holder.tv.setTextColor(Color.parseColor("#ff0473ff"));
            holder.checkBox.setBackground(cx.getResources().getDrawable(R.mipmap.select));
        } else {
            holder.tv.setTextColor(Color.parseColor("#ff1c1c1e"));
            holder.checkBox.setBackgroundColor(ContextCompat.getColor(cx, R.color.transparent));
        }

        // Rebuilt on each bind; it looks the item up again through getData() at tap time and
        // passes the entity rather than the index.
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
        // Exactly one placeholder row while loading, otherwise the count comes from the base
        // adapter.
        if (isStart) {
            return 1;
        } else {
            return super.getItemCount();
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

    //关键词高量显示
    private SpannableString ScreenText(String str, String key) {
        SpannableString s = new SpannableString(str);
        // Pattern.quote makes the key match literally, so characters such as '.' or '(' are not
        // read as regex syntax.
        Pattern p = Pattern.compile(Pattern.quote(key));
        Matcher m = p.matcher(s);
        // find() walks non-overlapping matches from left to right; for the text "ABCAB" and the
        // key "AB" it colors the ranges [0,2) and [3,5).
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0473ff")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    public interface OnItemClickLisenter {
        void onClick(StationTradeListBean.StationInfoListBean position);
    }
}
