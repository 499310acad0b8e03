/*
 * Displays a related contract as a titled vertical block of title and value rows for type, id,
 * quantity and scale. Both constructors inflate the layout and cache every row's TextViews, so
 * setTitle can write the heading as soon as the view exists.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.order.TaskInfoBean;

/**
 * @Description: 关联合同详情展示view
 */
public class RelatedContractInfoView extends LinearLayout {
    private TextView title;
    private TextView typeTitle,typeValue;
    private TextView idTitle,idValue;
    private TextView quantityTitle,quantityValue;
    private TextView scaleTitle,scaleValue;
    public RelatedContractInfoView(Context context) {
        super(context);
        initView();
    }

    public RelatedContractInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Orientation is set before inflating so the inflated children stack top to bottom inside
        // this LinearLayout.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_related_contract_info_layout, this);
        title = findViewById(R.id.t_view_related_contract_title_view);
        typeTitle = findViewById(R.id.t_view_related_contract_type_title_view);
        typeValue = findViewById(R.id.t_view_related_contract_type_value_view);
        idTitle = findViewById(R.id.t_view_related_contract_id_title_view);
        idValue = findViewById(R.id.t_view_related_contract_id_value_view);
        quantityTitle = findViewById(R.id.t_view_related_contract_quantity_title_view);
        quantityValue = findViewById(R.id.t_view_related_contract_quantity_value_view);
        scaleTitle = findViewById(R.id.t_view_related_contract_scale_title_view);
        scaleValue = findViewById(R.id.t_view_related_contract_scale_value_view);
    }
    /**
     * Changes only the block heading; the row titles keep whatever text the inflated layout gives
     * them.
     */
    public void setTitle(String str){
        title.setText(str);
    }
    public void setData(TaskInfoBean data){
    }
}
