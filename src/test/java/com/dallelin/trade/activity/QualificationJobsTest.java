/*
 * Walks the qualification form through two jobs: downloading and previewing the attorney-power
 * template, and filling, photographing and submitting the form. Both tests first clear
 * UserManger's stored info, because roles left from an earlier test change the form. Each then
 * logs in and starts QualificationActivity. A photo step taps a slot and a source, then hands back
 * a blank cached file as the activity result. Each photo is uploaded for a watermark and committed
 * as a licence, and the final submit sends one assign request listing every licence.
 */
package com.dallelin.trade.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dallelin.trade.AppTestBase;
import com.dallelin.trade.activity.success.QualitySucessAcitivty;
import com.dallelin.trade.manger.UserManger;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Enterprise qualification, and the attorney-power template it downloads and previews. */
public class QualificationJobsTest extends AppTestBase {

    @Test
    public void templateDownloadsForPreviewAndShare() {
        UserManger.getInstance().clearALLInfo(app()); // roles an earlier test loaded would make the form read-only
        logIn();
        start(new Intent(app(), QualificationActivity.class));
        // off a touch screen a field the company fills takes the focus and scrolls the form down; a phone opens it at its top
        ((android.widget.ScrollView) foreground().findViewById(com.dallelin.trade.R.id.activity_qualification_auth_buyer).getParent().getParent()).scrollTo(0, 0);
        // Before anything is submitted, the licence slot reads 未提交.
        assertTrue(texts().toString(), texts().containsAll(List.of("资质认证", "我要买气", "我要卖气", "* 营业执照 (未提交)")));
        tap("t_activity_qualification_auth_business_entrust_template_download");
        assertEquals(AttorneyPowerActivity.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("授权委托书"));
        // The template is fetched with a GET to the download path as the preview opens.
        assertTrue(backend.journal().stream().anyMatch(l -> l.startsWith("GET /new/customer/qualification/download ")));
        waitFor(1000); // the file is saved off the main thread
        tap("分享到微信"); // offered once the file is there; no WeChat here, so the user stays on the preview
        // With no WeChat present, the share leaves the preview in front.
        assertEquals(AttorneyPowerActivity.class, foreground().getClass());
    }

    /** A photo for a slot: the camera writes it into the file the app handed it (拍照), or the gallery gives it (从相册选择). */
    private void addPhoto(String slot, String from) throws Exception {
        tap(slot);
        tap(from);
        // A blank 4096-byte file in the cache directory goes back through result() to the activity
        // that launched the camera or gallery.
        result(Files.write(new File(app().getCacheDir(), "licence.jpg").toPath(), new byte[4096]).toFile());
    }

    /** The company on file fills the form; the user adds the rest and the licence and trust photos, uploaded for watermarking, then submits. */
    @Test
    public void fillPhotographAndSubmit() throws Exception {
        UserManger.getInstance().clearALLInfo(app());
        logIn();
        start(new Intent(app(), QualificationActivity.class));
        // The company on file prefills name, credit code, phone and district.
        for (String onFile : List.of("示例燃气有限公司", "91110105MA0000001X", "010-12345678", "北京市北京市朝阳区")) {
            assertNotNull(onFile, find(onFile)); // below the fold
        }
        tap("我要买气");
        type("t_activity_qualification_auth_address_view", "建国路1号");
        type("t_activity_qualification_auth_select_authorizer_name_view", "李四");
        type("t_activity_qualification_auth_select_authorizer_id_view", "110105199001011234");
        tap("请提交");
        // Submitting with no licence photo is refused by a toast.
        assertEquals("请上传营业证书资质文件", ShadowToast.getTextOfLatestToast());

        addPhoto("t_activity_qualification_auth_business_license3to1_view", "拍照");
        addPhoto("t_activity_qualification_auth_business_entrust_view", "从相册选择");
        List<String> uploads = backend.journal().stream().filter(l -> l.contains("fileInfo/uploadWatermark")).toList();
        // Each photo makes one watermark upload, sent as multipart.
        assertTrue(uploads.toString(), uploads.size() == 2 && uploads.get(0).contains("[multipart"));
        List<String> commits = backend.journal().stream().filter(l -> l.contains("qualification/license/commit")).toList();
        // Each upload is then committed: the licence as licenseType 100, and the trust as 80
        // carrying the watermark id, starting FW, returned by its upload.
        assertTrue(commits.toString(), commits.size() == 2 && commits.get(0).contains("\"licenseType\":\"100\"")
                && commits.get(1).contains("\"licenseType\":\"80\"") && commits.get(1).contains("\"licenseFrontAddressWatermark\":\"FW"));

        tap("请提交");
        String assign = backend.journal().stream().filter(l -> l.contains("qualification/assign")).findFirst().orElseThrow();
        // The assign request joins both types in commit order, 100,80, and carries role 10 after
        // 我要买气 was tapped, plus the on-file district code 110105.
        assertTrue(assign, assign.contains("\"role\":\"10\"") && assign.contains("\"licenseIds\":\"L") && assign.contains("\"licenseType\":\"100,80\"")
                && assign.contains("\"companyName\":\"示例燃气有限公司\"") && assign.contains("\"countyCode\":\"110105\""));
        assertEquals(QualitySucessAcitivty.class, foreground().getClass());
        assertTrue(texts().toString(), texts().contains("您的认证申请提交成功!"));
        tap("知道了");
        // 知道了 closes the success page and the form beneath it, leaving no activity.
        assertTrue(stack.isEmpty());
    }
}
