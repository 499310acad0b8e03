/*
 * Builds a filtered, paged request for purchase orders and pushes each page to a QiugouView.
 * Filter state lives in the conditions map (key to selected values) plus keyword. Each setter that
 * changes conditions reloads from page 1 through getData. getData turns the map into request
 * conditions, sends the request, and on success hands the data, total and refresh flag to the
 * view. setKeyword only stores the value, which takes effect on the next getData call, and
 * load-more relies on from having been advanced by the previous successful response.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;
import android.os.Bundle;

import com.renladex.response.FailResponse;
import com.dallelin.mvp.BasePresenter;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.PublishOrderServerApi;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListMapBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListRequestBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.utils.ToastUtils;
import com.dallelin.trade.viewapi.QiugouView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 卖家求购
 */
public class QiugouListPresnterImpl extends BasePresenter<QiugouView> {
    private Context context;
    private QiugouView view;
    private boolean isRefresh = true;
    /**
     * Count of pages loaded so far; the next request asks for page from + 1.
     */
    private int from = 1;
    /**
     * 关键字
     */
    private String keyword;
    private HashMap<String, List<String>> conditions;
    /**
     * 排序
     */
    private String sorttype;

    public QiugouListPresnterImpl(QiugouView view) {
        this.view = view;
        // The view must itself be a Context, such as the hosting Activity, or this cast throws
        // ClassCastException; the context is used only for failure toasts.
        context = (Context) view;
        keyword = "";
        conditions = new HashMap<>();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void setQureyParam(String key, List<String> values) {
        if (conditions.containsKey(key)) {
            conditions.remove(key);
        }
        // Stores the caller's list object itself, so later single-value toggles for this key
        // modify that same list, then reloads from page 1.
        conditions.put(key, values);
        getData(true);
    }

    /**
     * Toggles one value within a multi-select key and returns the live list for the UI. Trace for
     * key k: absent, pick A gives [A]; pick B gives [A, B]; pick A again gives [B]; pick 全部 or an
     * empty value gives [全部]; then pick C replaces the lone 全部 with [C]. Removing the last value
     * leaves an empty list, which getData skips.
     */
    public List<String> setQureyParam(String key, String value) {
        if (!conditions.containsKey(key)) {
            conditions.put(key, new ArrayList<String>());
            conditions.get(key).add(value);
        } else if ((conditions.get(key).size() == 1 && (StringUtil.isEmpty(conditions.get(key).get(0)) || StringUtil.isQualsStr(conditions.get(key).get(0), "全部"))) || StringUtil.isEmpty(value) || StringUtil.isQualsStr(value, "全部")) {
            conditions.get(key).clear();
            conditions.put(key, new ArrayList<String>());
            conditions.get(key).add(value);
        } else if (conditions.get(key).contains(value)) {
            conditions.get(key).remove(value);
        } else {
            conditions.get(key).add(value);
        }
        getData(true);
        return conditions.get(key);
    }

    /**
     * Pages are 1-based on the wire. A refresh sets from to 0, and the request sends from + 1, page 1.
     */
    public void getData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            from = 0;
        }

        List<PublishOrderForQuoteListRequestBean.ConditionsBean> list = new ArrayList<>();
        for (String key : conditions.keySet()) {
            String condition = "";
            // Joins the non-empty values with spaces, so ["A", "B"] builds " A B" and an empty
            // list builds "".
            for (String va : conditions.get(key)) {
                if (StringUtil.isNotEmpty(va)) {
                    condition = condition + " " + va;
                }
            }
            // 条件为“全部”时不传这一个字段
            if (!condition.contains("全部")) {
                if (StringUtil.isNotEmpty(condition)) {
                    PublishOrderForQuoteListRequestBean.ConditionsBean conditionsBean = new PublishOrderForQuoteListRequestBean.ConditionsBean();
                    conditionsBean.setType(key);
                    // Trimming and swapping spaces for commas turns " A B" into "A,B"; because the
                    // check above is a substring test, a key whose values include 全部 alongside
                    // others is dropped whole.
                    conditionsBean.setValue(condition.trim().replace(" ", ","));
                    list.add(conditionsBean);
                }
            }
        }

        PublishOrderForQuoteListRequestBean bean = new PublishOrderForQuoteListRequestBean();
        bean.setConditions(list);
        // from is advanced only on success. For example, a refresh sends page 1 and leaves from at
        // 1, so the next load-more sends page 2.
        bean.setCurrentPage(from + 1);
        bean.setKeywords(keyword);

        MyRequestDispatch.excute(new PublishOrderServerApi().getPublishOrderForQuoteList(bean), new TradeSubscriber<PublishOrderForQuoteListMapBean>() {
            @Override
            public void call(PublishOrderForQuoteListMapBean listMapBean) {
                // Reads the field rather than the argument, so the flag reflects the latest
                // getData call at the moment this response arrives.
                view.refushUI(listMapBean.getResultMap().getData(), listMapBean.getResultMap().getTotal(), QiugouListPresnterImpl.this.isRefresh);
                from++;
            }

            @Override
            public void fail(FailResponse failResponse) {
                // from stays unchanged on failure, so a retried load-more asks for the same page
                // again.
                ToastUtils.showL(context, failResponse.getFailMsg());
                view.toShowNodata();
            }
        });
    }

    public void refreshData() {
        // Clears every filter but keeps the keyword, then reloads page 1.
        conditions = new HashMap<>();
        getData(true);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onSaveInstanceState(Bundle mSavedInstanceState) {

    }
}
