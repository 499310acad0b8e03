/*
 * Builds one CouponListFragment per STATUS entry, handing it the status, an empty string, its tab
 * index and this activity as the data callback. When a fragment calls back through refushTitle,
 * the tab at that index is relabelled with its title and count.
 */
package com.dallelin.zhoushan.coupon.ui.activity;

import androidx.fragment.app.Fragment;

import com.dallelin.trade.activity.BaseListActivity;
import com.dallelin.zhoushan.coupon.ui.fragment.CouponListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * My product coupons, one tab per coupon state: unused ("1"), used ("2") and expired ("3"), all
 * coupon types. Each tab title shows the count its list reports.
 */
public class CouponListActivity extends BaseListActivity implements CouponListFragment.OnDataCallBack {
    private static final String[] TITLES = new String[]{"未使用", "已使用", "已过期"};
    /**
     * STATUS and TITLES are matched by index, so both arrays must keep the same length and order.
     */
    private static final String[] STATUS = new String[]{"1", "2", "3"};

    @Override
    public String getActivityTitleStr() {
        return "我的优惠券";
    }

    @Override
    public List<? extends Fragment> getFragments() {
        List<CouponListFragment> fragments = new ArrayList<>();
        for (int i = 0; i < STATUS.length; i++) {
            CouponListFragment fragment = new CouponListFragment();
            fragment.setAgrement(STATUS[i], "", i, this);
            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public String[] getIndexStr() {
        return TITLES;
    }

    @Override
    public void refushTitle(int index, int num) {
        // Callbacks with an index outside TITLES are dropped, and nothing happens while tabview is
        // still null; for example index 1 with num 4 gives "已使用(4)".
        if (tabview != null && index >= 0 && index < TITLES.length) {
            tabview.refushData(index, TITLES[index] + "(" + num + ")");
        }
    }

    @Override
    public String getClassname() {
        return "我的优惠券";
    }
}
