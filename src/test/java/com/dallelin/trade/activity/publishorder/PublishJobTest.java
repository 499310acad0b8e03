/*
 * Checks the two branches of publishing step 1 and the manage mode of the station picker. It uses
 * the base test class because no backend text is waited for. Each branch is verified by the screen
 * it opens and the intent extra it carries: a selection flag for delivery, and DeliveryForm "01"
 * for self-pickup.
 */
package com.dallelin.trade.activity.publishorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.activity.gasStation.GasStationControlActivity;

import org.junit.Test;

import java.util.List;

/** Publishing a purchase order, the steps only: step 1 -> station picker for delivery, or the order form for self-pickup. */
public class PublishJobTest extends AppTestBase {

    @Test
    public void publishStepsOpenInTurn() {
        logIn();
        // QiugouActivity's title-bar publish text starts step 1 this way (the text is hidden there).
        start(new Intent(app(), PublishOrderStep1Activity.class));
        // Both branch headings show on step 1 before either one is chosen.
        assertTrue(texts().containsAll(List.of("1. 选择卸气点", "1. 选择提货气源")));
        tap("t_activity_publish_peisong_view");
        assertEquals(GasStationControlActivity.class, foreground().getClass());
        // With a default of false, a missing selection extra makes the check fail.
        assertTrue(foreground().getIntent().getBooleanExtra("select_gas_station", false));
        // Back returns to step 1 so that the other branch can be tried.
        back();
        tap("t_activity_publish_ziti_view");
        assertEquals(PublishOrderActivity.class, foreground().getClass());
        assertEquals("01", foreground().getIntent().getStringExtra("DeliveryForm"));
    }

    /** In the station picker "管理" switches to manage mode; Back there returns to choosing, not to step 1. */
    @Test
    public void backInManageModeReturnsToChoosing() {
        logIn();
        start(new Intent(app(), PublishOrderStep1Activity.class));
        tap("t_activity_publish_peisong_view");
        tap("管理");
        // The add entry shows once manage mode is on.
        assertTrue(texts().toString(), texts().contains("新增"));
        back();
        // After Back the picker is still in front and shows its manage label again, so the key
        // switched modes rather than finishing the screen.
        assertEquals(GasStationControlActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("管理"));
    }
}
