/*
 * Shows the home page's purchase section: up to three highlighted goods in fixed slots, plus a
 * list of recommended sell items. getView must run first; it builds the views and hides
 * everything. refush then starts two independent requests whose callbacks may finish in any order.
 * Each request keeps its own success flag, and the outer container is shown when either request
 * has data. Rows in the recommended list are passed to the adapter together with a server time,
 * which is fetched only after that list comes back non-empty.
 */
package com.dallelin.trade.subview.mainitem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.main.PurchaseGoodsAdapter;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.HomePageGoodsServerApi;
import com.dallelin.trade.net.bean.common.SystermBean;
import com.dallelin.trade.net.bean.goods.PurchaseGoodsListBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.subview.TradeMainItemView;
import com.dallelin.utils.DateUtil;

public class PurchaseGoodsMainView extends TradeMainItemView{
    PurchaseGoodsAdapter adapter;
    RecyclerView listView;
    PurchaseGoodsItemHView firstView,secondView,thirdView;
    /**
     * Each flag records whether its request last returned a non-empty list, so the other request's
     * callback can decide whether the container stays visible.
     */
    boolean isPurchase3Success = false;
    boolean isPurchaseListSuccess = false;
    private View allView;
    private Activity activity;

    public PurchaseGoodsMainView(Context context, Activity activity, TradeMainPagePresnterImpl presnter) {
        super(context,presnter);
        this.activity = activity;
    }

    @Override
    public View getView() {
        // Inflated with no parent; the caller attaches the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.subview_main_tab_purchase_view, null);
        firstView = view.findViewById(R.id.subview_main_tab_purchase_goods_1_view);
        secondView = view.findViewById(R.id.subview_main_tab_purchase_goods_2_view);
        thirdView = view.findViewById(R.id.subview_main_tab_purchase_goods_3_view);
        listView = view.findViewById(R.id.subview_main_tab_purchase_listview);
        allView = view.findViewById(R.id.subview_main_tab_purchase_view);
        adapter = new PurchaseGoodsAdapter();
        adapter.setContext(getContext());
        adapter.setActivity(activity);
        firstView.setActivity(activity);
        secondView.setActivity(activity);
        thirdView.setActivity(activity);
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView itself
        // never scrolls vertically.
        listView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        listView.setAdapter(adapter);
        firstView.toFrist();
        secondView.toSecond();
        thirdView.toThird();
        // Everything starts hidden and only appears once refush receives data.
        firstView.setVisibility(View.GONE);
        secondView.setVisibility(View.GONE);
        thirdView.setVisibility(View.GONE);
        allView.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void refush() {
        new HomePageGoodsServerApi().getPurchase3List().subscribe(new TradeSubscriber<PurchaseGoodsListBean>() {
            @Override
            public void call(PurchaseGoodsListBean purchaseGoodsListBean) {
                if (purchaseGoodsListBean != null && purchaseGoodsListBean.getList() != null && purchaseGoodsListBean.getList().size() > 0){
                    // All three slots are hidden first, so slots left over from a longer earlier
                    // result disappear. For example, with 2 items the first and second slots show
                    // and the third stays gone.
                    firstView.setVisibility(View.GONE);
                    secondView.setVisibility(View.GONE);
                    thirdView.setVisibility(View.GONE);
                    if (purchaseGoodsListBean.getList().size() > 0){
                        firstView.setVisibility(View.VISIBLE);
                        firstView.setData(purchaseGoodsListBean.getList().get(0));
                    }
                    if (purchaseGoodsListBean.getList().size() > 1){
                        secondView.setVisibility(View.VISIBLE);
                        secondView.setData(purchaseGoodsListBean.getList().get(1));
                    }
                    if (purchaseGoodsListBean.getList().size() > 2){
                        thirdView.setVisibility(View.VISIBLE);
                        thirdView.setData(purchaseGoodsListBean.getList().get(2));
                    }
                    // On success the container is shown whatever the other request's flag says.
                    isPurchase3Success = true;
                    allView.setVisibility(View.VISIBLE);
                }else{
                    // With an empty result, the container stays visible only if the recommended
                    // list last succeeded.
                    isPurchase3Success = false;
                    allView.setVisibility(isPurchase3Success || isPurchaseListSuccess ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                isPurchase3Success = false;
                allView.setVisibility(isPurchase3Success || isPurchaseListSuccess ? View.VISIBLE : View.GONE);
            }
        });
        new HomePageGoodsServerApi().getRecommendSellGasList().subscribe(new TradeSubscriber<PurchaseGoodsListBean>() {
            @Override
            public void call(final PurchaseGoodsListBean purchaseGoodsListBean) {
                if (purchaseGoodsListBean != null && purchaseGoodsListBean.getList() != null && purchaseGoodsListBean.getList().size() > 0){
                    // The flag is set before the time request starts, so the other request's
                    // callbacks already see this success.
                    isPurchaseListSuccess = true;
                    new CommonServerApi().getSystermTime().subscribe(new TradeSubscriber<SystermBean>() {
                        @Override
                        public void call(SystermBean systermBean) {
                            // The server time string is parsed with this pattern before it is
                            // handed to the adapter.
                            long systermLong = DateUtil.dateToHMS(systermBean.getSystemTime(),"yyyy-MM-dd HH:mm:ss");
                            showData(systermLong,purchaseGoodsListBean);
                        }

                        @Override
                        public void fail(FailResponse failResponse) {
                            // If the time request fails, the rows are still shown, and the adapter
                            // gets -1 instead of a server time.
                            showData(-1,purchaseGoodsListBean);
                        }
                    });
                }else{
                    isPurchaseListSuccess = false;
                    allView.setVisibility(isPurchase3Success || isPurchaseListSuccess ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                isPurchaseListSuccess = false;
                allView.setVisibility(isPurchase3Success || isPurchaseListSuccess ? View.VISIBLE : View.GONE);
            }
        });
    }


    /**
     * The time is set before the rows, so the adapter already holds it when it receives the data.
     */
    private void showData(long systermLong,PurchaseGoodsListBean purchaseGoodsListBean){
        adapter.setSystermTime(systermLong);
        adapter.setData(purchaseGoodsListBean.getList());
        allView.setVisibility(View.VISIBLE);
    }

}
