/*
 * Changes the logged-in user's phone number on its screen, then checks the backend journal for
 * three calls in order: the customer mobile update, the user-info fetch, then the energy account's
 * changeMobile. That last call's body must carry the new number and the previous value that
 * service expects.
 */
package com.dallelin.hyn;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.activity.user.ChangePhoneActivity;

import org.junit.Test;

import java.util.List;

/**
 * No screen hosts the energy-account card, package list or message list (HynSubView,
 * HynPackageView, HynMessageListFragment); the app reaches the energy-service account through
 * GetServerModel and HynHttpServerApi when the phone number changes, to change it there too.
 */
public class HynAccountJobTest extends AppTestBase {

    @Test
    public void phoneChangeIsSentToTheEnergyAccount() {
        logIn("zsbuyer", "123456");
        start(new Intent(app(), ChangePhoneActivity.class));
        type("t_changephone_pwd", "123456");
        type("t_changepwd_new", "13900000009");
        type("t_changephone_inputyanzheng", "123456");
        tap("btv_submit");

        List<String> calls = backend.journal();
        // -1 marks a call not seen, and each index keeps the last matching position.
        int changed = -1, info = -1, hyn = -1;
        for (int i = 0; i < calls.size(); i++) {
            String c = calls.get(i);
            changed = c.contains("open/api/customer/updateMobile") ? i : changed;
            info = c.contains("/api/crmgas/portal/user/userInfo") ? i : info;
            hyn = c.contains("/api/crmgas/unify/auth/changeMobile") ? i : hyn;
        }
        // A missing call stays -1, so the chained comparisons fail for absence as well as for
        // wrong order.
        assertTrue(calls.toString(), changed >= 0 && info > changed && hyn > info);
        assertTrue(calls.get(hyn), calls.get(hyn).contains("\"newMobile\":\"13900000009\"") && calls.get(hyn).contains("\"preMobile\":\"hyn_zsbuyer\""));
        assertNull(foreground());
    }
}
