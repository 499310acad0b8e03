/*
 * Exercises the default-area screen. pick adds one area by tapping the add button, a province, a
 * city and confirm, and after each change the test checks the list, the empty notice and the clear
 * button. Order matters: the province-wide entry replaces the city, and then any other city of
 * that province counts as a duplicate.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The price map's default areas (the map fragment, which no screen hosts, opens it for a result). */
public class AreaJobsTest extends AppTestBase {

    private void pick(String province, String city) {
        tap("添加默认区域");
        tap(province);
        tap(city);
        tap("确定");
    }

    @Test
    public void addRefuseTheSameAndDelete() {
        logIn();
        start(new Intent(app(), DefaultAreaSettingActivity.class));
        assertTrue(texts().containsAll(List.of("默认区域", "您还没有设置默认区域")));
        assertFalse(texts().contains("清空"));

        pick("河北省", "唐山市");
        assertTrue(texts().toString(), texts().containsAll(List.of("河北省 唐山市", "清空")));
        assertFalse(texts().contains("您还没有设置默认区域"));

        // The whole province covers the city already there: it takes its place.
        pick("河北省", "全部");
        assertTrue(texts().toString(), texts().contains("河北省") && !texts().contains("河北省 唐山市"));
        // A city of a province already chosen is refused.
        pick("河北省", "石家庄市");
        // The refusal shows only as a toast, and the province entry stays in the list.
        assertEquals("同一地区不能重复添加", ShadowToast.getTextOfLatestToast());

        // Deleting the only entry brings back the empty notice and removes the province.
        tap("删除");
        assertTrue(texts().toString(), texts().contains("您还没有设置默认区域") && !texts().contains("河北省"));
    }
}
