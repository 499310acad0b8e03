/*
 * Sends a password change through UserServerApi.modifyPw and reports the result to a
 * ChangePwdView. On success it shows a toast and calls acfinish; on failure it shows only the
 * server's failure message.
 */
package com.dallelin.trade.presenter.impl;

import com.renladex.response.FailResponse;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.api.ChangePwdPersenter;

/**
 * 修改密码界面逻辑实现
 */
public class ChangePwdPersenterImpl extends ChangePwdPersenter {


    public ChangePwdPersenterImpl(ChangePwdView v){
        view = v;
    }
    private ChangePwdView view;
    @Override
    public void ChangePwd(String oldpsd, String newpsd, String comfirmedpsd) {
        UserServerApi mUserServerApi = new UserServerApi();
        // Only newpsd and oldpsd reach modifyPw, new first; comfirmedpsd is not read here.
        MyRequestDispatch.excute(mUserServerApi.modifyPw(
                newpsd, oldpsd), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                view.showToast("修改成功");
                view.acfinish();

            }

            @Override
            public void fail(FailResponse failResponse) {
                view.showToast(failResponse.getFailMsg());
            }
        });
    }


    /**
     * The presenter reports through showToast and closes the screen with acfinish after success.
     */
    public interface ChangePwdView{
        void ShowData();
        void acfinish();
        void showToast(String text);
    }


}
