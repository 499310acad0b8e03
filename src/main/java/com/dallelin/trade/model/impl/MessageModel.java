/*
 * Marks all messages as read through the user server and reports the outcome to a CallBack. It
 * also implements ICallback, so the same CallBack can receive results of requests dispatched
 * elsewhere. Every path checks callBack for null, so a null CallBack is allowed and results are
 * simply dropped.
 */
package com.dallelin.trade.model.impl;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.UserServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

public class MessageModel implements ICallback {

    private CallBack callBack;

    public interface CallBack {
        void onFail(String errMsg);

        void onSuccess();
    }

    public MessageModel(CallBack callBack) {
        this.callBack = callBack;
    }

    public void readAllMsg() {
        UserServerApi api = new UserServerApi();
        // The subscriber maps the request result onto the CallBack. Any successful response,
        // whatever its body, becomes onSuccess, and a failure passes only its message text to
        // onFail.
        MyRequestDispatch.excute(api.readAllMsgForPrice(), new TradeSubscriber<Object>() {
            @Override
            public void call(Object res) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void fail(FailResponse response) {
                if (callBack != null) {
                    callBack.onFail(response.getFailMsg());
                }
            }
        });
    }

    @Override
    public void success(BaseRes res) {
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    @Override
    public void fail(FailMessageRes res) {
        if (callBack != null) {
            callBack.onFail(res.getMessage());
        }
    }
}
