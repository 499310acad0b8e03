/*
 * Prepares what an activity needs for NFC foreground dispatch: the default adapter, a
 * PendingIntent that reopens the same activity, and filters for NDEF and tag-discovered intents.
 * The constructor runs both setup steps in order, and the public fields are left for the activity
 * to hand to the adapter, with techLists set to null.
 */
package cn.ralrovel.nfc;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Build;

/**
 * NFC Activity 辅助工具，封装 NFC 适配器和 pending intent 实现
 */
public class NfcForegroundHelper {
    public NfcAdapter nfcAdapter;
    public IntentFilter[] intentFilters = null;
    public PendingIntent pendingIntent = null;

    public String[][] techLists = null;
    /**
     * nfcAdapter stays null on a device without NFC, yet the pending intent and filters are built
     * anyway.
     */
    public NfcForegroundHelper(Activity activity) {
        this.nfcAdapter = initNfcAdapter(activity);
        setupForegroundDispatch(activity);
    }

    private NfcAdapter initNfcAdapter(Activity activity) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) {
            return null;
        }

        if (!nfcAdapter.isEnabled()) {
            // A disabled adapter only opens the system NFC settings screen; the adapter is still
            // returned.
            activity.startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
        }
        return nfcAdapter;
    }

    /**
     * From Build.VERSION_CODES.S onward a mutability flag must be given, and FLAG_MUTABLE lets the
     * system add tag extras to the intent. FLAG_ACTIVITY_SINGLE_TOP delivers the intent to the
     * running activity instead of starting a new one.
     */
    private void setupForegroundDispatch(Activity activity) {
        // Create a PendingIntent so the system can return the data we read
        pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);

        // Declare intent filters to handle the data.
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);

        try {
            ndef.addDataType("*/*"); // for NDEF
        } catch (IntentFilter.MalformedMimeTypeException e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        // The NDEF filter accepts any MIME type, and the tag filter catches any discovered tag.
        intentFilters = new IntentFilter[]{ndef, tag};
        techLists = null;
    }
}
