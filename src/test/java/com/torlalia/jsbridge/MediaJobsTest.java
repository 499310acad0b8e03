/*
 * Tests the bridge's media and file actions from a WebJobsBase page. Each test opens a page and
 * posts a JSON action through js(). It answers what the app starts, with permit() for permission
 * prompts and result() for a file handed back by another activity. It then reads web() for the
 * callback text, or checks the backend journal and the foreground screen. Input files are first
 * written to the app cache directory, and callbacks that carry generated paths are matched with
 * regular expressions rather than compared as whole strings.
 */
package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.Manifest;
import android.app.AppOpsManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlalia.jsbridge.view.FileDowloadActivity;
import com.torlalia.jsbridge.view.WaterImagePreActivity;
import com.torlalia.jsbridge.view.component.camerax.CameraxActivity;
import com.torlalia.jsbridge.view.component.cameral.CameraActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** Media and files for pages: photo, album and video with watermark, file pick, upload with progress, download, preview. */
public class MediaJobsTest extends WebJobsBase {

    /** A photo on the device, for the camera and the album to give. */
    private static File jpeg() throws Exception {
        // A blank 64x48 bitmap is compressed to JPEG at quality 90, so the camera and picker hand
        // back a decodable image rather than arbitrary bytes.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Files.write returns the written path, which is turned back into a File for result().
        return Files.write(new File(app().getCacheDir(), "site.jpg").toPath(), out.toByteArray()).toFile();
    }

    @Test
    public void aPageUploadsDownloadsAndPreviewsFiles() throws Exception {
        openPage(page("h5/files.html"));
        File photo = new File(app().getCacheDir(), "site.jpg");
        // 2048 zero bytes: the upload only needs a body of known size, not a valid image.
        Files.write(photo.toPath(), new byte[2048]);

        // onUp receives the final result. The inner "callback" inside params, onProgress, names
        // the page function that is told the progress.
        js("{\"action\":\"system.upload\",\"callback\":\"onUp\",\"params\":{\"path\":\"" + photo + "\",\"uploadUrl\":\""
                + page("web/file/upload") + "\",\"fileKey\":\"file\",\"callback\":\"onProgress\",\"data\":{\"bizType\":\"station\"}}}");
        waitFor(500);
        // The journal text holds the method and the path, so this shows a POST reached the upload
        // address.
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
        // previewFile fetches the file and opens FileDowloadActivity, which shows the file name.
        assertEquals(FileDowloadActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("price.pdf"));
        // The downloaded PDF's pages are drawn; then an image is shown as it is.
        RecyclerView pages = foreground().findViewById(R.id.file_download_pdf_list);
        // The backend's price.pdf has two pages, each drawn as one row. A drawable in the first
        // row shows that the page was rendered.
        assertEquals(2, pages.getChildCount());
        assertNotNull(((ImageView) pages.getChildAt(0).findViewById(R.id.pdf_page_view)).getDrawable());
        back();
        js("{\"action\":\"device.previewFile\",\"callback\":\"onPreview\",\"params\":{\"fileUrl\":\"" + page("web/files/site.bmp")
                + "\",\"fileName\":\"site.bmp\"}}");
        // A .bmp is shown in the image view instead of the PDF page list.
        assertNotNull(((ImageView) foreground().findViewById(R.id.file_download_image_view)).getDrawable());
    }

    @Test
    public void aPageTakesAPhotoWithAWatermark() throws Exception {
        openPage(page("h5/check.html"));
        // With isCustomCamera true, the app's own CameraActivity opens and shows the watermark
        // text and its "轻触拍照" hint. Leaving it with back() leaves only the page.
        js("{\"action\":\"device.media\",\"callback\":\"onMedia\",\"params\":{\"menu\":\"camera\",\"isCustomCamera\":true,"
                + "\"imgStrAndPath\":\"2\",\"waterMarker\":{\"text\":\"站点巡检 2026-12-14\"}}}");
        assertEquals(CameraActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().toString().contains("站点巡检 2026-12-14"));
        assertTrue(texts().toString(), texts().contains("轻触拍照"));
        back();
        assertEquals(1, stack.size());

        // The system camera writes the picture into the file the app handed it; the page previews the watermark.
        js("{\"action\":\"device.media\",\"callback\":\"onMedia\",\"params\":{\"menu\":\"camera\",\"imgStrAndPath\":\"2\","
                + "\"waterMarker\":{\"text\":\"站点巡检 2026-12-14\"}}}");
        // Without isCustomCamera, the system camera is used. permit(true) grants the prompt and
        // result() returns the JPEG as the taken picture.
        permit(true);
        result(jpeg());
        waitFor(500);
        assertEquals(WaterImagePreActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().toString().contains("站点巡检 2026-12-14"));
        // Confirming the watermark preview closes it. The callback then lists one image under a
        // media directory, named by digits.
        tap("确定");
        assertEquals(1, stack.size());
        assertTrue(web(), Pattern.compile("onMedia\\(\\{\"image\":\\[\"[^\"]*/media/\\d+\\.jpg\"\\],\"code\":0\\}\\)").matcher(web()).find());
    }

    @Test
    public void aPagePicksFromTheAlbumRecordsAVideoAndPicksAFile() throws Exception {
        openPage(page("h5/check.html"));

        // The album (the system's document picker) gives a picture, watermarked at once without a preview;
        // the picker asks for storage first, and opens when asked again.
        String album = "{\"action\":\"device.media\",\"callback\":\"onAlbum\",\"params\":{\"menu\":\"selectFile\",\"imgStrAndPath\":\"2\","
                + "\"waterMarker\":{\"text\":\"站点巡检\",\"previewPictureFlag\":1}}}";
        // The first call only asks for storage permission. After it is granted, the same call
        // opens the picker, and result() supplies the JPEG. previewPictureFlag 1 skips the
        // preview, so the callback follows directly.
        js(album);
        permit(true);
        js(album);
        result(jpeg());
        assertTrue(web(), Pattern.compile("onAlbum\\(\\{\"image\":\\[\"[^\"]*/media/\\d+\\.jpg\"\\],\"code\":0\\}\\)").matcher(web()).find());

        // A video from the app's own recorder: start, stop, keep.
        js("{\"action\":\"device.media\",\"callback\":\"onVideo\",\"params\":{\"menu\":\"video\",\"videoType\":\"mp4\"}}");
        assertEquals(CameraxActivity.class, foreground().getClass());
        permit(true);
        // The first tap starts recording and the second stops it. The preview's OK button keeps
        // the clip, which the callback names "CameraX_<digits>.mp4".
        tap("camera_take_picture_btn");
        tap("camera_take_picture_btn");
        tap("camera_take_picture_preview_OK_btn");
        assertTrue(web(), Pattern.compile("onVideo\\(\\{\"code\":0,\"video\":\\[\"[^\"]*/media/CameraX_\\d+\\.mp4\"\\]\\}\\)").matcher(web()).find());

        // A document through the system's file chooser.
        js("{\"action\":\"device.selectFile\",\"callback\":\"onFile\",\"params\":{\"sourceType\":\"DOCUMENT\",\"mimeType\":\"PDF\"}}");
        // A 64-byte file named contract.pdf is returned by the chooser, and the callback's result
        // must carry that name.
        result(Files.write(new File(app().getCacheDir(), "contract.pdf").toPath(), new byte[64]).toFile());
        assertTrue(web(), web().contains("onFile({\"code\":0,\"message\":\"success\",\"result\":") && web().contains("contract.pdf"));
    }

    @Test
    public void aPageUploadsAndDownloadsOnSignedUrls() throws Exception {
        openPage(page("h5/files.html"));
        File photo = Files.write(new File(app().getCacheDir(), "site.jpg").toPath(), new byte[2048]).toFile();
        // "t%2B1" and, further down, "a%2Bb%3D" must reach the server still percent-encoded. The
        // trailing space in the journal asserts marks where the request target ends, so nothing
        // may be appended after the query.
        js("{\"action\":\"system.upload\",\"callback\":\"onUp\",\"params\":{\"path\":\"" + photo + "\",\"uploadUrl\":\""
                + page("web/file/upload?token=t%2B1") + "\",\"fileKey\":\"file\"}}");
        waitFor(500);
        js("{\"action\":\"system.download\",\"callback\":\"onDown\",\"params\":{\"fileUrl\":\""
                + page("web/files/price.pdf?sign=a%2Bb%3D") + "\",\"fileName\":\"signed.pdf\"}}");
        waitFor(500);
        String journal = backend.journal().toString();
        assertTrue(journal, journal.contains("POST /web/file/upload?token=t%2B1 "));
        assertTrue(journal, journal.contains("GET /web/files/price.pdf?sign=a%2Bb%3D "));
    }

    @Test
    public void aLongPdfPreviewScrollsAwayAndBack() throws Exception {
        File pdf = new File(app().getCacheDir(), "plan.pdf");
        // PDFBox writes six blank 200x200 pages, so the preview list has rows that can scroll out
        // of view.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < 6; i++) {
                doc.addPage(new PDPage(new PDRectangle(200, 200)));
            }
            doc.save(pdf);
        }
        openPage(page("h5/files.html"));
        js("{\"action\":\"device.previewFile\",\"callback\":\"onPreview\",\"params\":{\"fileUrl\":\"file://" + pdf
                + "\",\"fileName\":\"plan.pdf\"}}");
        RecyclerView pages = foreground().findViewById(R.id.file_download_pdf_list);
        // Scrolling by one row's height plus 20 pixels moves the first page fully off screen
        // before scrolling back. The bitmap shown after returning must not be recycled.
        int page = pages.getChildAt(0).getHeight() + 20;
        pages.scrollBy(0, page); // the first page leaves the screen, then comes back
        settle();
        pages.scrollBy(0, -page);
        settle();
        ImageView first = pages.getChildAt(0).findViewById(R.id.pdf_page_view);
        assertFalse(((BitmapDrawable) first.getDrawable()).getBitmap().isRecycled());
    }

    @Test
    public void theCustomCameraTakesPhotosWithoutAskingForTheMicrophone() {
        openPage(page("h5/check.html"));
        // Only camera params are given. The requested permissions must be exactly storage and
        // camera, with no audio permission.
        js("{\"action\":\"device.media\",\"callback\":\"onMedia\",\"params\":{\"menu\":\"camera\",\"isCustomCamera\":true}}");
        assertEquals(CameraActivity.class, foreground().getClass());
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(foreground()).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void aVideoPausedAndResumedAtOnceRecordsItsWholeLength() {
        openPage(page("h5/check.html"));
        // maxDuration is 6 and pause is allowed. Pausing and resuming inside one idle pass is
        // followed by a 4.5-second wait, shorter than the limit. The clip preview rl_file_show
        // must therefore still be hidden.
        js("{\"action\":\"device.media\",\"callback\":\"onVideo\",\"params\":{\"menu\":\"video\",\"maxDuration\":6,\"hasVideoPause\":true}}");
        permit(true);
        tap("camera_take_picture_btn");
        View pause = foreground().findViewById(R.id.camera_pause_picture_btn);
        pause.performClick(); // pause and resume within the same second
        shadowOf(Looper.getMainLooper()).idle();
        pause.performClick();
        waitFor(4500);
        assertEquals(View.GONE, foreground().findViewById(R.id.rl_file_show).getVisibility());
    }

    @Test
    public void aDownloadWithoutAllFilesAccessOpensItsSettingsOnce() throws Exception {
        // Setting MANAGE_EXTERNAL_STORAGE to MODE_ERRORED denies all-files access for this app.
        shadowOf(app().getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app().getPackageName(), AppOpsManager.MODE_ERRORED);
        openPage(page("h5/files.html"));
        js("{\"action\":\"system.download\",\"callback\":\"onDown\",\"params\":{\"fileUrl\":\"" + page("web/files/price.pdf")
                + "\",\"fileName\":\"price.pdf\"}}");
        // leftApp holds the intents that left the app. The all-files-access settings screen must
        // appear exactly once.
        assertEquals(1, leftApp.stream().filter(i -> Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(i.getAction())).count());
        // Returning with no result, as when the user grants nothing, must end in callback code -1
        // and the permission message.
        result(null); // back from the settings without granting
        assertTrue(web(), web().contains("onDown({\"code\":-1,\"message\":\"使用该功能需授权存储文件管理权限"));
    }
}
