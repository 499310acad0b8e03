/*
 * Decides, through one process-wide instance, whether a trade reminder dialog should be shown.
 * showDialog answers "no dialog" at once when UserManger reports the appeal-count state as set.
 * Otherwise it chains two requests, first the pending appeal counts and then the buyer reminder,
 * before deciding in isShowDialog. A failed request does not stop the chain.
 */
package com.dallelin.trade.model;

import com.renladex.response.FailResponse;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.agree.ReminderToIndexBean;
import com.dallelin.trade.net.bean.agree.ReminderToIndexDataBean;
import com.dallelin.trade.net.bean.order.OrderCountBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

public class ShowTradeDialogModel {
    private static ShowTradeDialogModel instance;
    /**
     * Counts and reminder live in the singleton and are never reset, so a failed request leaves
     * the values from an earlier call in place.
     */
    private int pressOrderCount;
    private int suttleOrderCount;
    private ReminderToIndexBean reminderToIndexBean;

    private ShowTradeDialogModel() {
    }

    public static synchronized ShowTradeDialogModel getInstance() {
        if (instance == null) {
            instance = new ShowTradeDialogModel();
        }
        return instance;
    }

    public void showDialog(ShowDialogInterface showDialogInterface) {
        if (UserManger.getInstance().getAppealCountState()) {
            // The -1 counts and null reminder mark the "no dialog" answer.
            showDialogInterface.showDialog(false, -1, -1, null);
        } else {
            requestAppealCount(showDialogInterface);
        }
    }

    private void requestAppealCount(final ShowDialogInterface showDialogInterface) {
        MyRequestDispatch.excute(new OrderServerApi().getToDoAppealCount(), new TradeSubscriber<OrderCountBean>() {
            @Override
            public void call(OrderCountBean orderCountBean) {
                pressOrderCount = orderCountBean.getPressOrderCount();
                suttleOrderCount = orderCountBean.getSuttleOrderCount();
                requestReminderIndex(showDialogInterface);
            }

            @Override
            public void fail(FailResponse errorResponse) {
                // A failed count request still moves on to the reminder request.
                requestReminderIndex(showDialogInterface);
            }
        });
    }

    private void requestReminderIndex(final ShowDialogInterface showDialogInterface) {
        MyRequestDispatch.excute(new AgreeServerApi().buyerPopUpReminderToIndex(), new TradeSubscriber<ReminderToIndexDataBean>() {

            @Override
            public void call(ReminderToIndexDataBean reminderToIndexBean) {
                if (reminderToIndexBean != null && reminderToIndexBean.getData() != null) {
                    ShowTradeDialogModel.this.reminderToIndexBean = reminderToIndexBean.getData();
                }
                isShowDialog(showDialogInterface);
            }

            @Override
            public void fail(FailResponse errorResponse) {
                isShowDialog(showDialogInterface);
            }
        });
    }

    private void isShowDialog(ShowDialogInterface showDialogInterface) {
        // The dialog shows if either count is positive or a reminder exists. Example:
        // pressOrderCount 0, suttleOrderCount 2 and no reminder gives showDialog(true, 0, 2,
        // null), while both counts at 0 with no reminder gives (false, -1, -1, null).
        if (pressOrderCount <= 0 && suttleOrderCount <= 0 && reminderToIndexBean == null) {
            showDialogInterface.showDialog(false, -1, -1, null);
        } else {
            showDialogInterface.showDialog(true, pressOrderCount, suttleOrderCount, reminderToIndexBean);
        }
    }

    public interface ShowDialogInterface {
        public void showDialog(boolean isShow, int pressOrderCount, int suttleOrderCount, ReminderToIndexBean indexBean);
    }
}
