/*
 * Wraps one page of quotable requirements. resultMap holds a PublishOrderForQuote carrying the
 * total count and the PublishOrderForQuoteListItemBean rows, and it is null until set.
 */
package com.dallelin.trade.net.bean.publish;

import java.io.Serializable;
import java.util.List;

public class PublishOrderForQuoteListMapBean implements Serializable {


    /**
     * 结果map
     */
    private PublishOrderForQuote resultMap;

    public PublishOrderForQuote getResultMap() {
        return resultMap;
    }

    public void setResultMap(PublishOrderForQuote resultMap) {
        this.resultMap = resultMap;
    }


    /**
     * This is declared as a non-static inner class. Each instance therefore holds a reference to
     * an enclosing PublishOrderForQuoteListMapBean and can only be constructed through one.
     */
    public class PublishOrderForQuote implements Serializable {
        //总数
        private int total;
        //记录
        private List<PublishOrderForQuoteListItemBean> data;



        /**
         * total is a separate int and is not tied to data.size(). It stays 0 when unset.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<PublishOrderForQuoteListItemBean> getData() {
            return data;
        }

        public void setData(List<PublishOrderForQuoteListItemBean> data) {
            this.data = data;
        }
    }
}
