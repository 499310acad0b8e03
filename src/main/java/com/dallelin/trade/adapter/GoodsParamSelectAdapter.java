/*
 * Shows a set of selectable parameter options, each as a bordered text view, and keeps the codes
 * of the chosen options in selectCodeList. initView colours each view by whether its entity's code
 * is in that list and attaches a click listener. The listener then edits the list and either
 * recolours the tapped view or refreshes the whole adapter. The option at position 0 is an
 * exclusive choice: picking it leaves only its code selected, while picking any other option drops
 * position 0's code.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.View;

import com.dallelin.base.adapter.MyBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.std.StandEntity;
import com.dallelin.viewunit.BorderTextView;

import java.util.ArrayList;
import java.util.List;

public class GoodsParamSelectAdapter extends MyBaseAdapter<StandEntity, GoodsParamSelectAdapter.ViewHodler> {

    public List<String> getSelectCodeList() {
        return selectCodeList;
    }

    /**
     * A null argument becomes an empty list. Otherwise the caller's list object itself is kept,
     * and later clicks add to and remove from it directly. In both cases every row is rebound so
     * the colours match the new selection.
     */
    public void setSelectCodeList(List<String> selectCodeList) {
        if (selectCodeList == null) {
            this.selectCodeList = new ArrayList<>();
        } else {
            this.selectCodeList = selectCodeList;
        }
        this.notifyDataSetChanged();
    }

    public GoodsParamSelectAdapter(Context context) {
        super(context);
        selectCodeList = new ArrayList<>();
    }

    /**
     * Holds codes rather than positions, so an entry counts as selected wherever its code appears
     * in the data.
     */
    private List<String> selectCodeList = new ArrayList<>();

    public class OnParamsClickListener implements View.OnClickListener {

        private String mCode;
        private int position;

        public OnParamsClickListener(int position, String mCode) {
            this.mCode = mCode;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // initView sets the view's tag to the row's code, so the click is handled only when
            // the tapped view still carries the code this listener was built with.
            if (v.getTag() != null && ((String) v.getTag()).equals(mCode)) {
                BorderTextView textView = (BorderTextView) v;
                if (position == 0) {
                    if (selectCodeList.contains(mCode)) {
                        selectCodeList.remove(mCode);
                        textView.setAllColor(cx.getResources().getColor(R.color.t_color_Typeface_S));
                    } else {
                        // clear() empties the current list object before a new list replaces it,
                        // so a list passed in through setSelectCodeList ends up empty. The full
                        // refresh then recolours every row, leaving only position 0 shown as
                        // selected.
                        selectCodeList.clear();
                        selectCodeList = new ArrayList<>();
                        selectCodeList.add(mCode);
                        notifyDataSetChanged();
                    }
                } else {
                    if (selectCodeList.contains(mCode)) {
                        selectCodeList.remove(mCode);
                        textView.setAllColor(cx.getResources().getColor(R.color.t_color_Typeface_S));
                    } else {
                        selectCodeList.add(mCode);
                        textView.setAllColor(cx.getResources().getColor(R.color.t_color_main_index_on));
                    }
                    // Picking or dropping any other option removes position 0's code if it is
                    // present. For example, the list [A0] becomes [A0, B] after tapping B and then
                    // [B], and the refresh uncolours row 0.
                    if (selectCodeList.contains(getItem(0).getCode())) {
                        selectCodeList.remove(getItem(0).getCode());
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void bindView(View view, ViewHodler vh) {
        vh.textView = view.findViewById(R.id.t_item_goods_params_tv);
    }

    @Override
    public void initView(int position, ViewHodler vh) {
        vh.textView.setText(getItem(position).getName());
        if (selectCodeList != null && selectCodeList.contains(getItem(position).getCode())) {
            vh.textView.setAllColor(cx.getResources().getColor(R.color.t_color_main_index_on));
        } else {
            vh.textView.setAllColor(cx.getResources().getColor(R.color.t_color_Typeface_S));
        }
        vh.textView.setTag(getItem(position).getCode());
        vh.textView.setOnClickListener(new OnParamsClickListener(position, getItem(position).getCode()));
    }

    @Override
    public ViewHodler getViewHodler() {
        return new ViewHodler();
    }

    @Override
    public int getLayoutId() {
        return R.layout.t_item_goods_params;
    }

    public class ViewHodler {
        BorderTextView textView;
    }
}
