/*
 * Binds each goods item into a row showing its name, its gas-type label, three measured figures
 * that fall back to "--", and whether a quality report exists. The edit button always opens
 * CreatGoodsActivity for that item. A row tap depends on mode: 1 opens the detail screen, and 2
 * returns the item to the calling activity as its result. Only mode 1 adds long-press delete,
 * carried out through the presenter. GoodsListAdapter sets the mode and the presenter before
 * giving data.
 */
package com.dallelin.trade.activity.goods;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.presenter.impl.MyGoodsPersenterImpl;
import com.dallelin.trade.utils.DialogUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.StringUtil;

/**
 * 功能:商品条目的适配器
 */
public class GoodsItemAdapter extends MyRecyclerViewBaseAdapter<CustomerGoodsInfBean, GoodsItemAdapter.ViewHodler> {
    /**
     * Used only by the mode-1 long-press delete, so it must be set before a delete is confirmed.
     */
    private MyGoodsPersenterImpl goodsImpl;

    public void setMyGoodsPersenter(MyGoodsPersenterImpl myAddressPersenterImpl) {
        goodsImpl = myAddressPersenterImpl;
    }

    /**
     * Defaults to 0, in which case a row tap does nothing and there is no long press.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public GoodsItemAdapter.ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.t_view_goods, viewGroup, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(GoodsItemAdapter.ViewHodler viewHolder, int i) {
        final CustomerGoodsInfBean entity = getData().get(i);
        viewHolder.txt_name.setText(entity.getGoodsName());
        // The stored gas-type code is turned into its display name through the shared gas-type
        // table.
        viewHolder.txt_type.setText(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getGasType(), entity.getGasSourcesType()));
        viewHolder.txt_qihua.setText("气化率：" + StringUtil.parseEmpty(entity.getGasSourcesRatio(),"--") + "标方/吨");
        viewHolder.txt_yewen.setText("液温：" + StringUtil.parseEmpty(entity.getGasLtempValue(),"--") + "℃");
        viewHolder.txt_rezhi.setText("热值：" + StringUtil.parseEmpty(entity.getGasHeatValue(),"--") + "兆焦/立方米");
        // The report field is only tested for emptiness: empty shows "暂无", anything else shows
        // "有".
        viewHolder.txt_qizhi.setText("气质报告：" + (StringUtil.isEmpty(entity.getGasSourcesReport()) ? "暂无" : "有"));
        viewHolder.img_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CreatGoodsActivity.class);
                intent.putExtras(BaseAddGoodsActivity.getIntentBundle(entity));
                getContext().startActivity(intent);
            }
        });
        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the list screen opened in mode 2 with extra position=3. A tap returns
                // RESULT_OK with goods=entity and position=3, then finishes that activity.
                if (mode == 1) {
                    Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                    intent.putExtras(BaseAddGoodsActivity.getIntentBundle(entity));
                    getContext().startActivity(intent);
                } else if (mode ==2 ){
                    if (getContext() instanceof Activity){
                        Activity activity = (Activity) getContext();
                        Intent intent = new Intent();
                        intent.putExtra("goods",entity);
                        // Echoes the "position" extra the calling activity was started with,
                        // defaulting to 0.
                        intent.putExtra("position",activity.getIntent().getIntExtra("position",0));
                        activity.setResult(Activity.RESULT_OK,intent);
                        activity.finish();
                    }
                }
            }
        });
        // The long-press listener is attached only in list mode; select mode offers no delete.
        if (mode == 1) {
            viewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (getContext() instanceof Activity) {
                        DialogUtils.getConfirmDialog((Activity) getContext(), "删除", "确认删除商品：" + entity.getGoodsName(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The analytics event is counted before the presenter's
                                        // deleteGoods runs.
                                        UmengUtils.onCountEvent(getContext(), "0102");
                                        goodsImpl.deleteGoods(entity);
                                    }
                                }, null).show();
                    }
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });
        }
    }


    /**
     * Looks up the row's views once per inflated row so binding only sets text and listeners.
     */
    public class ViewHodler extends RecyclerView.ViewHolder {
        /***商品名***/
        TextView txt_name;
        /**气源种类**/
        TextView txt_type;
        /**气化率**/
        TextView txt_qihua;
        /**液温**/
        TextView txt_yewen;
        /**热值**/
        TextView txt_rezhi;
        /**气质**/
        TextView txt_qizhi;

        /**
         * The edit button, declared as a TextView.
         */
        TextView img_edit;
        View contentView;

        public ViewHodler(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.goods_list_item_name);
            txt_type = itemView.findViewById(R.id.goods_list_item_type);
            txt_qihua = itemView.findViewById(R.id.goods_list_item_qihua);
            txt_yewen = itemView.findViewById(R.id.goods_list_item_yewen);
            txt_rezhi = itemView.findViewById(R.id.goods_list_item_rezhi);
            txt_qizhi = itemView.findViewById(R.id.goods_list_item_qizhi);
            img_edit = itemView.findViewById(R.id.goods_list_item_edit_btn);
            contentView = itemView.findViewById(R.id.goods_item_content_view);
        }
    }
}
