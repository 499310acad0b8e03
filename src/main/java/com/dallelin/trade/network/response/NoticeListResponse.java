/*
 * Response for a notice list: results holds NoticeBeanListBean items beside the TradeSateResponse
 * fields, and stays null until setResults stores a list.
 */
package com.dallelin.trade.network.response;

import com.dallelin.trade.net.bean.notice.NoticeBeanListBean;
import com.dallelin.trade.network.TradeSateResponse;
import java.util.List;

public class NoticeListResponse extends TradeSateResponse {

    private List<NoticeBeanListBean> results;

    public List<NoticeBeanListBean> getResults() {
        return results;
    }

    public void setResults(List<NoticeBeanListBean> results) {
        this.results = results;
    }
}
