/*
 * Builds the customer's goods selection step by step for a form. It loads the metering and packing
 * unit dictionaries and the product type list from the server, then narrows the choice from
 * product type to goods name to a concrete goods item. Each choice is written into one
 * CustomerGoodsInfBean, which the caller reads back through getSubmintGoodsInfBean. Server replies
 * reach the UI only through the MyGoodsDataListener passed in, and failures go to its getFail.
 * Choosing a new type or name clears the fields that depended on the old one. Goods-name lists are
 * cached per product id, so a repeat selection needs no new request.
 */
package com.dallelin.trade.model;

import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.SelectShowEntity;
import com.dallelin.trade.entity.common.DictBean;
import com.dallelin.trade.entity.common.DictBeanList;
import com.dallelin.trade.entity.goods.GoodsInfoListBean;
import com.dallelin.trade.entity.goods.GoodsNameListBean;
import com.dallelin.trade.entity.goods.ProductBean;
import com.dallelin.trade.entity.goods.ProductBeanList;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.GoodsServerApi;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;
import com.dallelin.trade.net.bean.common.GoodInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MyGoodsModel {
    /**
     * Module keys passed to CommonServerApi.getListByModule to fetch the two unit dictionaries.
     */
    private static final String METERING_UNIT = "METERING_UNIT";//计量单位
    private static final String PACKING_UNIT = "PACKING_UNIT";//包装形式计量单位

    /**
     * Receives every loaded list and every failure message; every call site checks it for null, so
     * a null listener simply drops results.
     */
    private MyGoodsDataListener listener;
    /**
     * Filled from the ProductBean list of the last getGoodsType reply, which is why setGoodsInfo
     * can cast each entry back to ProductBean; empty until that reply arrives.
     */
    private List<SelectShowEntity> goodsType;
    private List<SelectShowEntity> countUnitList;
    private List<SelectShowEntity> packingInfoUnitList;
    /**
     * Cache of goods-name lists keyed by product id, written only by a successful getGoodsName;
     * Hashtable rejects null keys, so lookups need a non-null product id.
     */
    private Hashtable<String, List<SelectShowEntity>> goodsNameHashmap;

    /**
     * Product type currently chosen, set by setGoodsType or by matching the stored product id;
     * setGoodsName and getGoodsTypeName read it.
     */
    private ProductBean productBean;
    /**
     * Selection being built; setCustomerGoodsData replaces it with the caller's own object, so
     * later edits change that object in place.
     */
    private CustomerGoodsInfBean submintGoodsInfBean;

    public MyGoodsModel(MyGoodsDataListener listener) {
        this.listener = listener;
        goodsType = new ArrayList<>();
        goodsNameHashmap = new Hashtable<>();
        countUnitList = new ArrayList<>();
        packingInfoUnitList = new ArrayList<>();
        submintGoodsInfBean = new CustomerGoodsInfBean();
    }

    /**
     * Starts the two unit requests and the product type request; each reply notifies the listener
     * separately through its own callback.
     */
    public void initData(){
        initUnitForCountUnit();
        initUnitForPackintUnit();
        getGoodsType();
    }

    /**
     * 之前已经选中的商品信息
     * @param customerGoodsInfBean
     */
    public void setCustomerGoodsData(CustomerGoodsInfBean customerGoodsInfBean){
        setGoodsInfo(customerGoodsInfBean);
    }

    /**
     * 已经选择的商品信息
     * @param customerGoodsInfBean
     */
    private void setGoodsInfo(CustomerGoodsInfBean customerGoodsInfBean) {
        // Adopts the given bean as the selection, then looks for its product id among the loaded
        // types. If the type list has not arrived yet it is still empty and the loop finds
        // nothing, and getGoodsType performs the same match when its reply comes in.
        submintGoodsInfBean = customerGoodsInfBean;
        if (goodsType != null && customerGoodsInfBean.getProductId() != null) {
            for (SelectShowEntity productEntity : goodsType) {
                ProductBean temp = (ProductBean)productEntity;
                if (StringUtil.isQualsStr(temp.getProduct_id(), customerGoodsInfBean.getProductId())) {
                    productBean = temp;
                    // The listener is notified here only when the names are already cached.
                    List<SelectShowEntity> goodsNames = getGoodsNamelistById(temp.getProduct_id());
                    if (listener != null && goodsNames != null) {
                        listener.goodsNameListCallBack(productBean.getProduct_id(), goodsNames);
                    }
                }
            }
        }
    }

    public List<SelectShowEntity> getGoodsTypeList() {
        return goodsType;
    }

    public List<SelectShowEntity> getCountUnitList() {
        return countUnitList;
    }

    public List<SelectShowEntity> getPackingInfoUnitList() {
        return packingInfoUnitList;
    }

    public CustomerGoodsInfBean getSubmintGoodsInfBean() {
        return submintGoodsInfBean;
    }

    public String getGoodsTypeName() {
        return productBean != null ? productBean.getName() : null;
    }

    /**
     * 设置商品种类
     * @param productEntity
     * @return 表示没有变化的商品类别
     */
    public boolean setGoodsType(SelectShowEntity productEntity) {
        // Entities that are not a ProductBean are ignored and reported as unchanged (true).
        if (productEntity instanceof ProductBean) {
            ProductBean temp = (ProductBean)productEntity;
            productBean = temp;
            // Same product id as the stored selection means nothing is reset. Example: with stored
            // id "A", picking "A" returns true; picking "B" stores "B" and its class id, asks for
            // B's names and clears the name and source fields before returning false.
            if (StringUtil.isQualsStr(temp.getProduct_id(), submintGoodsInfBean.getProductId())) {
                return true;
            } else {
                if (submintGoodsInfBean == null) {
                    submintGoodsInfBean = new CustomerGoodsInfBean();
                }
                submintGoodsInfBean.setProductId(productBean.getProduct_id());
                submintGoodsInfBean.setGclsId(productBean.getP_CLS_id());
                List<SelectShowEntity> goodsNames = getGoodsNamelistById(productBean.getProduct_id());
                if (listener != null && goodsNames != null) {
                    listener.goodsNameListCallBack(productBean.getProduct_id(), goodsNames);
                }
                // Passing true also empties the goods name, because names belong to the previous
                // product type.
                clearGoodsName(true);
                return false;
            }
        }
        return true;
    }

    /**
     * 设置商品名称
     * @param productName
     * @return 表示商品名称无变化，返回true
     */
    public boolean setGoodsName(SelectShowEntity productName) {
        // An unchanged name returns true with no request. Otherwise the source fields are cleared
        // but the name is kept, the new name is stored, and a goods-info request is sent for the
        // current productBean. That productBean must already be set by setGoodsType or by a
        // matched reload, and the resulting list reaches goodsInfoListCallBack.
        if (StringUtil.isQualsStr(productName.getName(), submintGoodsInfBean.getGoodsName())) {
            return true;
        } else {
            clearGoodsName(false);
            submintGoodsInfBean.setGoodsName(productName.getName());
            getGoodsInfoList(productBean.getProduct_id(), productName.getName());
            return false;
        }
    }

    /**
     * Takes the gas source type from a picker entry whose value must be a String; only the type
     * code and name change.
     */
    public void GasSourcesType(SelectShowEntity entity){
        submintGoodsInfBean.setGasSourcesType((String) entity.getValue());
        submintGoodsInfBean.setGasSourcesTypeName(entity.getName());
    }

    /**
     * 选择商品
     * @param selectShowEntity
     */
    public void setGoodsItem(SelectShowEntity selectShowEntity) {
        // Copies the source attributes of a picked GoodInfoBean into the selection; null or any
        // other entity type leaves it unchanged.
        if (selectShowEntity != null && selectShowEntity instanceof GoodInfoBean &&
                submintGoodsInfBean != null) {
            GoodInfoBean goodInfoBean = (GoodInfoBean)selectShowEntity;
            submintGoodsInfBean.setSourceId(goodInfoBean.getSourceId());
            submintGoodsInfBean.setSourceName(goodInfoBean.getSourceName());
            submintGoodsInfBean.setGasSourcesType(goodInfoBean.getSoureceGasType());
            submintGoodsInfBean.setGasSourcesTypeName(goodInfoBean.getSourceGasTypeName());
            submintGoodsInfBean.setPgoodsId(goodInfoBean.getGoodsId());
            submintGoodsInfBean.setGasLtempValue(goodInfoBean.getLiquitTemperature());
            submintGoodsInfBean.setGasHeatValue(goodInfoBean.getHeatValue());
            submintGoodsInfBean.setGasSourcesRatio(goodInfoBean.getGasifRatio());
            submintGoodsInfBean.setSourceGasTypeName(goodInfoBean.getSourceGasTypeName());
            //附件
            submintGoodsInfBean.setGasSourcesReport(goodInfoBean.getReportAttachAddr());
            //reportID,报告编号
            submintGoodsInfBean.setReportId(goodInfoBean.getReportId());
        }
    }

    public void setCountUnit(SelectShowEntity unitEntity) {
        if (unitEntity != null) {
            if (submintGoodsInfBean == null) {
                submintGoodsInfBean = new CustomerGoodsInfBean();
            }
            // The entry's value must be a DictBean; only its dictionary key is stored, not the
            // display name.
            submintGoodsInfBean.setMeteringUnit(((DictBean)unitEntity.getValue()).getDictKey());
        }
    }

    public void setPackingUnit(SelectShowEntity unitEntity) {
        if (unitEntity != null) {
            if (submintGoodsInfBean == null) {
                submintGoodsInfBean = new CustomerGoodsInfBean();
            }
            // Same rule as setCountUnit: the value must be a DictBean and only its key is kept.
            submintGoodsInfBean.setPackingUnit(((DictBean)unitEntity.getValue()).getDictKey());
        }
    }

    public void setReportId(String reportId, String reportUrl) {
        // A null report id leaves both fields as they were; the URL is stored as given, even when
        // null.
        if (reportId != null) {
            if (submintGoodsInfBean == null) {
                submintGoodsInfBean = new CustomerGoodsInfBean();
            }
            submintGoodsInfBean.setReportId(reportId);
            submintGoodsInfBean.setGasSourcesReport(reportUrl);
        }
    }

    public void clearReportId() {
        if (submintGoodsInfBean != null) {
            // Resets both report fields to null, while clearGoodsName uses empty strings for the
            // same fields.
            submintGoodsInfBean.setReportId(null);
            submintGoodsInfBean.setGasSourcesReport(null);
        }
    }

    private List<SelectShowEntity> getGoodsNamelistById(String product_id) {
        // Returns the cached list, or starts a request and returns null; the list then arrives
        // through getGoodsName's own listener call, so callers treat null as "wait for the
        // listener".
        if (goodsNameHashmap.containsKey(product_id)) {
            return goodsNameHashmap.get(product_id);
        } else {
            getGoodsName(product_id);
        }
        return null;
    }

    /**
     * Resets the source-related fields to empty strings; product id, class id and the two units
     * are left as they were.
     */
    private void clearGoodsName(boolean withProductName) {
        if (withProductName) {
            submintGoodsInfBean.setGoodsName("");
        }
        submintGoodsInfBean.setSourceId("");
        submintGoodsInfBean.setSourceName("");
        submintGoodsInfBean.setGasSourcesType("");
        submintGoodsInfBean.setGasSourcesTypeName("");
        submintGoodsInfBean.setGasHeatValue("");
        submintGoodsInfBean.setGasLtempValue("");
        submintGoodsInfBean.setGasSourcesRatio("");
        submintGoodsInfBean.setReportId("");
        submintGoodsInfBean.setGasSourcesReport("");
    }

    private void getGoodsInfoList(String product_id, String goodsName) {
        getGoodsInfo(product_id, goodsName);
    }

    private void initUnitForCountUnit() {
        getUnitList(METERING_UNIT, new TradeSubscriber<DictBeanList>() {
            @Override
            public void call(DictBeanList baseModel) {
                if (baseModel != null) {
                    // A new list replaces the old one, so lists handed out earlier through
                    // getCountUnitList keep their old contents.
                    countUnitList = modifyData(baseModel.getSysDictionaryList());
                    if (listener != null) {
                        listener.countUnitListCallBack(countUnitList);
                    }
                }
            }

            @Override
            public void fail(FailResponse errorResponse) {
                if (listener != null) {
                    // Failures only forward the message; the unit list stays as it was.
                    listener.getFail(errorResponse.getFailMsg());
                }
            }
        });
    }

    private void initUnitForPackintUnit() {
        getUnitList(PACKING_UNIT, new TradeSubscriber<DictBeanList>() {
            @Override
            public void call(DictBeanList baseModel) {
                if (baseModel != null) {
                    packingInfoUnitList = modifyData(baseModel.getSysDictionaryList());
                    if (listener != null) {
                        listener.packingInfoUnitListCallBack(packingInfoUnitList);
                    }
                }
            }

            @Override
            public void fail(FailResponse errorResponse) {
                if (listener != null) {
                    listener.getFail(errorResponse.getFailMsg());
                }
            }
        });
    }

    private void getGoodsType() {
        MyRequestDispatch.excute(new GoodsServerApi().getGoodsType(), new TradeSubscriber<ProductBeanList>() {
            @Override
            public void call(ProductBeanList productBeanList) {
                if (productBeanList != null) {
                    // The type list always reaches goodsTypeListCallBack, but only after any
                    // cached name list for a restored selection has been sent.
                    goodsType = modifyData(productBeanList.getProductList());
                    //遍历商品类型，检测之前选择的商品类别，判断这个类别是否存在
                    //存在，则请求商品名称，商品类别商品型号将会通过回传的数据获得
                    if (submintGoodsInfBean != null && submintGoodsInfBean.getProductId() != null) {
                        // Restoring a selection here also fills in its class id, which
                        // setCustomerGoodsData does not set.
                        for (ProductBean productBean : productBeanList.getProductList()) {
                            if (StringUtil.isQualsStr(productBean.getProduct_id(), submintGoodsInfBean.getProductId())) {
                                MyGoodsModel.this.productBean = productBean;
                                submintGoodsInfBean.setGclsId(productBean.getP_CLS_id());
                                List<SelectShowEntity> goodsNames = getGoodsNamelistById(MyGoodsModel.this.productBean.getProduct_id());
                                if (listener != null && goodsNames != null) {
                                    listener.goodsNameListCallBack(MyGoodsModel.this.productBean.getProduct_id(), goodsNames);
                                }
                            }
                        }
                    }
                    if (listener != null) {
                        listener.goodsTypeListCallBack(goodsType);
                    }
                }
            }

            @Override
            public void fail(FailResponse errorResponse) {
                if (listener != null) {
                    listener.getFail(errorResponse.getFailMsg());
                }
            }
        });
    }

    private void getGoodsName(final String product_id) {
        MyRequestDispatch.excute(new GoodsServerApi().getGoodsNameById(product_id), new TradeSubscriber<GoodsNameListBean>() {
            @Override
            public void call(GoodsNameListBean goodsName) {
                // A reply with no list caches nothing, so the next lookup for this product sends a
                // new request.
                if (goodsName != null && goodsName.getList() != null) {
                    List<SelectShowEntity> goodsNameList = modifyData(goodsName.getList());
                    // product_id is captured from the request, so the entry is stored under the id
                    // that was asked for even if the selection changed meanwhile.
                    goodsNameHashmap.put(product_id, goodsNameList);
                    if (listener != null) {
                        listener.goodsNameListCallBack(product_id, goodsNameList);
                    }
                }
            }

            @Override
            public void fail(FailResponse errorResponse) {
                if (listener != null) {
                    listener.getFail(errorResponse.getFailMsg());
                }
            }
        });
    }

    private void getGoodsInfo(final String product_id, String goodsName) {
        MyRequestDispatch.excute(new GoodsServerApi().getGoodsInfoByName(product_id, goodsName), new TradeSubscriber<GoodsInfoListBean>() {
            @Override
            public void call(GoodsInfoListBean goodsInfoListBean) {
                if (goodsInfoListBean != null) {
                    if (listener != null) {
                        // Goods-info lists are not cached, and the list is built only when a
                        // listener exists.
                        List<SelectShowEntity> goodsInfList = modifyData(goodsInfoListBean.getGoodsInfList());
                        listener.goodsInfoListCallBack(goodsInfList);
                    }
                }
            }

            @Override
            public void fail(FailResponse errorResponse) {
                if (listener != null) {
                    listener.getFail(errorResponse.getFailMsg());
                }
            }
        });
    }

    /**
     * Accepts the subscriber untyped, so any subscriber type passes; both unit loaders pass
     * DictBeanList subscribers.
     */
    private void getUnitList(String module, TradeSubscriber subscriber) {
        CommonServerApi api = new CommonServerApi();
        MyRequestDispatch.excute(api.getListByModule(module), subscriber);
    }

    /**
     * Copies entries into a new list typed as the base SelectShowEntity so subtype lists fit the
     * fields; null input gives an empty list. Example: a list of three ProductBean becomes a new
     * list holding the same three objects.
     */
    private List<SelectShowEntity> modifyData(List<? extends SelectShowEntity> dataList) {
        List<SelectShowEntity> refreshData = new ArrayList<>();
        if (dataList != null) {
            for (SelectShowEntity info : dataList) {
                refreshData.add(info);
            }
        }
        return refreshData;
    }

    /**
     * Callbacks for each loaded list plus one failure path; goodsNameListCallBack carries the
     * product id so a late reply can be matched to its product.
     */
    public interface MyGoodsDataListener {
        void countUnitListCallBack(List<SelectShowEntity> countUnitList);
        void packingInfoUnitListCallBack(List<SelectShowEntity> packingInfoUnitList);
        void goodsTypeListCallBack(List<SelectShowEntity> goodsTypeList);
        void goodsNameListCallBack(String productId, List<SelectShowEntity> goodsNameList);
        void goodsInfoListCallBack(List<SelectShowEntity> goodsInfoList);

        void getFail(String msg);
    }
}
