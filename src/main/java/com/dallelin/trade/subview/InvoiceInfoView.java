/*
 * Compound vertical view that inflates an invoice layout into itself and fills five text lines
 * from an order detail entity. Both constructors run initView, which inflates the layout and
 * caches the child views, so setData works only after construction. Each line is a formatted
 * string resource whose placeholder receives one value from the entity.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.order.OrderDetailEntity;

public class InvoiceInfoView extends LinearLayout {

    private TextView personNoView;
    private TextView bankTv;
    private TextView bankNoView;
    private TextView addressView;
    private TextView telView;

    public InvoiceInfoView(Context context) {
        super(context);
        initView();
    }

    public InvoiceInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflating with this as root attaches the layout's children directly to this LinearLayout,
     * which is why findViewById on this view then finds them.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_invoice_layout, this);

        personNoView = findViewById(R.id.t_view_invoice_layout_taxpayer_no_view);
        bankTv = findViewById(R.id.t_view_invoice_layout_bank_view);
        bankNoView = findViewById(R.id.t_view_invoice_layout_bank_no_view);
        addressView = findViewById(R.id.t_view_invoice_layout_taxpayer_address_view);
        telView = findViewById(R.id.t_view_invoice_layout_taxpayer_tel_view);

    }

    /**
     * Each value is passed as the format argument of its string resource, so the resource decides
     * the label and where the value sits. The entity must be non-null, since every getter is
     * called on it directly.
     */
    public void setData(OrderDetailEntity entity) {
        personNoView.setText(getResources().getString(R.string.t_order_detail_basics_order_delivery_invoice_taxpayer, entity.getTaxpayerCode()));
        bankTv.setText(getResources().getString(R.string.t_order_detail_basics_order_delivery_invoice_bank, entity.getBankName()));
        bankNoView.setText(getResources().getString(R.string.t_order_detail_basics_order_delivery_invoice_bank_1, entity.getBankAccount()));
        addressView.setText(getResources().getString(R.string.t_order_detail_basics_order_delivery_invoice_address, entity.getRegAddress()));
        telView.setText(getResources().getString(R.string.t_order_detail_basics_order_delivery_invoice_tel, entity.getRegTelephone()));
    }

}
