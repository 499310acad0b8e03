/*
 * Holds one EnnInformations object under ennInformationList; the getter and setter pass the same
 * reference through.
 */
package com.dallelin.trade.net.bean.notice;

public class EnnInformationList {

    private EnnInformations ennInformationList;

    public EnnInformations getEnnInformationList() {
        return ennInformationList;
    }

    public void setEnnInformationList(EnnInformations ennInformationList) {
        this.ennInformationList = ennInformationList;
    }
}
