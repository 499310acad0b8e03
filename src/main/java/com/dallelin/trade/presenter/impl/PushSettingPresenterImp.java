/*
 * Loads and updates the user's push notification settings, reporting to a ViewListener.
 * getSettting shows loading, then fetches the message types. On success it shows data and hands
 * the list over; on failure it shows the message and the empty state. changePushSetting posts an
 * update, then refetches on success or redraws the last loaded list on failure. The ICallback
 * methods handle responses named "pushsetting" and "setpush" the same way, and every path shares
 * the cached list.
 */
package com.dallelin.trade.presenter.impl;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.PushSettingBase;
import com.dallelin.trade.entity.PushSettingEntity;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.bean.message.MsgTypesBean;
import com.dallelin.trade.net.bean.message.NotedSetBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.network.response.PushSetResponse;
import com.dallelin.trade.network.response.PushSettingResponse;
import com.dallelin.trade.presenter.api.PushSettingPresenter;

import java.util.List;

public class PushSettingPresenterImp extends PushSettingPresenter implements ICallback {
    /**
     * Last loaded list, null until a load succeeds. updateView and a failed change pass it on as
     * it is.
     */
    private List<PushSettingEntity> list;
    private ViewListener listener;

    public PushSettingPresenterImp(ViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void getSettting() {
        listener.showLoading();
        getDataFromServer();
    }

    private void getDataFromServer() {
        MyRequestDispatch.excute(new UserServerApi().getNotedInfoList(), new TradeSubscriber<MsgTypesBean>() {
            @Override
            public void call(MsgTypesBean result) {
                listener.showData();
                list = result.getMsgTypes();
                listener.updateView(list);
            }

            @Override
            public void fail(FailResponse failResponse) {
                listener.showMessage(failResponse.getFailMsg());
                listener.shownoData();
            }
        });
    }

    public void changePushSetting(NotedSetBean notedSetBean) {
        MyRequestDispatch.excute(new UserServerApi().updateNoted(notedSetBean), new TradeSubscriber<Object>() {
            @Override
            public void call(Object result) {
                listener.showMessage("修改成功");
                // Refetching makes the view show the settings as the server now holds them.
                getDataFromServer();
            }

            @Override
            public void fail(FailResponse failResponse) {
                // On failure the last loaded list is drawn again.
                listener.showData();
                listener.updateView(list);
                listener.showMessage(failResponse.getFailMsg());
            }
        });
    }

    @Override
    public void success(BaseRes res) {
        // The request name picks which response type the cast below expects.
        if (res.getRequestMark().getRequestName().equals("pushsetting")) {
            PushSettingResponse pushSettingResponse = (PushSettingResponse) res;
            if (pushSettingResponse.getState().equals("1000")) {
                listener.showData();
                // Only the first result is read, so results must not be empty.
                PushSettingBase pushSettingBase = pushSettingResponse.getResults().get(0);
                list = pushSettingBase.getListNoted();
                listener.updateView(list);
            } else {
                listener.showMessage(pushSettingResponse.getStateDescribe());
                listener.shownoData();
            }
        } else if (res.getRequestMark().getRequestName().equals("setpush")) {
            PushSetResponse response = (PushSetResponse) res;
            // Both state "1000" and the description "succeed" are required; anything else is
            // reported as a failed submit.
            if (response.getState().equals("1000") && response.getStateDescribe().equals("succeed")) {
                listener.showMessage("修改成功");
                getDataFromServer();
            } else {
                listener.showMessage("提交失败");
            }
        }

    }

    @Override
    public void fail(FailMessageRes res) {
        // Any transport failure shows its message and the empty state.
        listener.showMessage(res.getMessage());
        listener.shownoData();
    }




    @Override
    public void updateView() {
        listener.updateView(list);
    }

    @Override
    public ViewListener getListener() {
        return listener;
    }


    public interface ViewListener {
        public void showLoading();

        public void showMessage(String message);

        public void showData();

        public void shownoData();

        public void updateView(List<PushSettingEntity> list);

    }

}
