/*
 * Shows a paged, pull-to-refresh list of goods sources filtered by a QueryGoods condition, and
 * lets the caller collect the entries the user checked. The inner RefushListHelp supplies the
 * adapter and, for each page, sends a QueryGoodsListForPageRequest built from the condition and
 * the current company. Every response, success or failure, ends the refresh. setAgments must be
 * called before the first page is requested.
 */
package com.dallelin.trade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.li.network.http.ICallback;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.adapter.QueryGoodsListAdapter;
import com.dallelin.trade.entity.GoodsSourceEntity;
import com.dallelin.trade.entity.peisong.QueryGoods;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.network.entity.GoodsSourceList;
import com.dallelin.trade.network.request.QueryGoodsListForPageRequest;
import com.dallelin.trade.network.response.QueryGoodsListForPageResponse;
import com.dallelin.utils.LogUtil;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryGoodsListFragment extends ListFragment {
    /**
     * Filter condition used for every page request; it must be set through setAgments before
     * loading, because the request dereferences it.
     */
    private QueryGoods goods;
    private boolean iscaigou=false;
    private boolean isCheck;

    /**
     * Stores the filter, the purchase flag sent with each request, and whether the adapter shows
     * checkboxes.
     */
    public void setAgments(QueryGoods goods, boolean iscaigou, boolean isCheck) {
        this.goods = goods;
        this.iscaigou = iscaigou;
        this.isCheck = isCheck;

    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public RefushListHelp setRefushListHelp() {

        return new QueryGoodsListRefushListHelp(getActivity(), this);
    }

    /**
     * Connects the list framework to the network layer: the adapter comes from getBaseAdapter, the
     * pages from getDataFormServer, and the ICallback methods append the results.
     */
    public class QueryGoodsListRefushListHelp extends RefushListHelp implements ICallback {

        public QueryGoodsListRefushListHelp(Context context, RefushListViewAPi api) {
            super(context, api);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            return new QueryGoodsListAdapter(QueryGoodsListFragment.this.getActivity(), isCheck);
        }

        @Override
        public void getDataFormServer(int page) {
            QueryGoodsListForPageRequest request = new QueryGoodsListForPageRequest("QueryGoodsListForPageRequest", this);
            LogUtil.d("goods",  goods.toString());
            request.setIscaigou(iscaigou);
            request.setSrcName(goods.getSrcName());
            request.setPlayDayEnd(goods.getPlayDayEnd());
            String parentId = UserManger.getInstance().getParentId();
            // Uses the parent account id when one exists, otherwise the customer id.
            request.setCompanyId(StringUtil.isEmpty(parentId) ? UserManger.getInstance().getCustomerId(false) : parentId);
            request.setIsEnn(goods.getIsEnn());
            request.setSupplyName("");
            request.setReserveCustomerName(goods.getReserveCustomerName());
            request.setPageNo(page);
            request.requestUIcallBack();
        }

        @Override
        public void success(BaseRes baseRes) {
            // Only QueryGoodsListForPageResponse results are handled; items are taken from the
            // list of the first result.
            if (baseRes instanceof QueryGoodsListForPageResponse) {

                QueryGoodsListForPageResponse response = (QueryGoodsListForPageResponse) baseRes;
                // A missing or empty result, or a first result with no list, adds nothing but
                // still completes the refresh.
                if (response.getResults()==null||response.getResults().size()<=0||response.getResults().get(0)==null||response.getResults().get(0).getList()==null){
                    onDataFinishComplete(true);

                }else{
                    addAllList(response.getResults().get(0).getList());
                    onDataFinishComplete(true);
                }
            }
        }

        @Override
        public void fail(FailMessageRes failMessageRes) {
            // A failure completes the refresh without changing the list.
            onDataFinishComplete(true);
        }
    }
    /**
     * Returns the checked entries in adapter order. It returns null, not an empty list, when there
     * is no data or nothing is checked, and it assumes the adapter data is a list of
     * GoodsSourceEntity.
     */
    public List<GoodsSourceEntity> getCheckedList(){
        List<GoodsSourceEntity> arr=null;
        if (getAdapter().getData()!=null){
            for (GoodsSourceEntity goodsSourceEntityInfo : (ArrayList<GoodsSourceEntity>) getAdapter().getData()) {
                if (goodsSourceEntityInfo.isCheck()){
                    if (arr==null){
                        arr=new ArrayList<>();
                    }
                    arr.add(goodsSourceEntityInfo);
                }
            }
        }
        return arr;

    }

}
