/*
 * Drives the app's JavaScript bridge from pages opened through WebJobsBase. Each test sends a JSON
 * action naming a callback through js(). It then plays the user's or system's side: permission
 * prompts through grant() or permit(), dialog taps, and activity results. Finally it checks what
 * the web view was told through web(), or which intent left the app through left(). Answers a test
 * device cannot give, such as a location, a scan result or a BLE sensor, are fed in through system
 * properties set before the action. Order matters: grant() only sees the most recent permission
 * request, so it must follow the action that prompted.
 */
package com.torlalia.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.torlalia.jsbridge.view.ScanQRCodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Device and system functions for pages. */
public class DeviceJobsTest extends WebJobsBase {

    @Test
    public void aPageUsesClipboardStorageLocationAndAppInfo() {
        // The opened activity is kept because grant() reads its permission request from it, which
        // is how the call prompt further down is answered on this same page.
        Activity page = openPage(page("h5/station.html"));

        // Copying is checked on both sides: the text must land in the system clipboard, and the
        // named callback must get a code 0 success.
        js("{\"action\":\"system.pasteboard\",\"callback\":\"onCopy\",\"params\":{\"text\":\"DD20261203001\"}}");
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DD20261203001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(web(), web().contains("onCopy({\"code\":0,\"message\":\"success\"})"));

        // Saving and reading use the same appId and key, so the read must return the saved text;
        // unlike the JSON callbacks, it arrives as a javascript: URL load with the text in single
        // quotes.
        js("{\"action\":\"system.saveToFile\",\"callback\":\"onSave\",\"params\":{\"appId\":\"gas\",\"key\":\"draft\",\"text\":\"lng-42\"}}");
        js("{\"action\":\"system.readFromFile\",\"callback\":\"onRead\",\"params\":{\"appId\":\"gas\",\"key\":\"draft\"}}");
        assertTrue(web(), web().contains("load javascript:onRead('lng-42')"));

        // The location and address reach the action through system properties, and both must show
        // up in the callback; unlike the scan result later, they are not cleared afterwards.
        System.setProperty("amap.location", "30.25,120.16");
        System.setProperty("amap.address", "杭州市西湖区");
        // Location services are switched on and both location permissions granted before
        // getLocation is sent.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        js("{\"action\":\"device.getLocation\",\"callback\":\"onLoc\",\"params\":{}}");
        // The location reply comes after the action returns, so the check waits 300 ms before
        // reading web().
        waitFor(300);
        assertTrue(web(), web().contains("onLoc({") && web().contains("30.25") && web().contains("杭州市西湖区"));
        // The next prompt's answer also reaches the location function, which leaves the list then.
        js("{\"action\":\"device.call\",\"callback\":\"cb\",\"params\":{\"tel\":\"13800000009\"}}");
        // The call action prompts for contacts and phone together; grant() checks exactly that
        // ordered pair and allows it, after which the dial intent must carry the number as a tel:
        // URI.
        grant(page, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        assertEquals("tel:13800000009", left(Intent.ACTION_DIAL).getDataString());

        // getAppInfo is sent without any params object; the reply carries the app's package as
        // appId.
        js("{\"action\":\"system.getAppInfo\",\"callback\":\"onInfo\"}");
        assertTrue(web(), web().contains("\"appId\":\"com.dallelin.trade\""));
        // The id action's prefix is devices, not device; its reply is a call with the id in single
        // quotes rather than a JSON object.
        js("{\"action\":\"devices.getEquipId\",\"callback\":\"onId\"}");
        assertTrue(web(), web().contains("onId('5c2f8a41d9e07b36')"));
    }

    @Test
    public void aMessageReachesThePagesListeningOnItsChannel() {
        openPage(page("h5/list.html"));
        // The list page is held before the second page covers it, since evaluatedIn() can still
        // read a web view that is no longer on top.
        Activity list = foreground();
        // The list page subscribes onOrders to the orders channel; the callback cb is never
        // checked.
        js("{\"action\":\"system.handleMessage\",\"callback\":\"cb\",\"params\":{\"channel\":\"orders\",\"handleFunc\":\"onOrders\"}}");
        // This page is opened by the bridge, not by openPage(), so the test waits the same 1.1 s
        // itself; two activities on the stack prove it opened.
        js("{\"action\":\"system.openWebView\",\"callback\":\"cb\",\"params\":{\"url\":\"" + page("h5/edit.html") + "\",\"withCredentials\":false}}");
        waitFor(1100);
        assertEquals(2, stack.size());
        // Posted from the top page, the message must run in the list page as onOrders, with the
        // message object as its argument.
        js("{\"action\":\"system.postMessage\",\"callback\":\"cb\",\"params\":{\"channel\":\"orders\",\"message\":{\"changed\":\"O1\"}}}");
        assertEquals("onOrders({\"changed\":\"O1\"})", evaluatedIn(list));
        // A message on a channel nobody joined leaves the list's last evaluation unchanged, so
        // delivery goes by channel and not to every page.
        js("{\"action\":\"system.postMessage\",\"callback\":\"cb\",\"params\":{\"channel\":\"other\",\"message\":{\"changed\":\"O2\"}}}");
        assertEquals("onOrders({\"changed\":\"O1\"})", evaluatedIn(list));
    }

    @Test
    public void aPageScansCodes() {
        // Camera permission is granted before the page opens, so no prompt has to be answered
        // during the scan.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        openPage(page("h5/pound.html"));
        System.setProperty("scan.result", "STATION-S01");
        js("{\"action\":\"device.scanQRCode\",\"callback\":\"onScan\",\"params\":{}}");
        // A stack of one right after the action means the scan screen has already closed by the
        // time the callback is checked.
        assertEquals(1, stack.size());
        assertTrue(web(), web().contains("onScan({\"qrcode\":\"STATION-S01\"})"));

        // A weighbridge code is a link on the server: the page gets what it answers.
        System.setProperty("scan.result", page("app/electronicPound/v2/qrCode?poundId=P01"));
        // trade.scanQR takes the scanned link, fetches it from the backend and passes the reply
        // on, so the test checks both the GET in the journal and the reply's number in the
        // callback.
        js("{\"action\":\"trade.scanQR\",\"callback\":\"onPound\",\"params\":{}}");
        // The property is cleared at once because system properties live for the whole JVM and
        // would feed later scans.
        System.clearProperty("scan.result");
        assertTrue(backend.journal().toString(), backend.journal().toString().contains("GET /app/electronicPound/v2/qrCode?poundId=P01"));
        assertTrue(web(), web().contains("onPound({") && web().contains("BD20261214001"));
    }

    @Test
    public void aPageSharesALinkAndOpensAMapApp() {
        // A package is installed through the shadow package manager; it is the map app that
        // getMapAppInfo and openMapApp find below.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app().getPackageManager()).installPackage(amap);
        openPage(page("h5/station.html"));
        String link = page("h5/station.html");
        js("{\"action\":\"system.share\",\"callback\":\"onShare\",\"params\":{\"platForm\":\"WEIXIN\",\"mediaType\":\"LINK\",\"link\":\"" + link + "\",\"title\":\"西湖站\"}}");
        assertTrue(web(), web().contains("onShare({\"code\":0,\"message\":\"success\"})"));
        // Only platForm differs from the call above, and this share answers code -1 with its
        // message instead of success.
        js("{\"action\":\"system.share\",\"callback\":\"onShare\",\"params\":{\"platForm\":\"ICOME\",\"mediaType\":\"LINK\",\"link\":\"" + link + "\"}}");
        assertTrue(web(), web().contains("onShare({\"code\":-1,\"message\":\"未安装该应用\"})"));

        js("{\"action\":\"trade.getMapAppInfo\",\"callback\":\"onMaps\",\"params\":{}}");
        // With only that package installed, the first map flag reads true and the second false.
        assertTrue(web(), web().contains("\"isGdMapInstalled\":true,\"isBaiduMapInstalled\":false"));
        // mapType 1 picks the installed package: the VIEW intent is aimed at it, and its data
        // carries poiname, lat and lon taken from the address, latitude and longitude params; both
        // checks get the same first VIEW intent from left().
        js("{\"action\":\"trade.openMapApp\",\"callback\":\"cb\",\"params\":{\"latitude\":30.25,\"longitude\":120.16,\"address\":\"西湖站\",\"mapType\":1}}");
        assertEquals("com.autonavi.minimap", left(Intent.ACTION_VIEW).getPackage());
        assertTrue(left(Intent.ACTION_VIEW).getDataString().contains("poiname=西湖站&lat=30.25&lon=120.16"));
    }

    @Test
    public void aPageSharingAnEmptyPictureIsToldSo() {
        openPage(page("h5/station.html"));
        // The data-URI prefix is present but nothing follows the comma, so the share has no image
        // bytes and answers code -1 with its message.
        js("{\"action\":\"system.share\",\"callback\":\"onShare\",\"params\":{\"platForm\":\"WEIXIN\",\"mediaType\":\"IMAGE\",\"base64Str\":\"data:image/png;base64,\"}}");
        assertTrue(web(), web().contains("onShare({\"code\":-1,\"message\":\"base64图片数据无效\"})"));
    }

    @Test
    public void aPageUsesContactsPermissionsAndSettings() {
        Activity page = openPage(page("h5/station.html"));
        // Adding a contact prompts for reading and writing contacts; only after grant() allows
        // them does the callback report success.
        js("{\"action\":\"device.addContact\",\"callback\":\"onAdd\",\"params\":{\"contactName\":\"张站长\",\"contactPhone\":\"13800000009\"}}");
        grant(page, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        assertTrue(web(), web().contains("onAdd({\"code\":0,\"message\":\"success\"})"));
        js("{\"action\":\"device.getContact\",\"callback\":\"onList\",\"params\":{}}");
        // The contact list arrives with escaped quotes inside the callback text, so they are
        // turned back into plain quotes before matching.
        assertTrue(web(), web().replace("\\\"", "\"").contains("\"data\":[{\"name\":\"张站长\",\"phoneNumber\":[\"13800000009\"]}]"));
        js("{\"action\":\"device.selectContact\",\"callback\":\"onPick\",\"params\":{}}");
        // selectContact leaves the app with ACTION_PICK on the phone content URI; contact() then
        // answers that pick with the contact added above, and the callback lists the phone before
        // the name.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, left(Intent.ACTION_PICK).getData());
        contact("张站长");
        assertTrue(web(), web().contains("\"contactPhone\":\"13800000009\",\"contactName\":\"张站长\""));

        // openPermission takes the short name CAMERA, prompts for the camera permission, and
        // reports success once it is allowed.
        js("{\"action\":\"device.openPermission\",\"callback\":\"onPerm\",\"params\":{\"permission\":\"CAMERA\"}}");
        grant(page, Manifest.permission.CAMERA);
        assertTrue(web(), web().contains("onPerm({\"code\":0,\"message\":\"success\"})"));
        // For RECORD_AUDIO, openSetting shows a dialog instead of a prompt; tapping its button
        // sends the user to the app's details screen, addressed by a package: URI.
        js("{\"action\":\"device.openSetting\",\"callback\":\"cb\",\"params\":{\"permission\":\"RECORD_AUDIO\"}}");
        assertTrue(texts().toString(), texts().contains("该功能需要允许录音权限授权才可使用"));
        tap("去授权");
        assertEquals("package:com.dallelin.trade", left(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).getDataString());
    }

    /**
     * Returns the first intent with that action among those that left the app, so a later intent
     * with the same action is never returned; a miss fails with the full list in the message.
     */
    private Intent left(String action) {
        return leftApp.stream().filter(i -> action.equals(i.getAction())).findFirst().orElseThrow(() -> new AssertionError(action + " not in " + leftApp));
    }

    /** The system's permission prompt asks for these, and the user allows them. */
    private void grant(Activity page, String... permissions) {
        // Only the most recent request is read, so grant() must run before any other prompt is
        // raised; the lists are compared in order, so a reordered or extra permission fails before
        // permit(true) answers.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Arrays.asList(permissions), Arrays.asList(asked.requestedPermissions));
        permit(true);
    }

    @Test
    public void anOfflinePackageIsDownloadedAndServedOnLocalhost() throws Exception {
        openPage(page("h5/gas.html"));
        // The page asks for an offline package by id and zip URL; without storage permission, a
        // dialog comes up first.
        js("{\"action\":\"business.getJslocalPath\",\"callback\":\"onLocal\",\"params\":{\"id\":\"gas-h5\",\"downloadUrl\":\""
                + page("offline/gas-h5.zip") + "\"}}");
        tap("去允许"); // the storage dialog sends the user to the app's settings, who allows there and comes back
        // The grant is made on the shadow, as if in the settings screen, before the app is
        // returned to.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // result(null) plays the return from settings, which lets the download go ahead; the 500
        // ms wait lets it finish.
        result(null);
        waitFor(500);
        assertTrue(backend.journal().toString(), backend.journal().toString().contains("GET /offline/gas-h5.zip"));
        // The callback gets a localhost URL ending in the package id, and a real HTTP read of that
        // URL must return the unpacked page.
        assertTrue(web(), web().contains("load javascript:onLocal('http://localhost:8082/gas-h5/')"));
        try (InputStream in = new URL("http://localhost:8082/gas-h5/").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("LNG offline"));
        }
        // The local server is stopped so it does not stay up after this test.
        js("{\"action\":\"business.stopLocalServe\",\"callback\":\"cb\",\"params\":{}}");
    }

    @Test
    public void aPageHearsBackWhenTheUserDeclinesStorageForItsOfflinePackage() {
        openPage(page("h5/gas.html"));
        js("{\"action\":\"business.getJslocalPath\",\"callback\":\"onLocal\",\"params\":{\"id\":\"gas-h5\",\"downloadUrl\":\""
                + page("offline/gas-h5.zip") + "\"}}");
        // Cancelling the storage dialog still answers the page, with onLocal called without an
        // argument.
        tap("取消");
        assertTrue(web(), web().contains("load javascript:onLocal()"));
    }

    @Test
    public void anOfflinePackageThatIsNoZipIsReportedAsFailedAgainAndAgain() {
        // Storage is granted up front, so no dialog interrupts the loop.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openPage(page("h5/gas.html"));
        // The download URL points at an APK, not a zip.
        String ask = "{\"action\":\"business.getJslocalPath\",\"callback\":\"onLocal\",\"params\":{\"id\":\"bad-h5\",\"downloadUrl\":\""
                + page("files/trade-2.0.0.apk") + "\"}}";
        // The journal size taken before the loop lets the count below include only this test's
        // requests.
        int calls = backend.journal().size();
        for (int i = 0; i < 2; i++) { // asked again, the app downloads again: no folder is left from the first try
            js(ask);
            waitFor(500);
            // Each failure answers onLocal with no argument, as a decline does.
            assertTrue(web(), web().contains("load javascript:onLocal()"));
        }
        // There must be exactly two GETs: the second ask downloads again rather than reusing
        // anything from the first.
        assertEquals(2, backend.journal().stream().skip(calls).filter(l -> l.contains("GET /files/trade-2.0.0.apk")).count());
        js("{\"action\":\"business.stopLocalServe\",\"callback\":\"cb\",\"params\":{}}");
    }

    @Test
    public void aPageChecksForAnUpdateAndTheAppDownloadsAndInstallsIt() {
        openPage(page("h5/about.html"));
        js("{\"action\":\"system.checkUpdate\",\"callback\":\"onUpdate\",\"params\":{}}");
        String apk = page("files/trade-2.0.0.apk");
        // The JSON reply escapes each slash with a backslash, so the expected link is escaped the
        // same way before matching.
        assertTrue(web(), web().contains("\"isUpdate\":true,\"lastVersion\":\"2.0.0\",\"downloadLink\":\"" + apk.replace("/", "\\/") + "\""));
        // updateAPP downloads the given link and then hands the file on for install; the 1 s wait
        // covers both steps.
        js("{\"action\":\"system.updateAPP\",\"callback\":\"cb\",\"params\":{\"downloadLink\":\"" + apk + "\"}}");
        waitFor(1000);
        assertTrue(backend.journal().toString(), backend.journal().toString().contains("GET /files/trade-2.0.0.apk"));
        assertFalse("the download dialog (shown on the bridge thread) closes", ShadowDialog.getLatestDialog().isShowing());
        // The installer intent is the first to leave the app in this test; it carries the APK MIME
        // type and a file-provider content URI ending in apk/trade.apk.
        Intent install = leftApp.get(0);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getDataString(), install.getDataString().startsWith("content://com.dallelin.trade.fileProvider/") && install.getDataString().endsWith("/apk/trade.apk"));
    }

    @Test
    public void aPageReadsABleSensorAndRecordsAudio() {
        // Location is switched on and recording allowed up front, so the only prompt answered is
        // for fine location, raised by initBluetooth.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity page = openPage(page("h5/sensor.html"));
        js("{\"action\":\"bt.initBluetooth\",\"callback\":\"onBle\",\"params\":{}}");
        grant(page, Manifest.permission.ACCESS_FINE_LOCATION); // the scan goes on after the user allows
        waitFor(500);
        // With no sensor set, the scan ends with code "0", given as a string, and its message.
        assertTrue(web(), web().contains("onBle({\"code\":\"0\",\"desc\":\"未扫描到设备\"})"));
        System.setProperty("ble.sensor", "VS-T01"); // a flaw-detection sensor comes into reach
        // With a sensor name and an answers file set, the second initBluetooth connects and
        // answers code "1" without another grant().
        System.setProperty("ble.answers", "src/test/resources/ble/vs-sensor.txt");
        js("{\"action\":\"bt.initBluetooth\",\"callback\":\"onBle\",\"params\":{}}");
        assertTrue(web(), web().contains("onBle({\"code\":\"1\",\"desc\":\"连接成功\"})"));
        // writeBleCmd's reply is parsed into speed, temperature and displacement, each given as a
        // string.
        js("{\"action\":\"bt.writeBleCmd\",\"callback\":\"onData\",\"params\":{}}");
        assertTrue(web(), web().contains("\"speed\":\"50.0\"") && web().contains("\"temperature\":\"26.9\"") && web().contains("\"displacement\":\"10\""));

        // recodeListener, spelled so, names a second page function for the recorder; the start
        // itself answers code 0 at once.
        js("{\"action\":\"device.startMediaRecord\",\"callback\":\"onRec\",\"params\":{\"recodeListener\":\"onLevel\"}}");
        assertTrue(web(), web().contains("onRec({\"code\":0,\"message\":\"success\"})"));
        js("{\"action\":\"device.stopMediaRecord\",\"callback\":\"onStop\",\"params\":{}}");
        // Stopping answers with the recorded file's path, which ends in recorder.aac.
        assertTrue(web(), web().contains("onStop({\"code\":0,\"message\":\"success\",\"filePath\":") && web().contains("recorder.aac"));
    }
}
