package com.dallelin.trade.presenter.impl;

import android.os.Bundle;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.presenter.api.QiugouDetailPersenter;
import com.dallelin.trade.viewapi.QiugouDetialView;

/**
 * Presenter for a detail screen whose BasePresenter lifecycle and ICallback methods all have empty
 * bodies, so no call changes state or reaches the view. The constructor ignores its argument,
 * leaving the view field null.
 */
public class QiugouDetailPresenterImp extends BasePresenter<QiugouDetialView> implements QiugouDetailPersenter,ICallback {
    private QiugouDetialView view;

    public QiugouDetailPresenterImp(QiugouDetialView view) {
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void success(BaseRes res) {

    }

    @Override
    public void fail(FailMessageRes res) {

    }

}
