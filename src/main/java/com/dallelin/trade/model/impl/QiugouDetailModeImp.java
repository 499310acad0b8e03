/*
 * Implements the detail model with an empty data load and an empty refresh step.
 */
package com.dallelin.trade.model.impl;

import com.dallelin.trade.model.api.QiugouDetailModel;

public class QiugouDetailModeImp implements QiugouDetailModel {

    @Override
    public void getDetailData(String id) {

    }

    private void refreshUI() {
    }
}
