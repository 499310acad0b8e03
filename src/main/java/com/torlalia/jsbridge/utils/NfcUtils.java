/*
 * Keeps one NFC adapter and one PendingIntent in static fields that every caller shares. init must
 * run before enableForegroundDispatch, which does nothing otherwise. The PendingIntent reopens the
 * calling activity in single-top mode, so tags scanned during foreground dispatch reach that
 * activity's onNewIntent, where readNFCId turns the tag ID into hex.
 */
package com.torlalia.jsbridge.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.widget.Toast;

/**
 * 读取NFC卡号（默认NFC类型）
 */
public class NfcUtils {

    public static NfcAdapter mNfcAdapter;
    public static PendingIntent mPendingIntent;

    /**
     * 获取NFC适配器和前台分发用的 PendingIntent（回到当前页面 onNewIntent）
     */
    public static NfcAdapter init(Activity activity) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (mNfcAdapter == null) {
            Toast.makeText(activity, "设备不支持NFC", Toast.LENGTH_SHORT).show();
        } else if (!mNfcAdapter.isEnabled()) {
            Toast.makeText(activity, "请在系统设置中先启用NFC功能", Toast.LENGTH_SHORT).show();
        }
        // The PendingIntent is built even when the adapter is null; enableForegroundDispatch then
        // does nothing because it checks both fields.
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        return mNfcAdapter;
    }

    public static void enableForegroundDispatch(Activity activity) {
        if (mNfcAdapter != null && mPendingIntent != null) {
            // Null intent filters and tech lists mean every discovered tag is dispatched to this
            // activity.
            mNfcAdapter.enableForegroundDispatch(activity, mPendingIntent, null, null);
        }
    }

    public static void closeNfc(Activity activity) {
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(activity);
        }
    }

    /**
     * 从 NFC Intent 中读取卡片ID（十六进制大写）
     */
    public static String readNFCId(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return null;
        }
        byte[] id = tag.getId();
        StringBuilder sb = new StringBuilder();
        for (byte b : id) {
            // Masking with 0xFF keeps negative bytes to two digits; an ID of bytes 0x04, 0xA1
            // gives "04A1", and an empty ID gives "".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
