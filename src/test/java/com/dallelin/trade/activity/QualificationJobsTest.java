package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Process;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.manger.UserManger;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.List;

/** Job 31: enterprise qualification, and the attorney-power template it downloads and previews. */
public class QualificationJobsTest extends AppTestBase {

    /** As on a device where the user has granted all-files access to the app. */
    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app().getPackageManager()).setPackagesForUid(Process.myUid(), app().getPackageName());
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    @Test
    public void templateDownloadsForPreviewAndShare() {
        UserManger.getInstance().clearALLInfo(app()); // roles an earlier test loaded would make the form read-only
        logIn();
        start(new Intent(app(), QualificationActivity.class));
        assertTrue(texts().toString(), texts().containsAll(List.of("资质认证", "我要买气", "我要卖气", "* 营业执照")));
        tap("t_activity_qualification_auth_business_entrust_template_download");
        assertEquals(AttorneyPowerActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("授权委托书"));
        assertTrue(backend.journal().stream().anyMatch(l -> l.startsWith("GET /new/customer/qualification/download ")));
    }
}
