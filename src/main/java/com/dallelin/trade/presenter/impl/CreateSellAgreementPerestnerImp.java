package com.dallelin.trade.presenter.impl;

import android.os.Bundle;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.entity.BigBillGasStationEntity;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.entity.buyer.BuyerInfoEntity;
import com.dallelin.trade.entity.publish.PublishPaymendFatcorEntity;
import com.dallelin.trade.entity.trace.TradeAgreementBean;
import com.dallelin.trade.entity.xieyi.CreateSellAgreementBean;
import com.dallelin.trade.entity.xieyi.CreateXieyiQuoteInfoBean;
import com.dallelin.trade.entity.xieyi.SourceInfoListBean;
import com.dallelin.trade.entity.xieyi.SourceItemBean;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.request.CreateSellAgreementRequest;
import com.dallelin.trade.network.response.CreateSellAgreementResponse;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CreateSellAgreementPerestnerImp extends BasePresenter implements ICallback{

    /**
     * One bean lives as long as the presenter, so the buyer and payment fields from an earlier
     * call carry over into the next requestForServer; only the quote detail list is replaced each
     * time.
     */
    private CreateSellAgreementBean mRequestBean=new CreateSellAgreementBean();

    /**
     * Both stay null until a success response for this request arrives.
     */
    private String mAgreeId;
    private String mAgreeNo;
    public CreateSellAgreementPerestnerImp() {

        // Seller fields are set once here; getCustomerId(true) supplies the parent id and
        // getCustomerId(false) supplies the seller id.
        mRequestBean.setSellerFirmName(UserManger.getInstance().getCompanyName());

        mRequestBean.setScustomerParentId(UserManger.getInstance().getCustomerId(true));
        mRequestBean.setSellerId(UserManger.getInstance().getCustomerId(false));
        mRequestBean.setSellerName(UserManger.getInstance().getCustomerName());

        mRequestBean.setIsEnn(UserManger.getInstance().getIsEnn());
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

    }

    public String getBuyerInfoId(){
        return mRequestBean.getBuyerId();
    }

    /**
     * Returns false only when a buyer is already stored and its id equals the new entity's
     * customer id. On the first selection, or on a different buyer, it stores the new buyer and
     * returns true.
     */
    public boolean isChangeBuyerInfo(BuyerInfoEntity mCurrendBuyerInfo){

        if (StringUtil.isNotEmpty(mRequestBean.getBuyerId())
                &&mRequestBean.getBuyerId().equals(mCurrendBuyerInfo.getCustomerId())){
           return  false;
        }
            saveCustomerInfo(mCurrendBuyerInfo);
        return true;
    }

    /***
     * 保存当前选中的客户信息
     * @param mCurrendBuyerInfo
     */
    private void saveCustomerInfo(BuyerInfoEntity mCurrendBuyerInfo){

        // When the customer has no parent id, the customer's own id is used as the buyer parent
        // id.
        mRequestBean.setBparentId(StringUtil.isEmpty(mCurrendBuyerInfo.getCustomerParentId())?
                mCurrendBuyerInfo.getCustomerId():
                mCurrendBuyerInfo.getCustomerParentId());
        mRequestBean.setBuyerId(mCurrendBuyerInfo.getCustomerId());
        mRequestBean.setBuyerFirmName(mCurrendBuyerInfo.getCompanyName());
        mRequestBean.setBuyerName(mCurrendBuyerInfo.getCustomerName());
    }

    /***
     * 整理合适的站点信息
     * @param bigBillGasStationEntities
     * @return
     */
    public List<CreateXieyiQuoteInfoBean> modifyStationData(ArrayList<BigBillGasStationEntity> bigBillGasStationEntities){
        // A null list gives an empty result. Each station entity maps to one bean with only its
        // id, address and name copied, in the input order.
        List<CreateXieyiQuoteInfoBean> result=new ArrayList<>();
        if (bigBillGasStationEntities != null) {
            for (BigBillGasStationEntity bean : bigBillGasStationEntities) {
                CreateXieyiQuoteInfoBean stationInfo = new CreateXieyiQuoteInfoBean();
                stationInfo.setStationId(bean.getCustStationId());
                stationInfo.setStationAddress(bean.getStationAddr());
                stationInfo.setStationName(bean.getStationName());
                result.add(stationInfo);
            }
        }
        return result;
    }

    /**
     * Same mapping as the list version, for a single entity, with no null check.
     */
    public CreateXieyiQuoteInfoBean modifyStationData(BigBillGasStationEntity bean){
        CreateXieyiQuoteInfoBean stationInfo = new CreateXieyiQuoteInfoBean();
        stationInfo.setStationId(bean.getCustStationId());
        stationInfo.setStationAddress(bean.getStationAddr());
        stationInfo.setStationName(bean.getStationName());
        return stationInfo;
    }

    /***
     * 请求提交
     * @param stationList
     * @param goodsList
     * @param goodsTypeList
     * @param paymendFatcorEntity
     * @param tradeAgreementBean
     * @param remark
     */
    public void requestForServer(
            boolean isSaveTemporary,
            List<CreateXieyiQuoteInfoBean> stationList
            , List<GoodsSourceEntity> goodsList
            , String goodsTypeList
            , PublishPaymendFatcorEntity paymendFatcorEntity
            , TradeAgreementBean tradeAgreementBean
            , String remark )
    {

        // The quote detail is rebuilt as a single SourceInfoListBean holding an empty source list,
        // so goods from a previous attempt are dropped. It must run before setStationList and
        // setGoodsList, because both write into get(0) of this list.
        List<SourceInfoListBean> list=new ArrayList<SourceInfoListBean>();
        SourceInfoListBean bean=new SourceInfoListBean();
        List<SourceItemBean> sourceItemBeen= new ArrayList<>();
        sourceItemBeen.addAll(sourceItemBeen);
        bean.setSourceInfo(sourceItemBeen);
        list.add(bean);
        mRequestBean.setQuoteInfoDetail(list);
        // Only a null buyer id is rejected here; an empty string passes this check.
        if(mRequestBean.getBuyerId()==null){
            if(mView!=null)
                mView.toDoFail("请选择客户信息");
            return;
        }
        String result=setStationList(stationList);
        if(StringUtil.isNotEmpty(result)){
            if(mView!=null)
                mView.toDoFail(result);
            return;
        }

        // The station count drives the supply-multiple rule in setGoodsList. stationList is
        // non-empty at this point, because setStationList returns an empty message only for a
        // non-empty list.
        result=setGoodsList(goodsList, stationList.size());
        if(StringUtil.isNotEmpty(result)){
            if(mView!=null)
                mView.toDoFail(result);
            return;
        }

        result=setPayMenthod(goodsTypeList,paymendFatcorEntity,tradeAgreementBean);
        if(StringUtil.isNotEmpty(result)){
            if(mView!=null)
                mView.toDoFail(result);
            return;
        }
        /***  暂存或提交 */
        if(isSaveTemporary){
            // The type marker tells the server whether this is a temporary save or a real
            // submission.
            mRequestBean.setTypeInfo("zanCun");
        }else {
            mRequestBean.setTypeInfo("baoJiao");
        }
        // The remark goes through StringUtil's UTF-8 encoding before it is sent.
        mRequestBean.setRemark(StringUtil.modifyEncodeUtf_8(remark));
        request();
    }

    private String setStationList(List<CreateXieyiQuoteInfoBean> stationList) {
        // Joins each station field into a ";"-separated string; for example, stations A and B give
        // the name list "A;B". Only the first station's name is checked for emptiness, but every
        // station must have an invoice id. The first station without one returns its name with the
        // message, and the quote detail is left unwritten.
        if(stationList!=null&&stationList.size()>0) {
            StringBuffer name=new StringBuffer();
            StringBuffer addr=new StringBuffer();
            StringBuffer id=new StringBuffer();
            StringBuffer invoiceId=new StringBuffer();
            StringBuffer companyName=new StringBuffer();
            if(StringUtil.isEmpty(stationList.get(0).getStationName())){
                return "请选择卸气点";
            }
            int size=stationList.size();
            for(int i=0;i<size;i++){
                // The separator goes before every entry except the first, so no field starts or
                // ends with ";".
                if(i!=0){
                    name.append(";");
                    addr.append(";");
                    id.append(";");
                    invoiceId.append(";");
                    companyName.append(";");

                }
                name.append(stationList.get(i).getStationName());
                addr.append(stationList.get(i).getStationAddress());
                id.append(stationList.get(i).getStationId());
                if(StringUtil.isEmpty(stationList.get(i).getInvoteId()))
                    return stationList.get(i).getStationName()+"该站点未添加发票";

                invoiceId.append(stationList.get(i).getInvoteId());
                companyName.append(stationList.get(i).getInvoteTitleStr());
            }
            mRequestBean.getQuoteInfoDetail().get(0).setStationNameList(name.toString().trim());
            mRequestBean.getQuoteInfoDetail().get(0).setStationIdList(id.toString().trim());
            mRequestBean.getQuoteInfoDetail().get(0).setStationAddrList(addr.toString().trim());
            mRequestBean.getQuoteInfoDetail().get(0).setInvoiceIdList(invoiceId.toString().trim());
            mRequestBean.getQuoteInfoDetail().get(0).setCompanyNames(companyName.toString().trim());
            return "";
        }

        return "请选择卸气点";
    }


    /**
     * Checks each goods entry in order: non-zero supply; supply a multiple of 20 × station count
     * when there is more than one station; a rest amount is present; the rest amount is not below
     * the supply; and an arrival time is set. For example, with 3 stations a supply of 120 passes
     * (120 % 60 == 0) and 100 fails. With a single station any non-zero supply passes the multiple
     * rule.
     */
    private String setGoodsList(List<GoodsSourceEntity> goodsList, int size) {
        if(goodsList!=null&&goodsList.size()>0){

            if(StringUtil.isEmpty(goodsList.get(0).getSourceId())){
                return "请选择商品";
            }
            int length=goodsList.size();
            int agressum=0;
            for(int i=0;i<length;i++){
                // The first failing rule returns that goods entry's name plus its message. Entries
                // already appended stay in the bean, but the next requestForServer rebuilds the
                // list.
                if(goodsList.get(i).getSupplySum()==0)
                    return goodsList.get(i).getSourceName()+"该商品未添加供应量";
                else if(size>1&&(goodsList.get(i).getSupplySum()%(size*20))!=0)
                    return goodsList.get(i).getSourceName()+"该商品供应量必须为20*卸气点个数的倍数，比如20*"+size;
                else if(StringUtil.isEmpty(goodsList.get(i).getRestNum()))
                    return goodsList.get(i).getSourceName()+"无供货量，请重新选择商品";
                else if(StringUtil.isNotEmpty(goodsList.get(i).getRestNum())&&StringUtil.str2Int(goodsList.get(i).getRestNum())<goodsList.get(i).getSupplySum())
                    return goodsList.get(i).getSourceName()+"可供应量低于输入数量，请重新输入数量或者重新选择商品";
                else if(StringUtil.isEmpty(goodsList.get(i).getArriveTime()))
                    return goodsList.get(i).getSourceName()+"未填写到岸时间";
                // The running total becomes the agreement supply number; for example, supplies of
                // 60 and 120 give "180".
                agressum=agressum+goodsList.get(i).getSupplySum();
                SourceItemBean realbean=new SourceItemBean();
                realbean.setSourceName(goodsList.get(i).getSourceName());
                // The list price is parsed to an int and multiplied by 100 for the cost field; for
                // example, "35" becomes "3500".
                realbean.setCifcost(""+StringUtil.str2Int(goodsList.get(i).getListPrice())*100);
                realbean.setListPrice(goodsList.get(i).getListPrice());
                realbean.setSourceId(goodsList.get(i).getSourceId());
                realbean.setSupplyNum(""+goodsList.get(i).getSupplySum());
                realbean.setPlayDayStart(goodsList.get(i).getArriveTime());
                realbean.setTurnoverPrice(goodsList.get(i).getTurnoverPrice());
                realbean.setSupplierFirmName(goodsList.get(i).getSupplierFirmName());
                realbean.setSupplyCustomerID(goodsList.get(i).getSupplyCustomerId());
                realbean.setGoodsId(goodsList.get(i).getPurchasingPlanNo());
                realbean.setSupplyDate(goodsList.get(i).getSupplyDate());
                realbean.setGoodsName(goodsList.get(i).getSourceName());
                realbean.setGoodsType(goodsList.get(i).getDeliveryMode());
                // Appends to the empty source list created at the start of requestForServer.
                mRequestBean.getQuoteInfoDetail().get(0).getSourceInfo().add(realbean);
            }
            mRequestBean.setAgreeSupplyNum(""+agressum);
            return "";
        }
        return "请选择商品";
    }


    /***
     * 填写支付方式
     * @param goodsTypeList
     * @param paymendFatcorEntity
     * @param tradeAgreementBean
     * @return
     */
    private String setPayMenthod(String goodsTypeList, PublishPaymendFatcorEntity paymendFatcorEntity, TradeAgreementBean tradeAgreementBean) {

        // Delivery mode "02" additionally requires the truck-holding field and copies the
        // oil-head, gas-head, quote-time and delay settings. In every other mode those bean fields
        // are left as they were. goodsTypeList must be non-null, because equals is called on it.
        if(goodsTypeList.equals("02")){
            if(StringUtil.isEmpty(tradeAgreementBean.getNeededDeal())){
                return"请填写压车处理";
            }
            mRequestBean.setOilheadStdRange(tradeAgreementBean.getPoorOilHead());
            mRequestBean.setOilheadStdGap(tradeAgreementBean.getOilHeadDeal());
            mRequestBean.setGasheadStdGap(tradeAgreementBean.getGasHeadDeal());
            mRequestBean.setGasheadStdRange(tradeAgreementBean.getPoorGasHead());
            mRequestBean.setQuoteStdTime(tradeAgreementBean.getPriceTime());
            // The delay price is the parsed integer times 100; for example, "5" becomes "500".
            mRequestBean.setDelayPrice(""+StringUtil.str2Int(tradeAgreementBean.getNeededDeal())*100);
            mRequestBean.setStdDelay(tradeAgreementBean.getContractDeal());
        }
        mRequestBean.setTrusteeship(paymendFatcorEntity.getTrusteeship());
        mRequestBean.setPayMethod(paymendFatcorEntity.getPayMethod());
        mRequestBean.setMoneyMethod(paymendFatcorEntity.getMoneyMethod());
        mRequestBean.setDeliveryMode(goodsTypeList);
        return "";
    }

    private void request() {
        // This request name must match the string checked in success and fail, or the response is
        // ignored.
        CreateSellAgreementRequest request=new CreateSellAgreementRequest("CreateSellAgreementRequest",this);
        request.setBean(mRequestBean);
        request.requestUIcallBack();
    }


    public String getmAgreeId() {
        return mAgreeId;
    }

    public String getmAgreeNo() {
        return mAgreeNo;
    }

    @Override
    public void success(BaseRes data) {
        // The cast to CreateSellAgreementResponse relies on the request-name match above.
        if(data.getRequestMark().getRequestName().equals("CreateSellAgreementRequest")){
            CreateSellAgreementResponse response=(CreateSellAgreementResponse) data;
            mAgreeId=response.getAgreeId();
            mAgreeNo=response.getAgreeNo();
            if(mView!=null){
                mView.toDone("成功");
            }
        }
    }

    @Override
    public void fail(FailMessageRes data) {
        if(data.getRequestMark().getRequestName().equals("CreateSellAgreementRequest")){
            if(mView!=null)
                mView.toDoFail("失败");
        }
    }
}
