/*
 * Notice detail screen that fetches the notice for the inherited infoId. On success it leaves the
 * loading state, shows the web view and renders the notice's info text through showDetail.
 */
package com.dallelin.trade.activity;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.NoticeServerApi;
import com.dallelin.trade.net.bean.notice.NoticeDetailBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

public class NoticeDetailWebViewActivity extends TradeWebViewForDetailActivity {
    @Override
    public void getInfoFromServer() {
        MyRequestDispatch.excute(new NoticeServerApi().getNoticeDetail(infoId), new TradeSubscriber<NoticeDetailBean>() {
            @Override
            public void call(NoticeDetailBean call) {
                toShowData();
                showWebView(true);
                showDetail(call.getNoticeDetail().getInfoText());
            }

            // A failed request does nothing, so the screen is left as it was.
            @Override
            public void fail(FailResponse res) {

            }
        });
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_notice_detail);
    }
}
