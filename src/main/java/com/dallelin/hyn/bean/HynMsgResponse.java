/*
 * Adds to HynBaseResponse a list of Data pages, each holding its messages and a hasNextPage flag
 * telling whether another page follows.
 */
package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of message/notice/clientList2HQW.
 */
public class HynMsgResponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One page of messages.
     */
    public static class Data implements Serializable {
        private List<HynMsgBean> list;
        /**
         * False when never set, so a reply missing the flag reads as the last page.
         */
        private boolean hasNextPage;

        public List<HynMsgBean> getList() {
            return list;
        }

        public void setList(List<HynMsgBean> list) {
            this.list = list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public void setHasNextPage(boolean hasNextPage) {
            this.hasNextPage = hasNextPage;
        }
    }
}
