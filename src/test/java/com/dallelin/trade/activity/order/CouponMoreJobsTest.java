package com.dallelin.trade.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.dallelin.zhoushan.coupon.ui.activity.CouponStationDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Job 13: the rights coupons of an order, and a product coupon's detail with its stations. */
public class CouponMoreJobsTest extends OrdersTestBase {

    /** As the order detail's "权益券 查看明细" row opens it (OrderDetailBasicsFragment): the order number in "orderNum". */
    @Test
    public void rightsCouponsOfAnOrder() {
        logIn();
        start(new Intent(app(), QuanYiJuanDetailActivity.class).putExtra("orderNum", "DD2026C2001"));
        waitForText("冬季保供权益券");
        assertTrue(texts().toString(), texts().containsAll(List.of("权益券明细", "权益券1", "权益券名称", "使用数量")));
        assertTrue(texts().toString(), texts().contains("2"));
    }

    /** Stations that take more than one line are cut to one, with a button to the full list (text measured as on a device). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void couponDetailShowsAllStations() {
        logIn();
        start(new Intent(app(), CouponListActivity.class));
        waitForText("站点加气立减券");
        tap("coupon_item_expand_info_layout");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("coupon/pro/getActivityDetail") && j.contains("\"activityId\":\"CA21\"")));
        tap("查看全部");
        assertEquals(CouponStationDetailActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("适用场站", "朝阳一号站、海淀二号站、丰台三号站、通州四号站、大兴五号站、昌平六号站、顺义七号站、房山八号站、门头沟九号站、怀柔十号站")));
    }
}
