/*
 * Covers the seller's goods catalogue through its screens: the list by city and its detail,
 * creating and editing goods, the pick mode used by the quote form, and the chooser of platform
 * standard goods. A mark taken before each test lets calls() look only at requests made since
 * then. That way counts of save, update and list requests belong to the test at hand. Forms are
 * filled by tapping selectors and typing into fields by id name. The saved request bodies are then
 * checked for the ids the picks map to.
 */
package com.dallelin.trade.activity.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.R;
import com.dallelin.trade.net.bean.common.CustomerGoodsInfBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The seller's goods catalogue: list by city, detail, create, edit, pick for a quote. */
public class GoodsJobsTest extends AppTestBase {

    /**
     * Journal size at the start of the test; entries before it are skipped.
     */
    private int mark;

    @Before
    public void mark() {
        mark = backend.journal().size();
    }

    /**
     * Lines after the mark that contain the path, in order.
     */
    private List<String> calls(String path) {
        return backend.journal().stream().skip(mark).filter(l -> l.contains(path)).toList();
    }

    @Test
    public void listDetailAndCreate() {
        logIn();
        start(new Intent(app(), MyGoodsActivity.class));
        // Rows are grouped under their city, with gasification rate and liquid temperature shown
        // on each.
        assertTrue(texts().toString(), texts().containsAll(List.of("唐山市", "唐山LNG", "气化率：1380标方/吨", "液温：-162℃", "曹妃甸LNG")));

        tap("唐山LNG");
        assertEquals(GoodsDetailActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("商品详情", "液化天然气", "唐山LNG", "唐山接收站")));
        back();

        // Counted before the create, so a rise afterwards shows the list reloaded.
        int lists = calls("goods/goodsList").size();
        tap("+新增");
        assertEquals(CreatGoodsActivity.class, foreground().getClass());
        tap("add_goods_subtitle_1_goodsStyle_view");
        tap("进口液化天然气");
        // The name selector is opened by a click on its inner value view.
        foreground().findViewById(R.id.add_goods_subtitle_1_goodsName_view).findViewById(R.id.t_view_selector_value_view).performClick();
        // settle() lets the name list open before a name is tapped.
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
        // One save, whose body maps the picks to ids: 如东接收站 to S03, 吨 to unit 01 and the category
        // to PC03.
        assertEquals(1, saved.size());
        assertTrue(saved.get(0), saved.get(0).contains("\"goodsName\":\"如东LNG\"") && saved.get(0).contains("\"sourceId\":\"S03\"")
                && saved.get(0).contains("\"meteringUnit\":\"01\"") && saved.get(0).contains("\"gclsId\":\"PC03\""));
        // After saving, the form closes back to the list.
        assertEquals(MyGoodsActivity.class, foreground().getClass());
        assertTrue(calls("goods/goodsList").size() > lists);
    }

    /** Choosing the same category again keeps the goods name already picked. */
    @Test
    public void sameCategoryAgainKeepsTheName() {
        logIn();
        start(new Intent(app(), CreatGoodsActivity.class));
        tap("add_goods_subtitle_1_goodsStyle_view");
        tap("进口液化天然气");
        foreground().findViewById(R.id.add_goods_subtitle_1_goodsName_view).findViewById(R.id.t_view_selector_value_view).performClick();
        settle();
        tap("如东LNG");
        // Choosing 进口液化天然气 a second time leaves the picked name in place.
        tap("add_goods_subtitle_1_goodsStyle_view");
        tap("进口液化天然气");
        assertTrue(texts().toString(), texts().contains("如东LNG"));
    }

    /** Editing keeps the item's id; the liquid temperature must be below zero. */
    @Test
    public void editRejectsAPositiveTemperature() {
        logIn();
        start(new Intent(app(), MyGoodsActivity.class));
        tap("编辑", 2); // the second row's: 曹妃甸LNG
        assertEquals(CreatGoodsActivity.class, foreground().getClass());
        assertTrue(texts().contains("修改商品"));
        // A liquid temperature of 5 is above zero.
        type("add_goods_subtitle_2_gasLtempValue_view", "5");
        tap("new_add_goods_btn_view");
        assertEquals("液温必须为负数", ShadowToast.getTextOfLatestToast());
        // The rule is checked in the form, so no update request is made.
        assertTrue(calls("goods/updateGoods").isEmpty());

        // A negative value passes, and the update carries the row's own id, CG02.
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
        // mode 2 is the pick mode; position is the quote row that will take the goods.
        Activity list = start(new Intent(app(), MyGoodsActivity.class).putExtra("mode", 2).putExtra("position", 3));
        // Pick mode hides the add button.
        assertFalse(texts().contains("+新增"));
        tap("曹妃甸LNG");
        // A tap finishes the list at once, with the goods as its result.
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals("CG02", ((CustomerGoodsInfBean) result.getSerializableExtra("goods")).getCgoodsId());
        // position comes back unchanged, 3, so the quote knows which row to fill.
        assertEquals(3, result.getIntExtra("position", 0));
    }

    /**
     * No screen opens the chooser: started as its code expects. The groups are the standard's gas-source areas;
     * goods already added are refused; a free one opens the form, which saves once a quality report is uploaded.
     */
    @Test
    public void chooseStandardGoodsThenEditAndSave() throws Exception {
        logIn();
        // With no extras, the chooser lists standard goods by gas-source area, 国产气 and 进口气.
        start(new Intent(app(), MyGoodsChoeseActivity.class));
        assertTrue(texts().toString(), texts().containsAll(List.of("选择平台商品", "国产气", "进口气", "鄂尔多斯LNG", "唐山LNG")));
        tap("唐山LNG");
        tap("t_layout_select_ok_view");
        // 唐山LNG is already in the catalogue, so OK is refused with a toast and nothing opens.
        assertEquals("该商品已添加或者失效，请重新选择", ShadowToast.getTextOfLatestToast());

        tap("进口气");
        tap("卡塔尔LNG");
        tap("t_layout_select_ok_view");
        assertEquals(MyGoodsEditActivity.class, foreground().getClass());
        // The form is prefilled from the standard goods with 1420, 160 and 39.
        assertTrue(texts().toString(), texts().containsAll(List.of("新增商品", "卡塔尔LNG", "进口气", "1420", "160", "39")));
        // The heat value is changed from 39 to 40.
        type("goods_edit_edt_rezhi", "40");
        tap("提交");
        // Without a quality report, the submit is refused.
        assertEquals("请选择气质报告", ShadowToast.getTextOfLatestToast());

        tap("goods_edit_rel_qizhi");
        tap("拍照");
        result(Files.write(new File(app().getCacheDir(), "report.jpg").toPath(), new byte[4096]).toFile());
        tap("提交");
        List<String> saved = calls("goods/saveGoods");
        assertEquals(1, saved.size());
        // The standard's 160 is sent as gasLtempValue -160, alongside the standard id PG13 and the
        // uploaded report's id starting with F.
        assertTrue(saved.get(0), saved.get(0).contains("\"pgoodsId\":\"PG13\"") && saved.get(0).contains("\"gasHeatValue\":\"40\"")
                && saved.get(0).contains("\"gasLtempValue\":\"-160\"") && saved.get(0).contains("\"reportId\":\"F"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
