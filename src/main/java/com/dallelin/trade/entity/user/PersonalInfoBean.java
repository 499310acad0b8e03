/*
 * Holds a user's profile summary: order counters, a credit score, qualification and role flags,
 * and a nested CustomerBean. Several getters do not return the same-named String field but build
 * display text. Counters are turned into decimal strings. Name, company and role are read from
 * customer and its extension, with "" when either is missing. The avatar getter prefers a path
 * stored by setHeadPhoto and otherwise derives one from the customer's icon path.
 */
package com.dallelin.trade.entity.user;

import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.bean.user.CustomerBean;
import com.dallelin.utils.StringUtil;

import java.io.Serializable;

public class PersonalInfoBean implements Serializable {

    private String buyerOrderCount;
    private String cCredits;
    private String coinCounts;
    private String companyApplyRole;
    private String companyName;
    private String customerName;
    private String seller;
    private String sellerOrderCount;

    private boolean showChangeBtn;
    public boolean isShowChangeBtn() {
        return showChangeBtn;
    }

    public void setShowChangeBtn(boolean showChangeBtn) {
        this.showChangeBtn = showChangeBtn;
    }

    //当前企业是否是发起方
    private boolean selfBuyer;

    //当前企业是否是复核方
    private boolean selfSeller;
    public boolean isSelfBuyer() {
        return selfBuyer;
    }

    public void setSelfBuyer(boolean selfBuyer) {
        this.selfBuyer = selfBuyer;
    }

    public boolean isSelfSeller() {
        return selfSeller;
    }

    public void setSelfSeller(boolean selfSeller) {
        this.selfSeller = selfSeller;
    }



    //营业执照信息无效
    private boolean hasInvalidLicense;

    public boolean isHasInvalidLicense() {
        return hasInvalidLicense;
    }

    public void setHasInvalidLicense(boolean hasInvalidLicense) {
        this.hasInvalidLicense = hasInvalidLicense;
    }

    /**
     * 用户名称
     * @return
     */
    public String getCustomerName(){
        // Returns "" when no customer has been set, so callers can show the result without a null
        // check.
        return customer != null ? customer.getCustomerName(): "";
    }
    /**
     * 卖方协议数量
     * @return
     */
    public String getSellerOrderCount(){
        // The value comes from waitConfirm, not from the sellerOrderCount field, and is turned
        // into decimal text; waitConfirm 3 gives "3", and the default 0 gives "0".
        return  ""+waitConfirm;
    }

    /**
     * 信用分数
     * @return
     */
    public String getcCredits(){
        // Converts the int credits to text, so an unset score shows as "0" rather than empty;
        // credits 85 gives "85".
        return ""+ credits;
    }
    private String headPhoto;
    /**
     * A non-null path stored here wins in getHeadPhoto and is returned as given, without the
     * server prefix that modifuUrl adds.
     */
    public void setHeadPhoto(String path){
        this.headPhoto = path;
    }
    private String modifuUrl(String path){
        if (StringUtil.isNotEmpty(path) && !path.contains("http")&& !path.contains("https")&& !path.contains("file://"))path = NetApiConfig.SERVERADDRS + path;
        return path;
    }

    /**
     * 用户头像地址
     * @return
     */
    public String getHeadPhoto(){
        // Any non-null headPhoto, even "", takes priority. Only a null headPhoto falls back to the
        // customer's icon path passed through modifuUrl, and the result is null when customer is
        // also null.
        String photo = headPhoto;
        if(photo == null){
            photo = customer != null ? modifuUrl(customer.getCustomerIconPath()) : null;
        }
        return photo;
    }

    /**
     * 用户公司名称
     * @return
     */
    public String getCompanyName(){
        // Needs both customer and its extension; if either is null the result is "".
        return customer != null && customer.getCustomerExt() != null ? customer.getCustomerExt().getCompanyName(): "";
    }

    /**
     * 待用户确认协议数
     * @return
     */
    public String getBuyerOrderCount(){
        // Built from unConfirmProtocol, not from the buyerOrderCount field; 2 pending protocols
        // give "2".
        return ""+ unConfirmProtocol;
    }

    /**
     * Returns "" whatever the coinCounts field holds.
     */
    public String getCoinCounts(){
        return "";
    }

    /**
     * 用户所在公司身份
     * @return
     */
    public String getCompanyApplyRole(){
        // Uses the same null guard as getCompanyName and reads the extension's getComanyApplyRole.
        return customer != null && customer.getCustomerExt() != null ? customer.getCustomerExt().getComanyApplyRole(): "";
    }




    private String auditStatus;

    public String getAuditStatus() {
        return auditStatus;
    }

    private int tabOrderSettlementNum;
    private int tabOrderChangeNum;
    private int tabOrderDeliveryNum;
    private int credits;//信用分数
    private int unConfirmProtocol;//待用户确认协议数
    private int deliveryOrder;
    private int settleOrder;
    private int changeOrder;
    private int waitConfirm;//待复核协议数
    private boolean saler;//是否有卖方资质
    private boolean buyer;//是否有买方资质
    /**
     * Source for the name, company, role and fallback avatar getters; it may be null, and those
     * getters check for that.
     */
    private CustomerBean customer;

    public int getTabOrderSettlementNum() {
        return tabOrderSettlementNum;
    }

    public void setTabOrderSettlementNum(int tabOrderSettlementNum) {
        this.tabOrderSettlementNum = tabOrderSettlementNum;
    }

    public int getTabOrderChangeNum() {
        return tabOrderChangeNum;
    }

    public void setTabOrderChangeNum(int tabOrderChangeNum) {
        this.tabOrderChangeNum = tabOrderChangeNum;
    }

    public int getTabOrderDeliveryNum() {
        return tabOrderDeliveryNum;
    }

    public void setTabOrderDeliveryNum(int tabOrderDeliveryNum) {
        this.tabOrderDeliveryNum = tabOrderDeliveryNum;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getUnConfirmProtocol() {
        return unConfirmProtocol;
    }

    public void setUnConfirmProtocol(int unConfirmProtocol) {
        this.unConfirmProtocol = unConfirmProtocol;
    }

    public int getDeliveryOrder() {
        return deliveryOrder;
    }

    public void setDeliveryOrder(int deliveryOrder) {
        this.deliveryOrder = deliveryOrder;
    }

    public int getSettleOrder() {
        return settleOrder;
    }

    public void setSettleOrder(int settleOrder) {
        this.settleOrder = settleOrder;
    }

    public int getChangeOrder() {
        return changeOrder;
    }

    public void setChangeOrder(int changeOrder) {
        this.changeOrder = changeOrder;
    }

    public int getWaitConfirm() {
        return waitConfirm;
    }

    public void setWaitConfirm(int waitConfirm) {
        this.waitConfirm = waitConfirm;
    }

    public boolean isSaler() {
        return saler;
    }

    public void setSaler(boolean saler) {
        this.saler = saler;
    }

    public boolean isBuyer() {
        return buyer;
    }

    public void setBuyer(boolean buyer) {
        this.buyer = buyer;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    @Override
    public String toString() {
        // Includes only the int counters, the saler and buyer flags and customer. It leaves out
        // headPhoto, auditStatus, showChangeBtn, selfBuyer, selfSeller and hasInvalidLicense.
        return "PersonalInfoBean{" +
                "tabOrderSettlementNum=" + tabOrderSettlementNum +
                ", tabOrderChangeNum=" + tabOrderChangeNum +
                ", tabOrderDeliveryNum=" + tabOrderDeliveryNum +
                ", credits=" + credits +
                ", unConfirmProtocol=" + unConfirmProtocol +
                ", deliveryOrder=" + deliveryOrder +
                ", settleOrder=" + settleOrder +
                ", changeOrder=" + changeOrder +
                ", waitConfirm=" + waitConfirm +
                ", saler=" + saler +
                ", buyer=" + buyer +
                ", customer=" + customer +
                '}';
    }


}
