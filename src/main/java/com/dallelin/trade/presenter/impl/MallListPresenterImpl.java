/*
 * Loads the mall goods list page by page under a set of filters, a search keyword and a sort
 * order. Each filter or sort setter updates its field and calls firstReuqest, which swaps in a
 * fresh list, resets the page counter and asks for the first page. getDataFromServer turns the
 * conditions map into request condition beans and sends them with the sort and keyword. Replies
 * append to the list, record the server's total and advance the page, and isCanLoad compares the
 * two to decide whether more can be fetched.
 */
package com.dallelin.trade.presenter.impl;

import android.content.Context;

import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.renladex.response.FailResponse;
import com.dallelin.trade.entity.mall.StoreGoodsMessage;
import com.dallelin.trade.net.api.MallServerApi;
import com.dallelin.trade.net.bean.mall.MallListBean;
import com.dallelin.trade.net.bean.publish.PublishOrderForQuoteListRequestBean;
import com.dallelin.trade.net.bean.select.ResultMapBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.viewapi.IListView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallListPresenterImpl extends GetDataFromServersPresenterImp<IListView> {
    private String sortField = "dynProperties.goodsDeliveryBegdate";


    private String orderType;
    private String keywords;
    private boolean isFromMainPage = false;

    /**
     * The total reported by the last reply. It stays 0 until a reply arrives, which isCanLoad
     * treats as unknown.
     */
    private int totalNum;

    public List<StoreGoodsMessage> getStroeGoodsList() {
        return list;
    }

    private List<StoreGoodsMessage> list;
    private final String SOURCENAME = "sourceId";
    private final String AREA = "area";
    private final String deliveryBegdate = "deliveryBegdate";
    /**
     * Maps each filter name to its values. Each name becomes one condition in the request, and a
     * name whose values are all empty is left out.
     */
    private HashMap<String, List<String>> conditions = new HashMap<>();


    public MallListPresenterImpl(Context context, IListView IList) {
        super(context, IList);
    }

    public void setFromMainPage(boolean fromMainPage) {
        isFromMainPage = fromMainPage;
    }

    /**
     * Assigning a new list makes any reply still in flight for the old list be ignored.
     */
    @Override
    public void refushData() {
        list = new ArrayList<>();
        super.refushData();
        if (getmView() != null) {
            getmView().loading();
        }
    }

    public void setSearchKey(String key) {
        this.keywords = key;

        firstReuqest();
    }

    /**
     * Replaces the area filter with this single value and reloads from the first page;
     * setDeliveryBegdate works the same way.
     */
    public List<String> setArea(String key) {
        List<String> l = new ArrayList<>();

        l.add(key);

        conditions.put(AREA, l);

        firstReuqest();

        return l;
    }

    public List<String> setSourceName(String key) {

        // Splits a comma-separated key, e.g. "a,b" gives ["a", "b"], which replaces any earlier
        // source filter.
        String[] ks = key.split(",");

        List<String> l = new ArrayList<>();

        for (String s : ks) {
            l.add(s);
        }

        conditions.put(SOURCENAME, l);

        firstReuqest();

        return l;
    }


    /**
     * Toggles one value of a filter. A new name starts with that value. For an existing name, an
     * empty value or "全部" drops the whole filter, a value already present is removed, and an
     * absent one is added. Returns the filter's list, or null once the filter has been dropped.
     */
    private List<String> setQureyParam(String name, String value) {

        if (!conditions.containsKey(name)) {
            conditions.put(name, new ArrayList<String>());
            conditions.get(name).add(value);
        } else {
            if (StringUtil.isEmpty(value) || StringUtil.isQualsStr(value, "全部")) {
                conditions.remove(name);
            } else {
                if (conditions.get(name).contains(value)) {
                    conditions.get(name).remove(value);
                } else {
                    conditions.get(name).add(value);
                }
            }
        }

        return conditions.get(name);
    }

    public List<String> setDeliveryBegdate(String key) {
        List<String> l = new ArrayList<>();

        l.add(key);

        conditions.put(deliveryBegdate, l);

        firstReuqest();

        return l;
    }

    public void setOrderAndType(String field, String type) {

        this.orderType = type;

        this.sortField = field;

        firstReuqest();


    }

    /**
     * Sorts by guiding price in the given direction and reloads from the first page.
     */
    public void setOrder(String type) {
        this.orderType = type;
        this.sortField = "dynProperties.goodsGuidingPrice";
        firstReuqest();
    }

    public void setSortField(String s) {
        this.sortField = s;

        firstReuqest();

    }

    /**
     * Sets a fixed sort by publication time, newest first, then reloads from the first page.
     */
    public void requestForHomePage(String sortField, String type) {

        this.sortField = "dynProperties.goodsPubTime";
        this.orderType = "desc";

        firstReuqest();

    }


    /**
     * Clears the loaded goods and the page number before the request, so the reply's goods start a
     * new list.
     */
    private void firstReuqest() {
        list = new ArrayList<>();

        currentNo = 0;

        getDataFromServer(currentNo);

        if (mView != null) {
            getmView().loading();
        }
    }

    /**
     * True while nothing is loaded, while the total is unknown (0 or less), or while fewer goods
     * than the total are held. For example, holding 20 of 45 allows loading, and holding 45 of 45
     * does not.
     */
    public boolean isCanLoad() {

        if (list == null || totalNum <= 0 || list.size() < totalNum)
            return true;
        return false;

    }

    @Override
    public int initFirstPageNume() {
        return 0;
    }

    @Override
    public void getDataFromServer(int page) {

        List<PublishOrderForQuoteListRequestBean.ConditionsBean> list = new ArrayList<>();

        // each condition's values are joined with commas
        for (String s : conditions.keySet()) {
            String value = "";
            for (String s2 : conditions.get(s)) {
                if (StringUtil.isNotEmpty(s2)) {
                    // Empty entries are skipped: ["a", "", "b"] builds " a b", which trim and
                    // replace turn into "a,b".
                    value = value + " " + s2;
                }
            }
            // A condition whose values are all empty is not sent.
            if (StringUtil.isNotEmpty(value)) {

                PublishOrderForQuoteListRequestBean.ConditionsBean bean =
                        new PublishOrderForQuoteListRequestBean.ConditionsBean();
                bean.setType(s);
                bean.setValue(value.trim().replace(" ", ","));

                list.add(bean);

            }

        }

        // Captured so the reply can tell whether firstReuqest or refushData replaced the list
        // while the request was in flight.
        final List<StoreGoodsMessage> requestList = this.list;
        // The first argument is the count of goods already loaded, or 0 when the list is null.
        new MallServerApi().getMallList(this.list == null ? 0 : this.list.size(),
                sortField, orderType, keywords, list).subscribe(new TradeSubscriber<ResultMapBean<MallListBean>>() {
            @Override
            public void call(ResultMapBean<MallListBean> mallListBeanResultMapBean) {
                // Appends to the current list, so pages build up until firstReuqest clears it.
                // A response for a list that has since been replaced is dropped.
                if (requestList != MallListPresenterImpl.this.list) {
                    return;
                }
                MallListPresenterImpl.this.list
                        .addAll(mallListBeanResultMapBean.getResultMap().getGoodsList());
                totalNum = mallListBeanResultMapBean.getResultMap().getTotalNum();
                addPageNum();
                if (mView != null) {
                    getmView().getDataSuccessFul();
                }

            }

            @Override
            public void fail(FailResponse failResponse) {
                if (requestList != MallListPresenterImpl.this.list) {
                    return;
                }
                resumePageNum();
                if (mView != null) {
                    getmView().getDataFailtrue(failResponse.getFailMsg());
                }
            }
        });

    }


    @Override
    public void success(BaseRes res) {
    }

    @Override
    public void fail(FailMessageRes res) {
    }
}
