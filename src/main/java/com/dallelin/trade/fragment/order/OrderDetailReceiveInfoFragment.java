/*
 * Shows an order's transport details in three sections: vehicle and driver, loading, and
 * unloading. onCreateView creates every row view once in findView, then asks the inherited imp
 * helper for the data, which returns through refushUI with type 1 as a LoadInfo. Each refresh
 * empties the three containers and re-adds only the rows whose source field is non-empty, each
 * followed by a 1dp divider. A section's title is shown only if its container ends up with
 * children. Driver phone rows open a confirm dialog that leads to the dialer, and uploaded
 * weighbill rows open their photos through showImage.
 */
package com.dallelin.trade.fragment.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallelin.component.imagePreview.muti.MutiImageDialog;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.dialog.OrderPhoneDialog;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.entity.trace.LoadInfo;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.subview.DriverInfoView;
import com.dallelin.trade.subview.InfoView;
import com.dallelin.trade.subview.SetInfoSubView;
import com.dallelin.trade.subview.ShowPhotoDialog;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.util.UmengUtils;
import com.dallelin.utils.ScreenUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情运输信息
 */
public class OrderDetailReceiveInfoFragment extends BaseOrderDetaiFragment {
    //车辆信息
    private SetInfoSubView carstyleView,carPlateView,carplateLastView,driverIdView,coDriverIdView,LoadPlanView,pressureRegisterNoView,remarkView,carrierView;
    /**
     * Rows that show a name together with a phone number; the phone part can get its own click
     * listener.
     */
    private DriverInfoView driverView,coDriverView;
    private SetInfoSubView arriveTimeView,loadWeightView,loadedTimeView,unloadTimeView;
    /**
     * Weighbill rows show one of two status strings and open photos only when a weighbill value is
     * present.
     */
    private InfoView loadedBillView;
    private InfoView unloadBillView;
    private SetInfoSubView unloadWeightView;
    private SetInfoSubView arriveStationView;
    private SetInfoSubView planArriveTime;
    private SetInfoSubView passIslandView;

    private OrderDetailEntity orderDetailEntity;
    /**
     * Containers for the three sections; refushUI clears and refills them on every call, while the
     * row view fields are reused.
     */
    private LinearLayout tranckInfoLayout,loadTranckLayout,unLoadTranckLayout;
    /**
     * Section titles that sit outside the containers; their visibility follows whether the
     * matching container got any children.
     */
    private View loadTiteView,unloadTitleView;
    private View carInfoTitleView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findView must come before the request so every row exists when refushUI starts adding
        // them.
        View view = inflater.inflate(R.layout.t_fragment_order_recive_info,null);
        findView(view);
        imp.getReceiveInfoFromServer();
        return view;
    }

    /**
     * Looks up the three containers and titles and builds each row with its label, but adds none
     * of them to a container; placement happens only in refushUI, so the same instances serve
     * every refresh.
     */
    private void findView(View view) {
        tranckInfoLayout = view.findViewById(R.id.t_fragment_order_recevice_car_Info_layout);
        loadTranckLayout = view.findViewById(R.id.t_fragment_order_recevice_car_load_layout);
        unLoadTranckLayout = view.findViewById(R.id.t_fragment_order_recevice_car_unload_layout);
        carInfoTitleView = view.findViewById(R.id.t_fragment_order_recevice_car_Info_title_view);
        loadTiteView = view.findViewById(R.id.t_fragment_order_recevice_car_load_title_view);
        unloadTitleView = view.findViewById(R.id.t_fragment_order_recevice_car_unload_title_view);
        carstyleView = new SetInfoSubView(getContext());
        carstyleView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_car_style));
        carPlateView = new SetInfoSubView(getContext());
        carPlateView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_car_plate));
        carplateLastView = new SetInfoSubView(getContext());
        carplateLastView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_car_plate_last));
        driverView = new DriverInfoView(getContext());
        driverView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_car_driver));
        coDriverView = new DriverInfoView(getContext());
        coDriverView.init(getResources().getString(R.string.t_order_detail_basics_order_recivce_car_info_codriverinfo));

        passIslandView = new SetInfoSubView(getContext());
        passIslandView.init(getResources().getString(R.string.t_order_detail_basics_order_recivce_car_info_passisland));

        planArriveTime = new SetInfoSubView(getContext());
        planArriveTime.init("预计到达时间：");

        carrierView = new SetInfoSubView(getContext());
        carrierView.init(getResources().getString(R.string.t_order_detail_basics_order_recivce_info_carrier));

        remarkView = new SetInfoSubView(getContext());
        remarkView.init(getResources().getString(R.string.t_order_detail_basics_order_recivce_car_info_remark1));
        driverIdView = new SetInfoSubView(getContext());
        driverIdView.init(getResources().getString(R.string.t_order_detail_basics_order_recivce_car_info_driverId));

        coDriverIdView = new SetInfoSubView(getContext());
        coDriverIdView.init(getResources().getString(R.string.t_order_detail_basics_order_recivce_car_info_codriverinfo_id));
        LoadPlanView = new SetInfoSubView(getContext());
        LoadPlanView.init("计划装车时间：");

        pressureRegisterNoView = new SetInfoSubView(getContext());
        pressureRegisterNoView.init("压力容器登记证号：");

        arriveTimeView = new SetInfoSubView(getContext());
        arriveTimeView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_load_arrive_time));
        loadWeightView = new SetInfoSubView(getContext());
        loadWeightView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_load_weight));
        loadedTimeView = new SetInfoSubView(getContext());
        loadedTimeView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_loaded_time));
        loadedBillView = new InfoView(getContext());
        loadedBillView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_load_bill));
        arriveStationView = new SetInfoSubView(getContext());
        arriveStationView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_unload_arrive_time));
        unloadWeightView = new SetInfoSubView(getContext());
        unloadWeightView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_unload_weight));
        unloadTimeView = new SetInfoSubView(getContext());
        unloadTimeView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_unloaded_time));
        unloadBillView = new InfoView(getContext());
        unloadBillView.init(getContext().getResources().getString(R.string.t_order_detail_basics_order_recivce_unload_bill));
    }

    /**
     * Same divider helper as elsewhere: a new ImageView on each call, because one view cannot sit
     * in two parents.
     */
    private ImageView getLineView() {
        ImageView line = new ImageView(getContext());
        line.setBackgroundColor(getResources().getColor(R.color.t_color_line));
        return line;
    }

    @Override
    public void refushUI(int type, Object object) {
        switch (type) {
            // Only type 1 is handled; a non-null object that is not a LoadInfo changes nothing on
            // screen.
            case 1:
                if (object == null) {
                    // A null result shows the no-data state and leaves the containers as they
                    // were.
                    refushNoData();
                } else if (object instanceof LoadInfo){
                    final LoadInfo loadInfo = (LoadInfo) object;
                    showContentView();
                    // The row views are shared fields, so they must be detached here first; adding
                    // a view that still has a parent throws IllegalStateException, and without
                    // clearing, a second refresh would also stack extra dividers.
                    tranckInfoLayout.removeAllViews();
                    loadTranckLayout.removeAllViews();
                    unLoadTranckLayout.removeAllViews();

                    // Rows get a 15dp margin on top, left and bottom but none on the right;
                    // dividers are 1dp high with a left margin only, and the weighbill rows use
                    // visibleParam with no margins. One params object is shared by all rows of
                    // each kind.
                    int padding = ScreenUtil.dip2px(getContext(),15);
                    LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemParam.topMargin = padding;
                    itemParam.leftMargin = padding;
                    itemParam.bottomMargin = padding;

                    LinearLayout.LayoutParams invisibleParam = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ScreenUtil.dip2px(getContext(),1));
                    invisibleParam.leftMargin = padding;
                    LinearLayout.LayoutParams visibleParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                    //车辆运输信息
                    if (StringUtil.isNotEmpty(loadInfo.getVehicleType())){
                        String vType = loadInfo.getVehicleType();
                        String vCode;
                        // The vehicle type code is prefixed with "0" only when it has no "0"
                        // anywhere in it, then looked up in TradeStanderManger's vehicle type
                        // table: "5" becomes "05", "10" stays "10" and "15" becomes "015".
                        if (StringUtil.isNotEmpty(vType) && !vType.contains("0")){
                            vCode = "0"+vType;
                        }else vCode = vType;
                        carstyleView.setData(!StringUtil.isEmpty(loadInfo.getVehicleType())? TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getVehicleType(), vCode) :"",null);
                        // Each row is followed by its own divider, so the last row in a section
                        // also ends with one.
                        tranckInfoLayout.addView(carstyleView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }

                    // Plate, trailer plate, load plan and ID rows show the raw field text, with
                    // null as the second setData argument.
                    if (StringUtil.isNotEmpty(loadInfo.getTruckNo())) {
                        carPlateView.setData(loadInfo.getTruckNo(),null);
                        tranckInfoLayout.addView(carPlateView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getTankerNo())) {
                        carplateLastView.setData(loadInfo.getTankerNo(),null);
                        tranckInfoLayout.addView(carplateLastView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getLoadPlan())){
                        LoadPlanView.setData(loadInfo.getLoadPlan(),null);
                        tranckInfoLayout.addView(LoadPlanView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    // The driver row appears when either the name or the mobile is present; the
                    // phone listener is set only when a mobile number exists.
                    if (StringUtil.isNotEmpty(loadInfo.getDriverName()) || StringUtil.isNotEmpty(loadInfo.getDriverMobile())) {
                        driverView.setData(loadInfo.getDriverName(),loadInfo.getDriverMobile());
                        if (StringUtil.isNotEmpty(loadInfo.getDriverMobile())){
                            driverView.setPhoneClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The dialog displays the number. Confirming starts
                                    // ACTION_DIAL with a tel: URI, which opens the dialer with the
                                    // number filled in rather than placing the call; any other
                                    // choice cancels the dialog.
                                    final OrderPhoneDialog dialog = new OrderPhoneDialog.Builder(getContext()).showPhoneNumber(loadInfo.getDriverMobile()).showCancel(true).create();
                                    dialog.setSelectFinishClickListener(new OrderPhoneDialog.SelectFinishClickListener() {
                                        @Override
                                        public void OnSelectFinishClickListener(boolean isfinish) {
                                            if (isfinish) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                // The number is read from loadInfo at click time;
                                                // loadInfo is final so the anonymous listeners can
                                                // capture it, and each listener keeps the LoadInfo
                                                // of the refresh that set it.
                                                Uri data = Uri.parse("tel:" + loadInfo.getDriverMobile());
                                                intent.setData(data);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }else dialog.cancel();
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }

                        tranckInfoLayout.addView(driverView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getDriverIdCard())) {
                        driverIdView.setData(loadInfo.getDriverIdCard(),null);
                        tranckInfoLayout.addView(driverIdView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    // Same rules as the driver row, using the co-driver's name and phone.
                    if (StringUtil.isNotEmpty(loadInfo.getCoDriverName()) || StringUtil.isNotEmpty(loadInfo.getCoDriverTel())) {
                        coDriverView.setData(loadInfo.getCoDriverName(),loadInfo.getCoDriverTel());
                        if (StringUtil.isNotEmpty(loadInfo.getCoDriverTel())){
                            coDriverView.setPhoneClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final OrderPhoneDialog dialog = new OrderPhoneDialog.Builder(getContext()).showPhoneNumber(loadInfo.getCoDriverTel()).showCancel(true).create();
                                    dialog.setSelectFinishClickListener(new OrderPhoneDialog.SelectFinishClickListener() {
                                        @Override
                                        public void OnSelectFinishClickListener(boolean isfinish) {
                                            if (isfinish) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                Uri data = Uri.parse("tel:" + loadInfo.getCoDriverTel());
                                                intent.setData(data);
                                                startActivity(intent);
                                                dialog.dismiss();
                                            } else dialog.cancel();
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }
                        tranckInfoLayout.addView(coDriverView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getCoDriverIdCard())) {
                        coDriverIdView.setData(loadInfo.getCoDriverIdCard(),null);
                        tranckInfoLayout.addView(coDriverIdView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    // Pressure register number, planned arrival, carrier and remark follow the
                    // same pattern: the row is added with the raw text only when the field is
                    // non-empty.
                    if (StringUtil.isNotEmpty(loadInfo.getPressureRegisterNo())){
                        pressureRegisterNoView.setData(loadInfo.getPressureRegisterNo(),null);
                        tranckInfoLayout.addView(pressureRegisterNoView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    // Shown only when a pass-island type is present and isZhoushan() is true; the
                    // code is turned into a name through TradeStanderManger's pass-island table.
                    if (StringUtil.isNotEmpty(loadInfo.getPassIslandType()) && loadInfo.isZhoushan()){
                        passIslandView.setData(TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getPassIsLandType(),loadInfo.getPassIslandType()) ,null);
                        tranckInfoLayout.addView(passIslandView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getPlanArrivalTime())){
                        planArriveTime.setData(loadInfo.getPlanArrivalTime(),null);
                        tranckInfoLayout.addView(planArriveTime,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getCarrier())){
                        carrierView.setData(loadInfo.getCarrier(),null);
                        tranckInfoLayout.addView(carrierView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getRemark())){
                        remarkView.setData(loadInfo.getRemark(),null);
                        tranckInfoLayout.addView(remarkView,itemParam);
                        tranckInfoLayout.addView(getLineView(),invisibleParam);
                    }
                    // Counts children after all vehicle rows are added, so the title is hidden
                    // when every vehicle field was empty.
                    carInfoTitleView.setVisibility(tranckInfoLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

                    //装车信息
                    if (StringUtil.isNotEmpty(loadInfo.getLoadArrive())) {
                        arriveTimeView.setData(loadInfo.getLoadArrive(),null);
                        loadTranckLayout.addView(arriveTimeView,itemParam);
                        loadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getLoadNet())) {
                        // The weight is shown as given with "kg" appended, for example "30000"
                        // shows as "30000kg".
                        loadWeightView.setData(loadInfo.getLoadNet() + "kg",null);
                        loadTranckLayout.addView(loadWeightView,itemParam);
                        loadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getLoadEndTime())) {
                        loadedTimeView.setData(loadInfo.getLoadEndTime(),null);
                        loadTranckLayout.addView(loadedTimeView,itemParam);
                        loadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    // With no outbound weighbill the row gets the not-uploaded status text and is
                    // made non-clickable.
                    if (StringUtil.isEmpty(loadInfo.getOutPoundNo())) {
                        loadedBillView.setData(getResources().getString(R.string.t_order_detail_basics_order_recivce_no_upload));
                        loadedBillView.setClickable(false);
                        // The row is added only when the section already has other rows, so the
                        // loading section never appears for this line alone; with no arrival,
                        // weight, end time or weighbill the container stays empty and its title is
                        // hidden.
                        if (loadTranckLayout.getChildCount() > 0) {
                            loadTranckLayout.addView(loadedBillView,visibleParam);
                            loadTranckLayout.addView(getLineView(),invisibleParam);
                        }
                    } else {
                        // With a weighbill value the row is always added, even if it is the only
                        // row in the section, and a click passes the stored value to showImage.
                        loadedBillView.setData(getResources().getString(R.string.t_order_detail_basics_order_recivce_uploaded));
                        loadedBillView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showImage(loadInfo.getOutPoundNo());
                            }
                        });
                        loadTranckLayout.addView(loadedBillView,visibleParam);
                        loadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    loadTiteView.setVisibility(loadTranckLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE );

                    //卸车信息
                    if (StringUtil.isNotEmpty(loadInfo.getUnloadArrive())) {
                        arriveStationView.setData(loadInfo.getUnloadArrive(),null);
                        unLoadTranckLayout.addView(arriveStationView,itemParam);
                        unLoadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getUnloadNet())) {
                        unloadWeightView.setData(loadInfo.getUnloadNet() + "kg",null);
                        unLoadTranckLayout.addView(unloadWeightView,itemParam);
                        unLoadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    if (StringUtil.isNotEmpty(loadInfo.getUnloadEndTime())) {
                        unloadTimeView.setData(loadInfo.getUnloadEndTime(),null);
                        unLoadTranckLayout.addView(unloadTimeView,itemParam);
                        unLoadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    // A missing arrival weighbill adds the not-uploaded row only after other
                    // unloading rows, the same rule as for loading.
                    if (StringUtil.isEmpty(loadInfo.getArrivePoundNo())) {
                        unloadBillView.setData(getResources().getString(R.string.t_order_detail_basics_order_recivce_no_upload));
                        unloadBillView.setClickable(false);
                        if (unLoadTranckLayout.getChildCount() > 0) {
                            unLoadTranckLayout.addView(unloadBillView,visibleParam);
                            unLoadTranckLayout.addView(getLineView(),invisibleParam);
                        }
                    } else {
                        unloadBillView.setData(getResources().getString(R.string.t_order_detail_basics_order_recivce_uploaded));
                        unloadBillView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showImage(loadInfo.getArrivePoundNo());
                            }
                        });
                        unLoadTranckLayout.addView(unloadBillView,visibleParam);
                        unLoadTranckLayout.addView(getLineView(),invisibleParam);
                    }
                    unloadTitleView.setVisibility(unLoadTranckLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                    // showContentView was already called above, so a LoadInfo with every displayed
                    // field empty switches back to the no-data state here.
                    if (tranckInfoLayout.getChildCount()==0 && unLoadTranckLayout.getChildCount() ==0 && loadTranckLayout.getChildCount()==0){
                        refushNoData();
                    }
                }
                break;
        }
    }


    /**
     * Takes a comma-separated list of image paths; an empty value shows a toast and returns before
     * any dialog opens. Entries keep their stored order, and each one is turned into a full URL
     * before display.
     */
    private void showImage(String pics) {
        if (StringUtil.isEmpty(pics)) {
            ToastUtils.showS(getActivity(), "磅单获取错误");
            return;
        }
        //逗号分隔的多张图片，相对路径补全服务器地址
        String[] photpUrls = pics.split(",");
        List<String> imageUrls = new ArrayList<>();
        for (String pUrl : photpUrls) {
            // Entries that already start with http are kept as they are; any other entry gets
            // NetApiConfig.SERVERADDRS put in front.
            if (!pUrl.startsWith("https") && !pUrl.startsWith("http")) {
                // Joined by plain concatenation, so any separator between the server address and
                // the path must already be part of one of them.
                pUrl = NetApiConfig.SERVERADDRS + pUrl;
            }
            imageUrls.add(pUrl);
        }
        // Two or more URLs open the multi-image dialog; a single URL opens ShowPhotoDialog on that
        // one image.
        if (imageUrls.size()>1) {
            MutiImageDialog mutiImageDialog = new MutiImageDialog.Build(getActivity()).setImageUrls(imageUrls).build();
            mutiImageDialog.show();
        }else {
            ShowPhotoDialog photoDialog = new ShowPhotoDialog(getActivity());
            photoDialog.setUrl(imageUrls.get(0));
            photoDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to Umeng under the same string key so that the pair
        // matches.
        UmengUtils.onPageStart(getResources().getString(R.string.u_t_order_item_detail_reciveInfo));
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtils.onPageEnd(getResources().getString(R.string.u_t_order_item_detail_reciveInfo));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
