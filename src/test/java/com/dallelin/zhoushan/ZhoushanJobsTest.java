package com.dallelin.zhoushan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.entity.homepage.MenuBean;
import com.dallelin.trade.subview.SelectValueView;
import com.dallelin.trade.utils.MenuNavigator;
import com.dallelin.trade.utils.MsgUtils;
import com.dallelin.zhoushan.agree.ui.AgreeActionSuccessActivity;
import com.dallelin.zhoushan.agree.ui.CreatOrderSuccessActivity;
import com.dallelin.zhoushan.agree.ui.PreZhoushanAgreeDetailActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanAgreeOrderListActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanCreateOrder4SeparantAcitvity;
import com.dallelin.zhoushan.agree.ui.ZhoushanOrderDetailActivity;
import com.dallelin.zhoushan.agree.ui.ZhoushanSubOrderAgreeSuccessActivity;
import com.dallelin.zhoushan.group.ui.MyGroupDetailActivity;
import com.dallelin.zhoushan.group.ui.MyGroupListActivity;

import com.dallelin.zhoushan.agree.entity.CreateOrderInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.CreateOrderViewItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.FxFeeItemBean;
import com.dallelin.zhoushan.agree.entity.creatorder.PriceInfoBean;
import com.dallelin.zhoushan.agree.entity.creatorder.StationTradeListBean;
import com.dallelin.zhoushan.agree.model.CreatOrderModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** Zhoushan agreements, sub-orders, group purchases. */
public class ZhoushanJobsTest extends AppTestBase {

    private String last(String path) {
        List<String> calls = backend.journal();
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).contains(path)) {
                return calls.get(i);
            }
        }
        throw new AssertionError("no call to " + path + " in " + calls);
    }

    /** A pre-sale agreement opened from its push code, confirmed by the buyer. */
    @Test
    public void buyerConfirmsPreSaleAgreementFromPush() {
        logIn();
        start(MsgUtils.getIntentForMsgCode(app(), "1017_SELLER_CREATEAGREE_PRESALE", "", "ZSA-PRE-1", false));
        assertEquals(PreZhoushanAgreeDetailActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("待确认", "No.ZSXY20261201001", "拒绝", "确认")));

        tap("确认");
        assertTrue(texts().contains("是否确认这个订单"));
        tap("确定");
        String call = last("open/api/agree/updateAgreeStatus");
        assertTrue(call, call.contains("\"agreeId\":\"ZSA-PRE-1\"") && call.contains("\"type\":\"1\"") && call.contains("\"fromType\":\"purchase\""));
        assertEquals(AgreeActionSuccessActivity.class, foreground().getClass());
        assertTrue(texts().contains("确认成功"));
    }

    /** The bid, flash-sale and benchmark agreement pushes open their own detail screens. */
    @Test
    public void otherAgreementTypesOpenTheirDetail() {
        logIn();
        for (String[] push : new String[][]{{"1017_SELLER_CREATEAGREE_BID", "BidZhoushanAgreeDetailActivity"},
                {"1017_SELLER_CREATEAGREE_SECKILL", "MiaoshaZhoushanAgreeDetailActivity"},
                {"1017_SELLER_CREATEAGREE_COMPAREPRICES", "DuibiaoZhoushanAgreeDetailActivity"}}) {
            start(MsgUtils.getIntentForMsgCode(app(), push[0], "", "ZSA-PRE-1", false));
            assertEquals(push[1], foreground().getClass().getSimpleName());
            assertTrue(push[1], texts().contains("No.ZSXY20261201001"));
            back();
        }
    }

    /** The view of that id in the row-th unloading station of the order page (a selector's value). */
    private View row(int row, String id) {
        View v = ((RecyclerView) find("create_order_subitems_view")).getChildAt(row)
                .findViewById(app().getResources().getIdentifier(id, "id", app().getPackageName()));
        return v instanceof SelectValueView ? ((SelectValueView) v).getValueView() : v;
    }

    private void tapRow(int row, String id) {
        row(row, id).performClick();
        settle();
    }

    /**
     * A delivered order split over two unloading stations, each picked with its time in the
     * page's dialogs, with quantities and mileage fees; submitted after the station order is
     * confirmed; then its sub-orders and one of them confirmed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of a phone's size: the station list starts within the screen
    public void buyerSplitsOrderOverStationsThenConfirmsSubOrder() {
        logIn("zsbuyer", "123456");
        start(MsgUtils.getIntentForMsgCode(app(), "1018_SELLER_SUREAGREE_PRESALE", "", "ZSA-PRE-2", false));
        assertTrue(texts().contains("待完成"));
        tap("您有1笔订单确认");
        assertEquals(ZhoushanAgreeOrderListActivity.class, foreground().getClass());
        back();
        tap("下单");
        assertEquals(ZhoushanCreateOrder4SeparantAcitvity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("订单总量：100吨", "待提取量：60吨")));
        tap("自提"); // delivery mode: pick-up -> delivered
        tap("配送");
        tap("否"); // separate unloading: no -> yes
        tap("是");
        tap("添加场站");
        assertEquals(2, ((RecyclerView) find("create_order_subitems_view")).getChildCount()); // both rows laid out
        for (int i = 0; i < 2; i++) {
            tapRow(i, "subitems_create_order_station_view");
            tap(i == 0 ? "舟山一号站" : "舟山二号站");
            tapRow(i, "search_date_start");
            tap("dialog_datetime_query"); // the first day on offer
            tap("dialog_datetime_query"); // its first half hour
        }
        for (int i = 0; i < 2; i++) {
            ((EditText) row(i, "t_view_edit_value_view")).setText(i == 0 ? "12" : "8");
            tapRow(i, "subitems_create_order_fxfee_select_view");
            tap("分卸10公里内");
        }
        // 12 x 4500 + 8 x 4500, one freight of 50 a ton for the load, 10 a ton to unload at each station
        assertTrue(texts().contains("¥91200.00"));
        tap("提交订单");
        assertTrue(texts().containsAll(List.of("请确认卸气站顺序", "舟山一号站", "舟山二号站")));
        tap("确认");
        String call = last("open/api/entrustOrder/createEntrustOrder");
        for (String part : List.of("\"ifUnloading\":\"01\"", "\"deliveryMode\":\"02\"", "\"sumPickingNum\":\"20\"",
                "\"stationId\":\"ST2\"", "\"pickingNum\":\"8\"", "\"mileageId\":\"M1\"", "\"freight\":\"50\"")) {
            assertTrue(part + " in " + call, call.contains(part));
        }
        assertEquals(CreatOrderSuccessActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("提交成功", "ZSDD20261214001 ZSDD20261214002")));

        tap("查看子订单");
        assertEquals(ZhoushanAgreeOrderListActivity.class, foreground().getClass());
        tap("NO.ZSDD20261203001");
        assertEquals(ZhoushanOrderDetailActivity.class, foreground().getClass());
        tap("确认");
        tap("确定");
        call = last("open/api/entrustOrder/confirmOrderForPresale");
        assertTrue(call, call.contains("\"orderNum\":\"ZSDD20261203001\"") && call.contains("\"cifcost\":\"4500\""));
        assertEquals(ZhoushanSubOrderAgreeSuccessActivity.class, foreground().getClass());
    }

    /** The pick-up progress sheet of a balanced agreement comes back when the screen is rebuilt, as after a rotation. */
    @Test
    public void balanceSheetComesBackFromItsSavedState() {
        logIn("zsbuyer", "123456");
        android.content.Intent intent = new android.content.Intent(app(), ZhoushanCreateOrder4SeparantAcitvity.class)
                .putExtras(ZhoushanCreateOrder4SeparantAcitvity.getBunlde("ZSA-PRE-3", true));
        start(intent);
        tap("create_order_balance_layout");
        assertTrue(texts().toString(), texts().contains("38.0吨"));
        Bundle saved = new Bundle();
        stack.get(stack.size() - 1).controller.pause().saveInstanceState(saved).stop();
        FragmentActivity again = Robolectric.buildActivity(ZhoushanCreateOrder4SeparantAcitvity.class, intent).setup(saved).get();
        settle();
        DialogFragment sheet = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("balanceDataDialog");
        assertTrue(texts(sheet.getDialog().getWindow().getDecorView()).contains("38.0吨"));
    }

    /** The sub-order list of an agreement whose whole quantity is ordered shows it done. */
    @Test
    public void fullyOrderedAgreementListsAsDone() {
        logIn("zsbuyer", "123456");
        start(new android.content.Intent(app(), ZhoushanAgreeOrderListActivity.class)
                .putExtras(ZhoushanAgreeOrderListActivity.getBundle("ZSXY20261205001", "05", true)));
        assertEquals("已完成", ((android.widget.TextView) find("order_title_status_view")).getText().toString());
    }

    /** My group purchases from the menu, four tabs, share an open one, its detail. */
    @Test
    public void groupPurchasesListShareAndDetail() {
        logIn();
        start(new android.content.Intent(app(), TradeMainActivity.class));
        // What a home menu item of the server's "groupBuyList" does.
        MenuBean menu = new MenuBean();
        menu.setMenuChannel("APP");
        menu.setMenuUrl("groupBuyList");
        MenuNavigator.navigate(foreground(), menu);
        settle();
        assertEquals(MyGroupListActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("全部", "进行中", "已成团", "未成团", "舟山LNG冬季团购")));
        for (String tab : List.of("\"status\":\"\"", "\"status\":\"00\"")) {
            assertTrue(tab, backend.journal().stream().anyMatch(l -> l.contains("open/api/groups/myGroupsList") && l.contains(tab)));
        }

        tap("分享");
        assertNotNull(find("t_share_wechat_friend_btn"));
        tap("t_share_wechat_friend_btn");

        tap("查看详情");
        assertEquals(MyGroupDetailActivity.class, foreground().getClass());
        assertTrue(last("open/api/groups/groupsDetail").contains("\"groupId\":\"G1\""));
        assertTrue(texts().containsAll(List.of("团购编号：TG20261201001", "活动时间：2026-12-01 - 2099-12-31", "20吨", "90000元")));
        back();
        swipe(true);
        swipe(true); // the "已成团" tab
        assertTrue(texts().contains("舟山LNG秋季团购") && !texts().contains("舟山LNG冬季团购"));
    }

    /** A tab that the server answers without a list stops loading and shows it has none. */
    @Test
    public void groupTabAnsweredWithoutAListShowsNoData() {
        logIn();
        start(new android.content.Intent(app(), MyGroupListActivity.class));
        swipe(true);
        swipe(true);
        swipe(true); // the "未成团" tab
        assertTrue(texts().toString(), texts().contains("暂无数据"));
    }

    private static CreatOrderModel model(String orderInfo) {
        CreatOrderModel model = new CreatOrderModel("ZSA-PRE-2");
        model.setPageInfo(new Gson().fromJson("{\"orderInfo\":" + orderInfo + "}", CreateOrderInfoBean.class));
        return model;
    }

    private static CreateOrderViewItemBean row(CreatOrderModel model, int i, String station, String num) {
        while (model.getCreatOrder().getOrdeList().size() <= i) {
            model.getCreatOrder().getOrdeList().add(new CreateOrderViewItemBean());
        }
        CreateOrderViewItemBean row = model.getCreatOrder().getOrdeList().get(i);
        row.setStationId(station);
        row.setStationName(station);
        row.setPickingTime("2026-12-20 10:00:00");
        row.setPickingNum(num);
        return row;
    }

    /** The order form's submit checks: station, split load within one truck, quantity within what is left; then the rows sent. */
    @Test
    public void createOrderChecksQuantitiesBeforeSubmit() {
        CreatOrderModel model = model("{\"agreeId\":\"ZSA-PRE-2\",\"agreeType\":\"02\",\"deliveryMode\":\"02\",\"remainingNum\":\"30\",\"transportStandard\":\"20\",\"cifcost\":\"4500\"}");
        assertEquals("02", model.getCreatOrder().getDeliveryMode());
        assertEquals("请选择用气场站", model.checkSubmit());

        model.getCreatOrder().setIfUnloading("01");
        row(model, 0, "ST1", "12");
        row(model, 1, "ST2", "9");
        assertEquals("分卸总量不能超过20吨", model.checkSubmit());
        row(model, 1, "ST2", "8");
        assertEquals("", model.checkSubmit());
        assertEquals("20", model.getCreatOrder().getSumPickingNum());
        assertEquals(2, model.getCreatOrder().getOrderDelList().size());
        assertEquals("ST2", model.getCreatOrder().getOrderDelList().get(1).getStationId());
        assertEquals("8", model.getCreatOrder().getOrderDelList().get(1).getPickingNum());

        model.getCreatOrder().setIfUnloading("02");
        row(model, 0, "ST1", "20");
        row(model, 1, "ST2", "20");
        assertEquals("订单量不能超过待提取量30吨", model.checkSubmit());
    }

    /** The order form's station picker: an area sent without stations adds none, the other areas' stations still list. */
    @Test
    public void stationListSkipsAreaWithoutStations() {
        StationTradeListBean tree = new Gson().fromJson("{\"memberStationList\":[{\"value\":\"330000\",\"children\":[{\"value\":\"330900\","
                + "\"children\":[{\"value\":\"330901\"},{\"value\":\"330902\",\"children\":[{\"value\":\"ST1\"}]}]}]}]}", StationTradeListBean.class);
        assertEquals(1, tree.getStationSelectList().size());
        assertEquals(1, tree.getProvinceSelectList("330000").size());
    }

    /** The order form's cost: quantity x (price - discount + freight) a row; split loads pay one freight and their mileage fees. */
    @Test
    public void createOrderTotalsPriceDiscountFreightAndFees() {
        CreatOrderModel model = model("{\"agreeId\":\"ZSA-PRE-2\",\"agreeType\":\"05\",\"deliveryMode\":\"02\",\"remainingNum\":\"60\",\"transportStandard\":\"20\"}");
        row(model, 0, "ST1", "20");
        assertEquals("价格待卖方确认", model.getTotalFee());
        model.modifyOrgiPrice(0, "4500");
        model.modifyDisCountPrice(0, "100", null);
        PriceInfoBean fare = new Gson().fromJson("{\"fare\":\"50\"}", PriceInfoBean.class);
        model.modifyFreight(0, fare);
        assertEquals("¥89000.00", model.getTotalFee());

        model.getCreatOrder().setIfUnloading("01");
        model.modifyDateBySepType("01");
        row(model, 0, "ST1", "12").setCifcost("4500");
        row(model, 1, "ST2", "8").setCifcost("4400");
        model.modifyFreight(0, fare);
        FxFeeItemBean perTon = new Gson().fromJson("{\"mileageId\":\"M1\",\"unloadingPrice\":\"10\",\"priceType\":\"1\"}", FxFeeItemBean.class);
        model.modifyFxFee(1, List.of(perTon));
        model.getCreatOrder().getOrdeList().get(1).setSelectFxFeeBean(perTon);
        // 12 x (4500 - 100 discount kept with its station) + 8 x 4400 + 20 x 50 freight + 8 x 10 fee
        assertEquals("¥89080.00", model.getTotalFee());
    }
}
