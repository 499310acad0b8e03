/*
 * Vertical block showing contract information: a title plus four label/value rows for contract
 * type, contract number, amount counted toward the contract and counted ratio. Each row is an
 * included sub-layout that shares the same title and value ids, so initView looks up views inside
 * each row container. setData rewrites all four labels and fills the values from a
 * ContractMonitoringBean, adding units. When the bean is null, it blanks the values.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.order.ContractMonitoringBean;
import com.dallelin.utils.StringUtil;

public class ContractInfoView extends LinearLayout {

    // 合同信息
    private View contractMonitoringTypeView;
    private View includeContractNumView;
    private View includeContractRatioView;
    private View contractMonitoringNoView;
    private TextView titleView;
    private TextView contractMonitoring;
    private TextView includeContractNum;
    private TextView includeContractRatio;
    private TextView contractMonitoringNo;

    private TextView contractMonitoringTitle;
    private TextView includeContractNumTitle;
    private TextView includeContractRatioTitle;
    private TextView contractMonitoringNoTitle;

    public ContractInfoView(Context context) {
        super(context);
        initView();
    }

    public ContractInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        // Orientation is set before inflating so the included rows stack vertically.
        this.setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_contract_layout, this);
        titleView = findViewById(R.id.t_view_invoice_layout_contract_title_view);
        // 合同信息
        contractMonitoringTypeView = findViewById(R.id.t_view_invoice_layout_contract_monitoring);
        includeContractNumView = findViewById(R.id.t_view_invoice_layout_include_contractNum);
        includeContractRatioView = findViewById(R.id.t_view_invoice_layout_include_contractRatio);
        contractMonitoringNoView = findViewById(R.id.t_view_invoice_layout_contract_monitoringNo);

        // The four rows reuse the same child ids, so each lookup is scoped to its own container; a
        // lookup on this view would find only the first match.
        contractMonitoring = contractMonitoringTypeView.findViewById(R.id.subview_vehicle_value_name_view);
        includeContractNum = includeContractNumView.findViewById(R.id.subview_vehicle_value_name_view);
        includeContractRatio = includeContractRatioView.findViewById(R.id.subview_vehicle_value_name_view);
        contractMonitoringNo = contractMonitoringNoView.findViewById(R.id.subview_vehicle_value_name_view);
//合同类型\合同编号\计入合同量\计入比例
        contractMonitoringTitle = contractMonitoringTypeView.findViewById(R.id.subview_vehicle_title_name_view);
        includeContractNumTitle = includeContractNumView.findViewById(R.id.subview_vehicle_title_name_view);
        includeContractRatioTitle = includeContractRatioView.findViewById(R.id.subview_vehicle_title_name_view);
        contractMonitoringNoTitle = contractMonitoringNoView.findViewById(R.id.subview_vehicle_title_name_view);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }

    public void setData(ContractMonitoringBean bean){
        // Labels are written on every call, even when the bean is null.
        contractMonitoringTitle.setText("合同类型：");
        contractMonitoringNoTitle.setText("合同编号：");
        includeContractNumTitle.setText("计入合同量：");
        includeContractRatioTitle.setText("计入比例：");
        if(bean !=null){
            // Type code "01" shows the annual contract label; any other code shows empty text.
            contractMonitoring.setText(getContractType(bean.getContractMonitoringType()));

            contractMonitoringNo.setText(StringUtil.isNotEmpty(bean.getContractMonitoringNo()) ? bean.getContractMonitoringNo() : "");
            // Amount gets two decimals and the ton unit, e.g. "30" becomes "30.00吨"; an empty
            // amount stays empty.
            includeContractNum.setText(StringUtil.isNotEmpty(bean.getIncludeContractNum()) ? toDoubleDigit(bean.getIncludeContractNum()) + "吨" : "");
            // Ratio is shown as given plus a percent sign, e.g. "15" becomes "15%".
            includeContractRatio.setText(StringUtil.isNotEmpty(bean.getIncludeContractRatio()) ? bean.getIncludeContractRatio() + "%" : "");
        }else {
            contractMonitoring.setText("");
            contractMonitoringNo.setText("");
            includeContractNum.setText("");
            includeContractRatio.setText("");
        }

    }

    private String getContractType(String type) {
        return StringUtil.isQualsStr(type, "01") ? "年度合同" : "";
    }

    private String toDoubleDigit(String ton){
        double d = StringUtil.toDouble(ton);
        // Formats to two decimal places with the default locale, e.g. "7.1" becomes "7.10".
        return String.format("%.2f", d);
    }
}
