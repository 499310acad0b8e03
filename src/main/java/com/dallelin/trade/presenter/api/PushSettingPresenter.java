/*
 * Abstract presenter for push settings whose getListener ties this API package to the ViewListener
 * type nested in PushSettingPresenterImp.
 */
package com.dallelin.trade.presenter.api;

import com.dallelin.trade.presenter.impl.PushSettingPresenterImp;

/**
 * 消息推送设置
 */
public abstract class PushSettingPresenter {

    public abstract void getSettting();

    public abstract void updateView();
    public abstract PushSettingPresenterImp.ViewListener getListener();
}
