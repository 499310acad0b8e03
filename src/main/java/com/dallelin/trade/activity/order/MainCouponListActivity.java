/*
 * Shows the user's coupons in a two-column grid built from two server lists. init sets up the grid
 * and the adapter and then starts the first load. initData fetches the main list, which replaces
 * the adapter's data, and only then fetches the right-hand list, which is appended to it. The
 * second request runs from both the success and the failure callback of the first, so the appended
 * items always follow a fresh replacement. The adapter's receive-success callback runs the same
 * two-step load again.
 */
package com.dallelin.trade.activity.order;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.adapter.AllCouponAdapter;
import com.dallelin.trade.adapter.GridSpacingItemDecoration;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.api.CouponServerApi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.zhoushan.coupon.entity.MainCouponListResponse;

import java.util.ArrayList;

public class MainCouponListActivity extends MyAbsBaseActivity {
    private RecyclerView recyclerView;
    private AllCouponAdapter adapter;

    @Override
    public void toBegin() {

    }

    @Override
    public void getDataFormBundler() {

    }

    @Override
    public void init() {
        recyclerView = findViewById(R.id.ry_all_coupon);
        // The span count of 2 here must match the column count given to GridSpacingItemDecoration
        // below, or the spacing will not line up with the columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // After a coupon is received, both lists are fetched again so the grid is rebuilt from
        // server data instead of being patched locally.
        adapter = new AllCouponAdapter(this, new AllCouponAdapter.OnReceiveListener() {
            @Override
            public void success() {
                initData();

            }
        });

        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, 2, 15, true));
        recyclerView.setAdapter(adapter);
        // The first load runs only after the adapter is attached, so setData in the callbacks
        // always has a live list to update.
        initData();
    }

    /**
     * Runs the two requests in sequence rather than in parallel, so that addData in
     * getRightCouponList always appends to the list this request has just set.
     */
    void initData() {
        MyRequestDispatch.excute(new CouponServerApi().getMainCouponList(), new TradeSubscriber<MainCouponListResponse>() {
            @Override
            public void call(MainCouponListResponse obj) {
                // A null or empty main list clears the adapter's current data.
                if (obj != null && obj.getList() != null && !obj.getList().isEmpty()) {
                    adapter.setData(obj.getList());

                } else {
                    adapter.setData(new ArrayList<>());
                }
                // This is reached whatever the main list held, including null or empty.
                getRightCouponList();
            }

            @Override
            public void fail(FailResponse failResponse) {
                Log.i("asd", "");
                // On failure the grid is cleared so items from an earlier load do not stay behind,
                // and the right-hand list is still requested.
                adapter.setData(new ArrayList<>());
                getRightCouponList();
            }
        });
    }

    /**
     * Only appends to the adapter. A null or empty result leaves the adapter as the main request
     * left it, and a failure only logs.
     */
    private void getRightCouponList() {
        MyRequestDispatch.excute(new CouponServerApi().getRightCouponList(), new TradeSubscriber<MainCouponListResponse>() {
            @Override
            public void call(MainCouponListResponse obj) {
                if (obj != null && obj.getRightCouponList() != null && !obj.getRightCouponList().isEmpty()) {
                    adapter.addData(obj.getRightCouponList());

                }
            }

            @Override
            public void fail(FailResponse failResponse) {
                Log.i("asd", "");

            }
        });
    }

    @Override
    public void toDone(String msg) {

    }

    @Override
    public void toDoFail(String msg) {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_all_coupon;
    }

    @Override
    public View setTitleLayout() {
        TitleBarForNew tbfn = new TitleBarForNew(this);
        tbfn.setTitle("全部优惠券");
        tbfn.setNavigationStyleWhite(this);
        return tbfn;
    }

    @Override
    public void torefush() {

    }
}
