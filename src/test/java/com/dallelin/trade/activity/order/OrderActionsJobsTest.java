/*
 * Drives the buyer's order list and the detail of order O3 through Robolectric, and checks each
 * action by the request it leaves in the backend journal and by the activity that comes to the
 * foreground. openList logs in as the buyer and opens the list, and openO3 taps O3's row in that
 * list, so each test that needs the detail calls openList first. assertCalled needs a single
 * recorded call that holds every given fragment, so fragments spread over two calls do not pass.
 * The change screens are started by intent with a Gson-built OrderDetailEntity, and confirmBill is
 * called on the presenter with no screen.
 */
package com.dallelin.trade.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.dallelin.component.imagePreview.muti.MutiImageDialog;
import com.dallelin.trade.R;
import com.dallelin.trade.activity.logistics.LogisticsActivity;
import com.dallelin.trade.activity.success.OrderUploadPoundSuccessActivity;
import com.dallelin.trade.entity.order.OrderDetailEntity;
import com.dallelin.trade.presenter.impl.OrderDetailPresenterImp;
import com.dallelin.trade.subview.ShowPhotoDialog;
import com.dallelin.tradeJsBridge.TradeX5WebView4BuisActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The order's actions: claims, pound tickets and attachments, logistics, search, order
 * changes (order O3 of orders.json). A tall screen, so that O3, third in the list, shows.
 */
@Config(qualifiers = "h1400dp")
public class OrderActionsJobsTest extends OrdersTestBase {

    /** The backend got a call to path holding all the parts. */
    private void assertCalled(String path, String... parts) {
        // Only journal entries that mention the path are kept, and they go into the failure
        // message with the visible texts and the latest toast, so a failing run shows both what
        // was sent and what was on screen.
        List<String> calls = backend.journal().stream().filter(j -> j.contains(path)).collect(Collectors.toList());
        // With no parts, allMatch over an empty stream is true, so the check becomes "some call to
        // path was made"; the pound image check below relies on this.
        assertTrue(calls + " on " + texts() + ", toast " + ShadowToast.getTextOfLatestToast(), calls.stream().anyMatch(j -> Arrays.stream(parts).allMatch(j::contains)));
    }

    /** The buyer's order list, as the "buyerOrderList" menu opens it. */
    private void openList() {
        logIn("ordbuyer", "123456");
        start(new Intent(app(), OrderLisActivity.class).putExtra("isbuyer", true));
        // Waiting for the goods name means the list has loaded before any row or button is tapped.
        waitForText("LNG 华南气源");
    }

    /**
     * Works only after openList, because it taps O3's row in the list; waiting for the order
     * number makes sure the detail's rows exist before the caller taps them.
     */
    private void openO3() {
        tap("LNG 华南气源");
        assertEquals(OrderDetailActivity.class, foreground().getClass());
        waitForText("No. DD20261205001");
    }

    /** The list's claim button, the receive tab's pound tickets and the detail's vehicle entry. */
    @Test
    public void receiveSideActions() {
        openList();
        tap("气差确认");
        assertEquals(PressApplyActivity.class, foreground().getClass());
        waitForText("DD20261205001");
        type("press_act_apply_info_suttle_num_view", "19.5");
        tap("subview_action_2_btn");
        // The order id, the appeal type and the typed net weight must all be in one submit
        // request; after it the claim screen closes back to the list.
        assertCalled("orderAppeal/submit", "\"orderId\":\"O3\"", "\"appealType\":\"02\"", "\"settleSuttleTon\":\"19.5\"");
        assertEquals(OrderLisActivity.class, foreground().getClass());

        openO3();
        tap("收货信息");
        // Tapping the uploaded pound ticket must open the multi-image dialog, and loading its
        // picture leaves a request for out2.jpg in the journal; back closes the dialog.
        tap("已上传");
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof MutiImageDialog && shown.isShowing());
        assertCalled("files/pound/out2.jpg");
        back();

        tap("车辆填写");
        assertEquals(UploadPoundSelfActivity.class, foreground().getClass());
        // Opening the vehicle page already fetches its register data for O3.
        assertCalled("buyerOrder/toDeliveryRegister", "\"orderId\":\"O3\"");
        tap("t_activity_order_detail_do_view");
        // The test types no truck number, so the 京A12345 in the request comes from what the page
        // loaded, together with task T3.
        assertCalled("buyerOrder/deliveryRegister", "\"taskId\":\"T3\"", "\"truckNo\":\"京A12345\"");
        assertEquals(OrderUploadPoundSuccessActivity.class, foreground().getClass());
    }

    /** A single attachment opens in ShowPhotoDialog (as the receive tab does it); a PDF one shows in the PDF view. */
    @Test
    public void onePdfAttachmentShowsAsPdf() {
        openList();
        // The dialog is built on the list activity, because only the dialog is under test; the
        // one-second wait gives the PDF time to load before the view is checked.
        ShowPhotoDialog dialog = new ShowPhotoDialog(foreground());
        dialog.setUrl(backend.baseUrl() + "/web/files/price.pdf");
        dialog.show();
        waitFor(1000);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pdfView).getVisibility());
    }

    /** Search by goods name in the list, then the detail's logistics row opens the track on the map. */
    @Test
    public void searchAndLogistics() {
        openList();
        tap("titlebar_btn_right2");
        type("subview_source_name_view", "华南气源");
        tap("search_view_btn");
        waitFor(1500);
        // The search request must carry the typed goods name, and only the matching order may
        // remain in the list.
        assertCalled("tran/order/list", "\"goodsName\":\"华南气源\"");
        assertTrue(shown("LNG 华南气源"));
        assertFalse(shown("LNG 华东气源"));

        openO3();
        tap("frament_order_detail_basics_logistics_layout");
        assertEquals(LogisticsActivity.class, foreground().getClass());
        waitForText("预计到达时间：2026-12-05 15:00");
        assertTrue(texts().toString(), texts().containsAll(List.of("运单编号：YD20261205001", "预计到达时间：2026-12-05 15:00")));
        // The logistics screen loads the track by task id and the waybill monitor by order number,
        // two separate calls.
        assertCalled("getVehicleTrajectoryByTaskId", "taskId=T3");
        assertCalled("findWaybillMonitor", "orderNo=DD20261205001");
        assertNotNull("the nodes in the bottom sheet", find("已派车"));
        MapView map = (MapView) ((ViewGroup) find("activity_logistics_map_view")).getChildAt(0);
        // The map view is the first child of the layout; its three screen markers are the start,
        // the end and the car.
        assertEquals("start, end and the car", 3, map.getMap().getMapScreenMarkers().size());
    }

    /** The detail's change button opens the change page; the native apply and confirm screens (which nothing opens) by their intents. */
    @Test
    public void changeApplyAndConfirm() {
        openList();
        openO3();
        tap("申请变更");
        // The change button first checks the order number with the server, and only then does the
        // web change page open.
        assertCalled("orderChange/checkIfChange", "\"orderNum\":\"DD20261205001\"");
        assertEquals(TradeX5WebView4BuisActivity.class, foreground().getClass());
        back();

        // Only the fields in this JSON are set; every other field of the entity keeps Gson's
        // default.
        OrderDetailEntity order = new Gson().fromJson("{\"orderId\":\"O3\",\"orderNum\":\"DD20261205001\",\"goodsCounts\":20,"
                + "\"turnoverPrice\":450000,\"arriveDatetimeStr\":\"2026-12-06 10:00\",\"sCustomerName\":\"华南能源有限公司\","
                + "\"goodsNameText\":\"LNG 华南气源\",\"deliveryMode\":\"02\",\"orderDatetimeStr\":\"2026-12-05 08:00:00\"}", OrderDetailEntity.class);
        start(new Intent(app(), OrderChangeApplyActivity.class).putExtra("order", order).putExtra("identity", "02"));
        // The price dialog takes 4400; with the remark, the commit request must carry O3 and the
        // new price as the string "4400".
        tap("t_activity_order_change_apply_price_view");
        type("t_dialog_edit_pricee_view", "4400");
        tap("t_dialog_edit_price_agree_btn");
        type("t_activity_order_change_apply_remarks_view", "降价");
        tap("t_activity_apply_order_changer_commit_view");
        assertCalled("buyerOrder/applyChange/submit", "\"orderId\":\"O3\"", "\"orderChangeGoodsPrice\":\"4400\"");

        start(new Intent(app(), OrderChangConfirmActivity.class).putExtra("orderNum", "DD20261205001").putExtra("identity", "02")
                .putExtra("applySquare", "01").putExtra("orderStatusText", "配送中").putExtra("detailbean", order));
        // The confirm screen loads the change itself; "15" is the changed quantity it shows.
        waitForText("卸气站检修，减少数量");
        assertTrue(texts().toString(), texts().contains("15"));
        tap("t_order_change_confirm_view");
        // The test passes no change id, so CH3 in the confirm request comes from the change the
        // screen loaded.
        assertCalled("buyerOrder/applyChange/confirm", "\"orderChangId\":\"CH3\"");
    }

    /** Confirming a bill sends it with the order number. */
    @Test
    public void confirmBillIsSent() {
        logIn("ordbuyer", "123456");
        // The presenter is called directly with null as its last argument, and settle lets its
        // request finish before the journal is read.
        new OrderDetailPresenterImp().confirmBill("DD20261205001", "02", "0", "", "", "", "", null);
        settle();
        assertCalled("orderBill/confirmBill", "DD20261205001");
    }
}
