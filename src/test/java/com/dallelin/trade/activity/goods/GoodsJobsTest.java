package com.dallelin.trade.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 28: the seller's goods catalogue: list by city, detail, create, edit, pick for a quote. */
public class GoodsJobsTest extends AppTestBase {

    /** As on a device: shared storage exists and the package manager knows the app's uid (the all-files check asks both). */
    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app().getPackageManager()).setPackagesForUid(Process.myUid(), app().getPackageName());
    }

    private List<String> calls(String path) {
        return backend.journal().stream().filter(l -> l.contains(path)).toList();
    }

    @Test
    public void listDetailAndCreate() {
        logIn();
        start(new Intent(app(), MyGoodsActivity.class));
        assertTrue(texts().toString(), texts().containsAll(List.of("唐山市", "唐山LNG", "气化率：1380标方/吨", "液温：-162℃", "曹妃甸LNG")));

        tap("唐山LNG");
        assertEquals(GoodsDetailActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("商品详情", "液化天然气", "唐山LNG", "唐山接收站")));
        back();

        int lists = calls("goods/goodsList").size();
        tap("+新增");
        assertEquals(CreatGoodsActivity.class, foreground().getClass());
        tap("add_goods_subtitle_1_goodsStyle_view");
        tap("进口液化天然气");
        foreground().findViewById(R.id.add_goods_subtitle_1_goodsName_view).findViewById(R.id.t_view_selector_value_view).performClick();
        settle();
        tap("如东LNG");
        tap("add_goods_subtitle_1_goodsResource_view");
        tap("如东接收站");
        tap("add_goods_subtitle_1_unit_view");
        tap("吨");
        System.out.println("FORM " + texts());
        tap("new_add_goods_btn_view");
        List<String> saved = calls("goods/saveGoods");
        System.out.println("SAVED " + saved + " " + ShadowToast.getTextOfLatestToast());
        assertEquals(1, saved.size());
        assertTrue(saved.get(0), saved.get(0).contains("\"goodsName\":\"如东LNG\"") && saved.get(0).contains("\"sourceId\":\"S03\"")
                && saved.get(0).contains("\"meteringUnit\":\"01\"") && saved.get(0).contains("\"gclsId\":\"PC03\""));
        assertEquals(MyGoodsActivity.class, foreground().getClass());
        assertTrue(calls("goods/goodsList").size() > lists);
    }

    /** Editing keeps the item's id; the liquid temperature must be below zero. */
    @Test
    public void editRejectsAPositiveTemperature() {
        logIn();
        start(new Intent(app(), MyGoodsActivity.class));
        tap("编辑");
        assertEquals(CreatGoodsActivity.class, foreground().getClass());
        assertTrue(texts().contains("修改商品"));
        type("add_goods_subtitle_2_gasLtempValue_view", "5");
        tap("new_add_goods_btn_view");
        assertEquals("液温必须为负数", ShadowToast.getTextOfLatestToast());
        assertTrue(calls("goods/updateGoods").isEmpty());

        type("add_goods_subtitle_2_gasLtempValue_view", "-158");
        tap("new_add_goods_btn_view");
        List<String> updated = calls("goods/updateGoods");
        assertEquals(1, updated.size());
        assertTrue(updated.get(0), updated.get(0).contains("\"cgoodsId\":\"CG02\"") && updated.get(0).contains("\"gasLtempValue\":\"-158\""));
        assertEquals(MyGoodsActivity.class, foreground().getClass());
    }

    /** As the quote form opens it (AddBaojiaAdapter): mode 2 hands the tapped goods back with the row's position. */
    @Test
    public void pickModeReturnsTheGoodsToTheQuoteRow() {
        logIn();
        Activity list = start(new Intent(app(), MyGoodsActivity.class).putExtra("mode", 2).putExtra("position", 3));
        assertFalse(texts().contains("+新增"));
        tap("曹妃甸LNG");
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("CG02", ((CustomerGoodsInfBean) result.getSerializableExtra("goods")).getCgoodsId());
        assertEquals(3, result.getIntExtra("position", 0));
    }
}
