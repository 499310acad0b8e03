package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.Manifest;

import com.torlalia.jsbridge.view.FileDowloadActivity;
import com.torlalia.jsbridge.view.WaterImagePreActivity;
import com.torlalia.jsbridge.view.component.camerax.CameraxActivity;
import com.torlalia.jsbridge.view.component.cameral.CameraActivity;
import com.ypx.imagepicker.utils.PBitmapUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Pattern;

/** Job 36: media and files for pages: photo, album and video with watermark, file pick, upload with progress, download, preview. */
public class MediaJobsTest extends WebJobsBase {

    /** The user has given the app all-files access in the system settings. */
    @Before
    public void storage() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app().getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app().getApplicationInfo().uid, app().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** An app outside this one (camera, document picker) that answers an intent. */
    private static void answeredBy(Intent intent, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Test
    public void aPageUploadsDownloadsAndPreviewsFiles() throws Exception {
        openPage(page("h5/files.html"));
        File photo = new File(app().getCacheDir(), "site.jpg");
        Files.write(photo.toPath(), new byte[2048]);

        js("{\"action\":\"system.upload\",\"callback\":\"onUp\",\"params\":{\"path\":\"" + photo + "\",\"uploadUrl\":\""
                + page("web/file/upload") + "\",\"fileKey\":\"file\",\"callback\":\"onProgress\",\"data\":{\"bizType\":\"station\"}}}");
        waitFor(500);
        assertTrue(backend.journal().toString(), backend.journal().toString().contains("POST /web/file/upload"));
        assertTrue(web(), web().contains("onUp({\"isComplete\":\"0\",\"response\":"));
        // The page was told the progress on the way (each call to the page is logged; the web view keeps only the last).
        List<String> told = ShadowLog.getLogsForTag("jsBridge").stream().map(l -> l.msg).toList();
        assertTrue(told.toString(), told.contains("onProgress(100)"));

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
    public void aPageTakesAPhotoWithAWatermark() throws Exception {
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

        // The system camera (another app here) writes the picture into the file the app handed it; the page previews the watermark.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        answeredBy(capture, "com.android.camera2");
        js("{\"action\":\"device.media\",\"callback\":\"onMedia\",\"params\":{\"menu\":\"camera\",\"imgStrAndPath\":\"2\","
                + "\"waterMarker\":{\"text\":\"站点巡检 2026-12-14\"}}}");
        Uri output = leftApp.get(leftApp.size() - 1).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(PBitmapUtils.getPickerFileDirectory(app()), output.getLastPathSegment()).toPath(), jpeg());
        shadowOf(foreground()).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(500);
        assertEquals(WaterImagePreActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().toString().contains("站点巡检 2026-12-14"));
        tap("确定");
        assertEquals(1, stack.size());
        assertTrue(web(), Pattern.compile("onMedia\\(\\{\"image\":\\[\"[^\"]*/media/\\d+\\.jpg\"\\],\"code\":0\\}\\)").matcher(web()).find());
    }

    @Test
    public void aPagePicksFromTheAlbumRecordsAVideoAndPicksAFile() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        openPage(page("h5/check.html"));

        // The album (the system's document picker) gives a picture, watermarked at once without a preview.
        Uri picked = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADCIM%2Fsite.jpg");
        shadowOf(app().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        Intent album = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        answeredBy(album, "com.android.documentsui");
        js("{\"action\":\"device.media\",\"callback\":\"onAlbum\",\"params\":{\"menu\":\"selectFile\",\"imgStrAndPath\":\"2\","
                + "\"waterMarker\":{\"text\":\"站点巡检\",\"previewPictureFlag\":1}}}");
        shadowOf(foreground()).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        assertTrue(web(), Pattern.compile("onAlbum\\(\\{\"image\":\\[\"[^\"]*/media/\\d+\\.jpg\"\\],\"code\":0\\}\\)").matcher(web()).find());

        // A video from the app's own recorder: start, stop, keep.
        js("{\"action\":\"device.media\",\"callback\":\"onVideo\",\"params\":{\"menu\":\"video\",\"videoType\":\"mp4\"}}");
        assertEquals(CameraxActivity.class, foreground().getClass());
        tap("camera_take_picture_btn");
        tap("camera_take_picture_btn");
        tap("camera_take_picture_preview_OK_btn");
        assertTrue(web(), Pattern.compile("onVideo\\(\\{\"code\":0,\"video\":\\[\"[^\"]*/media/CameraX_\\d+\\.mp4\"\\]\\}\\)").matcher(web()).find());

        // A document through the system's file chooser.
        js("{\"action\":\"device.selectFile\",\"callback\":\"onFile\",\"params\":{\"sourceType\":\"DOCUMENT\",\"mimeType\":\"PDF\"}}");
        Uri doc = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload%2Fcontract.pdf");
        shadowOf(foreground()).receiveResult(leftApp.get(leftApp.size() - 1), Activity.RESULT_OK, new Intent().setData(doc));
        settle();
        assertTrue(web(), web().contains("onFile({\"code\":0,\"message\":\"success\",\"result\":") && web().contains("primary%3ADownload%2Fcontract.pdf"));
    }
}
