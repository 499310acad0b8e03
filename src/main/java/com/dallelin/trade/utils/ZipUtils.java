/*
 * Extracts a zip archive entry by entry into a folder, creating directories as needed. It reports
 * success as a boolean instead of throwing.
 */
package com.dallelin.trade.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip
 */
public class ZipUtils {

    /**
     * 把 zipPath 解压到 outDir，成功返回 true
     */
    public static boolean unzip(String zipPath, String outDir) {
        ZipInputStream zis = null;
        try {
            File dir = new File(outDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            zis = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            byte[] buf = new byte[8 * 1024];
            while ((entry = zis.getNextEntry()) != null) {
                File file = new File(dir, entry.getName());
                String dirPath = dir.getCanonicalPath() + File.separator;
                // Both paths are compared in canonical form with a trailing separator. An entry
                // such as "../x" that resolves outside outDir aborts the whole extraction, and the
                // separator keeps a sibling folder like "out2" from matching "out".
                if (!(file.getCanonicalPath() + File.separator).startsWith(dirPath)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(file);
                int len;
                // zis.read returns -1 at the end of the current entry, not the whole archive, so
                // each file receives only its own bytes.
                while ((len = zis.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Files already extracted before a failure are left in place when false is returned.
            return false;
        } finally {
            try {
                if (zis != null) zis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
