/*
 * Lists gas sources for an agreement, each row editable: sell price and supply amount through
 * EditText watchers, arrival time through TimeSelectView, and the source name through a click
 * forwarded to QYDClickListen. When the data list is null or empty the adapter reports one item of
 * view type 0, a placeholder whose select view also calls QYDClickListen with isParamsItem true.
 * Edits flow back into the GoodsSourceEntity at the row position, which each EditText carries as
 * its tag. The adapter itself is the click listener for source names.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.view.TimeSelectView;
import com.dallelin.utils.StringUtil;

public class AgreementQiYuanDiAdapter extends
        MyRecyclerViewBaseAdapter<GoodsSourceEntity, AgreementQiYuanDiAdapter.ViewHolder> implements
        View.OnClickListener {


    private Context cx;
    /**
     * Receives both placeholder clicks and source-name clicks; may be unset.
     */
    private QYDClickListen mClickListen;

    public AgreementQiYuanDiAdapter(Context cx) {
        this.cx = cx;
    }

    /**
     * Always at least one item: the data rows, or a single placeholder when nothing is loaded.
     */
    @Override
    public int getItemCount() {
        return getData() != null && getData().size() > 0 ? getData().size() : 1;
    }

    /**
     * Type 1 for data rows and 0 for the placeholder; the type depends only on whether data
     * exists, so every position shares it.
     */
    @Override
    public int getItemViewType(int position) {
        return getData() != null && getData().size() > 0 ? 1 : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == 1 ?
                LayoutInflater.from(cx).inflate(R.layout.t_item_agreementqiyuan, parent, false) :
                LayoutInflater.from(cx).inflate(R.layout.t_item_agreement_empty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.parmasTitleTV.setText("气源名称");

            // The icon gets explicit bounds from its minimum size because setCompoundDrawables
            // draws nothing for a drawable without bounds.
            Drawable drawable = cx.getResources().getDrawable(R.drawable.s_qiyuan_name);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.parmasTitleTV.setCompoundDrawables(drawable, null, null, null);
            holder.parmasSelectTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exceptions from the listener are printed and swallowed so a failing click
                    // does not propagate.
                    try {
                        if (mClickListen != null) {
                            mClickListen.qydItemClick(v, true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            GoodsSourceEntity qiyuanInfoBean = getData().get(position);
            // 气源地名称
            holder.qiyuanNameTV.setText(qiyuanInfoBean.getSourceName());
            // Watchers from an earlier bind are removed before the fields are refilled.
            holder.sellPriceET.removeTextChangedListener(holder.sellPriceWatcher);
            // Without this removal, the setText calls below would fire the old watchers while the
            // views still carry the previous row's tag, writing this row's values into that row's
            // entity.
            holder.gylET.removeTextChangedListener(holder.gylWatcher);
            // Shows the real sell price, falling back to the list price when it is empty, e.g.
            // real "" and list "3500" show "3500".
            holder.sellPriceET.setText(StringUtil.isEmpty(qiyuanInfoBean.getRealSellPrice()) ? qiyuanInfoBean.getListPrice() : qiyuanInfoBean.getRealSellPrice());
            //供应量
            holder.gylET.setText(qiyuanInfoBean.getSupplySum() + "");
            //提货时间
            holder.tihuoTimeTV.setText(qiyuanInfoBean.getSupplyDate());
            // Tags are set after the texts are filled and before the new watchers are attached, so
            // filling the fields never triggers a write-back.
            holder.sellPriceET.setTag(position);
            holder.gylET.setTag(position);
            // 销售价
            holder.sellPriceWatcher = new MyTextWatcher(holder.sellPriceET);
            holder.sellPriceET.addTextChangedListener(holder.sellPriceWatcher);
            //供应量
            holder.gylWatcher = new MyTextWatcher(holder.gylET);
            holder.gylET.addTextChangedListener(holder.gylWatcher);
            // 气源地名称，可修改
            holder.qiyuanNameTV.setTag(position);
            // Taps go to this adapter's onClick, which reports a source-name click; the tag
            // carries the row position for the listener.
            holder.qiyuanNameTV.setOnClickListener(this);
            //到站时间，可修改
            holder.daoanTimeTV.setSelectTimeAndDate();
            holder.daoanTimeTV.updateTime(qiyuanInfoBean.getArriveTime());
            // The position is fixed in the listener at bind time.
            holder.daoanTimeTV.setOnDateSelectChange(new MyOnDateChangeListener(position));
        }
    }


    @Override
    public void onClick(View v) {
        //气源地名称
        if (v.getId() == R.id.tv_qiyuanname) {
            try {
                mClickListen.qydItemClick(v, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Watchers are kept in the holder so the next bind can remove exactly the ones it added.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView qiyuanNameTV;
        TextView tihuoTimeTV;
        TimeSelectView daoanTimeTV;
        EditText sellPriceET;
        EditText gylET;
        TextView parmasTitleTV;
        TextView parmasSelectTV;
        MyTextWatcher sellPriceWatcher;
        MyTextWatcher gylWatcher;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            qiyuanNameTV = (TextView) itemView.findViewById(R.id.tv_qiyuanname);
            tihuoTimeTV = (TextView) itemView.findViewById(R.id.tv_tihuotime);
            daoanTimeTV = (TimeSelectView) itemView.findViewById(R.id.ll_select_daoantime);
            sellPriceET = (EditText) itemView.findViewById(R.id.et_sellprice);
            gylET = (EditText) itemView.findViewById(R.id.et_gongyingliang);
            parmasTitleTV = (TextView) itemView.findViewById(R.id.t_itemt_agreement_params_view);
            parmasSelectTV = (TextView) itemView.findViewById(R.id.t_itemt_agreement_params_select_view);
        }
    }


    /**
     * Writes a picked arrival date and time back as a seconds-precision string, e.g. date D and
     * time 08:30 give "D 08:30:00".
     */
    public class MyOnDateChangeListener implements TimeSelectView.OnDateSelectChange {

        private int position;

        public MyOnDateChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onDateChange(String datave, String time) {
            // 到站时间
            getData().get(position).setArriveTime(datave + " " + time + ":00");
        }
    }

    /**
     * One watcher per EditText; it picks the field by view id and the entity by the view's Integer
     * tag.
     */
    class MyTextWatcher implements TextWatcher {
        private EditText view;

        public MyTextWatcher(EditText view) {
            this.view = view;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int id = view.getId();
            if (id == R.id.et_sellprice) { //销售价

                // Empty text is ignored, so clearing the field keeps the last value in the entity;
                // a non-empty price is stored as both real sell price and turnover price.
                if (!StringUtil.isEmpty(view.getText().toString())) {
                    getData().get((Integer) view.getTag()).setRealSellPrice(view.getText().toString());
                    getData().get((Integer) view.getTag()).setTurnoverPrice(view.getText().toString());
                }

            } else if (id == R.id.et_gongyingliang) { // 供应量

                // Supply amount is stored as an int converted with StringUtil.str2Int, again only
                // for non-empty text.
                if (!StringUtil.isEmpty(view.getText().toString()))
                    getData().get((Integer) view.getTag()).setSupplySum(StringUtil.str2Int(view.getText().toString()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    }

    /**
     * 设置气源地 或 参数 监听
     *
     * @param mClickListen
     */
    public void setQYDClickListen(QYDClickListen mClickListen) {
        this.mClickListen = mClickListen;
    }

    /**
     * @param isParamsItem: true，参数项；false，气源地item
     * @throws Exception
     */
    public interface QYDClickListen {
        /**
         * isParamsItem is true for the placeholder's select view and false for a source-name
         * click; the view passed is the one tapped.
         */
        void qydItemClick(View view, boolean isParamsItem) throws Exception;
    }

}
