/*
 * Drives the app from a cold launch through the privacy-consent screen and the first-run guide
 * into the main screen, checking at each step which activity is in front and how deep the activity
 * stack is. The agreeing test also leaves the app and launches it again, to show that consent and
 * the guide are remembered across runs. The refusing test shows that refusal closes the app
 * without storing consent.
 */
package com.dallelin.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.dallelin.trade.activity.GuideFirstActivity;
import com.dallelin.trade.activity.LoadingActivity;
import com.dallelin.trade.activity.TradeMainActivity;
import com.dallelin.trade.manger.AppSpUtils;
import com.dallelin.trade.service.LogoutService;

import org.junit.Test;

import java.util.List;

/** Launch, privacy consent (agree / refuse), the guide on first run, the main screen's four tabs. */
public class StartJobTest extends AppTestBase {

    @Test
    public void agreeShowsTheGuideOnceThenTheMainScreenWithFourTabs() {
        launch();
        assertEquals(LoadingActivity.class, foreground().getClass());
        assertTrue(texts().containsAll(List.of("同意", "不同意")));

        tap("同意");
        assertTrue(AppSpUtils.isAgreePolicy(app()));
        assertEquals(GuideFirstActivity.class, foreground().getClass());
        // A stack of one means the loading screen finished itself when it opened the guide, so
        // Back from the guide cannot return to it.
        assertEquals(1, stack.size());

        // Three swipes forward reach the guide page that shows 开始体验, the text tapped next.
        swipe(true);
        swipe(true);
        swipe(true);
        tap("开始体验");
        assertEquals(TradeMainActivity.class, foreground().getClass());
        // The guide also finishes itself, so the main screen is again alone on the stack.
        assertEquals(1, stack.size());
        ViewPager2 pages = foreground().findViewById(R.id.t_trade_main_viewpager);
        ViewGroup tabs = foreground().findViewById(R.id.t_trade_main_index_layout);
        assertEquals(4, pages.getAdapter().getItemCount());
        assertEquals(4, tabs.getChildCount());
        assertTrue(texts().containsAll(List.of("工作台", "我的")));

        // Double Back leaves the app through LogoutService.
        back();
        assertEquals(TradeMainActivity.class, foreground().getClass());
        // The first Back keeps the main screen in front, and only the second one leaves. The exit
        // is checked through the last service started, not through an activity.
        back();
        assertNull(foreground());
        assertEquals(LogoutService.class.getName(), services.get(services.size() - 1).getComponent().getClassName());

        // LogoutService ends the app half a second later; the next launch asks nothing and skips
        // the guide.
        waitFor(1000);
        // waitFor(1000) is longer than LogoutService's half-second delay, so this launch starts
        // after the app has ended.
        launch();
        assertEquals(TradeMainActivity.class, foreground().getClass());
        assertFalse(texts().contains("不同意"));
    }

    @Test
    public void refusingCloses() {
        launch();
        tap("不同意");
        assertNull(foreground());
        assertFalse(AppSpUtils.isAgreePolicy(app()));
    }
}
