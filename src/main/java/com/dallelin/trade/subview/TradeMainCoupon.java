/*
 * Home-page coupon strip: a horizontal list that starts hidden and is filled by two chained
 * requests. refush clears the list and loads the general coupon list. Whether that succeeds or
 * fails, it then calls getRightCouponList, which appends a logged-in user's rights coupons.
 * Visibility follows what the adapter holds after each step, and the adapter's receive callback
 * runs refush again to reload both lists.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.order.MainCouponListActivity;
import com.dallelin.trade.adapter.MainCouponListAdapter;
import com.dallelin.trade.manger.UserManger;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.trade.presenter.impl.TradeMainPagePresnterImpl;
import com.dallelin.trade.viewapi.NoDoubleClickListener;
import com.dallelin.zhoushan.coupon.entity.CouponDetailBean;
import com.dallelin.zhoushan.coupon.entity.MainCouponListResponse;

import java.util.ArrayList;
import java.util.List;

public class TradeMainCoupon extends TradeMainItemView {

    private View contentView;
    private RecyclerView recyclerView;
    private MainCouponListAdapter adapter;
    private Context context;

    public TradeMainCoupon(Context context, TradeMainPagePresnterImpl presenter) {
        super(context, presenter);
        this.context = context;
    }

    @Override
    public View getView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.t_layout_main_coupon, null);
        recyclerView = contentView.findViewById(R.id.ry_main_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // After a coupon is received the whole strip reloads, so it reflects the changed coupon
        // state.
        adapter = new MainCouponListAdapter(context, new MainCouponListAdapter.OnReceiveListener() {
            @Override
            public void success() {
                refush();
            }
        });
        recyclerView.setAdapter(adapter);

        contentView.findViewById(R.id.ll_check_coupon_all).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MainCouponListActivity.class);
                context.startActivity(intent);
            }
        });

        // Hidden until a request returns coupons.
        contentView.setVisibility(View.GONE);
        return contentView;
    }

    @Override
    public void refush() {
        // Clearing first means a reload never shows stale coupons. The null check covers refush
        // running before getView has built the list.
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
            adapter.setData(new ArrayList<CouponDetailBean>());
        }

        CouponServerApi api = new CouponServerApi();
        MyRequestDispatch.excute(api.getMainCouponList(), new TradeSubscriber<MainCouponListResponse>(false) {
            @Override
            public void call(MainCouponListResponse couponListResponse) {
                // Only a non-empty list shows the strip; a null or empty reply leaves it hidden
                // and cleared.
                if (couponListResponse != null && couponListResponse.getList() != null && !couponListResponse.getList().isEmpty()) {
                    List<CouponDetailBean> list = couponListResponse.getList();
                    contentView.setVisibility(View.VISIBLE);
                    adapter.setData(list);
                }
                // Rights coupons are requested after the general list in both the success and the
                // fail path, so they are always appended after it.
                getRightCouponList();
            }

            @Override
            public void fail(FailResponse errorInfo) {
                getRightCouponList();
            }
        });


    }

    /**
     * 登录后获取当前用户的权益优惠券
     */
    private void getRightCouponList() {
        // Does nothing for a logged-out user, so the strip keeps the visibility the general list
        // gave it.
        if (UserManger.getInstance().isLogin()) {
            //登陆了 需要单独获取当前优惠券
            CouponServerApi api = new CouponServerApi();
            MyRequestDispatch.excute(api.getRightCouponList(), new TradeSubscriber<MainCouponListResponse>() {
                @Override
                public void call(MainCouponListResponse couponListResponse) {
                    if (couponListResponse != null && couponListResponse.getRightCouponList() != null && !couponListResponse.getRightCouponList().isEmpty()) {
                        List<CouponDetailBean> list = couponListResponse.getRightCouponList();

                        //只有一个且列表为空时 追加一个标识项
                        if (couponListResponse.getRightCouponList().size() == 1 &&
                                (adapter.getData() == null || adapter.getData().size() == 0)) {
                            CouponDetailBean addBean = new CouponDetailBean();
                            addBean.setRightsCouponId("-1");
                            list.add(addBean);
                        }

                        adapter.addData(list);
                    } else {
                        //列表只有一项时 追加一个标识项
                        if (adapter.getData() != null && adapter.getData().size() == 1) {
                            CouponDetailBean addBean = new CouponDetailBean();
                            addBean.setActivityId("-1");
                            adapter.getData().add(addBean);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // Final visibility depends only on the adapter's count, so general coupons
                    // stay shown even when this request fails.
                    if (adapter.getData() != null && adapter.getData().size() != 0)
                        contentView.setVisibility(View.VISIBLE);
                    else contentView.setVisibility(View.GONE);
                }

                @Override
                public void fail(FailResponse errorInfo) {
                    Log.i("asd", "");
                    if (adapter.getData() != null && adapter.getData().size() != 0)
                        contentView.setVisibility(View.VISIBLE);
                    else contentView.setVisibility(View.GONE);
                }
            });
        }
    }
}
