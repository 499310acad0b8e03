/*
 * Shows the receipt contact details of an order in three rows: a contact name, a contact telephone
 * and a remark. initView inflates the layout and caches each value TextView and its row container.
 * setData and setXieyiData then read the same three values from two different entity types and
 * hide each row whose value is empty. setData also hides the whole block when all three values are
 * empty. Both setters use the cached views, so they only work once a constructor has run.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.net.bean.agree.AgreeDetailInfoBean;
import com.dallelin.utils.StringUtil;

public class ReceiptInfoView extends LinearLayout {
    /**
     * Text goes into these TextViews, but visibility is set on the matching LinearLayout rows, so
     * a row's title and value hide or show together.
     */
    private TextView receiptCustomerName,receiptTel,receiptRemark;
    private LinearLayout receiptCustomerNameView,receiptTelView,receiptRemarkView;
    private LinearLayout receiptView;
    public ReceiptInfoView(Context context) {
        super(context);
        initView();
    }

    public ReceiptInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_receipt_layout, this);
        receiptCustomerName = findViewById(R.id.fragement_order_detail_basics_delivery_receiptCustomerName_value);
        receiptTel = findViewById(R.id.fragement_order_detail_basics_delivery_receiptTel_value);
        receiptRemark = findViewById(R.id.fragement_order_detail_basics_delivery_receiptRemark_value);
        receiptCustomerNameView = findViewById(R.id.fragement_order_detail_basics_delivery_receiptCustomerName_title_view);
        receiptTelView = findViewById(R.id.fragement_order_detail_basics_delivery_receiptTel_title_view);
        receiptRemarkView = findViewById(R.id.fragement_order_detail_basics_delivery_receiptRemark_title_view);
        receiptView = findViewById(R.id.fragement_order_detail_basics_delivery_view);
    }
    public void setData(OrderDetailEntity entity){
        // The outer block is hidden only when all three fields are empty; a single non-empty field
        // keeps it visible, and each row below then decides its own visibility.
        if(StringUtil.isEmpty(entity.getContactTel())&&StringUtil.isEmpty(entity.getContact())
                &&StringUtil.isEmpty(entity.getRemark())){
            receiptView.setVisibility(View.GONE);
        }else{
            receiptView.setVisibility(View.VISIBLE);
        }
        // A null value is written as an empty string so setText never gets null, while visibility
        // uses isNotEmpty, so a row holding a null or empty value is gone.
        receiptCustomerName.setText(entity.getContact()!=null?entity.getContact():"");
        receiptCustomerNameView.setVisibility(StringUtil.isNotEmpty(entity.getContact())?View.VISIBLE:View.GONE);
        receiptTel.setText(entity.getContactTel()!=null?entity.getContactTel():"");
        receiptTelView.setVisibility(StringUtil.isNotEmpty(entity.getContactTel())?View.VISIBLE:View.GONE);
        receiptRemark.setText(entity.getRemark()!=null?entity.getRemark():"");
        receiptRemarkView.setVisibility(StringUtil.isNotEmpty(entity.getRemark())?View.VISIBLE:View.GONE);
    }
    public void setXieyiData(AgreeDetailInfoBean entity){
        // Applies the same three-field row rules as setData, read from an agreement detail bean
        // instead of an order entity.
        if(StringUtil.isEmpty(entity.getContactTel())&&StringUtil.isEmpty(entity.getContact())
                &&StringUtil.isEmpty(entity.getRemark())){
            receiptView.setVisibility(View.GONE);
        }
        receiptCustomerName.setText(entity.getContact()!=null?entity.getContact():"");
        receiptCustomerNameView.setVisibility(StringUtil.isNotEmpty(entity.getContact())?View.VISIBLE:View.GONE);
        receiptTel.setText(entity.getContactTel()!=null?entity.getContactTel():"");
        receiptTelView.setVisibility(StringUtil.isNotEmpty(entity.getContactTel())?View.VISIBLE:View.GONE);
        receiptRemark.setText(entity.getRemark()!=null?entity.getRemark():"");
        receiptRemarkView.setVisibility(StringUtil.isNotEmpty(entity.getRemark())?View.VISIBLE:View.GONE);
    }
}
