/*
 * Builds a list row with a header button that expands and collapses a detail list for one id,
 * loaded only when first needed. getView inflates the layout, sets up the RecyclerView and
 * adapter, and installs a click handler that switches the header between title1 (collapsed) and
 * title2 (expanded). The first expand fetches the list through the request dispatcher. A success
 * marks it loaded so later expands just show the filled list, while a failure leaves it unloaded
 * so the next expand retries. refush returns the row to its collapsed, unloaded state; getView
 * must run before refush or setTitle, which use the views it binds.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.AgreeServerApi;
import com.dallelin.trade.net.bean.agree.AgreeDetailListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.zhoushan.homepage.ui.adapter.AgreeDetailListAdapter;

import java.util.List;

/**
 * 车辆信息和点位信息，点位信息后面有个可展开的列表，需要加载列表
 * **/
public class DeliveryDetailListView extends DeliveryListItemView {
    private String agreeId, title1, title2;
    private Context cx;
    private View view;
    private TextView textView, text1, text2, text3, loading;
    private AgreeDetailListAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout listView;

    /**
     * isShow tracks the expanded state; isFirst stays true until a load succeeds.
     */
    private boolean isShow;
    private boolean isFirst;//第一次展示列表
    public DeliveryDetailListView(Context context,String id,String title1,String title2) {
        super(context,id);
        this.cx = context;
        this.agreeId=id;
        this.title1=title1;
        this.title2=title2;
        isShow=false;
        isFirst=true;
    }

    @Override
    public View getView() {
        // Inflated with no parent; each call rebinds the fields to a new view and a new adapter.
        view = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_show_list, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.t_adapter_order_item_point_name_list_value_view);
        listView = (LinearLayout) view.findViewById(R.id.t_adapter_order_item_point_name_list_view);
        textView = (TextView) view.findViewById(R.id.t_adapter_order_item_point_name_btn);
        text1 = (TextView) view.findViewById(R.id.t_adapter_order_item_point_name_view);
        text2 = (TextView) view.findViewById(R.id.t_adapter_order_item_point_num_view);
        text3 = (TextView) view.findViewById(R.id.t_adapter_order_item_point_price_view);
        loading = (TextView) view.findViewById(R.id.t_adapter_order_item_point_loading_view);
        // Starts collapsed, with the loading line hidden.
        listView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        textView.setText(title1);
        adapter=new AgreeDetailListAdapter(cx);
        LinearLayoutManager mnaager=new LinearLayoutManager(cx);
        mnaager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mnaager);
        recyclerView.setAdapter(adapter);
        //点击
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing hides the list and any loading or error text.
                if (isShow) {
                    listView.setVisibility(View.GONE);
                    loading.setVisibility(View.GONE);
                    textView.setText(title1);
                    isShow=false;
                } else {
                    // Fetches only when no load has succeeded, otherwise shows the list already
                    // filled. The header switches to title2 and isShow turns true even while
                    // loading or after a failure, so the next click collapses and the one after
                    // retries.
                    if(isFirst){
                        getListData(agreeId);
                    }else {
                        listView.setVisibility(View.VISIBLE);
                    }
                    textView.setText(title2);
                    isShow = true;
                }
            }
        });
        return view;
    }

    @Override
    public void refush() {
        // Clears the adapter and sets isFirst so the next expand requests the list again.
        textView.setText(title1);
        listView.setVisibility(View.GONE);
        isShow=false;
        adapter.setData(null);
        isFirst=true;
    }

    public void setTitle(String t1, String t2, String t3) {
        text1.setText(t1);
        text2.setText(t2);
        text3.setText(t3);
    }
    /**
     * The header is not clickable while a request is pending, so it cannot start a second fetch.
     */
    private void showLoading(){
        textView.setClickable(false);
        loading.setText("正在加载...");
        listView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }
    private void showList(){
        textView.setClickable(true);
        listView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }
    private void showNoList(){
        textView.setClickable(true);
        loading.setText("加载失败");
        listView.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }
    private void getListData(String id){
        showLoading();
        MyRequestDispatch.excute(new AgreeServerApi().getAgreeDetailList(id), new TradeSubscriber<AgreeDetailListBean>() {
            @Override
            public void call(AgreeDetailListBean agreeDetailListBean) {
                List<AgreeDetailListBean.DetailList> list=agreeDetailListBean.getDetailList();
                if(list!=null&&list.size()>0){
                    adapter.setData(list);
                    recyclerView.setVisibility(View.VISIBLE);
                }else {
                    // An empty or null result hides the RecyclerView until a later non-empty
                    // result shows it again.
                    recyclerView.setVisibility(View.GONE);
                }
                // Marked loaded even for an empty list, so an empty result is not fetched again
                // until refush.
                isFirst=false;
                showList();
            }

            @Override
            public void fail(FailResponse failResponse) {
                // isFirst stays true here, so the next expand sends the request again.
                showNoList();
            }
        });
    }
}
