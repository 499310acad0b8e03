/*
 * Abstract presenter bound to a BaseView: one call uploads a file by its path, and another uploads
 * the pound info.
 */
package com.dallelin.trade.presenter.api;

import com.dallelin.mvp.BasePresenter;
import com.dallelin.mvp.BaseView;

/**
 * 上传磅单逻辑
 */
public abstract class UploadPoundPresenter extends BasePresenter<BaseView> {

    public abstract void uploadFile(String filePath);

    public abstract void uploadPoundInfo();
}
