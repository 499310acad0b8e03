/*
 * Extracts a zip archive entry by entry into a destination directory, creating folders as needed
 * and overwriting files with the same name.
 */
package com.torlalia.jsbridge.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压离线H5包
 */
public class ZipUtils {

    /**
     * 把 zipFilePath 解压到 destDir 目录下（目录不存在时创建）
     */
    public static void unzipFile(String zipFilePath, String destDir) throws IOException {
        File dir = new File(destDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFilePath));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Canonical paths resolve ".." and links, and the appended separator stops a
                // sibling such as "/data/www2" matching destDir "/data/www". An entry like "../x"
                // makes the whole call throw, and files already written stay in place.
                if (!(out.getCanonicalPath() + File.separator).startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    OutputStream os = new BufferedOutputStream(new FileOutputStream(out));
                    try {
                        int len;
                        // read returns -1 at the end of the current entry, not the archive; the
                        // single 8 KB buffer is reused for every file.
                        while ((len = zis.read(buffer)) != -1) {
                            os.write(buffer, 0, len);
                        }
                    } finally {
                        os.close();
                    }
                }
                zis.closeEntry();
            }
        } finally {
            // The outer finally closes the archive even when an entry fails or is rejected.
            zis.close();
        }
    }
}
