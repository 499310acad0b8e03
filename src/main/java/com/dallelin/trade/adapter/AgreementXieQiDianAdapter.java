/*
 * Lists unloading stations for an agreement quote, each row showing its station and invoice title,
 * with "请选择" as the label when either is empty. With no data it shows a single placeholder row of
 * type 0. Taps go to AgreementStationListener: the placeholder's select view sends position 0 with
 * isShowPar true, a station label sends its position with false, and an invoice label sends its
 * position. canChange lets callers test a station against those already listed.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.xieyi.CreateXieyiQuoteInfoBean;
import com.dallelin.utils.StringUtil;

public class AgreementXieQiDianAdapter extends MyRecyclerViewBaseAdapter<CreateXieyiQuoteInfoBean, AgreementXieQiDianAdapter.ViewHolder> {
    private Context cx;
    /**
     * Optional; taps are ignored while it is null.
     */
    private AgreementStationListener listener;

    public void setAgreementStationListener(AgreementStationListener listener) {
        this.listener = listener;
    }

    public AgreementXieQiDianAdapter(Context cx) {
        this.cx = cx;
    }

    /**
     * At least one item: the data rows, or a lone placeholder when the list is null or empty.
     */
    @Override
    public int getItemCount() {
        return getData() != null && getData().size() > 0 ? getData().size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether data exists, so every position has the same type.
        return getData() != null && getData().size() > 0 ? 1 : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = viewType == 1 ?
                LayoutInflater.from(cx).inflate(R.layout.t_item_agreementxieqi, parent, false) :
                LayoutInflater.from(cx).inflate(R.layout.t_item_agreement_empty, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.parmasTitleTV.setText("卸气点");
            // Bounds are set from the minimum size because setCompoundDrawables draws nothing for
            // a drawable without bounds.
            Drawable drawable = cx.getResources().getDrawable(R.drawable.s_location_blue);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            holder.parmasTitleTV.setCompoundDrawables(drawable, null, null,
                    null);
            holder.parmasSelectTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Position 0 is sent for the placeholder even though no data row exists
                        // there; isShowPar true marks this case.
                        listener.onStationSelect(0, true);
                    }
                }
            });
        } else {
            CreateXieyiQuoteInfoBean quoteInfoBean = getData().get(position);
            // 卸气点
            holder.selectXieQiLL.setText(StringUtil.isNotEmpty(quoteInfoBean.getStationName()) ? quoteInfoBean.getStationName() : "请选择");
            // 发票抬头
            holder.selectFaPiaoLL.setText(StringUtil.isNotEmpty(quoteInfoBean.getInvoteTitleStr()) ? quoteInfoBean.getInvoteTitleStr() : "请选择");
            // 选择卸气点监听
            holder.selectXieQiLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is the one captured at this bind.
                        listener.onStationSelect(position, false);
                    }
                }
            });
            // 选择发票抬头监听
            holder.selectFaPiaoLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInvoiceSelect(position);
                    }
                }
            });
        }
    }

    /**
     * Returns false when any listed entry has the same station id as the candidate and true
     * otherwise, including for an empty list; e.g. listed ids A and B with candidate B gives
     * false.
     */
    public boolean canChange(CreateXieyiQuoteInfoBean quoteInfoBean) {
        for (CreateXieyiQuoteInfoBean station: getData()) {
            if (station.getStationId().equals(quoteInfoBean.getStationId())) {
                return false;
            }
        }
        return true;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView selectXieQiLL;
        TextView selectFaPiaoLL;
        TextView parmasTitleTV;
        TextView parmasSelectTV;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selectXieQiLL = (TextView) itemView.findViewById(R.id.tv_xieqidian);
            selectFaPiaoLL = (TextView) itemView.findViewById(R.id.tv_fapiao);
            parmasTitleTV = (TextView) itemView.findViewById(R.id.t_itemt_agreement_params_view);
            parmasSelectTV = (TextView) itemView.findViewById(R.id.t_itemt_agreement_params_select_view);
        }
    }

    /**
     * isShowPar is true only for the placeholder's select tap; onInvoiceSelect comes only from
     * data rows.
     */
    public interface AgreementStationListener {
        void onStationSelect(int position, boolean isShowPar);
        void onInvoiceSelect(int position);
    }
}
