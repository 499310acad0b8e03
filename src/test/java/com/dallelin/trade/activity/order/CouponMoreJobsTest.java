package com.dallelin.trade.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.fragment.dialog.CouponDetailDialog;
import com.dallelin.zhoushan.coupon.ui.activity.CouponListActivity;
import com.dallelin.zhoushan.coupon.ui.activity.CouponStationDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Claiming a rights coupon, the rights coupons of an order, and a product coupon's detail with its stations. */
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

    /** The detail sheet of a coupon (its arrow); stations that take more than one line are cut to one, with a button to the full list (text measured as on a device). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void couponDetailShowsAllStations() {
        logIn();
        start(new Intent(app(), CouponListActivity.class));
        waitForText("站点加气立减券");
        tap("coupon_item_expand_info_layout");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("coupon/pro/getActivityDetail") && j.contains("\"activityId\":\"CA21\"")));
        assertTrue(texts().toString(), texts().containsAll(List.of("站点加气立减券", "30元", "自提可用时间", "2026-12-01~ 2027-01-31", "优惠券补充说明：无")));
        tap("查看全部");
        assertEquals(CouponStationDetailActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().containsAll(List.of("适用场站", "朝阳一号站、海淀二号站、丰台三号站、通州四号站、大兴五号站、昌平六号站、顺义七号站、房山八号站、门头沟九号站、怀柔十号站")));
    }

    /** A coupon's detail that the server refuses, opened as a coupon row's arrow opens it: the reason shows and the sheet closes. */
    @Test
    public void couponDetailRefusedShowsWhyAndCloses() {
        logIn();
        start(new Intent(app(), CouponListActivity.class));
        CouponDetailDialog.getInstance("CA29").show(((FragmentActivity) foreground()).getSupportFragmentManager(), "couponDetailDialog");
        settle();
        assertEquals("活动已下架", ShadowToast.getTextOfLatestToast());
        assertFalse(texts().toString(), texts().contains("加载中…"));
    }

    /** A rights coupon to claim (the server puts one up): the home coupon block claims it by its rightsCouponId; "see all" lists it after the plain coupons. */
    @Config(qualifiers = "w400dp-h1600dp")
    @Test
    public void claimARightsCouponOnTheHomeCouponBlock() throws Exception {
        String put = "/mine/operator/rightCoupon?denomination=30&rightsCouponName=" + URLEncoder.encode("冬季权益券", StandardCharsets.UTF_8)
                + "&shopName=" + URLEncoder.encode("舟山权益店", StandardCharsets.UTF_8);
        assertEquals(200, ((HttpURLConnection) new URL(backend.baseUrl() + put).openConnection()).getResponseCode());
        logIn();
        start(new Intent(app(), TradeMainActivity.class));
        waitForText("每吨立减50元");
        RecyclerView strip = (RecyclerView) find("ry_main_coupon");
        strip.scrollToPosition(1); // the user swipes the coupon strip on
        settle();
        waitForText("适用于：舟山权益店");
        tap("tv_lingqu_4_right");
        assertTrue(backend.journal().stream().anyMatch(j -> j.contains("right/coupon/getHangUpReceive?rightsCouponId=")));
        strip.scrollToPosition(1); // the strip is loaded again after the claim
        settle();
        assertEquals("已\n领\n取", ((TextView) find("tv_lingqu_4_right")).getText().toString());
        tap("ll_check_coupon_all");
        assertEquals(MainCouponListActivity.class, foreground().getClass());
        waitForText("适用于：舟山权益店");
    }
}
