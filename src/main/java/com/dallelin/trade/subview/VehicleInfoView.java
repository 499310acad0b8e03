/*
 * A vertical LinearLayout that inflates a set of labelled vehicle rows and fills them from a
 * TaskInfoBean, hiding each row whose key field is empty. initView runs from both constructors and
 * caches each row container together with the title and value TextViews found inside it. setData
 * then sets title and value for each row; every branch sets visibility explicitly, so it can be
 * called again with a new bean and rows update both ways.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallelin.trade.R;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.bean.order.TaskInfoBean;
import com.dallelin.utils.StringUtil;

public class VehicleInfoView extends LinearLayout {

    /**
     * Row containers whose visibility setData toggles.
     */
    private View driverView;
    private View carPlateView;
    private View carstyleView;
    private View driverTelView;
    private View carrierView;
    private View coDriverTelView;
    private View coDriverView;
    private View passIslandView;
    /**
     * Value texts, one per row, found inside their row container.
     */
    private TextView carPlate;
    private TextView carstyle;
    private TextView driver;
    private TextView driverTel;
    private TextView carrier;
    private TextView coDriver;
    private TextView coDriverTel;
    private TextView passIsland;


    /**
     * Title texts, one per row, set by setData so the plate row can switch its label.
     */
    private TextView carPlateTitle;
    private TextView carstyleTitle;
    private TextView driverTitle;
    private TextView driverTelTitle;
    private TextView carrierTitle;
    private TextView coDriverTelTitle;
    private TextView coDriverTitle;
    private TextView passIslandTitle;

    private View carplateLastView;
    private TextView carplateLast;
    private TextView carplateLastTitle;

    public VehicleInfoView(Context context) {
        super(context);
        initView();
    }

    public VehicleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the rows as children of this view, which must
        // happen before the findViewById calls below.
        LayoutInflater.from(getContext()).inflate(R.layout.t_view_vehicle_layout,this);
        carPlateView = findViewById(R.id.t_view_invoice_layout_recivce_car_plate);
        carstyleView = findViewById(R.id.t_view_invoice_layout_recivce_car_style);
        driverView = findViewById(R.id.t_view_invoice_layout_recivce_car_driver);
        carrierView = findViewById(R.id.t_view_invoice_layout_recivce_info_carrier);
        coDriverView = findViewById(R.id.t_view_invoice_layout_recivce_car_info_codriverinfo);
        passIslandView = findViewById(R.id.t_view_invoice_layout_recivce_car_info_passisland);
        // Every row reuses the same child ids, so each lookup is scoped to its row container;
        // searching from this view would always return the first row's child.
        carPlate = findViewById(R.id.t_view_invoice_layout_recivce_car_plate).<TextView>findViewById(R.id.subview_vehicle_value_name_view);
        carstyle = findViewById(R.id.t_view_invoice_layout_recivce_car_style).<TextView>findViewById(R.id.subview_vehicle_value_name_view);
        driver = findViewById(R.id.t_view_invoice_layout_recivce_car_driver).<TextView>findViewById(R.id.subview_vehicle_value_name_view);
        carrier = findViewById(R.id.t_view_invoice_layout_recivce_info_carrier).<TextView>findViewById(R.id.subview_vehicle_value_name_view);
        coDriver = findViewById(R.id.t_view_invoice_layout_recivce_car_info_codriverinfo).<TextView>findViewById(R.id.subview_vehicle_value_name_view);
        passIsland = findViewById(R.id.t_view_invoice_layout_recivce_car_info_passisland).<TextView>findViewById(R.id.subview_vehicle_value_name_view);

        carPlateTitle = findViewById(R.id.t_view_invoice_layout_recivce_car_plate).<TextView>findViewById(R.id.subview_vehicle_title_name_view);
        carstyleTitle = findViewById(R.id.t_view_invoice_layout_recivce_car_style).<TextView>findViewById(R.id.subview_vehicle_title_name_view);
        driverTitle = findViewById(R.id.t_view_invoice_layout_recivce_car_driver).<TextView>findViewById(R.id.subview_vehicle_title_name_view);
        carrierTitle = findViewById(R.id.t_view_invoice_layout_recivce_info_carrier).<TextView>findViewById(R.id.subview_vehicle_title_name_view);
        coDriverTitle = findViewById(R.id.t_view_invoice_layout_recivce_car_info_codriverinfo).<TextView>findViewById(R.id.subview_vehicle_title_name_view);
        passIslandTitle = findViewById(R.id.t_view_invoice_layout_recivce_car_info_passisland).<TextView>findViewById(R.id.subview_vehicle_title_name_view);
    }

    /**
     * entity must be non-null; each row is shown only when its key field is non-empty by
     * StringUtil.
     */
    public void setData(TaskInfoBean entity) {
        //车号
        if (StringUtil.isNotEmpty(entity.getTruckNo())&&StringUtil.isNotEmpty(entity.getTankerNo())){
            carPlateView.setVisibility(View.VISIBLE);
            carPlateTitle.setText("车牌号：");
            carPlate.setText(entity.getTruckNo()+"/"+entity.getTankerNo());
        }else if (StringUtil.isNotEmpty(entity.getTruckNo())&&StringUtil.isEmpty(entity.getTankerNo())){
            carPlateView.setVisibility(View.VISIBLE);
            carPlateTitle.setText("车牌号：");
            carPlate.setText(entity.getTruckNo());
        }else if (StringUtil.isEmpty(entity.getTruckNo())&&StringUtil.isNotEmpty(entity.getTankerNo())){
            carPlateView.setVisibility(View.VISIBLE);
            carPlateTitle.setText("罐车号：");
            carPlate.setText(entity.getTankerNo());
        }else {
            carPlateView.setVisibility(View.GONE);
        }
        //车头类型
        if (StringUtil.isNotEmpty(entity.getVehicleType())) {
            carstyleView.setVisibility(View.VISIBLE);
            carstyleTitle.setText("车头类型：");
            // The raw code is turned into a label by VehicleType.
            carstyle.setText(VehicleType(entity.getVehicleType()));
        }else {
            carstyleView.setVisibility(View.GONE);
        }
        //驾驶员
        if (StringUtil.isNotEmpty(entity.getDriver())) {
            driverView.setVisibility(View.VISIBLE);
            driverTitle.setText("驾驶员：");
            // Only the driver name decides visibility; the phone is appended unchecked, and Java
            // concatenation renders a null phone as "null".
            driver.setText(entity.getDriver()+"/"+entity.getTelNo());
        }else {
            driverView.setVisibility(View.GONE);
        }
        //承运商
        if (StringUtil.isNotEmpty(entity.getCarrier())) {
            carrierView.setVisibility(View.VISIBLE);
            carrierTitle.setText("承运商：");
            carrier.setText(entity.getCarrier());
        }else {
            carrierView.setVisibility(View.GONE);
        }
        //押运员
        if (StringUtil.isNotEmpty(entity.getCoDriverName())) {
            coDriverView.setVisibility(View.VISIBLE);
            coDriverTitle.setText("押运员：");
            // Same rule as the driver row: the name alone decides visibility and the phone is
            // appended unchecked.
            coDriver.setText(entity.getCoDriverName()+"/"+entity.getCoDriverTel());
        }else {
            coDriverView.setVisibility(View.GONE);
        }
        //上下岛方式
        if (StringUtil.isNotEmpty(entity.getPassIslandType())) {
            passIslandView.setVisibility(View.VISIBLE);
            passIslandTitle.setText("上下岛方式：");
            // The stored code is turned into a display name by lookup in the manager's pass-island
            // type list.
            passIsland.setText(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getPassIsLandType(),entity.getPassIslandType()));
        }else {
            passIslandView.setVisibility(View.GONE);
        }
    }

    /**
     * "01" maps to the first label and "02" to the second; any other value, including an unknown
     * code, falls through to the third.
     */
    private String VehicleType(String type){
        return StringUtil.isQualsStr(type,"01")?"气头":(StringUtil.isQualsStr(type,"02")?"油头":"自增压");
    }


}
