/*
 * Logs in as the orders buyer and claims a coupon from the home coupon list. It then opens the
 * my-coupons screen with its tabs. Each step checks the matching request in the journal.
 * waitForText holds until a list has loaded, so taps and checks see its rows.
 */
package com.dallelin.zhoushan.coupon;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.activity.order.MainCouponListActivity;
import com.dallelin.trade.activity.order.OrdersTestBase;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;

import org.junit.Test;

/** Coupons, the home page's coupon list (claim one) and my coupons by state. */
public class CouponJobsTest extends OrdersTestBase {

    @Test
    public void claimACouponAndSeeMyCoupons() {
        logIn("ordbuyer", "123456");
        // As the home coupon block (TradeMainCoupon) opens it.
        start(new Intent(app(), MainCouponListActivity.class));
        waitForText("每吨立减50元");
        // This is the claim button of the listed coupon; its request carries activity CA1.
        tap("tv_lingqu");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("coupon/pro/getCoupon?") && j.contains("\"activityId\":\"CA1\"")));
        back();

        // As the "couponList" menu opens it: unused / used / expired tabs.
        start(new Intent(app(), CouponListActivity.class));
        waitForText("未使用");
        // The used tab's label shows a count of zero, and the expired tab is present.
        assertTrue(texts().containsAll(java.util.List.of("已使用(0)", "已过期")));
        // The first tab, unused, loads with couponState "1".
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("coupon/pro/getCouponList") && j.contains("\"couponState\":\"1\"")));
    }
}
