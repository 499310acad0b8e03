/*
 * Changes the signed-in user's mobile number in two stages and reports each result to a
 * ChangePhoneView. changePhone first sends the request through UserServerApi.modifyMobile. On
 * success it updates the cached customer record and the stored account. It then fetches Hyn user
 * info and, if that works, sends the new phone with the Hyn username through HynHttpServerApi.
 * getYanzheng separately asks GetVerifyCodeAPi for an SMS code.
 */
package com.dallelin.trade.presenter.impl;

import com.renladex.response.FailResponse;
import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.bean.CompanyBean;
import com.dallelin.hyn.bean.UserInfoBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.hyn.net.HynHttpServerApi;
import com.dallelin.hyn.net.base.HynResponse;
import com.dallelin.trade.manger.MutiAccountManger;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.api.ChangePhonePersenter;

import java.util.List;

/**
 * 修改手机号界面逻辑实现
 */
public class ChangePhonePersenterImpl implements ChangePhonePersenter {

    private ChangePhoneView view;
    private UserServerApi mUserServerApi;

    public interface ChangePhoneView{
        /**
         * 更新数据
         */
        void showData();
        void showToast(String s);

        String getPhone();

        /**
         * Called only when modifyMobile fails, together with showData and the failure toast.
         */
        void resetTimer();

        /**
         * Called on every outcome once modifyMobile has succeeded, including when the Hyn steps
         * fail.
         */
        void finishactivity();
    }

    public ChangePhonePersenterImpl(ChangePhoneView view){
        this.view = view;
        // mGetVerifyCodeAPi is declared lower down, next to getYanzheng, but both clients are
        // created here.
        mGetVerifyCodeAPi = new GetVerifyCodeAPi();
        mUserServerApi = new UserServerApi();
    }

    @Override
    public void changePhone(String verift, String phone, String Psd) {
        // Arguments reach modifyMobile as password, phone, code, the reverse of this method's
        // parameter order.
        MyRequestDispatch.excute(mUserServerApi.modifyMobile(
                Psd, phone, verift), new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                // The cached customer and the multi-account store take the number from
                // view.getPhone(), not from the phone argument, so the view must still hold the
                // new number when the response arrives.
                UserManger. getInstance().getUserMessage().getCustomer().setCustomerMobile(view.getPhone());
                MutiAccountManger.getInstance().modifyAccountPhone(UserManger.getInstance().getContext(),UserManger.getInstance().getCustomerId(false),view.getPhone());

                GetServerModel.getServerModelBuidler().getUserInfo(new GetServerModel.HynUserInfoListener() {
                    @Override
                    public void getHynUserInfo(boolean success, UserInfoBean s, String errorMassage) {
                        // Without Hyn user info there is no username to send, so the second update
                        // is skipped and the screen closes as on success.
                        if (success){
                            HynHttpServerApi mHynHttpServerApi = new HynHttpServerApi();

                            // Subscribed directly rather than through MyRequestDispatch; this call
                            // uses the phone argument.
                            mHynHttpServerApi.changePhone(phone ,s.getUsername()).subscribe(new TradeSubscriber<HynResponse>() {
                                @Override
                                public void call(HynResponse hynResponse) {
                                    view.showData();
                                    view.finishactivity();
                                }

                                @Override
                                public void fail(FailResponse failResponse) {
                                    // The first update has already succeeded, so the toast reports
                                    // the second failure with its code and text before closing.
                                    view.showToast("参与者中心手机号修改成功，但是更换手机号失败。错误码："+failResponse.getFailCode()+"；错误信息："+failResponse.getFailMsg());
                                    view.finishactivity();
                                }
                            });
                        }else {
                            view.showData();
                            view.finishactivity();
                        }
                    }

                    @Override
                    public void getHynModelsList(boolean success, String userType, List<APPModelBean> appModels, String massage) {

                    }

                    @Override
                    public void getHynCompanyList(boolean success, boolean nextPage, List<CompanyBean> content, String error) {

                    }
                });

            }

            @Override
            public void fail(FailResponse failResponse) {
                // Nothing has been changed locally on this path, so the screen is not finished.
                view.resetTimer();
                view.showData();
                view.showToast(failResponse.getFailMsg());
            }
        });
    }

    private GetVerifyCodeAPi mGetVerifyCodeAPi;
    @Override
    public void getYanzheng(String phone) {
        // "03" and the two nulls are passed as fixed values; only the phone varies.
        mGetVerifyCodeAPi.getSmsVerifyCode(phone, "03", null, null).subscribe(new TradeSubscriber<Object>() {
            @Override
            public void call(Object o) {
                view.showToast("验证码已通过短信方式发送");
            }

            @Override
            public void fail(FailResponse failResponse) {
                view.showToast(failResponse.getFailMsg());
            }
        });
    }
}
