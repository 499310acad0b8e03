/*
 * Holds one market entry as seven text values and is assembled through the nested Buidler. Buidler
 * creates the bean once and forwards each chained call to the matching setter. name, value and
 * change have only private setters, so outside code can set them only through Buidler. The four
 * factory price and range fields also have public setters.
 */
package com.dallelin.trade.entity;

public class MargeeDataBean {
    /**
     *         "name":"国际气市",
     *         "value":"6.88",
     *         "change":"-0.02",
     *         "inFractoryPrice":"3587",
     *         "inFractoryRange":"0~10",
     *         "exFractoryPrice":"3570",
     *         "exFractoryRange":"0~10"
     */
    private String name;
    private String value;
    /**
     * value and change are stored as given. Nothing here computes change from value or checks its
     * sign.
     */
    private String change;

    private String inFractoryPrice;
    /**
     * Each range is kept as one string and never split into lower and upper bounds here.
     */
    private String inFractoryRange;
    private String exFractoryPrice;
    private String exFractoryRange;

    public String getExFractoryPrice() {
        return exFractoryPrice;
    }

    public void setExFractoryPrice(String exFractoryPrice) {
        this.exFractoryPrice = exFractoryPrice;
    }

    public String getExFractoryRange() {
        return exFractoryRange;
    }

    public void setExFractoryRange(String exFractoryRange) {
        this.exFractoryRange = exFractoryRange;
    }

    public String getInFractoryPrice() {
        return inFractoryPrice;
    }

    public void setInFractoryPrice(String inFractoryPrice) {
        this.inFractoryPrice = inFractoryPrice;
    }

    public String getInFractoryRange() {
        return inFractoryRange;
    }

    public void setInFractoryRange(String inFractoryRange) {
        this.inFractoryRange = inFractoryRange;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getChange() {
        return change;
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setValue(String value) {
        this.value = value;
    }

    private void setChange(String change) {
        this.change = change;
    }

    /**
     * Buidler is a nested class, so it may call the outer class's private setters. Each setter
     * returns the same Buidler, so calls chain in any order, and a later call for the same field
     * overwrites the earlier one.
     */
    public static class Buidler{
        private MargeeDataBean bean;
        public Buidler(){
            bean=new MargeeDataBean();
        }

        public Buidler setName(String name) {
            bean.setName(name);
            return this;
        }

        public Buidler setValue(String value) {
            bean.setValue(value);
            return this;
        }

        public Buidler setChange(String change) {
            bean.setChange(change);
            return this;
        }

        public Buidler setExFractoryRange(String exFractoryRange){
            bean.setExFractoryRange(exFractoryRange);
            return this;
        }

        public Buidler setInFractoryPrice(String inFractoryPrice){
            bean.setInFractoryPrice(inFractoryPrice);
            return this;
        }

        public Buidler setInFractoryRange(String inFractoryRange){
            bean.setInFractoryRange(inFractoryRange);
            return this;
        }

        public Buidler setExFractoryPrice(String exFractoryPrice){
            bean.setExFractoryPrice(exFractoryPrice);
            return this;
        }

        /**
         * Returns the single bean held by this Buidler, not a copy. Calling it twice yields the
         * same object, and later Buidler calls still change a bean already handed out.
         */
        public MargeeDataBean builder(){
            return bean;
        }
    }

}
