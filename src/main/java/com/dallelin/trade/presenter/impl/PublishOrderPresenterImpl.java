/*
 * Builds a gas purchase order with one item per unloading station and submits it.
 * getDataFormBundle reads the delivery form and station list. modifyData turns them into item
 * beans that each start with a requirement of "20" and an arrival time of tomorrow at 00:00:00,
 * and the view is given the list. The view then edits single items by index through the setAdd
 * methods, which keep the cached total current. submit runs isCanSubmit, which checks the items
 * and fills the arrival and buy-end dates, then copies payment, invoice, remark and total into
 * conditionsEntity and posts it, reporting the outcome to the view.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.renladex.response.FailResponse;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.publish.GasResouceEntity;
import com.dallelin.trade.entity.publish.PublishConditionsEntity;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.model.impl.LocationModelImp;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.PublishOrderItemBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.entity.GasResouceForNetEntity;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.viewapi.PublishOrderView;
import com.dallelin.utils.DateUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PublishOrderPresenterImpl extends BasePresenter<PublishOrderView> {
    /**
     * Request body filled across several calls. A new instance replaces it each time a non-null
     * bundle is read, so values set on the old one are dropped.
     */
    private PublishConditionsEntity conditionsEntity = new PublishConditionsEntity();

    private List<PublishOrderItemBean> addPublishOrderItemBeanList;//所有的地址数据
    private Context cx;
    private List<BigBillGasStationEntity> data;
    /**
     * Delivery form code. Bundle.getString with a default returns "02" when the key is missing or
     * mapped to null, so modifyData can call equals on it.
     */
    private String form;
    /**
     * Created in onCreate and used by addInBigEntity to turn region codes into names, so onCreate
     * has to run before a bundle with stations is read.
     */
    private LocationModelImp locationModelImp;
    /**
     * Cached sum of every item's requirement number; recomputed when items are built and in
     * setAddAddressNum, and submit checks and sends this cached value.
     */
    private int totalNum;//总需求量

    public PublishOrderPresenterImpl(Context context) {
        cx = context;
    }

    @Override
    public void onCreate() {
        locationModelImp = new LocationModelImp(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void getDataFormBundle(Bundle bundle) {
        if (bundle != null) {
            // The stored value must be an ArrayList or this cast throws. When the key is missing,
            // data is null and a form other than "01" yields an empty list.
            data = (ArrayList<BigBillGasStationEntity>) bundle.getSerializable("gasStationList");
            form = bundle.getString("DeliveryForm", "02");
            conditionsEntity = new PublishConditionsEntity();
            // modifyData creates the list, so it must run before the total is summed below. With
            // three default stations the sum is 60.
            modifyData(form);
            totalNum = 0;
            for (PublishOrderItemBean publishOrderItemBean : addPublishOrderItemBeanList) {
                totalNum += StringUtil.str2Int(publishOrderItemBean.getRequirementNum());
            }
            conditionsEntity.setDeliveryForm(form);
            conditionsEntity.setBuyerFirmName(UserManger.getInstance().getBuyerFirmName());
            conditionsEntity.setBuyerName(UserManger.getInstance().getCustomerName());
            conditionsEntity.setBuyerId(UserManger.getInstance().getCustomerId(false));

        }
        // Runs even for a null bundle, in which case the view gets whatever list was built before,
        // possibly null.
        if (mView != null)
            mView.refushStationListView(addPublishOrderItemBeanList);
    }

    public String getDeliveryForm() {
        return form;
    }

    //设置每个站点的需求量
    public void setAddAddressNum(int moudlePosition, String requestNum) {
        if (addPublishOrderItemBeanList != null) {
            // moudlePosition must be a valid index into the list. The total is then summed again
            // over all items, so items set to "20" and "35" give 55 before the view is told.
            addPublishOrderItemBeanList.get(moudlePosition).setRequirementNum(requestNum);
            totalNum = 0;
            for (PublishOrderItemBean publishOrderItemBean : addPublishOrderItemBeanList) {
                totalNum += StringUtil.str2Int(publishOrderItemBean.getRequirementNum());
            }
            if (mView != null)
                mView.refushTotalNum(totalNum);
        }
    }

    //设置每个站点的时间
    public void setAddTime(int moudlePosition, String arrivalTime) {
        if (addPublishOrderItemBeanList != null)
            addPublishOrderItemBeanList.get(moudlePosition).setArrivalTime(arrivalTime);
        // The order keeps one arrival date, used as both start and end, so with several stations
        // the time from the last call wins. This runs even when the list is null.
        conditionsEntity.setArrivalEndDate(arrivalTime);
        conditionsEntity.setArrivalStartDate(arrivalTime);
    }

    public void addChooseGasResouceForAuto(int moudlePosition, String resouceName, int heatValue) {
    }

    //设置每个站点的气源地
    public void addChooseGasResouce(int moudlePosition, List<GasResouceEntity> list) {
        if (addPublishOrderItemBeanList != null) {
            // Only the first chosen source is stored, so list must hold at least one entry.
            addPublishOrderItemBeanList.get(moudlePosition).setSourceId(list.get(0).getSourceId());
            addPublishOrderItemBeanList.get(moudlePosition).setSourceName(list.get(0).getSourceName());
        }
        if (mView != null)
            mView.refushStationListView(addPublishOrderItemBeanList);
    }


    private void submitRequest() {
        MyRequestDispatch.excute(new PublishOrderServerApi().publishOrder(conditionsEntity), new TradeSubscriber<Object>() {
            @Override
            public void call(Object result) {
                if (mView != null) mView.publishSuccess();
            }

            @Override
            public void fail(FailResponse failResponse) {
                if (mView != null) mView.publishFail(failResponse.getFailMsg());
            }
        });
    }

    /**
     * 提交之前的条件判断
     *
     * @return
     */
    private boolean isCanSubmit() {
        //check需求量
        if (totalNum <= 0) {
            // Uses the cached total, so an order whose items sum to 0, for instance one with no
            // stations, stops here before any item is checked.
            ToastUtils.showS(cx, "需求量不能为空");
            return false;
        }
        //check模块
        for (PublishOrderItemBean publishOrderItemBean : addPublishOrderItemBeanList) {
            if (StringUtil.isEmpty(publishOrderItemBean.getSourceName())) {
                ToastUtils.showS(cx, publishOrderItemBean.getStationName() + "卸气点气源地不能为空");
                return false;
            }
            // Only null or empty fails here; "0" passes as long as the overall total is positive.
            if ((publishOrderItemBean.getRequirementNum() == null || publishOrderItemBean.getRequirementNum().equals(""))) {
                ToastUtils.showS(cx, publishOrderItemBean.getStationName() + "卸气点数量不能为空");
                return false;
            }
            if (StringUtil.isEmpty(publishOrderItemBean.getArrivalTime())) {
                ToastUtils.showS(cx, publishOrderItemBean.getStationName() + "卸气点交货时间不能为空");
                return false;
            }
        }

        // When setAddTime was never called both dates are unset, so both become the current time
        // plus one day. This is written before the invoice check, so it stays even if that check
        // fails.
        if (StringUtil.isEmpty(conditionsEntity.getArrivalStartDate()) || StringUtil.isEmpty(conditionsEntity.getArrivalEndDate())) {
            String data = DateUtil.getCurrentDateByOffset("yyyy-MM-dd HH:mm:ss", Calendar.DATE, 1);
            conditionsEntity.setArrivalStartDate(data);
            conditionsEntity.setArrivalEndDate(data);
        }

        PublishPaymendFatcorEntity publishPaymendFatcorEntity = mView.getPaymethod();
        //check 发票
        if (StringUtil.isEmpty(publishPaymendFatcorEntity.getVoiceId())) {
            ToastUtils.showS(cx, "发票不能为空");
            return false;
        }

        //check 交付时间的选择器

        if (StringUtil.isNotEmpty(publishPaymendFatcorEntity.getEntTimeStr())) {
            // A positive result from comparing the deadline with the arrival start rejects the
            // order; otherwise the deadline becomes the buy end date.
            int compare = DateUtil.compareDate(publishPaymendFatcorEntity.getEntTimeStr(),
                    conditionsEntity.getArrivalStartDate(), "yyyy-MM-dd HH:mm:ss");
            if (compare > 0) {
                ToastUtils.showS(cx, "截止时间须小于交付时间，请重新输入截止时间或者交付时间");
                return false;
            } else {
                conditionsEntity.setBuyEndDate(publishPaymendFatcorEntity.getEntTimeStr());
            }
        } else {
            conditionsEntity.setBuyEndDate(conditionsEntity.getArrivalStartDate());
        }

        return true;
    }

    public void submit() {
        // Validation runs first because it also fills the arrival and buy end dates that the
        // request carries.
        if (isCanSubmit()) {
            if (mView != null) {
                PublishPaymendFatcorEntity publishPaymendFatcorEntity = mView.getPaymethod();
                String context = mView.getRemark();
                conditionsEntity.setPayMethod((String) publishPaymendFatcorEntity.getPaymentEntity().getValue());//支付方式
                conditionsEntity.setInvoice(publishPaymendFatcorEntity.getVoiceId());//发票id
                conditionsEntity.setRemark(StringUtil.modifyEncodeUtf_8(context));
                // The cached total goes out as text, so a total of 55 is sent as "55".
                conditionsEntity.setRequirementNum(totalNum + "");
            }
            conditionsEntity.setDelListStr(addPublishOrderItemBeanList);
            submitRequest();
        } else {
            // Every false result from isCanSubmit has already shown a toast with the reason, so
            // the view gets null as the message.
            if (mView != null) mView.publishFail(null);
        }
    }

    /**
     * 将进入之前的数据存储到 列表中
     *
     * @param form
     */
    private void modifyData(String form) {
        addPublishOrderItemBeanList = new ArrayList<>();
        String dateNew = DateUtil.getCurrentDateByOffset("yyyy-MM-dd", Calendar.DATE, 1);
        // The date part is tomorrow and the time is fixed at midnight, matching the yyyy-MM-dd
        // HH:mm:ss pattern used elsewhere in the class.
        dateNew = dateNew + " 00:00:00";
        // Form "01" needs no station, so one item with empty location and station fields is made.
        if (form.equals("01")) {
            PublishOrderItemBean publishOrderItemBean = new PublishOrderItemBean();
            publishOrderItemBean.setAreaProvince("");
            publishOrderItemBean.setProvinceCityName("");
            publishOrderItemBean.setAreaTown("");
            publishOrderItemBean.setStationId("");
            publishOrderItemBean.setStationName("");
            publishOrderItemBean.setRequirementNum("20");
            publishOrderItemBean.setArrivalTime(dateNew);
            addPublishOrderItemBeanList.add(publishOrderItemBean);
        } else {
            if (data == null) {
                // No stations means an empty list, a total of 0 and a refused submit.
                addPublishOrderItemBeanList = new ArrayList<>();
                return;
            }
            for (BigBillGasStationEntity stationEntity : data) {
                addInBigEntity(stationEntity, dateNew);
            }
        }
    }

    private void addInBigEntity(BigBillGasStationEntity stationEntity, String dateNew) {
        PublishOrderItemBean publishOrderItemBean = new PublishOrderItemBean();
        publishOrderItemBean.setAreaProvince(stationEntity.getProvinceCode());
        // Province and city names are joined with no separator, while the codes themselves go into
        // AreaProvince and AreaTown.
        publishOrderItemBean.setProvinceCityName(locationModelImp.getCityNameByCode(stationEntity.getProvinceCode(), cx)
                + locationModelImp.getCityNameByCode(stationEntity.getCityCode(), cx));
        publishOrderItemBean.setAreaTown(stationEntity.getCityCode());
        publishOrderItemBean.setStationName(stationEntity.getStationName());
        publishOrderItemBean.setStationId(stationEntity.getCustStationId());
        publishOrderItemBean.setRequirementNum("20");
        publishOrderItemBean.setArrivalTime(dateNew);
        addPublishOrderItemBeanList.add(publishOrderItemBean);
    }

    private List<GasResouceForNetEntity> modifyBySource(List<GasResouceEntity> list) {
        List<GasResouceForNetEntity> temp = new ArrayList<>();
        for (GasResouceEntity gasResouceEntity : list) {
            GasResouceForNetEntity newEntity = new GasResouceForNetEntity();
            newEntity.setSourceId(gasResouceEntity.getSourceId());
            newEntity.setSourcesType(gasResouceEntity.getSourceType());
            newEntity.setSourceName(gasResouceEntity.getSourceName());
            newEntity.setHeatValue(gasResouceEntity.getHeatValue());
            newEntity.setGasifRatio(gasResouceEntity.getGasifRatio());
            newEntity.setLiquitTemperature(gasResouceEntity.getLiquitTemperature());
            temp.add(newEntity);
        }
        return temp;
    }


}
