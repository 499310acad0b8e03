/*
 * Binds a list of GoodsSourceEntity items into rows of t_adapter_query_goods_list for an Activity
 * that either picks one item or marks several. The isCheck flag, fixed at construction, decides
 * the mode for every row. In multi-select mode each row shows a checkbox, and its clicks write the
 * checked state back into that row's entity in the adapter's data, so the caller reads selections
 * from that list. In single-select mode a tap on the row returns the entity to the previous screen
 * and finishes the Activity.
 */
package com.dallelin.trade.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

/**
 * 查询商品列表的Adapter
 */
public class QueryGoodsListAdapter extends MyRecyclerViewBaseAdapter<GoodsSourceEntity, QueryGoodsListAdapter.ViewHodler> {

    /**
     * Used to inflate rows and read string resources, and also as the Activity whose result is set
     * and which is finished on a single-select tap.
     */
    private Activity cx;
    /**
     * Set once in the constructor with no setter, so rows never switch between multi-select and
     * single-select after the adapter is built.
     */
    private boolean isCheck;


    public QueryGoodsListAdapter(Activity context, boolean isCheck) {
        this.cx = context;
        this.isCheck = isCheck;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(cx).inflate(R.layout.t_adapter_query_goods_list, parent, false);
        ViewHodler viewHodler = new ViewHodler(view);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(final ViewHodler holder, int position) {
        final GoodsSourceEntity entity = getData().get(position);
        holder.souceNameView.setText(entity.getSourceName());
        // Visibility is set on every bind because holders are recycled and may still carry the
        // previous row's state; the same reason applies to every show/hide branch below.
        if (isCheck)
            holder.checkview.setVisibility(View.VISIBLE);
        else
            holder.checkview.setVisibility(View.GONE);
        //02 厂家配送，其他为自提
        if (entity.getDeliveryMode().equals("02")) {
            holder.peisongView.setText("厂家配送");
        } else {
            holder.peisongView.setText("自提");
        }
        //01 特批
        if (StringUtil.isNotEmpty(entity.getIsSpecial()) && entity.getIsSpecial().equals("01")) {
            holder.specilView.setVisibility(View.VISIBLE);
        } else {
            holder.specilView.setVisibility(View.GONE);
        }

        // Each line fills a formatted string resource with one entity field: the rest amount for
        // numView, the supply date, the list price, and the station name for xieqiView. The
        // resource text supplies the label around each value.
        holder.numView.setText(cx.getResources().getString(R.string.t_qurey_goods_list_num, entity.getRestNum()));
        holder.supplyView.setText(cx.getResources().getString(R.string.t_qurey_goods_list_supply_time, entity.getSupplyDate()));
        holder.sellView.setText(cx.getResources().getString(R.string.t_qurey_goods_list_sell, entity.getListPrice()));
        holder.xieqiView.setText(cx.getResources().getString(R.string.t_qurey_goods_list_xieqi, entity.getStationName()));

        //判断备注的显示
        if ((StringUtil.isEmpty(entity.getRemark())) && StringUtil.isEmpty(entity.getDiscount())) {
            holder.remarkLayout.setVisibility(View.GONE);
        } else {
            holder.remarkLayout.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(entity.getRemark())) {
                holder.remarkView.setVisibility(View.VISIBLE);
                holder.remarkTitleView.setVisibility(View.VISIBLE);
                holder.remarkView.setText(entity.getRemark());
            } else {
                holder.remarkView.setVisibility(View.GONE);
                holder.remarkTitleView.setVisibility(View.GONE);
            }
            if (!StringUtil.isEmpty(entity.getDiscount())) {
                holder.discountView.setVisibility(View.VISIBLE);
                holder.discountTitleView.setVisibility(View.VISIBLE);
                holder.discountView.setText(entity.getDiscount());
            } else {
                holder.discountView.setVisibility(View.GONE);
                holder.discountTitleView.setVisibility(View.GONE);
            }
        }

        //如果是多选的情况
        if (isCheck) {
            // The click handler is attached to a recycled view and replaced on each bind. The
            // checkbox's checked state is reset from the entity so it shows this row's choice.
            holder.checkview.setChecked(entity.isCheck());
            holder.checkview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when onClick runs, so the entity stores the
                    // state the user now sees.
                    entity.setCheck(holder.checkview.isChecked());
                }
            });
        } else {
            //如果是单选的情况
            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity goes back as the "goods" extra with RESULT_OK, so the caller has
                    // to start this Activity for a result to receive it. putExtra needs
                    // GoodsSourceEntity to be Serializable or Parcelable. After finish, no other
                    // row can be picked.
                    Intent it = new Intent();
                    it.putExtra("goods", entity);
                    LogUtil.d("单选选中：", entity.getStationName());
                    cx.setResult(Activity.RESULT_OK, it);
                    cx.finish();
                }
            });
        }
    }

    /**
     * Caches the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView souceNameView;//气源地
        TextView peisongView;//配送方式
        TextView specilView;//特殊需求
        TextView numView;//余量
        TextView supplyView;//供应时间
        TextView sellView;//挂牌价
        TextView xieqiView;//卸气点
        TextView companyView;//厂家
        RelativeLayout remarkLayout;//备注布局
        TextView remarkView;//备注内容
        TextView discountView;//优惠条件
        TextView remarkTitleView;//备注标题
        TextView discountTitleView;//优惠标题
        /**
         * lin is the row area that takes the single-select tap; checkview is the multi-select
         * control.
         */
        LinearLayout lin;

        CheckBox checkview;

        public ViewHodler(View itemView) {
            super(itemView);
            souceNameView = (TextView) itemView.findViewById(R.id.t_query_goods_name_view);
            peisongView = (TextView) itemView.findViewById(R.id.t_query_goods_peisong_view);
            specilView = (TextView) itemView.findViewById(R.id.t_query_goods_specil_view);
            numView = (TextView) itemView.findViewById(R.id.t_query_goods_num_view);
            supplyView = (TextView) itemView.findViewById(R.id.t_query_goods_supply_time_view);
            sellView = (TextView) itemView.findViewById(R.id.t_query_goods_sell_view);
            xieqiView = (TextView) itemView.findViewById(R.id.t_query_goods_supply_xieqi_view);
            companyView = (TextView) itemView.findViewById(R.id.t_query_goods_company_view);
            remarkLayout = (RelativeLayout) itemView.findViewById(R.id.t_query_goods_remark_layout);
            remarkView = (TextView) itemView.findViewById(R.id.t_query_goods_remark_view);
            discountView = (TextView) itemView.findViewById(R.id.t_query_goods_remark_discount_view);
            remarkTitleView = (TextView) itemView.findViewById(R.id.t_query_goods_remark_title_view);
            discountTitleView = (TextView) itemView.findViewById(R.id.t_query_goods_remark_discount_title_view);
            lin = (LinearLayout) itemView.findViewById(R.id.t_query_goods_name_lin);

            checkview = (CheckBox) itemView.findViewById(R.id.t_query_goods_check_view);

        }
    }

}
