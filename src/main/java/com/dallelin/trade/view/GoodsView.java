/*
 * Shows one goods record as a row of labelled fields, inflating its layout into itself when
 * constructed and filling the text views when setEntity is called. The gas type label comes from
 * TradeStanderManger's gas-type table, and empty numeric fields show "--" between their fixed
 * label and unit. The edit button opens CreatGoodsActivity with a bundle built from the entity, so
 * the view keeps an Activity to start it from.
 */
package com.dallelin.trade.view;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.activity.goods.BaseAddGoodsActivity;
import com.dallelin.trade.activity.goods.CreatGoodsActivity;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.utils.StringUtil;

/**
 * Description: 单个商品
 */
public class GoodsView extends LinearLayout {
    private TextView txt_name;
    private TextView txt_type;
    private TextView txt_qihua;
    private TextView txt_yewen;
    private TextView txt_rezhi;
    private TextView txt_qizhi;
    private TextView img_edit;

    private Activity activity;
    /**
     * Null until setEntity is first called.
     */
    private CustomerGoodsInfBean entity;

    public CustomerGoodsInfBean getEntity() {
        return entity;
    }

    public static final int MODE_READ = 1;
    public static final int MODE_CHECK = 2;//可选择模式

    public GoodsView(Activity context) {
        this(context, null);
    }

    public GoodsView(Activity context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.t_view_goods, this);

        txt_name = findViewById(R.id.goods_list_item_name);
        txt_type = findViewById(R.id.goods_list_item_type);
        txt_qihua = findViewById(R.id.goods_list_item_qihua);
        txt_yewen = findViewById(R.id.goods_list_item_yewen);
        txt_rezhi = findViewById(R.id.goods_list_item_rezhi);
        txt_qizhi = findViewById(R.id.goods_list_item_qizhi);
        img_edit = findViewById(R.id.goods_list_item_edit_btn);

        this.activity = context;
    }

    /**
     * entity must not be null, since its getters are called at once, and each call replaces the
     * edit button's click listener. For example, an empty gasification ratio is shown as
     * "气化率：--标方/吨".
     */
    public void setEntity(CustomerGoodsInfBean entity) {
        this.entity = entity;

        txt_name.setText(entity.getGoodsName());

        // Looks up the display name for the entity's gas source code in the manager's gas-type
        // list.
        txt_type.setText(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getGasType(), entity.getGasSourcesType()));

        txt_qihua.setText("气化率：" + StringUtil.parseEmpty(entity.getGasSourcesRatio(), "--") + "标方/吨");
        txt_yewen.setText("液温：" + StringUtil.parseEmpty(entity.getGasLtempValue(), "--") + "℃");
        txt_rezhi.setText("热值：" + StringUtil.parseEmpty(entity.getGasHeatValue(), "--") + "兆焦/立方米");
        // Shows only whether a report value is present, not what the report contains.
        txt_qizhi.setText("气质报告：" + (StringUtil.isEmpty(entity.getGasSourcesReport()) ? "暂无" : "有"));

        img_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the entity passed to this call, so the edit screen opens
                // with the record shown at that time.
                Intent intent = new Intent(activity, CreatGoodsActivity.class);
                intent.putExtras(BaseAddGoodsActivity.getIntentBundle(entity));
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Maps the codes "00" through "05" to fixed gas type names, and returns an empty string for an
     * empty or unknown code.
     */
    private String getGasTypeName(String gasType) {
        if (!StringUtil.isEmpty(gasType)) {
            if ("00".equals(gasType)) {
                return "煤层气";
            } else if ("01".equals(gasType)) {
                return "焦炉煤气";
            } else if ("02".equals(gasType)) {
                return "页岩气";
            } else if ("03".equals(gasType)) {
                return "进口气";
            } else if ("04".equals(gasType)) {
                return "管道气";
            } else if ("05".equals(gasType)) {
                return "其他";
            }
        }
        return "";
    }

}
