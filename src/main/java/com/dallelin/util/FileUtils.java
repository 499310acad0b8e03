/*
 * Ensures a folder exists at the path; the results of delete and mkdirs are not checked, so the
 * method gives no sign whether the folder now exists.
 */
package com.dallelin.util;

import java.io.File;

/**
 * Folder helpers for downloads.
 */
public class FileUtils {

    /** Makes the folder, first removing a plain file that stands under its name. */
    public static void createOrReplaceDir(String path) {
        File dir = new File(path);
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
