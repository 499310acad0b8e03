/*
 * Shows a paged list of coupons for one status and style, filled by a RefushListHelp that requests
 * each page from CouponServerApi. setAgrement has to run before data loads, since status and style
 * go into each request and status is passed to the adapter. For each non-null page the handler
 * records the total count, then requests the server time. Whether that time request succeeds or
 * fails, the page is appended and the load is completed. The total is also reported through
 * OnDataCallBack with this fragment's index, and an empty result shows a coupon-specific image and
 * message.
 */
package com.dallelin.zhoushan.coupon.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.adapter.MyRecyclerViewBaseAdapter;
import com.dallelin.iot.R;
import com.dallelin.mvp.refush.RefushListHelp;
import com.dallelin.mvp.refush.RefushListViewAPi;
import com.dallelin.trade.fragment.ListFragment;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.bean.common.SystermBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;
import com.dallelin.zhoushan.coupon.entity.ProCouponItemBean;
import com.dallelin.zhoushan.coupon.entity.ProCouponListBean;
import com.dallelin.zhoushan.coupon.ui.adapter.CouponItemAdapter;

public class CouponListFragment extends ListFragment {
    private OnDataCallBack onDataCallBack;
    private String status;
    private String style;
    private int index;

    public CouponListFragment() {
    }

    /**
     * The callback may be null; index is passed back unchanged so the receiver can tell fragments
     * apart.
     */
    public void setAgrement(String status, String style, int index, OnDataCallBack onDataCallBack) {
        this.status = status;
        this.style = style;
        this.onDataCallBack = onDataCallBack;
        this.index = index;
    }

    @Override
    public void init(View rootView) {
        super.init(rootView);
        swipeRefreshLayout.setBackground(getResources().getDrawable(R.color.t_page_bg));
    }

    @Override
    public void toshowNodata() {
        nodataLayout.setVisibility(View.VISIBLE);
        lodingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.coupon_on_data_view);
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        nodataLayout.setCompoundDrawables(null, drawable, null, null);
        nodataLayout.setText("您还没有优惠券哦");
    }

    @Override
    public RefushListHelp setRefushListHelp() {
        return new CouponRefushHelp(getActivity(), this);
    }

    public class CouponRefushHelp extends RefushListHelp<ProCouponItemBean> {
        private CouponItemAdapter adapter;

        public CouponRefushHelp(Context cx, RefushListViewAPi pi) {
            super(cx, pi);
        }

        @Override
        public MyRecyclerViewBaseAdapter getBaseAdapter() {
            // A new adapter is stored on every call; getDataFormServer uses this field, so it
            // relies on this method having run first.
            adapter = new CouponItemAdapter(getContext());
            return adapter;
        }

        @Override
        public void getDataFormServer(int page) {
            TradeSubscriber<ProCouponListBean> subscriber = new TradeSubscriber<ProCouponListBean>() {
                @Override
                public void call(final ProCouponListBean response) {
                    // A null response ends the handler without updating the list, the title or the
                    // load state.
                    if (response != null) {
                        // A missing page object counts as a total of zero.
                        int totalNum = 0;
                        if (response.getPage() != null) {
                            totalNum = response.getPage().getTotalCount();
                        }
                        setTotalNum(totalNum);
                        // setStatus rebinds the rows already shown before the new page arrives.
                        adapter.setStatus(status);
                        // The page is appended only inside the time callbacks, so the adapter has
                        // its time reference before the new rows bind; on failure, null makes it
                        // fall back to the device clock.
                        new CommonServerApi().getSystermTime().subscribe(new TradeSubscriber<SystermBean>() {
                            @Override
                            public void call(SystermBean systermBean) {
                                adapter.setServiceTime(systermBean.getSystemTime());
                                addAllList(response.getList());
                                onDataFinishComplete(true);
                            }

                            @Override
                            public void fail(FailResponse failResponse) {
                                adapter.setServiceTime(null);
                                addAllList(response.getList());
                                onDataFinishComplete(true);
                            }
                        });
                        // Runs right after the time request is subscribed, outside its callbacks,
                        // with the same total set above.
                        if (onDataCallBack != null) {
                            onDataCallBack.refushTitle(index, totalNum);
                        }
                    }
                }

                @Override
                public void fail(FailResponse failResponse) {
                    // The server message is shown only when it is non-empty, and the load is then
                    // completed as failed.
                    if (StringUtil.isNotEmpty(failResponse.getFailMsg())) {
                        Toast.makeText(CouponRefushHelp.this.getContext(), failResponse.getFailMsg(), Toast.LENGTH_SHORT).show();
                    }
                    onDataFinishComplete(false);
                }
            };
            MyRequestDispatch.excute(new CouponServerApi().getProCouponList(status, style, page), subscriber);
        }
    }

    /**
     * Receives the total coupon count together with the index given to setAgrement.
     */
    public interface OnDataCallBack {
        void refushTitle(int index, int num);
    }
}
