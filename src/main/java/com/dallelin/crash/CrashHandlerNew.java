/*
 * A single instance, created lazily under the class lock, becomes the default uncaught-exception
 * handler when init runs and keeps the handler it displaced. On a crash it builds a report in
 * memory: time, version name, maker and model, SDK level and the stack trace. It writes that
 * report to a file in one go, then passes the crash on so the previous handler still runs.
 */
package com.dallelin.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught-exception handler: writes the stack trace with app and device details to a file in
 * CrashConfig.SDCARDCRASH (the app's cache dir + "crash/" when that is unset), then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandlerNew implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandlerNew";
    private static CrashHandlerNew instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set by init; the handler is installed only there, so context is always set when a crash
     * arrives.
     */
    private Context context;

    private CrashHandlerNew() {
    }

    public static synchronized CrashHandlerNew getInstance() {
        if (instance == null) {
            instance = new CrashHandlerNew();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // This guard stops a second init from storing this handler as the one to pass on to, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        String dirPath = CrashConfig.SDCARDCRASH;
        if (dirPath == null) {
            dirPath = context.getCacheDir().getAbsolutePath() + "/crash/";
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // One timestamp both names the file and fills the time line, giving names shaped like
        // crash-yyyy-MM-dd-HH-mm-ss.log.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA).format(new Date());
        File file = new File(dir, "crash-" + time + ".log");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println("time=" + time);
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            pw.println("versionName=" + pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // the version line is left out
        }
        pw.println("model=" + Build.MANUFACTURER + " " + Build.MODEL);
        pw.println("sdk=" + Build.VERSION.SDK_INT);
        // The whole report goes into a StringWriter first, so the file is opened only for the
        // single write below.
        ex.printStackTrace(pw);
        pw.close();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(sw.toString());
        } catch (IOException e) {
            Log.e(TAG, "crash log not written", e);
        }
    }
}
