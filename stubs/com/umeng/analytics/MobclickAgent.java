// Stand-in for the Umeng SDK (com.umeng), which no registry serves: the analytics calls keep the given state and send nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum EScenarioType { E_UM_NORMAL, E_UM_GAME }

    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    private static PageMode pageMode = PageMode.AUTO;
    private static long sessionContinueMillis = 30000;
    private static String currentPage;
    private static boolean resumed;
    /** The events recorded, as "id" or "id {map}". */
    public static final List<String> EVENTS = new ArrayList<>();

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }

    public static void setSessionContinueMillis(long millis) {
        sessionContinueMillis = millis;
    }

    public static void onPageStart(String page) {
        currentPage = page;
    }

    public static void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }

    /**
     * Only appends to EVENTS, a list the Umeng SDK lacks; the Umeng call queues the event for
     * upload.
     */
    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        EVENTS.add(eventId + " " + map);
    }
}
