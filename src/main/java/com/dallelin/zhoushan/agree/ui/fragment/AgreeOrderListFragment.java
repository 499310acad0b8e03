/*
 * Shows a paged list of the orders under one agreement, built on ListFragment and its
 * RefushListHelp helper. The caller passes the agreement number, buyer flag, agreement type and
 * status through setArgument, and may register a callback. The inner helper reads these fields to
 * pick the adapter and to request each page from AgreeServerApi. On each successful page it
 * forwards the agreement header to the callback, appends the items and reports to the base list
 * whether items arrived.
 */
package com.dallelin.zhoushan.agree.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.agree.entity.AgreeBaseInfoBean;
import com.dallelin.zhoushan.agree.entity.AgreeOrderListBean;
import com.dallelin.zhoushan.agree.ui.adapter.AgreeOrderListAdapter;
import com.dallelin.zhoushan.agree.ui.adapter.AgreeOrderListForMatchResourceAdapter;

public class AgreeOrderListFragment extends ListFragment {
    private IcallBack icallBack;
    private String agreeNo, agreeType,status;
    private boolean isBuyer;
    /**
     * Should be called before the list first loads, since getBaseAdapter and getDataFormServer
     * read these fields when the helper calls them.
     */
    public void setArgument(String agreeNo, boolean isBuyer, String agreeType,String status){
        this.agreeNo = agreeNo;
        this.isBuyer = isBuyer;
        this.agreeType = agreeType;
        this.status = status;
    }
    /**
     * Optional; when it is null, the agreement header from each response is simply not forwarded.
     */
    public void setIcallBack(IcallBack icallBack) {
        this.icallBack = icallBack;
    }
    @Override
    public RefushListHelp setRefushListHelp() {
        return new AgreeOrderListFragmentHelp(getActivity(),this);
    }

    public class AgreeOrderListFragmentHelp extends RefushListHelp{

        public AgreeOrderListFragmentHelp(Context cons,RefushListViewAPi refushListViewAPi){
            super(cons,refushListViewAPi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            // Type "05" gets the match-resource adapter, which takes no agreement type. Every
            // other value, including null, gets the general order adapter.
            if(StringUtil.isQualsStr("05",agreeType)){
                return new AgreeOrderListForMatchResourceAdapter(getContext(),isBuyer);
            }else {
                return new AgreeOrderListAdapter(getContext(),isBuyer,agreeType);
            }
        }

        @Override
        public void getDataFormServer(int currentPage) {

            // The page number comes from the base helper. Both callbacks report back through
            // onDataFinishComplete, so the list always learns the request ended.
            MyRequestDispatch.excute(new AgreeServerApi().getAgreeOrderList(agreeNo, status, currentPage), new TradeSubscriber<AgreeOrderListBean>() {
                @Override
                public void call(AgreeOrderListBean resultResponse) {
                    // Before forwarding, copies the response's top-level userDefinedCarryGasNumber
                    // onto the agreement info, so the callback receives one object carrying both.
                    if(icallBack!=null && resultResponse.getAgreeInfo()!=null){
                        resultResponse.getAgreeInfo().setUserDefinedCarryGasNumber(resultResponse.getUserDefinedCarryGasNumber());
                        icallBack.refushDate(resultResponse.getAgreeInfo());
                    }

                    boolean isDateFinish = false;
                    if(resultResponse.getPage()!=null){
                        int total = resultResponse.getPage().getTotalCount();

                        // A total of 0 also switches off load-more, because no further pages can
                        // exist.
                        setTotalNum(total);
                        if(total==0){
                            onloadEnable(false);
                        }
                    }
                    addAllList(resultResponse.getList());

                    // True only when this page held at least one item. A null or empty list passes
                    // false, the same as a failed request.
                    if(resultResponse.getList()!=null && resultResponse.getList().size()>0){
                        isDateFinish = true;
                    }

                    onDataFinishComplete(isDateFinish);
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // Shows the server's failure message as a short toast, then ends the load with
                    // false.
                    Toast.makeText(getContext(), failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();

                    onDataFinishComplete(false);
                }
            });
        }
    }

    /**
     * Receives the agreement header (AgreeBaseInfoBean) once per successful page fetch, on the
     * same subscriber callback.
     */
    public interface IcallBack{
        public void refushDate(AgreeBaseInfoBean agreeBaseInfoBean);
    }
}
