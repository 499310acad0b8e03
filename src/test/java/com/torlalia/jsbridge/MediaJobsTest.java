package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.Manifest;

import com.torlalia.jsbridge.view.FileDowloadActivity;
import com.torlalia.jsbridge.view.component.cameral.CameraActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Pattern;

/** Job 36: media and files for pages: upload with progress, download, preview, the custom camera. */
public class MediaJobsTest extends WebJobsBase {

    @Test
    public void aPageUploadsDownloadsAndPreviewsFiles() throws Exception {
        // The user has given the app all-files access in the system settings.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_ALLOWED);
        openPage(page("h5/files.html"));
        File photo = new File(app().getCacheDir(), "site.jpg");
        Files.write(photo.toPath(), new byte[2048]);

        js("{\"action\":\"system.upload\",\"callback\":\"onUp\",\"params\":{\"path\":\"" + photo + "\",\"uploadUrl\":\""
                + page("web/file/upload") + "\",\"fileKey\":\"file\",\"callback\":\"onProgress\",\"data\":{\"bizType\":\"station\"}}}");
        waitFor(500);
        assertTrue(backend.journal().toString(), backend.journal().toString().contains("POST /web/file/upload"));
        assertTrue(web(), web().contains("onUp({\"isComplete\":\"0\",\"response\":"));

        js("{\"action\":\"system.download\",\"callback\":\"onDown\",\"params\":{\"fileUrl\":\"" + page("web/files/price.pdf")
                + "\",\"fileName\":\"price.pdf\"}}");
        waitFor(500);
        // Android 10+: saved through MediaStore into the public Download/torlalia folder.
        assertTrue(web(), Pattern.compile("onDown\\(\\{\"code\":0,\"message\":\"success\",\"data\":\\{\"filePath\":\"[^\"]*Download\\\\?/torlalia\\\\?/[^\"]*price.pdf\"").matcher(web()).find());

        js("{\"action\":\"device.previewFile\",\"callback\":\"onPreview\",\"params\":{\"fileUrl\":\"" + page("web/files/price.pdf")
                + "\",\"fileName\":\"price.pdf\"}}");
        assertEquals(FileDowloadActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("price.pdf"));
    }

    @Test
    public void aPageTakesAPhotoWithAWatermark() {
        FeatureInfo flash = new FeatureInfo();
        flash.name = PackageManager.FEATURE_CAMERA_FLASH;
        shadowOf(app().getPackageManager()).addSystemAvailableFeature(flash);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        openPage(page("h5/check.html"));
        js("{\"action\":\"device.media\",\"callback\":\"onMedia\",\"params\":{\"menu\":\"camera\",\"isCustomCamera\":true,"
                + "\"imgStrAndPath\":\"2\",\"waterMarker\":{\"text\":\"站点巡检 2026-12-14\"}}}");
        assertEquals(CameraActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().toString().contains("站点巡检 2026-12-14"));
        assertTrue(texts().toString(), texts().contains("轻触拍照"));
        back();
        assertEquals(1, stack.size());
    }
}
