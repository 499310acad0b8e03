package com.dallelin.trade.presenter.api;

/**
 * Implementations receive the confirmed password as well but may not pass it on.
 */
public abstract class ChangePwdPersenter {

    /**
     * 修改密码
     * @param oldpsd  原密码
     * @param newpsd  新密码
     * @param comfirmedpsd 确认密码
     */
    public abstract void ChangePwd(String oldpsd, String newpsd, String comfirmedpsd);
}
