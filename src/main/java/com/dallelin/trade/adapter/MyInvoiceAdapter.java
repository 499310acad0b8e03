/*
 * Shows invoice-title records, each as a company name plus five labelled SetInfoSubView rows for
 * taxpayer code, bank, bank account, registered address and phone. Labels are applied with init
 * and values with setData on every bind. A row click reports position, invoice id and company name
 * to the OnclickLinsenter given in the constructor. A long press passes the whole entity to the
 * optional listener set through setLongChickLisenter.
 */
package com.dallelin.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.trade.R;
import com.dallelin.trade.entity.InvoiceInfoEntity;
import com.dallelin.trade.subview.SetInfoSubView;

public class MyInvoiceAdapter extends MyRecyclerViewBaseAdapter<InvoiceInfoEntity, MyInvoiceAdapter.ViewHodler> {

    private Context cx;
    /**
     * Set only by the constructor; when null, row clicks do nothing.
     */
    private OnclickLinsenter linsenter;
    /**
     * Optional, set after construction through setLongChickLisenter; when null, long presses only
     * fall through.
     */
    private OnLongClickLinserten longChickLisenter;

    public MyInvoiceAdapter(Context context, OnclickLinsenter linsenter) {
        cx = context;
        this.linsenter = linsenter;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHodler(LayoutInflater.from(cx).inflate(R.layout.t_invoice_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHodler hodler, final int position) {
        final InvoiceInfoEntity entity = getData().get(position);
        //init
        hodler.taxpayerView.init(cx.getResources().getString(R.string.t_invoice_item_taxpayer));
        hodler.bankNameView.init(cx.getResources().getString(R.string.t_invoice_item_bank));
        hodler.bankCodeView.init(cx.getResources().getString(R.string.t_invoice_item_bank_code));
        hodler.addressView.init(cx.getResources().getString(R.string.t_invoice_item_address));
        hodler.telView.init(cx.getResources().getString(R.string.t_invoice_item_tel));
        //set
        hodler.companyNameView.setText(entity.getCompanyName());
        hodler.taxpayerView.setData(entity.getTaxpayerCode(),"");
        hodler.bankNameView.setData(entity.getBankName(),"");
        hodler.bankCodeView.setData(entity.getBankAccount(),"");
        hodler.addressView.setData(entity.getRegAddress(),"");
        hodler.telView.setData(entity.getRegTelephone(),"");
        // entity and position are captured at bind time, so the click reports the item bound to
        // this view.
        hodler.layoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linsenter!=null){
                    linsenter.clickLisenter(position,entity.getInvoiceId(),entity.getCompanyName());
                }
            }
        });
        hodler.layoutView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(longChickLisenter!=null){
                    longChickLisenter.longChickLisenter(entity);
                }
                // Returns false even after the listener ran, so the long press is not consumed and
                // the row's click listener can still fire when the press is released.
                return false;
            }
        });
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView companyNameView;
        SetInfoSubView taxpayerView;
        SetInfoSubView bankNameView;
        SetInfoSubView bankCodeView;
        SetInfoSubView addressView;
        SetInfoSubView telView;
        LinearLayout layoutView;
        public ViewHodler(View view) {
            super(view);
            companyNameView= (TextView) view.findViewById(R.id.t_invoice_item_company_name_view);
            taxpayerView =(SetInfoSubView) view.findViewById(R.id.t_invoice_item_invoice_taxpayer_view);
            bankNameView =(SetInfoSubView) view.findViewById(R.id.t_invoice_item_invoice_bank_view);
            bankCodeView = (SetInfoSubView)view.findViewById(R.id.t_invoice_item_invoice_bank_code_view);
            addressView = (SetInfoSubView)view.findViewById(R.id.t_invoice_item_invoice_regit_address_view);
            telView = (SetInfoSubView)view.findViewById(R.id.t_invoice_item_invoice_tel_view);
            layoutView= (LinearLayout) view.findViewById(R.id.t_invoice_layout);
        }
    }



    public void setLongChickLisenter(OnLongClickLinserten longChickLisenter) {
        this.longChickLisenter = longChickLisenter;
    }

    /**
     * Long-press callback that receives the bound entity.
     */
    public interface OnLongClickLinserten{
        void longChickLisenter(InvoiceInfoEntity entity);
    }

    /**
     * Click callback with the row position, invoice id and company name.
     */
    public interface OnclickLinsenter{
        void clickLisenter(int position,String invoId,String companyName);
    }


}
