/*
 * Collects the gas quantity to fill for one truck, shows the day's price and the computed amount,
 * and passes these on to the QR scan screen. The truck number arrives in the launching Intent
 * under "trunckNo". init disables the quantity box, and getPrice then loads the price
 * asynchronously and enables the box again on success. Each edit recomputes the amount as quantity
 * times price, and the commit button goes on only when both the quantity and the price text are
 * present. When the scan screen reports success, this screen returns its own result code and
 * closes.
 */
package com.dallelin.lngstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.iot.R;
import com.dallelin.lngstation.model.AppPageConstance;
import com.dallelin.lngstation.model.LngActionCallBack;
import com.dallelin.lngstation.model.LngActionModel;
import com.dallelin.trade.utils.NumberInputFilter;
import com.dallelin.utils.StringUtil;

public class FillGasActivity  extends MyAbsBaseActivity {
    private EditText editView;
    private TextView priceView;
    private TextView amountView;
    private TextView commitView;
    private LngActionModel model;
    /**
     * Stays null when no extras were passed. It is forwarded unchanged to the scan screen, which
     * compares it with the scanned plate.
     */
    private String truckNo;
    /**
     * Holds the price as text exactly as the model returned it. getPrice writes it into priceView,
     * and enterScanQrCode sends it to the scan screen as "todayPrice".
     */
    private String price;
    @Override
    public void getDataFormBundler() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            truckNo=bundle.getString("trunckNo");
        }
    }

    @Override
    public void init() {
        editView=(EditText) findViewById(R.id.t_lng_account_edit_view);
        priceView=(TextView) findViewById(R.id.t_lng_price_view);
        amountView=(TextView) findViewById(R.id.t_lng_amount_view);
        commitView=(TextView) findViewById(R.id.t_lng_commit_view);
        editView.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // LengthFilter caps the entry at 8 characters, so "12345.67" fits but one more digit is
        // rejected. NumberInputFilter is applied after it.
        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8),new NumberInputFilter()});
        // Stays disabled until getPrice succeeds, so no amount can be computed without a price.
        editView.setEnabled(false);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check reads priceView's text, but the multiplication uses the price field;
                // getPrice sets both together. Example: a quantity of 10.5 at price 4.2 gives 44.1
                // before StringUtil.floatTostring formats it.
                if(StringUtil.isNotEmpty(priceView.getText().toString())){
                    double amout=StringUtil.formatDouble(s.toString())*StringUtil.formatDouble(price);
                    amountView.setText(StringUtil.floatTostring(amout));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(StringUtil.isEmpty(editView.getText().toString())){
                   Toast.makeText(FillGasActivity.this,"请输入加气量",Toast.LENGTH_SHORT).show();
                   return;
               }
                if(StringUtil.isEmpty(priceView.getText().toString())){
                    Toast.makeText(FillGasActivity.this,"请刷新今日气价",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Getting here means both the quantity text and the price text are non-empty.
                enterScanQrCode();
            }
        });
        model=new LngActionModel();
        // The getPrice callback closes this dialog on both success and failure.
        showLoadingDialogNSecLong("正在加载，请稍后");
        getPrice();
    }

    private void getPrice(){
        model.getPrice(this, new LngActionCallBack() {
            @Override
            public void callBack(boolean isSusess, Object object, String msg) {
                closeDialog(0);
                // Only a String result counts as a price. Any other object, or a failure, leaves
                // the quantity box disabled and shows the model's message.
                if(isSusess&&object instanceof String){
                    price=(String) object;
                    priceView.setText(price);
                    editView.setEnabled(true);
                }else{
                    Toast.makeText(FillGasActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void enterScanQrCode(){
        Intent intent=new Intent();
        intent.setClass(this,LngScanActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("trunckNo",truckNo);
        bundle.putString("todayPrice",price);
        bundle.putString("gasWeight",editView.getText().toString());
        bundle.putString("gasAmount",amountView.getText().toString());
        intent.putExtras(bundle);
        // Request code PAGE_FILL_GAS lets onActivityResult recognise the scan screen's reply.
        startActivityForResult(intent,AppPageConstance.PAGE_FILL_GAS);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent date) {
        super.onActivityResult(requestCode, resultCode, date);
        // LngScanActivity sets PAGE_SCAN only after an order is submitted successfully. This
        // screen then passes PAGE_FILL_GAS to its own caller and closes, so going back does not
        // return to a form that was already used.
        if(requestCode==AppPageConstance.PAGE_FILL_GAS&&resultCode==AppPageConstance.PAGE_SCAN){
            setResult(AppPageConstance.PAGE_FILL_GAS);
            finish();
        }
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew bar=new TitleBarForNew(this);
        bar.setTitle(getResources().getString(R.string.t_lng_station_register));
        return  bar;
    }

    @Override
    public int setContentLayout() {
        return R.layout.t_activity_lng_fill_gas_layout;
    }

    @Override
    public void torefush() {

    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String errorMag) {

    }

    @Override
    public void toBegin() {

    }
}
