/*
 * Collects the payment terms for publishing an order: payment method, ticket style, invoice
 * company and an end time. The method and ticket start with fixed defaults. The end time comes
 * from a chained pair of dialogs: the date dialog's result opens the time dialog, and the time is
 * kept only if it is later than the current minute. getEntity copies the current choices into a
 * new PublishPaymendFatcorEntity. setDataWithNoAction and setDataForMall change the view for
 * display-only and mall use.
 */
package com.dallelin.trade.subview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dallelin.trade.R;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.utils.ToolUtils;
import com.dallelin.trade.view.TradeSelectDialog;
import com.dallelin.utils.DateUtil;

import java.util.Calendar;
import java.util.List;

public class PublishOrderPaymentMethodView extends LinearLayout implements DatePickerDialog.OnDateSetListener{

    private SelectValueView tickettyleSView;
    private SelectValueView paymentStyleView;
    private TextView endTimeView;
    private TextView invoiceView;

    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private Calendar calendar;

    /**
     * Both entries get anonymous defaults in initView. paymentEntity is replaced by a dialog pick
     * or by setDataForMall; nothing here changes ticketEntity afterwards.
     */
    private SelectShowEntity paymentEntity;
    private SelectShowEntity ticketEntity;
    /**
     * Stays null until a time later than now is accepted, then holds "yyyy-MM-dd HH:mm:59".
     */
    private String entTimeStr;
    /**
     * Set by onDateSet just before the time dialog opens, so onTimeSet always has a date to
     * combine with.
     */
    private String dateStr;
    private String timeStr;
    private String voiceId;
    private String companyName;

    public PublishOrderPaymentMethodView(Context context) {
        this(context,null);
    }

    public PublishOrderPaymentMethodView(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public PublishOrderPaymentMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Builds a new bean on each call from the fields as they stand, so later edits don't reach a
     * bean already returned.
     */
    public PublishPaymendFatcorEntity getEntity(){
        PublishPaymendFatcorEntity bean = new PublishPaymendFatcorEntity();
        bean.setPaymentEntity(paymentEntity);
        bean.setTicketEntity(ticketEntity);
        bean.setEntTimeStr(entTimeStr);
        bean.setInvoiceEntity(voiceId,companyName);
        return bean ;
    }

    /**
     * Shows the company name and removes the row's compound drawables.
     */
    public void setInvoiceEntity(String voiceId, String companyName){
        this.voiceId = voiceId;
        this.companyName = companyName;
        invoiceView.setText(companyName);
        invoiceView.setCompoundDrawables(null,null,null,null);
    }

    /**
     * Display-only mode: fills the rows with the given text, left-aligns the invoice and time, and
     * detaches the end-time click listener and hides its icon, so no picker can open.
     */
    public void setDataWithNoAction(String payMethod,String ticket,String invoce,String time){
        paymentStyleView.initValue(getContext().getResources().getString(R.string.t_payment_method_style),    payMethod);
        tickettyleSView.initValue(getContext().getResources().getString(R.string.t_payment_method_ticket_style), ticket);
        invoiceView.setCompoundDrawables(null,null,null,null);
        invoiceView.setText(invoce);
        invoiceView.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
        endTimeView.setText(time);
        RelativeLayout layout = findViewById(R.id.t_view_payment_method_tostart_time_layout);
            layout.setGravity(Gravity.CENTER_VERTICAL |Gravity.LEFT);
            endTimeView.setOnClickListener(null);
            findViewById(R.id.t_view_payment_method_tostart_time_logo_view).setVisibility(View.GONE);
    }

    /**
     * The payment entity looks up its name in the payment-method table on every getName call. The
     * pay-time row is hidden in this mode.
     */
    public void setDataForMall(String payment){
        paymentEntity = new SelectShowEntity() {
            @Override
            public String getName() {
                return TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getPaymentMethod(), payment);
            }
            @Override
            public String getValue() {
                return payment;
            }
        };
        paymentStyleView.initValue(getContext().getResources().getString(R.string.t_payment_method_style), paymentEntity.getName(),Gravity.RIGHT );
        findViewById(R.id.t_view_payment_menthod_pay_time_view).setVisibility(GONE);
    }

    private void initView(){
        inflate(getContext(), R.layout.t_publish_order_payment_view,this);
        paymentStyleView = findViewById(R.id.t_payment_method_style_value);
        tickettyleSView = findViewById(R.id.t_payment_method_ticket_style_value);
        invoiceView = findViewById(R.id.t_payment_method_invoice_value);
        endTimeView = findViewById(R.id.t_view_payment_method_tostart_time_view);

        // The dialog lists the payment-method table, and the initial text "预付" matches the default
        // entity assigned just below.
        paymentStyleView.initValue(getContext().getResources().getString(R.string.t_payment_method_style), TradeStanderManger.getInstance().getPaymentMethod(),"预付", new TradeSelectDialog.SelectFinishClickListener() {
            @Override
            public void OnSelectFinishClickListener(List<SelectShowEntity> selected) {
                paymentEntity = selected.get(0);
                paymentStyleView.setValue(paymentEntity.getName());
            }
        });
        paymentEntity = new SelectShowEntity() {
            @Override
            public String getName() {
                return "预付";
            }
            @Override
            public String getValue() {
                return "01";
            }
        };;//默认预付款
        tickettyleSView.initValue(getContext().getResources().getString(R.string.t_payment_method_ticket_style),  "一票制", Gravity.RIGHT);
        ticketEntity = new SelectShowEntity() {
            @Override
            public String getName() {
                return "一票制";
            }

            @Override
            public String getValue() {
                return "01";
            }
        };;//默认一票制
        invoiceView.setText("请选择");
        calendar = Calendar.getInstance();
        // Seeded with the date at view creation. Calendar months are zero-based, the same as
        // DatePicker reports in onDateSet.
        datePickerDialog = new DatePickerDialog(getContext(),R.style.dateDialogStyle,this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        endTimeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.setCancelable(true);
                datePickerDialog.setCanceledOnTouchOutside(true);
                // The dialog itself is passed as the confirm handler, which makes the confirm
                // button deliver the picked date to this view's onDateSet.
                datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"确定",datePickerDialog);
                datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datePickerDialog.dismiss();
                    }
                });
                datePickerDialog.show();

            }
        });
        // Opens in 24-hour mode at the hour and minute of view creation, and is only shown from
        // onDateSet.
        timePickerDialog = new TimePickerDialog(getContext(), R.style.dateDialogStyle, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int m) {
                String timeStr = ToolUtils.modifyTime(false,hour, 10) + ":" + ToolUtils.modifyTime(false,m, 10);
                Calendar selectCalendar = Calendar.getInstance();
                Calendar current = Calendar.getInstance();
                // Formatting and re-parsing "now" as "yyyy-MM-dd HH:mm" drops the seconds, so the
                // check works per minute. At 14:30:45, picking 14:30 is rejected with a toast,
                // while 14:31 is accepted and stored with ":59".
                current.setTime(DateUtil.getDateByFormat(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"),"yyyy-MM-dd HH:mm"));
                selectCalendar.setTime(DateUtil.getDateByFormat(dateStr+" "+timeStr,"yyyy-MM-dd HH:mm"));
                if (selectCalendar.compareTo(current)>0){
                    entTimeStr = dateStr+" "+timeStr+":59";
                    endTimeView.setText(dateStr+" "+timeStr);
                }else{
                    ToastUtils.showS(getContext(),"必须大于当前时间");
                }
            }
        },calendar.getTime().getHours(),calendar.getTime().getMinutes(),true);
        timePickerDialog.setCancelable(true);
        timePickerDialog.setCanceledOnTouchOutside(true);
        timePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE,"确定",timePickerDialog);
        // Cancel only closes the dialog, which keeps the earlier end time.
        timePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }
    public TextView getInvoiceView() {
        return invoiceView;
    }

    /**
     * The month goes through modifyTime with the flag true, the day with false, before they are
     * joined with "-". The time dialog then opens, so a date is always followed by a time pick.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int y, int m, int d) {
        dateStr = y+"-"+ToolUtils.modifyTime(true,m, 10)+"-"+ToolUtils.modifyTime(false,d, 10);
        timePickerDialog.show();
    }
}
