/*
 * Lists the appeals on one order for either the buyer or the seller side. setArgment supplies the
 * side and the order number. The inner helper reads both when it builds its adapter and when it
 * fetches: "buyer" picks the buyer endpoint and any other value the seller one. Fetched items pass
 * through filterYaChe before they are added. Each row's delete click opens a confirm dialog that
 * cancels the appeal on the server, removes the row locally and posts a success event.
 */
package com.dallelin.trade.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.eventMsg.MessageEvent;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.AppealListAdapter;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.OrderServerApi;
import com.dallelin.trade.net.bean.order.AppealListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.view.search.SearchView;
import com.dallelin.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppealLisFragment extends ListFragment {

    private ArrayList list;
    private OrderLisFragmentHelp orderLisFragmentHelp;

    private String identiyStr="";
    /**
     * Call this before the fragment's init, because the adapter built during init reads type and
     * every fetch reads orderNum. type must not be null, since later code calls identiyStr.equals
     * on it.
     */
    public  void setArgment(String type,String orderNum){
        this.identiyStr=type;
        this.orderNum=orderNum;
    }

    private String orderNum;

    @Override
    public void init(View view) {
        super.init(view);

    }


    @Override
    public SearchView getmSearchView() {
        return null;
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        // Stores the helper in the inherited help field as well as returning it, so refresh can
        // reach it; ListFragment.initView then assigns the same object again.
        help = new OrderLisFragmentHelp(getActivity(), this);
        return help;
    }

    /**
     * Does nothing until init has created the helper.
     */
    public  void  refresh(){
        if (help!=null){
            help.refushData();
        }
    }


    /**
     * Returns a new list without the items whose appeal type is "01". Items with a null type are
     * kept, and a null input gives an empty list. For example, types ["01", "02", null] give
     * ["02", null].
     */
    public List<AppealListBean.AppealItemBean> filterYaChe(List<AppealListBean.AppealItemBean> list){
        List<AppealListBean.AppealItemBean> resus=new ArrayList<>();
        if (list!=null){
            for (AppealListBean.AppealItemBean e:list){
                if (!"01".equals(e.getAppealType())){
                    resus.add(e);
                }
            }
        }
        return resus;
    }
    /**
     * An inner class so it can read identiyStr, orderNum and filterYaChe from the enclosing
     * fragment. It supplies the adapter, loads the data and handles the delete click.
     */
    public class OrderLisFragmentHelp extends RefushListHelp implements AppealListAdapter.OnItemDeleteClick {

        private AppealListAdapter appealListAdapter;

        public OrderLisFragmentHelp(Context context, RefushListViewAPi refushListViewAPi) {
            super(context, refushListViewAPi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            // The adapter gets "02" for the buyer side and "01" for any other side.
            appealListAdapter = new AppealListAdapter(getActivity(),identiyStr.equals("buyer")?"02":"01");
            appealListAdapter.setOnItemDeteleClick(this);

            return appealListAdapter;
        }

        @Override
        public void getDataFormServer(int index) {
            // With no order number it only shows a toast saying the order number can't be empty,
            // and it sends no request.
            if (orderNum != null) {
                if (identiyStr.equals("buyer")){
                    MyRequestDispatch.excute(new OrderServerApi().getOrderAppealBuyer(orderNum), new TradeSubscriber<AppealListBean>() {
                        @Override
                        public void call(AppealListBean appealListBean) {
                            if (appealListBean != null) {
                                if (appealListBean.getList() != null) {
                                    // The total count is the filtered size, so appeals of type
                                    // "01" are not counted. For example, 3 returned with 1 of type
                                    // "01" gives a total of 2.
                                    List<AppealListBean.AppealItemBean> resu=filterYaChe(appealListBean.getList());
                                    addAllList(resu);
                                    setTotalNum(resu.size());

                                }
                            }
                            // Called on every success, even when the body or its list is null.
                            onDataFinishComplete(true);
                        }

                        @Override
                        public void fail(FailResponse result) {
                            // A failure also reports completion with true and shows no error
                            // message.
                            onDataFinishComplete(true);
                        }
                    });
                }else{
                    // The seller side is handled the same way as the buyer branch; only the
                    // endpoint differs.
                    MyRequestDispatch.excute(new OrderServerApi().getOrderAppealSeller(orderNum), new TradeSubscriber<AppealListBean>() {
                        @Override
                        public void call(AppealListBean appealListBean) {
                            if (appealListBean != null) {
                                if (appealListBean.getList() != null) {
                                    List<AppealListBean.AppealItemBean> resu=filterYaChe(appealListBean.getList());
                                    addAllList(resu);
                                    setTotalNum(resu.size());

                                }
                            }
                            onDataFinishComplete(true);
                        }

                        @Override
                        public void fail(FailResponse result) {
                            onDataFinishComplete(true);
                        }
                    });
                }

            } else {
                Toast.makeText(getContext(), "订单号不能为空", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onDeleteClick(int position, String id) {
            alertClick(position,id);
        }
        /**
         * position and id are final because the dialog and network callbacks capture them and run
         * later.
         */
        public  void  alertClick(final  int position,final  String id){
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(null);
            builder.setIcon(R.drawable.ic_launcher);
            builder.setMessage("确定取消此次申诉吗？");
            builder.setCancelable(true);
            // The positive button, labelled 取消, only closes the dialog; the cancellation request
            // is sent from the negative button.
            builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });


            builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The loading dialog is closed by closeDialog(0) whichever way the request
                    // ends.
                    showLoadingDialogNSecLong("正在取消中");
                    MyRequestDispatch.excute(new OrderServerApi().cancelOrderAppeal(id), new TradeSubscriber<Object>() {

                        @Override
                        public void call(Object o) {
                            closeDialog(0);
                            Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                            // Removes the row at the position captured when the dialog opened,
                            // then hands the shortened list back to the adapter so the row
                            // disappears.
                            getData().remove(position);
                            appealListAdapter.setData(getData());
                            // Subscribers to this key on the default EventBus learn that an appeal
                            // was cancelled.
                            EventBus.getDefault().post(new MessageEvent("NOTIFY_PRESS_APPLY_CANCEL_SUCCESS"));

                        }

                        @Override
                        public void fail(FailResponse result) {
                            closeDialog(0);
                            // Shows the server's message, or 取消失败 when that message is empty.
                            Toast.makeText(getContext(),StringUtil.isEmpty(result.getFailMsg())?"取消失败":result.getFailMsg(), Toast.LENGTH_SHORT).show();

                        }
                    });

                    // Closes the confirm dialog right after sending, without waiting for the
                    // result.
                    dialog.cancel();
                }
            });


            builder.show();
        }
    }
}
