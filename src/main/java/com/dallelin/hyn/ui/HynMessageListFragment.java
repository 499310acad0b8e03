/*
 * Shows a paged message list by handing ListFragment a RefushListHelp subclass that supplies the
 * adapter and loads each page. A page load first makes sure GetServerModel holds a user id. When
 * it does not, the user info is fetched and the page is loaded only if the returned user has a
 * non-empty bp value. Pages come from HynHttpServerApi.getMessageList, run through
 * MyRequestDispatch. Items from the response's first data entry are appended, and the list's
 * load-more switch follows that entry's hasNextPage flag.
 */
package com.dallelin.hyn.ui;

import android.content.Context;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.hyn.bean.APPModelBean;
import com.dallelin.hyn.bean.CompanyBean;
import com.dallelin.hyn.bean.HynMsgBean;
import com.dallelin.hyn.bean.HynMsgResponse;
import com.dallelin.hyn.bean.UserInfoBean;
import com.dallelin.hyn.net.GetServerModel;
import com.dallelin.hyn.net.HynHttpServerApi;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HynMessageListFragment extends ListFragment {



    @Override
    public RefushListHelp setRefushListHelp() {
        // Called by ListFragment to obtain its list helper; this fragment acts as the view the
        // helper reports to.
        return new MyRefushList(getActivity(),this);
    }

    public class MyRefushList extends RefushListHelp{
        /**
         * One API instance per helper, created in the constructor and reused for every page
         * request.
         */
        private HynHttpServerApi api  ;
        public MyRefushList(Context cx, RefushListViewAPi iView) {
            super(cx, iView);
            api = new HynHttpServerApi();
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            HynMsgAdapter adapter = new HynMsgAdapter();
            // The context is set right after construction so the adapter has it before any items
            // are bound.
            adapter.setContext(getContext());
            return adapter;
        }

        @Override
        public void getDataFormServer(final int currentPageNo) {
            // A missing id means user info has not been loaded yet, so it is fetched before the
            // message list is requested.
            if(null == GetServerModel.getServerModelBuidler().getUserInfoBean().getId()){
                GetServerModel.getServerModelBuidler().getUserInfo(new GetServerModel.HynUserInfoListener() {
                    @Override
                    public void getHynUserInfo(boolean isSuccess, UserInfoBean userInfoBean, String message) {
                        // Success alone is not enough: the page loads only when the fetched user
                        // has a non-empty bp, otherwise the refresh ends as failed.
                        if(isSuccess && StringUtil.isNotEmpty(userInfoBean.getBp())){
                            getList(currentPageNo);
                        }else{
                            onDataFinishComplete(false);
                        }
                    }

                    // Company and model list callbacks belong to the same listener interface but
                    // are not used in this flow.
                    @Override
                    public void getHynCompanyList(boolean isSuccess, boolean isMore, List<CompanyBean> companyBeans, String errorMsg) {

                    }

                    @Override
                    public void getHynModelsList(boolean isSuccess, String userType, List<APPModelBean> appModelBeans, String errorMsg) {

                    }
                });
            }else{
                getList(currentPageNo);
            }
        }

        /**
         * Reads bp and id from GetServerModel's stored user info rather than from the callback's
         * bean, so it depends on that model having been updated.
         */
        private void getList(final int currentPageNo){
            MyRequestDispatch.excute(api.getMessageList(GetServerModel.getServerModelBuidler().getUserInfoBean().getBp(),
                    GetServerModel.getServerModelBuidler().getUserInfoBean().getId(),currentPageNo), new  TradeSubscriber<HynMsgResponse>(){
                @Override
                public void call(HynMsgResponse MYBaseHttpDataResponse1) {
                    // A response with no data entry or a null list in its first entry adds no
                    // items and ends the refresh state with no data.
                    if(null != MYBaseHttpDataResponse1 && null != MYBaseHttpDataResponse1.getData() && MYBaseHttpDataResponse1.getData().size() > 0 &&
                            null != MYBaseHttpDataResponse1.getData().get(0).getList()
                    ){
                        HynMsgResponse.Data data = MYBaseHttpDataResponse1.getData().get(0);
                        if(data.getList() != null){
                            addAllList(MYBaseHttpDataResponse1.getData().get(0).getList());
                        }
                        onDataFinishComplete(true);
                        // Enables or disables loading further pages based on the server's
                        // hasNextPage flag for this page.
                        listView.onLoadEnable(data.isHasNextPage());
                    }else{
                        onDataFinishComplete(false);
                    }
                }
                @Override
                public void fail(FailResponse response) {
                    // Any request failure ends the refresh state with no data, the same as an
                    // empty response.
                    onDataFinishComplete(false);
                }
            });
        }


        /**
         * Builds 9 sample messages: 4, 3 and 2 items under three timestamps, with titles numbered
         * from 0 in each group.
         */
        private List<HynMsgBean> getTestList(){
            List<HynMsgBean> list = new ArrayList<HynMsgBean>();
            for (int i = 0;i<4;i++){
                list.add(getItem("2021-03-04 09:01:30","消息通知"+i,"详情内容但是卡法开发"));
            }
            for (int i = 0;i<3;i++){
                list.add(getItem("2022-03-04 09:01:30","消息通知"+i,"详情内容但是卡法开发"));
            }
            for (int i = 0;i<2;i++){
                list.add(getItem("2022-06-04 09:01:30","消息通知"+i,"详情内容但是卡法开发"));
            }
            return list;
        }

        /**
         * Fills only title, update time and content; other HynMsgBean fields keep their defaults.
         */
        private HynMsgBean getItem(String time,String title,String content){
            HynMsgBean msgBean = new HynMsgBean();
            msgBean.setTitle(title);
            msgBean.setUpdateTime(time);
            msgBean.setContent(content);
            return msgBean;
        }
    }
}
