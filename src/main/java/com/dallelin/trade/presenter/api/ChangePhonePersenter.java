package com.dallelin.trade.presenter.api;

/**
 * 修改手机号界面逻辑
 */
public interface ChangePhonePersenter {

    /**
     * 开始修改
     */
    public void changePhone(String verift , String phone , String Psd);

    /**
     * 获取验证码
     */
    public void getYanzheng(String phone);
}
