/*
 * Static paths shared across the app. They are null until set, and CrashHandlerNew treats null as
 * unset.
 */
package com.dallelin.crash;

/**
 * Directories for the cache and the crash logs (set by AppConfigInit from the SD card path).
 */
public class CrashConfig {
    public static String SDCARDHOME;
    public static String SDCARDCACHE;
    public static String SDCARDCRASH;
}
