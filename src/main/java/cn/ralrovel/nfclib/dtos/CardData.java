/*
 * Holds the data for one card operation as a serializable bean: a card kind, a raw card data
 * string, an operation code, a mac value, a gas purchase amount and the parsed CardInfo. The
 * fields are public, and the getters and setters store and return values with no checks.
 */
package cn.ralrovel.nfclib.dtos;

import java.io.Serializable;

public class CardData implements Serializable {

    /**
     * Starts at 1, not the int default of 0. It is a separate field from CardInfo.cardKind, so
     * changing one leaves the other unchanged.
     */
    public int cardKind = 1;
    public String cardData;
    public int operation;
    public String mac;
    public int buyGas;
    /** 卡数据存放的对象类 */
    public CardInfo cardInfo = null;

    /** 获得购气量 */
    public int getBuyGas() {
        return buyGas;
    }

    /** 返回卡数据 */
    public String getCardData() {
        return cardData;
    }

    /** 获得卡数据对象类 */
    public CardInfo getCardInfo() {
        return cardInfo;
    }

    /** 获得当前处理的卡种类 */
    public int getCardKind() {
        return cardKind;
    }

    /** 获得mac值 */
    public String getMac() {
        return mac;
    }

    /**
     * @return the operation
     */
    public int getOperation() {
        return operation;
    }

    public void setBuyGas(int buyGas) {
        this.buyGas = buyGas;
    }

    /** 设定卡数据 */
    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    /** 设置卡数据对象类 */
    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    /** 设置当前处理的卡种类 */
    public void setCardKind(int cardKind) {
        this.cardKind = cardKind;
    }

    /** 设置mac值 */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * @param operation the operation to set
     */
    public void setOperation(int operation) {
        this.operation = operation;
    }

}
