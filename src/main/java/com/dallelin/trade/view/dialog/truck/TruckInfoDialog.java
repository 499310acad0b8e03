/*
 * Dialog that loads vehicle and crew details for one order number and shows them as a labelled
 * list. The factory stores the order number in the fragment arguments. The loading step reads it
 * back, calls the order task-info API and turns the returned bean into label/value rows through
 * modifyData. If the response is empty, no row has a value, or the request fails, the no-data view
 * is shown with a message instead of the list. initView must run before a response arrives,
 * because call() hands the rows to the adapter it creates.
 */
package com.dallelin.trade.view.dialog.truck;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.manger.TradeStanderManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.TaskInfoBean;
import com.dallelin.trade.net.bean.order.TaskInfoResBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.dialog.BaseWithLoadingDialog;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TruckInfoDialog extends BaseWithLoadingDialog {

    RecyclerView listView;
    private TruckDialogAdapter adapter;
    /**
     * The only place the "orderNum" argument is set. A dialog built without this factory has no
     * arguments, so getArguments() returns null and the lookup in getDataFromeServer fails.
     */
    public static TruckInfoDialog CreatDialog(String orderNum) {
        Bundle bundle = new Bundle();
        bundle.putString("orderNum", orderNum);
        TruckInfoDialog mdf = new TruckInfoDialog();
        mdf.setArguments(bundle);
        return mdf;
    }

    @Override
    public void getDataFromeServer() {

        String orderNum = getArguments().getString("orderNum");
        MyRequestDispatch.excute(new OrderServerApi().getOrderTaskInfoByOrderNum(orderNum), new TradeSubscriber<TaskInfoResBean>() {

            @Override
            public void call(TaskInfoResBean data) {
                // A null response or a null payload counts as no data, just like an empty row list
                // further down.
                if (data == null || data.getData() == null) {
                    showNoDataView();
                    nodataTextView.setText("暂无数据");
                } else {
                    List<ItemBean> list = modifyData(data.getData());
                    // modifyData can return an empty list when every field is blank, so this check
                    // is still needed after the null checks.
                    if (list.size() > 0) {
                        showContentView();
                        adapter.setData(list);
                    } else {
                        showNoDataView();
                        nodataTextView.setText("暂无数据");
                    }
                }
            }

            @Override
            public void fail(FailResponse data) {
                // On failure the server's message is shown as a toast, and the list area switches
                // to the no-data view with a network-problem text.
                Toast.makeText(getContext(), data.getFailMsg(), Toast.LENGTH_SHORT).show();
                showNoDataView();
                nodataTextView.setText("网络出问题了");
            }
        });


    }

    /**
     * 将数据的名称改为中文
     *
     * @param data
     * @return
     */
    private List<ItemBean> modifyData(TaskInfoBean data) {
        // Each row is added only when its source fields are not empty, so the list keeps this
        // order but may leave rows out. Labels are fixed Chinese captions.
        List<ItemBean> list = new ArrayList<>();
        //车牌
        StringBuffer carNumBuffer = new StringBuffer();
        if (StringUtil.isNotEmpty(data.getTruckNo())) {
            carNumBuffer.append(data.getTruckNo());
        }
        // The separator is added only when a truck number is already in the buffer. For example,
        // truck "A" with tanker "B" gives "A/B", and a tanker "B" alone gives "B".
        if (StringUtil.isNotEmpty(carNumBuffer.toString())) {
            carNumBuffer.append("/");
        }
        if (StringUtil.isNotEmpty(data.getTankerNo())) {
            carNumBuffer.append(data.getTankerNo());
        }
        if (StringUtil.isNotEmpty(carNumBuffer.toString())) {
            list.add(new ItemBean("车牌号", carNumBuffer.toString()));
        }

        if (StringUtil.isNotEmpty(data.getVehicleType())) {
            String vehicleType = data.getVehicleType();
            if (StringUtil.isNotEmpty(vehicleType)) {
                // Codes that have no '0' character get a leading "0" before the lookup. For
                // example, "1" becomes "01", while "10" stays "10".
                if(!vehicleType.contains("0")){
                    vehicleType = "0" + vehicleType;
                }
            }

            // The code is mapped to a display name through the shared standard code tables held by
            // TradeStanderManger's singleton.
            String typeName = TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getVehicleType(), vehicleType);
            list.add(new ItemBean("车头", typeName));
        }

        //驾驶员
        StringBuffer driverBuffer = new StringBuffer();
        // Driver name and phone are joined the same way as the plate numbers: "name/phone", or
        // just the phone when there is no name.
        if (StringUtil.isNotEmpty(data.getDriver())) {
            driverBuffer.append(data.getDriver());
        }
        if (StringUtil.isNotEmpty(driverBuffer.toString())) {
            driverBuffer.append("/");
        }
        if (StringUtil.isNotEmpty(data.getTelNo())) {
            driverBuffer.append(data.getTelNo());
        }
        if (StringUtil.isNotEmpty(driverBuffer.toString())) {
            list.add(new ItemBean("驾驶员", driverBuffer.toString()));
        }

        //驾驶员身份证
        if (StringUtil.isNotEmpty(data.getDriverIdCard())) {
            list.add(new ItemBean("驾驶员身份证", data.getDriverIdCard()));
        }

        //押运员
        StringBuffer assistantDriver = new StringBuffer();
        if (StringUtil.isNotEmpty(data.getCoDriverName())) {
            assistantDriver.append(data.getCoDriverName());//押运员
        }
        if (StringUtil.isNotEmpty(assistantDriver.toString())) {
            assistantDriver.append("/");
        }
        if (StringUtil.isNotEmpty(data.getCoDriverTel())) {
            assistantDriver.append(data.getCoDriverTel());//押运员
        }
        if (StringUtil.isNotEmpty(assistantDriver.toString())) {
            list.add(new ItemBean("押运员", assistantDriver.toString()));
        }

        //押运员身份证
        if (StringUtil.isNotEmpty(data.getCoDriverIdCard())) {
            list.add(new ItemBean("押运员身份证", data.getCoDriverIdCard()));
        }

        //承运商
        if (StringUtil.isNotEmpty(data.getCarrier())) {
            list.add(new ItemBean("承运商", data.getCarrier()));
        }

        if (StringUtil.isNotEmpty(data.getPassIslandType())) {
            // The pass-island type is a code, mapped to its display name through the same
            // code-table lookup as the vehicle type.
            String name = TradeStanderManger.getInstance().getNameByCode(TradeStanderManger.getInstance().getPassIsLandType(), data.getPassIslandType());
            list.add(new ItemBean("上下岛方式", name));
        }
        if (StringUtil.isNotEmpty(data.getPressureRegisterNo())) {
            list.add(new ItemBean("压力容器登记证号", data.getPressureRegisterNo()));
        }

        return list;
    }


    @Override
    public void initView(View view) {
        // The adapter is created and attached here and given the dialog's context before any data
        // arrives. call() relies on this field being set.
        listView = view.findViewById(R.id.order_list_truck_info_dialog_view);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TruckDialogAdapter();
        adapter.setContext(getContext());
        listView.setAdapter(adapter);
        titleView.setText("车辆信息");

    }

    @Override
    public int getContentView() {
        // Layout of the dialog body. It must contain the RecyclerView id looked up in initView.
        return R.layout.subview_order_list_car_info;
    }




}
