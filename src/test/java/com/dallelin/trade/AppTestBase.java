package com.dallelin.trade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.Process;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowIsoDep;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import backend.BackendStub;

/**
 * Shared by the start command (host.AppHost) and the job tests: the backend stand-in, started once
 * per JVM on a free port with the data files of -Ddata (default the sample and the tests' own files in
 * src/test/resources/backend), with "trade.server"
 * pointing at it before any app class loads; a phone (shared storage, a camera, NFC and Bluetooth switched on);
 * and what the system and a user do to the running
 * app: launch the manifest's launcher activity, follow the activities the app starts (a back
 * stack, results handed back), tap, type, Back, swipe a pager, call a page's JS bridge, answer a
 * permission prompt and a screen outside the app, touch a card, send a broadcast, open the WeChat
 * entry as WeChat does, read the screen and take a screenshot. Every action ends with settle().
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppTestBase.Card.class, AppTestBase.Web.class, PhonePdf.class, PhonePdf.Page.class})
public abstract class AppTestBase {

    // Static and set once by startBackend(). signature() reads its journal size and its answered
    // count, so settle() keeps waiting while calls to it are still being made or answered.
    protected static BackendStub backend;

    /** The app's activities, bottom first. */
    protected final List<Shown> stack = new ArrayList<>();

    /** What the app started outside itself (other apps, system screens), in order. */
    protected final List<Intent> leftApp = new ArrayList<>();

    /** The same, with the activity that started each: what allow(), deny() and result() answer. */
    private final List<Shown> outside = new ArrayList<>();

    /** The services the app started, in order. */
    protected final List<Intent> services = new ArrayList<>();
    // Made by the first js() call of a test and reused by later calls in the same test. closeApp()
    // quits it.
    private HandlerThread bridgeThread;

    // Counter for the start ids passed to startCommand. It is incremented before use, so the first
    // start of a test gets id 1, and the ids keep rising across all services.
    private int serviceIds;

    /** The app's services that run, by class. */
    private final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

    // One started screen. It is either an entry of the back stack or, with a null controller, an
    // entry of outside. close() and awaited() treat a negative requestCode as a start that expects
    // no result. caller is the activity that was on top at the start, and it gets a result only
    // while it is still on the stack.
    protected static class Shown {
        public final ActivityController<? extends Activity> controller;
        public final Intent intent;
        public final int requestCode;
        public final Shown caller;

        Shown(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Shown caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** A card (IsoDep) that answers each command from a table (hex); an unknown command gets 6D00. */
    @Implements(IsoDep.class)
    public static class Card extends ShadowIsoDep {
        /**
         * Static, so it is shared by every test in the JVM; nfc() clears and refills it for each
         * touch. transceive looks commands up in upper-case hex, so a key written in lower case
         * never matches.
         */
        public static final Map<String, String> ANSWERS = new HashMap<>();
        /**
         * Every command the card received, in order and in upper-case hex. nfc() clears it before
         * each touch.
         */
        public static final List<String> SENT = new ArrayList<>();

        @Implementation
        @Override
        protected byte[] transceive(byte[] command) {
            // The command is recorded first, and that same last entry is the lookup key. For
            // example, bytes {0x00, 0xA4} are recorded and looked up as "00A4".
            SENT.add(HexFormat.of().withUpperCase().formatHex(command));
            return HexFormat.of().parseHex(ANSWERS.getOrDefault(SENT.get(SENT.size() - 1), "6D00"));
        }
    }

    /** A web view whose every load of a page ends as a browser's does: its client gets onPageStarted, then onPageFinished. */
    @Implements(WebView.class)
    public static class Web extends ShadowWebView {
        /**
         * The WebView this shadow belongs to. It is handed to the client's callbacks as their
         * view.
         */
        @RealObject
        private WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            // The superclass records the URL, which webLoads() reads back through
            // getLastLoadedUrl.
            super.loadUrl(url, headers);
            if (!url.startsWith("javascript:")) { // that runs in the page shown, as evaluateJavascript does
                loaded(url);
            }
        }

        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            // The client is told the base URL exactly as given, including a null one.
            loaded(baseUrl);
        }

        @Implementation
        @Override
        protected void loadData(String data, String mimeType, String encoding) {
            super.loadData(data, mimeType, encoding);
            // The reported URL is built from the mime type and the raw data: loadData("<p>",
            // "text/html", null) reports "data:text/html,<p>".
            loaded("data:" + mimeType + "," + data);
        }

        private void loaded(String url) {
            // Posted rather than called inline, so the callbacks arrive after the load call
            // returns, during a later idle of settle().
            new Handler(Looper.getMainLooper()).post(() -> {
                // The client is read when the message runs, so a client set just after the load
                // still gets both callbacks. With no client set, nothing happens.
                if (getWebViewClient() != null) {
                    getWebViewClient().onPageStarted(real, url, null);
                    getWebViewClient().onPageFinished(real, url);
                }
            });
        }
    }

    @BeforeClass
    public static void startBackend() {
        if (backend == null) {
            // The property is split on commas with no trimming, so a space next to a comma becomes
            // part of a path.
            backend = BackendStub.start(0, Arrays.stream(System.getProperty("data",
                    "stubs/backend/sample-data.json,src/test/resources/backend").split(",")).map(Paths::get).toArray(Path[]::new));
            // The URL is read from the started stub, so it carries the port actually chosen.
            System.setProperty("trade.server", backend.baseUrl());
        }
    }

    /**
     * Frames come every 16 ms of the clock that settle() advances, as on a device, so a page that
     * asks for a new layout on each layout keeps drawing instead of spinning the looper.
     */
    @Before
    public void paceFrames() {
        // Because the clock moves in 25 ms steps in pass(), each step brings one or two frames.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /**
     * Robolectric's native graphics look up their JNI class references (FileDescriptor, the nio
     * buffers) on first use through a JNIEnv they share between threads: two images decoding at
     * once (Glide's threads, two banners) ran on each other's JNIEnv and froze the JVM. The first
     * use is made here, on the test's thread.
     */
    @Before
    public void nativeClassRefs() throws IOException {
        // Decoding an empty descriptor yields no bitmap; the call is made only so the first native
        // use happens here. The stream is closed again by try-with-resources.
        try (FileInputStream none = new FileInputStream("/dev/null")) {
            BitmapFactory.decodeFileDescriptor(none.getFD());
        }
    }

    /**
     * What a phone has: shared storage, the app's uid known, a camera with flash, NFC and Bluetooth switched on,
     * the system's camera and document picker, answered by result(), a media store and contacts
     * (PhoneStores), and an ANDROID_ID.
     */
    @Before
    public void phone() throws IntentFilter.MalformedMimeTypeException {
        ShadowEnvironment.addExternalDir("sdcard");
        // Looking up the packages of the test's uid then gives the app's own package.
        shadowOf(app().getPackageManager()).setPackagesForUid(Process.myUid(), app().getPackageName());
        // Each feature is both listed among the available features and switched on, because the
        // package manager answers those two lookups separately.
        for (String name : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_ANY,
                PackageManager.FEATURE_CAMERA_AUTOFOCUS, PackageManager.FEATURE_CAMERA_FLASH, PackageManager.FEATURE_NFC}) {
            FeatureInfo feature = new FeatureInfo();
            feature.name = name;
            shadowOf(app().getPackageManager()).addSystemAvailableFeature(feature);
            shadowOf(app().getPackageManager()).setSystemFeature(name, true);
        }
        // Set before the adapter is fetched on the next line, so there is an adapter to switch on.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app())).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Robolectric.setupContentProvider(PhoneStores.Media.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(PhoneStores.Contacts.class, ContactsContract.AUTHORITY);
        // A fixed value, so any device id the app derives from it is the same in every run.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "5c2f8a41d9e07b36");
        // The three system screens are registered only so that an implicit intent resolves. show()
        // then sees a package other than the app's and records the start in leftApp and outside.
        IntentFilter camera = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.addAction(MediaStore.ACTION_VIDEO_CAPTURE);
        IntentFilter documents = new IntentFilter(Intent.ACTION_GET_CONTENT, "*/*");
        documents.addAction(Intent.ACTION_OPEN_DOCUMENT);
        documents.addCategory(Intent.CATEGORY_OPENABLE);
        IntentFilter viewer = new IntentFilter(Intent.ACTION_VIEW, "text/plain");
        viewer.addDataType("text/html");
        // CATEGORY_DEFAULT is added to every filter because implicit activity starts resolve only
        // to activities whose filters carry it.
        for (IntentFilter filter : new IntentFilter[]{camera, documents, viewer}) {
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // The package is chosen by which filter object is being handled; every screen's class
            // is "Main".
            ComponentName screen = new ComponentName(filter == camera ? "com.android.camera2"
                    : filter == documents ? "com.android.documentsui" : "com.android.htmlviewer", "Main");
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(screen);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(screen, filter);
        }
    }

    /** Closes what a test left open, so that its screens hear no events of the next test. */
    @After
    public void closeApp() {
        // Quitting ends the bridge thread's looper. A new test runs on a new instance, whose field
        // starts out null.
        if (bridgeThread != null) {
            bridgeThread.quit();
        }
        // Activities are closed top first. Each entry is removed before it is closed, so a close
        // that throws is printed and the loop still goes on to the rest.
        while (!stack.isEmpty()) {
            try {
                stack.remove(stack.size() - 1).controller.close();
            } catch (RuntimeException e) {
                System.out.println("  (closing: " + e + ")");
            }
        }
    }

    // The single application that Robolectric creates for the test. Every context lookup in this
    // class goes through it.
    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ what the system does

    /** Starts the manifest's launcher activity as the home screen does. */
    protected Activity launch() {
        // setPackage limits the lookup to the app itself.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        // resolveActivity gives null when no activity of the app has both MAIN and LAUNCHER.
        if (info == null) {
            throw new AssertionError("the manifest has no launcher activity");
        }
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // start() adds NEW_TASK again, which changes nothing because the flag is already set.
        return start(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
    }

    /**
     * Logs in as a user does: the login screen, user name and password, the agreement box, the
     * login button (the sample user buyer01 / 123456 unless given). The login screen closes on
     * success.
     */
    protected void logIn(String... userAndPassword) {
        // The login screen is opened directly, not reached from the launcher, so it works at any
        // point of a test.
        start(new Intent(app(), com.dallelin.trade.activity.LoginActivity.class));
        type("login_edt_usn", userAndPassword.length > 0 ? userAndPassword[0] : "buyer01");
        type("login_pwd", userAndPassword.length > 1 ? userAndPassword[1] : "123456");
        tap("read_personal_agreement_checkbox");
        tap("login_btn_sub");
        // Checked after the tap's settle(). The failure message lists the screen's texts, so an
        // error shown on screen appears in the assertion.
        if (!com.dallelin.trade.manger.UserManger.getInstance().isLogin()) {
            throw new AssertionError("login failed: " + texts());
        }
    }

    /** Starts an activity from outside the app (a push, a link, a share) and settles. */
    protected Activity start(Intent intent) {
        // NEW_TASK is needed because a start from the application context rather than an activity
        // requires it. Robolectric only records the start; settle() then has follow() build the
        // activity.
        app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return foreground();
    }

    /** The resumed activity, or null when the app has closed. */
    protected Activity foreground() {
        // The stack's last entry is the top, and an empty stack gives null.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /**
     * Runs the main looper while the app's clock passes, following started activities and services,
     * until the app has nothing in hand: no thread of it at work (no call to the backend stand-in
     * unanswered or its answer not yet handed on), nothing due on the main looper, no message of the
     * app's own due within 500 ms, and the screen, the stack and the backend's calls and replies
     * unchanged for 300 ms of its clock (at most 5 s of it, 30 s of the machine's).
     */
    protected void settle() {
        // No minimum time: it returns as soon as the app is quiet.
        pass(0);
    }

    /** Lets ms pass as on a device, then settles. */
    protected void waitFor(long ms) {
        pass(ms);
    }

    // Shared by settle() and waitFor(). It loops until the exit test below passes, each turn
    // running due messages, frames and scrolls, following starts, and then advancing the clock by
    // 25 ms.
    private void pass(long atLeastMs) {
        // The main looper's shadow, used to run due messages, check whether more are due, and
        // advance the clock.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // start is measured on the app's clock and wall on the machine's; the 30 s cap uses only
        // wall.
        long start = SystemClock.uptimeMillis();
        long wall = System.nanoTime();
        long quietSince = start;
        // last starts as null, so the first turn always counts as a change and quiet time starts
        // from there.
        String last = null;
        while (true) {
            // Runs every message already due on the main thread before the screen is inspected.
            main.idle();
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                // Windows added by another thread, such as the bridge thread, get their frame on
                // that thread, because the main thread's frames do not reach them.
                if (looperOf(root) != Looper.getMainLooper()) {
                    onWindowThread(root, AppTestBase::frame);
                }
                // Every window, including the main thread's, has its views' computeScroll run on
                // its own thread.
                onWindowThread(root, () -> scroll(root));
            }
            // Runs after idle(), so an activity or service started by a message that just ran is
            // built in the same turn.
            follow();
            String now = signature();
            boolean working = working();
            long t = SystemClock.uptimeMillis();
            // Any change of the screen, a working app thread, or a message still due on the main
            // looper restarts the quiet period.
            if (!now.equals(last) || working || !main.isIdle()) {
                last = now;
                quietSince = t;
            }
            long elapsed = t - start;
            // It returns once at least atLeastMs has passed and either 300 ms have been quiet with
            // no app message due within 500 ms, or 5 s have passed beyond atLeastMs. It also
            // returns after 30 s of machine time in any case. For settle(), a screen that last
            // changed at 200 ms ends at the first turn after 500 ms; an app timer that repeats
            // every second keeps due() true, so the wait ends after 5 s.
            if (elapsed >= atLeastMs && (t - quietSince >= 300 && !due(t + 500) || elapsed >= atLeastMs + 5000)
                    || System.nanoTime() - wall > 30_000_000_000L) {
                return;
            }
            try { // the app's clock runs no faster than the machine's, which its click debounces read
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Advances the app's clock by the same 25 ms the thread just slept, and runs the
            // messages that come due on the way.
            main.idleFor(Duration.ofMillis(25));
        }
    }

    /** What a frame's draw does for scrolling, which Robolectric's frames leave out: a pager's smooth scroll to a page moves on. */
    private static void scroll(View root) {
        // Collects the whole tree, the root included, in depth-first order.
        List<View> views = new ArrayList<>();
        collect(root, View.class, views);
        // Called on every view, not only pagers, so any view whose scroll depends on computeScroll
        // moves on by one step.
        views.forEach(View::computeScroll);
    }

    /** Whether the app (not the framework's own scrollbar fades and such) posted a message to the main looper due by then. */
    private static boolean due(long by) {
        // Reads the queue's private list through reflection. It depends on the fields mMessages
        // and next, and throws IllegalStateException when they are missing.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        try {
            Field first = MessageQueue.class.getDeclaredField("mMessages");
            Field next = Message.class.getDeclaredField("next");
            first.setAccessible(true);
            next.setAccessible(true);
            // Held on the queue object itself, which MessageQueue uses as its own lock, so no
            // other thread changes the list while it is walked.
            synchronized (queue) {
                // The list is kept in order of due time, so the walk stops at the first message
                // due after by.
                for (Message m = (Message) first.get(queue); m != null && m.getWhen() <= by; m = (Message) next.get(m)) {
                    // Barriers have a null target and are skipped. A message counts when its
                    // handler is not a framework class, or when its callback is not one. A view's
                    // postDelayed of an app lambda counts through the lambda; a framework
                    // scrollbar fade does not.
                    if (m.getTarget() != null && (!framework(m.getTarget()) || m.getCallback() != null && !framework(m.getCallback()))) {
                        return true;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return false;
    }

    private static boolean framework(Object o) {
        // Tested against the full class name. A lambda's class name begins with its declaring
        // class, so a lambda written in app code counts as the app's.
        return o.getClass().getName().matches("(android|androidx|com\\.android|org\\.robolectric)\\..*");
    }

    /**
     * Whether a thread of the app is at work (runs, or waits for a lock), rather than waiting for
     * work, a connection to accept, a selector or the main looper: a call's thread reading its
     * answer runs. The JVM's, surefire's and the test's threads are left out, and so are the
     * servers' (the app's local NanoHTTPD, the backend stand-in) waiting on their clients.
     */
    private static boolean working() {
        // A snapshot of every live thread with its stack, taken at one moment.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = e.getKey().getState();
            StackTraceElement[] frames = e.getValue();
            // Skipped: the caller, threads with no stack, threads whose group has no parent (the
            // JVM's system group), and those that are waiting or have ended. Only runnable and
            // blocked threads remain.
            if (e.getKey() == Thread.currentThread() || frames.length == 0 || e.getKey().getThreadGroup() == null
                    || e.getKey().getThreadGroup().getParent() == null || state == Thread.State.WAITING
                    || state == Thread.State.TIMED_WAITING || state == Thread.State.TERMINATED) {
                continue;
            }
            // A runnable thread whose top frame parks, sleeps or waits counts as idle.
            boolean waits = frames[0].getMethodName().matches("park|sleep|wait");
            // Any frame in a socket accept, an epoll wait or a selector, or any frame from the
            // listed server and build packages, also marks the thread as idle. A thread reading a
            // backend answer has none of these and counts as working.
            for (StackTraceElement f : frames) {
                String m = f.getClassName() + "." + f.getMethodName();
                waits |= m.endsWith(".accept") || m.contains("EPoll.wait") || m.contains("SelectorImpl.select")
                        || m.matches("(org\\.apache\\.maven\\.surefire|fi\\.iki\\.elonen\\.NanoHTTPD\\$ClientHandler"
                        + "|backend|sun\\.net\\.httpserver)\\..*");
            }
            if (!waits) {
                return true;
            }
        }
        return false;
    }

    // Turns everything settle() watches into one string: the stack size, the foreground activity,
    // the window count, the screen texts, the web loads, the backend's journal size and answered
    // count, and the number of toasts shown. Any difference between two turns means the app is not
    // yet quiet.
    private String signature() {
        StringBuilder b = new StringBuilder().append(stack.size()).append(foreground());
        b.append(windows().size()).append(texts()).append(webLoads());
        return b.append(backend.journal().size()).append(backend.answered()).append(ShadowToast.shownToastCount()).toString();
    }

    /** Starts what the app asked for (activities, services) and closes finished activities. */
    private void follow() {
        ShadowActivity.IntentForResult started;
        // Each start is taken from the for-result record, and the next line drops the same start
        // from the plain record, so the two stay in step and no start is shown twice.
        while ((started = new ShadowActivity().getNextStartedActivityForResult()) != null) {
            shadowOf(app()).getNextStartedActivity();
            show(started.intent, started.requestCode);
        }
        Intent service;
        // Drained in the same way, in the order the app made the starts.
        while ((service = shadowOf(app()).getNextStartedService()) != null) {
            runService(service);
        }
        // Walked from the top down, so removing entry i does not shift the entries still to be
        // visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) {
                close(i);
            }
        }
    }

    // Turns one recorded start into a screen. The start is either recorded as outside the app, or
    // applied to the stack by its flags and launch mode, much as the system's task handling does.
    private void show(Intent intent, int requestCode) {
        PackageManager pm = app().getPackageManager();
        ComponentName name = intent.getComponent();
        // An implicit intent is resolved to a component first; one that resolves to nothing is
        // recorded as leaving the app.
        if (name == null) {
            ResolveInfo info = pm.resolveActivity(intent, 0);
            name = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if (name == null || !name.getPackageName().equals(app().getPackageName())) {
            System.out.println("  (left the app: " + intent + ")");
            leftApp.add(intent);
            // The caller is the current top, or null when no screen is open. answer() later
            // rejects a null caller because it is never on the stack.
            outside.add(new Shown(null, intent, requestCode, stack.isEmpty() ? null : stack.get(stack.size() - 1)));
            return;
        }
        ActivityInfo info;
        Class<? extends Activity> cls;
        try {
            info = pm.getActivityInfo(name, 0);
            cls = Class.forName(name.getClassName()).asSubclass(Activity.class);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // The message names the exception that the system throws for an activity missing from
            // the manifest.
            throw new IllegalStateException("ActivityNotFoundException: " + name.getClassName() + " is not in the manifest", e);
        }
        int flags = intent.getFlags();
        // Single-top comes from the intent flag or from a singleTop launch mode.
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        // Clear-top comes from the flag or from any launch mode from singleTask upward, which
        // includes singleInstance.
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        // The task is cleared only when CLEAR_TASK comes together with NEW_TASK, as the system
        // requires.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!stack.isEmpty()) {
                stack.remove(stack.size() - 1).controller.close();
            }
        } else if (clearTop && indexOf(cls) >= 0) {
            // For example, with a stack of Main, Detail and Pay, a CLEAR_TOP start of Main closes
            // Pay and Detail. With single-top or a singleTask mode, Main then gets the new intent;
            // otherwise Main is also closed and a new Main is built.
            int at = indexOf(cls);
            while (stack.size() > at + 1) {
                stack.remove(stack.size() - 1).controller.close();
            }
            // The kept instance restarts and then gets onNewIntent before it resumes.
            if (singleTop || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK) {
                stack.get(at).controller.restart().newIntent(intent).resume();
                return;
            }
            stack.remove(at).controller.close();
        } else if (singleTop && indexOf(cls) == stack.size() - 1) {
            // The same instance is paused, gets the new intent and resumes, and no second copy is
            // built.
            stack.get(stack.size() - 1).controller.pause().newIntent(intent).resume();
            return;
        }
        // The screen below is paused before the new one is built and stopped only after it is up,
        // in the same order as on a device.
        Shown below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.controller.pause();
        }
        // setup() takes the new activity through creation up to resumed and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        // The screen that was below becomes the caller, whatever the request code is.
        stack.add(new Shown(controller, intent, requestCode, below));
        if (below != null) {
            below.controller.stop();
        }
    }

    // Searched from the top, so the instance nearest the top is found. Only the exact class
    // matches; subclasses do not.
    private int indexOf(Class<?> cls) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().getClass() == cls) {
                return i;
            }
        }
        return -1;
    }

    /** A finished activity leaves; its caller gets the result and, if it is now on top, resumes. */
    private void close(int at) {
        // wasTop is computed after the removal: the removed index equals the new size only when it
        // was the last entry.
        Shown gone = stack.remove(at);
        boolean wasTop = at == stack.size();
        if (wasTop) {
            // The closing activity is paused before the one below restarts, and resumes last, as
            // the system orders it.
            gone.controller.pause();
        }
        Shown top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (wasTop && top != null) {
            top.controller.restart();
        }
        // A result goes back only for a start made for a result, and only while its caller is
        // still on the stack. The result code and data are read from the finished activity.
        if (gone.requestCode >= 0 && gone.caller != null && stack.contains(gone.caller)) {
            ShadowActivity result = shadowOf(gone.controller.get());
            // Delivered before the caller's resume: a Cart screen that started Pay for a result
            // gets onActivityResult and only then onResume.
            shadowOf(gone.caller.controller.get()).receiveResult(gone.intent, result.getResultCode(), result.getResultIntent());
        }
        if (wasTop && top != null) {
            top.controller.resume();
        }
        // The finished activity is destroyed last, after its caller has the result.
        gone.controller.close();
    }

    // Every start is listed in services, even one outside the app, before it is resolved.
    private void runService(Intent intent) {
        services.add(intent);
        ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
        ComponentName name = intent.getComponent();
        // Skipped only when the intent neither resolves nor names a component. An explicit
        // component is used even when it does not resolve.
        if (info == null && name == null) {
            System.out.println("  (service outside the app: " + intent + ")");
            return;
        }
        // An explicit component wins over what the resolve found.
        String cls = name != null ? name.getClassName() : info.serviceInfo.name;
        ServiceController<? extends Service> service = running.get(cls);
        // A service that stopped itself is replaced by a fresh instance. Otherwise the same
        // instance gets another start, with a new id.
        if (service == null || shadowOf(service.get()).isStoppedBySelf()) { // else the running one gets the start, as on a device
            try {
                service = Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("no service " + cls, e);
            }
            running.put(cls, service);
        }
        // Called with flags 0 and the next start id.
        service.withIntent(intent).startCommand(0, ++serviceIds);
    }

    // ------------------------------------------------------------------ the screen

    /** The windows of the foreground activity (its decor view, dialogs, pop-ups), top first. */
    protected List<View> windows() {
        // Only windows that belong to the foreground activity are kept: its own decor view, plus
        // dialogs and pop-ups whose context unwraps to it or to no activity at all.
        Activity fg = foreground();
        List<View> out = new ArrayList<>();
        List<Activity> activities = new ArrayList<>();
        for (Shown s : stack) {
            activities.add(s.controller.get());
        }
        // All windows of the process, in the order WindowManagerGlobal keeps them.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // A pop-up made from the application context has no owner, so it is kept with every
            // foreground activity.
            Activity owner = activityOf(root.getContext());
            boolean decor = false;
            for (Activity a : activities) {
                decor |= a.getWindow().peekDecorView() == root;
            }
            // The decor views of activities lower in the stack are dropped even though they are
            // still attached.
            if (root.isShown() && (decor ? root == fg.getWindow().peekDecorView() : owner == null || owner == fg)) {
                out.add(root);
            }
        }
        // The activity's own window (TYPE_BASE_APPLICATION) lies under its dialogs and pop-ups.
        out.sort(Comparator.comparingInt(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) v.getLayoutParams()).type : 0));
        // The sort is stable and ascending by window type, so after reversing, a pop-up panel
        // (type 1000) comes before a dialog (2), which comes before the activity (1). Windows of
        // the same type end up with the later-added one first.
        Collections.reverse(out);
        return out;
    }

    // Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
    // activity or a context that wraps nothing.
    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** What a window is: the activity, a dialog by class, or a pop-up. */
    protected String windowName(View root) {
        // With no foreground activity, the dialog lookup and the class-name fallback still apply.
        Activity fg = foreground();
        if (fg != null && root == fg.getWindow().peekDecorView()) {
            return fg.getClass().getName();
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow() != null && d.getWindow().peekDecorView() == root) {
                return "dialog " + d.getClass().getName();
            }
        }
        // A pop-up has no class of its own to report, so the simple class name of its root view is
        // used.
        return "window " + root.getClass().getSimpleName();
    }

    private static boolean onScreen(View v) {
        // isShown also checks the ancestors' visibility; getGlobalVisibleRect is false when the
        // view is clipped out entirely.
        return v.isShown() && v.getGlobalVisibleRect(new Rect());
    }

    /** The texts shown on screen in a window (an empty field shows its hint in brackets). */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    // Walks depth first. A view that is not VISIBLE hides its whole subtree, but the children of
    // an off-screen view are still walked.
    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && onScreen(v)) {
            TextView t = (TextView) v;
            String text = t.getText().toString().strip();
            // The hint stands in only for an empty EditText, and it is marked with brackets so it
            // can be told apart from typed text.
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            if (!text.isEmpty()) {
                // Line breaks become spaces, so each text is a single entry.
                out.add(text.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /** Every text on screen, top window first. */
    protected List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            out.addAll(texts(root));
        }
        return out;
    }

    /** The web views of the foreground windows (for X5, the system WebView it wraps). */
    protected List<WebView> webViews() {
        List<WebView> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, WebView.class, out);
        }
        return out;
    }

    // Collects the root itself when it matches, and keeps walking into a matching view's children,
    // so nested matches are collected too.
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), type, out);
            }
        }
    }

    /** One line a web view: what it was last told to load and to evaluate. */
    protected List<String> webLoads() {
        List<String> out = new ArrayList<>();
        for (WebView web : webViews()) {
            ShadowWebView s = shadowOf(web);
            // When the parent's class is in that package prefix, the entry is named after the
            // wrapper and not after the inner WebView.
            boolean x5 = web.getParent() != null && web.getParent().getClass().getName().startsWith("com.tencent.smtt.");
            View named = x5 ? (View) web.getParent() : web;
            StringBuilder b = new StringBuilder(x5 ? "X5 WebView" : named.getClass().getSimpleName());
            // Only ids with a nonzero top byte, as resource ids have, are turned into names; ids
            // made at runtime stay below that range.
            if (named.getId() != View.NO_ID && (named.getId() >>> 24) != 0) {
                b.append(" #").append(idName(named.getId()));
            }
            // A plain WebView is judged on screen by its parent, a wrapped one by the wrapper.
            b.append(onScreen(x5 ? named : (View) web.getParent()) ? "" : " (hidden)");
            b.append(": load ").append(s.getLastLoadedUrl());
            // Data loaded with a base URL is shown by that URL; plain data is shown by its
            // content, cut short.
            if (s.getLastLoadDataWithBaseURL() != null) {
                b.append(", data at ").append(s.getLastLoadDataWithBaseURL().baseUrl);
            } else if (s.getLastLoadData() != null) {
                b.append(", data ").append(cut(s.getLastLoadData().data));
            }
            if (s.getLastEvaluatedJavascript() != null) {
                b.append(", js ").append(cut(s.getLastEvaluatedJavascript()));
            }
            out.add(b.toString());
        }
        return out;
    }

    private static String cut(String s) {
        s = s.replace('\n', ' ');
        // For example, a 400-character script is shown as its first 300 characters followed by
        // "...".
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    // Turns an id back into its resource entry name, falling back to the number when the id has no
    // resource.
    protected static String idName(int id) {
        try {
            return app().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            // getResourceEntryName throws for an id that has no resource.
            return String.valueOf(id);
        }
    }

    // Turns a key into a resource id. It is 0 when no id has that name, and the id match in
    // search() then never holds, so the key can only match by text.
    private static int idOf(String name) {
        // The "android:" prefix, eight characters long, selects the framework's ids instead of the
        // app's.
        if (name.startsWith("android:")) {
            return app().getResources().getIdentifier(name.substring(8), "id", "android");
        }
        return app().getResources().getIdentifier(name, "id", app().getPackageName());
    }

    protected View find(String key) {
        // The first view matched for that key.
        return find(key, 1);
    }

    /**
     * The nth view (from 1) a user means by an id name or a text, in the order they come in a window,
     * the top window first, those a view drawn over them covers last, none that a window above
     * covers: among those on screen; then among those shown, also the ones scrolled away (not those
     * on a pager's other pages); then among the texts on screen that contain it.
     */
    protected View find(String key, int n) {
        // Each pass widens the search, and a later pass runs only when the earlier one found fewer
        // than n views. A pass starts over with a fresh window list.
        int id = idOf(key);
        for (int pass = 0; pass < 3; pass++) {
            List<View> found = new ArrayList<>();
            List<View> windows = windows();
            for (int w = 0; w < windows.size(); w++) {
                List<View> in = new ArrayList<>();
                search(windows.get(w), key, id, pass, in);
                for (View v : in) {
                    // A match that a window above covers is dropped, because a finger there would
                    // touch that window instead.
                    if (!underWindow(windows, w, v)) {
                        found.add(v);
                    }
                }
            }
            // The key is true only for views that are on screen and covered, and false sorts
            // before true. A stable sort keeps window and tree order among the rest.
            found.sort(Comparator.comparing(v -> onScreen(v) && !uncovered(v))); // one under a drop-down last
            // For example, with n = 2 and one match in pass 0, pass 1 runs; it also counts views
            // on screen, so that match is found again there.
            if (found.size() >= n) {
                return found.get(n - 1);
            }
        }
        return null;
    }

    // Walks one window for the key, depth first, skipping any subtree that is not VISIBLE. A view
    // that matches is added and its children are not searched; a view that does not match has its
    // children searched whether or not it is visible.
    private static void search(View v, String key, int id, int pass, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Pass 1 takes shown views whose position may lie outside the visible area, except those
        // on a pager page beside the current one; the other passes need the view on screen.
        boolean visible = pass == 1 ? v.isShown() && !offPage(v) : onScreen(v);
        String text = v instanceof TextView ? ((TextView) v).getText().toString().strip() : null;
        CharSequence desc = v.getContentDescription();
        // Passes 0 and 1 match a view by its id, its whole stripped text, or its content
        // description.
        boolean match = id != 0 && v.getId() == id || key.equals(text) || desc != null && key.equals(desc.toString());
        // Pass 2 matches only on text that contains the key: a button reading "Pay now" is found
        // by "Pay" only in this pass.
        if (pass == 2) {
            match = text != null && text.contains(key);
        }
        if (visible && match) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                search(g.getChildAt(i), key, id, pass, found);
            }
        }
    }

    /** Whether a window above windows[w] covers the middle of v (kept on that window): a finger there touches that window. */
    private boolean underWindow(List<View> windows, int w, View v) {
        // Finds v's middle in screen terms from its place in its own window and that window's
        // placement.
        Rect in = windowRect(windows.get(w));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The middle is clamped into the window's bounds. A view at (100, 50), 200 by 80, in a
        // dialog placed at (140, 700) has its middle at (340, 790).
        int x = Math.max(in.left, Math.min(in.right - 1, in.left + at[0] + v.getWidth() / 2));
        int y = Math.max(in.top, Math.min(in.bottom - 1, in.top + at[1] + v.getHeight() / 2));
        // Only windows earlier in the list, which lie above, are tested.
        for (int i = 0; i < w; i++) {
            if (windowRect(windows.get(i)).contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Where a window lies on the screen (the foreground activity's window): placed by its gravity and offsets. */
    private Rect windowRect(View root) {
        // All windows are placed within the foreground activity's decor size.
        View decor = foreground().getWindow().getDecorView();
        Rect at = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        if (root != decor && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // The window is placed inside that rectangle by its gravity and its x and y offsets. A
            // 400 by 300 window centred in 1080 by 1920 lands at (340, 810) to (740, 1110).
            Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(at), lp.x, lp.y, at);
        }
        return at;
    }

    /** Whether v lies on a pager's page beside the one on screen, where no scrolling brings it. */
    private static boolean offPage(View v) {
        int[] at = new int[2];
        // Both the view and each pager are compared in screen coordinates.
        v.getLocationOnScreen(at);
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ViewPager || p instanceof ViewPager2) {
                int[] page = new int[2];
                ((View) p).getLocationOnScreen(page);
                // Only horizontal placement is checked: a view that starts at or past the pager's
                // right edge, or ends at or before its left edge, lies on another page.
                if (at[0] + v.getWidth() <= page[0] || at[0] >= page[0] + ((View) p).getWidth()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** False when a finger on the middle of v lands on a view drawn over it (a drop-down over a list). */
    private static boolean uncovered(View v) {
        Rect r = new Rect();
        // The middle of the visible part is used, so a view that is partly scrolled away is tested
        // where it can be seen.
        v.getGlobalVisibleRect(r);
        // The hit test starts at the root of the view's own window.
        View hit = hit(v.getRootView(), r.centerX(), r.centerY());
        // v counts as uncovered when nothing clickable is there, or when the view hit lies inside
        // v or contains it.
        return hit == null || isWithin(hit, v) || isWithin(v, hit);
    }

    /** The view a touch at (x, y) goes to, as the window hands it on: the topmost clickable one there. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        // A view that is not visible, or does not contain the point, takes no touch, and neither
        // does any of its children.
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first, because later children are drawn on top.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(g.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A group that is not clickable and has no clickable child there gives null.
        return v.isClickable() ? v : null;
    }

    // True when outer is v itself or any of its ancestors.
    private static boolean isWithin(View v, View outer) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p == outer) {
                return true;
            }
        }
        // Reached when the ancestor chain ends without meeting outer.
        return v == outer;
    }

    // ------------------------------------------------------------------ what a user does

    protected void tap(String key) {
        tap(key, 1);
    }

    /**
     * Taps the nth view of that key (see find; the nearest clickable one under the finger), a list
     * item, or a link in a text. A view below the screen is scrolled to first, as a user does: a list
     * scrolls on until its row comes.
     */
    protected void tap(String key, int n) {
        // Links are tried only for the first match, and only when no view matches at all.
        View v = find(key, n);
        // A link tap settles and returns here, skipping the scrolling search below.
        if (v == null && n == 1 && tapLink(key)) {
            settle();
            return;
        }
        // A list reuses the rows it scrolls past for the rows below: its matches count by their place in it.
        TreeMap<int[], View> seen = new TreeMap<>(Arrays::compare);
        // Runs only when find() found nothing. Matches are keyed by place() in a map ordered by
        // comparing the arrays, so a row seen before and after a scroll counts once. With n = 3,
        // rows 0 and 1 match, and after a scroll rows 1 and 2 do, so row 2 becomes the third.
        while (v == null) {
            List<View> windows = windows();
            for (int w = 0; w < windows.size(); w++) {
                List<View> shown = new ArrayList<>();
                // Uses pass 1 of search(), which includes the rows scrolled out of view.
                search(windows.get(w), key, idOf(key), 1, shown);
                for (View m : shown) {
                    if (!underWindow(windows, w, m)) {
                        seen.put(place(w, m), m);
                    }
                }
            }
            // Taken once n different places have been seen. When nothing is left to scroll, the
            // test fails with the screen's texts.
            if (seen.size() >= n) {
                v = new ArrayList<>(seen.values()).get(n - 1);
            } else if (!scrollDown()) {
                throw new AssertionError("nothing to tap: " + key + (n > 1 ? " " + n : "") + " on " + texts());
            }
        }
        View shown = v;
        // The scroll and the click run on the thread that owns the view's window.
        onWindowThread(v, () -> {
            if (!onScreen(shown)) {
                // With immediate set to true, the view's ancestors scroll it into view at once
                // rather than animating.
                shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
            }
            click(shown);
        });
        settle();
    }

    /** Where v is in the content of window w: the child index at each level, a list's row by its position in the list. */
    private static int[] place(int w, View v) {
        // The path is built from the view upwards, each index put in front, and the window index
        // goes first. A row at adapter position 12 gets 12 at its level, however many rows the
        // list has recycled.
        List<Integer> path = new ArrayList<>();
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            // List rows are placed by their position in the data, and other views by their child
            // index.
            path.add(0, p instanceof RecyclerView ? ((RecyclerView) p).getChildAdapterPosition(c)
                    : p instanceof AdapterView ? ((AdapterView<?>) p).getPositionForView(c) : p.indexOfChild(c));
        }
        path.add(0, w);
        return path.stream().mapToInt(Integer::intValue).toArray();
    }

    /** Scrolls the first list on screen that has more below it on by its height, as a user's swipe does; false if none has. */
    private boolean scrollDown() {
        // Windows are searched top first, and views within a window in tree order.
        for (View root : windows()) {
            List<View> views = new ArrayList<>();
            collect(root, View.class, views);
            for (View v : views) {
                // Only these four scrolling containers count as lists.
                boolean list = v instanceof RecyclerView || v instanceof AbsListView || v instanceof ScrollView || v instanceof NestedScrollView;
                // canScrollVertically(1) is true while there is more content below.
                if (list && onScreen(v) && v.canScrollVertically(1)) {
                    onWindowThread(v, () -> {
                        // An AbsListView is moved with scrollListBy, which moves its rows; the
                        // other containers scroll their content with scrollBy.
                        if (v instanceof AbsListView) {
                            ((AbsListView) v).scrollListBy(v.getHeight());
                        } else {
                            v.scrollBy(0, v.getHeight());
                        }
                    });
                    // Settling lets the list lay out the rows that have just come into view before
                    // the caller searches again.
                    settle();
                    return true;
                }
            }
        }
        return false;
    }

    // Walks from v up to the nearest clickable view. A disabled clickable view takes the tap and
    // nothing happens, as on a device.
    private static void click(View v) {
        for (View t = v; t != null; ) {
            if (t.isClickable()) {
                if (t.isEnabled()) {
                    t.performClick();
                }
                return;
            }
            ViewParent p = t.getParent();
            // A list row reached before any clickable view is tapped as an item, with its position
            // and the adapter's id for it.
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(t);
                list.performItemClick(t, pos, list.getItemIdAtPosition(pos));
                return;
            }
            // The walk stops when the parent is not a View, such as the window's root.
            t = p instanceof View ? (View) p : null;
        }
    }

    // Finds the first clickable span, in on-screen text views with the top window first, whose
    // covered text contains the key, and calls its onClick directly.
    private boolean tapLink(String key) {
        List<TextView> views = new ArrayList<>();
        for (View root : windows()) {
            collect(root, TextView.class, views);
        }
        for (TextView t : views) {
            if (onScreen(t) && t.getText() instanceof Spanned) {
                Spanned s = (Spanned) t.getText();
                for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                    if (s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString().contains(key)) {
                        span.onClick(t);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Types into a field (or the first text field inside the view of that id). */
    protected void type(String idName, String text) {
        // The key may be an id name or a shown text, since it goes through find().
        View v = find(idName);
        List<EditText> fields = new ArrayList<>();
        if (v != null) {
            // collect() tests v itself first, so an EditText key is used directly; a container
            // gives its first EditText in tree order.
            collect(v, EditText.class, fields);
        }
        // A plain TextView is accepted when no EditText is found.
        TextView field = !fields.isEmpty() ? fields.get(0) : v instanceof TextView ? (TextView) v : null;
        if (field == null) {
            throw new AssertionError("no text field " + idName);
        }
        // Focus comes first, so focus listeners run before the text changes.
        field.requestFocus();
        field.setText(text);
        // The cursor is put at the end of the new text, where typing leaves it.
        if (field instanceof EditText) {
            ((EditText) field).setSelection(text.length());
        }
        settle();
    }

    /** The Back key, sent to the top window (a dialog or pop-up first, else the activity). */
    protected void back() {
        // windows() lists the top window first, so a dialog or pop-up gets the key before the
        // activity does.
        List<View> w = windows();
        if (w.isEmpty()) {
            throw new AssertionError("no window for Back: the app is closed");
        }
        // The key pair is dispatched straight into the root view, without the input system.
        View top = w.get(0);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
    }

    /** Swipes the first pager on screen one page on (next) or back. */
    protected void swipe(boolean next) {
        List<View> pagers = new ArrayList<>();
        for (View root : windows()) {
            collect(root, View.class, pagers);
        }
        for (View p : pagers) {
            if (p instanceof ViewPager && onScreen(p)) {
                ViewPager pager = (ViewPager) p;
                // Moves without smooth scrolling, so the page changes at once; a ViewPager2 whose
                // user input is off is passed over, because a finger could not swipe it.
                pager.setCurrentItem(pager.getCurrentItem() + (next ? 1 : -1), false);
                settle();
                return;
            }
            if (p instanceof ViewPager2 && onScreen(p) && ((ViewPager2) p).isUserInputEnabled()) {
                ViewPager2 pager = (ViewPager2) p;
                pager.setCurrentItem(pager.getCurrentItem() + (next ? 1 : -1), false);
                settle();
                return;
            }
        }
        throw new AssertionError("no pager to swipe on " + texts());
    }

    /**
     * What a page does: calls object.method(args) (e.g. ENNTrade.closeDialog) on the top web view that
     * holds the object, from the bridge thread; anything else (a json) goes to android_js of the "icome" bridge.
     */
    protected void js(String call, String... args) {
        // A call that is not word.word, such as a JSON text, is passed whole as the single
        // argument of android_js.
        boolean json = !call.matches("\\w+\\.\\w+");
        String[] given = json ? new String[] {call} : args;
        // For js("Pay.done", "ok"), the bridge is "Pay", the method is "done", and done(String) is
        // called with "ok".
        String name = json ? "icome" : call.substring(0, call.indexOf('.'));
        String method = json ? "android_js" : call.substring(name.length() + 1);
        Object bridge = null;
        // The search stops at the first web view, top window first, whose bridge is present and
        // whose parent is on screen.
        for (WebView web : webViews()) {
            bridge = shadowOf(web).getJavascriptInterface(name);
            if (bridge != null && onScreen((View) web.getParent())) {
                break;
            }
        }
        if (bridge == null) {
            throw new AssertionError("no web view with the " + name + " bridge on " + foreground());
        }
        Method m;
        try {
            // getMethod finds public methods only, and every parameter must be a String.
            m = bridge.getClass().getMethod(method, Collections.nCopies(given.length, String.class).toArray(new Class<?>[0]));
        } catch (NoSuchMethodException e) {
            throw new AssertionError(name + " bridge has no " + method + " of " + given.length + " strings", e);
        }
        // Only annotated methods are reachable from a page's script, so calling any other method
        // would not match a device.
        if (!m.isAnnotationPresent(JavascriptInterface.class)) {
            throw new AssertionError(method + " is not a @JavascriptInterface: a page can't call it");
        }
        m.setAccessible(true);
        Object target = bridge;
        Throwable[] failed = new Throwable[1];
        // As on a device, the page's calls come on the WebView's JavaBridge thread, which has a looper.
        if (bridgeThread == null) {
            // A HandlerThread, so the bridge calls run on a thread that has its own looper, and
            // any window they open is owned there.
            bridgeThread = new HandlerThread("JavaBridge");
            bridgeThread.start();
        }
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // The latch lets the test's thread wait for the call while the call itself runs on the
        // bridge thread.
        new Handler(bridgeThread.getLooper()).post(() -> {
            try {
                m.invoke(target, (Object[]) given);
            } catch (ReflectiveOperationException e) {
                // An invoke failure wraps what the bridge method threw; its cause is reported
                // instead.
                failed[0] = e.getCause() != null ? e.getCause() : e;
            } finally {
                done.countDown();
            }
        });
        try {
            // Waits at most 5 s, then goes on to the failure check and to settle().
            done.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failed[0] != null) {
            throw new AssertionError(method + " failed", failed[0]);
        }
        settle();
    }

    /** The user answers the permission prompt the app showed last, as the system's dialog does: allows or refuses all it asks. */
    protected void permit(boolean allow) {
        // The newest open permission request; it is taken out of outside, so each prompt is
        // answered once.
        Shown asked = awaited(true);
        String[] names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // The array starts filled with zeros, which is PERMISSION_GRANTED, so allowing needs no
        // fill.
        int[] results = new int[names.length];
        if (allow) {
            shadowOf(app()).grantPermissions(names);
        } else {
            shadowOf(app()).denyPermissions(names);
            // Every requested permission is refused, never only some of them.
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            for (String name : names) { // a refused permission is explained before it is asked again
                shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(name, true);
            }
        }
        // The result carries the names and results back to the caller, the same way the system's
        // prompt returns them.
        answer(asked, Activity.RESULT_OK, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * The screen outside the app that it started last for a result answers with a file: a camera
     * writes it to the intent's output, the gallery (an album pick) returns the uri of the file's row
     * in the media store, a picker or chooser returns its uri; null: the user cancels.
     */
    protected void result(File file) throws IOException {
        Shown asked = awaited(false);
        // A camera start carries an output uri; the file is copied there through the content
        // resolver.
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (file != null && output != null) {
            try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
                Files.copy(file.toPath(), out);
            }
        }
        Uri picked = file == null ? null : Uri.fromFile(file.getAbsoluteFile());
        // A pick from the gallery instead gets the uri of a new row inserted into the media store
        // that phone() installed.
        if (file != null && Intent.ACTION_PICK.equals(asked.intent.getAction())) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            picked = app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // Null data goes back for a cancel and for a camera that wrote to its output uri; any
        // other answer carries the picked uri.
        answer(asked, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null || output != null ? null : new Intent().setData(picked));
    }

    /** The user picks one of the phone's contacts, by name or number, in the contacts screen the app opened for a result. */
    protected void contact(String nameOrNumber) {
        Shown asked = awaited(false);
        // Queries the uri the app opened, matching either the display name or the data1 column,
        // and asks only for _id.
        try (Cursor row = app().getContentResolver().query(asked.intent.getData(), new String[]{"_id"},
                "display_name = ? OR data1 = ?", new String[]{nameOrNumber, nameOrNumber}, null)) {
            if (!row.moveToFirst()) {
                throw new AssertionError("no contact " + nameOrNumber + " on the phone");
            }
            // The first matching row's _id is appended to the queried uri.
            answer(asked, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(asked.intent.getData(), row.getLong(0))));
        }
    }

    // Walks outside from the newest entry. With prompt true it takes permission requests;
    // otherwise it takes other starts made for a result. The entry is removed, so each one is
    // answered once.
    private Shown awaited(boolean prompt) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            boolean permission = PackageManager.ACTION_REQUEST_PERMISSIONS.equals(outside.get(i).intent.getAction());
            if (prompt ? permission : !permission && outside.get(i).requestCode >= 0) {
                return outside.remove(i);
            }
        }
        throw new AssertionError(prompt ? "no permission prompt is open" : "no screen outside the app waits to answer");
    }

    // Hands a result to the screen that made the request, then settles. A caller that is null or
    // no longer on the stack fails the test.
    private void answer(Shown asked, int resultCode, Intent data) {
        if (!stack.contains(asked.caller)) {
            throw new AssertionError("the screen that asked is gone: " + asked.intent);
        }
        shadowOf(asked.caller.controller.get()).receiveResult(asked.intent, resultCode, data);
        settle();
    }

    /**
     * A card touches the phone: the system hands a tag of that id (an IsoDep card answering from
     * the table) to the screen that asked for cards (foreground dispatch).
     */
    protected void nfc(String idHex, Map<String, String> answers) {
        ShadowNfcAdapter adapter = shadowOf(NfcAdapter.getDefaultAdapter(app()));
        // The dispatch intent is set only while a screen has asked for cards.
        if (adapter.getIntent() == null) {
            throw new AssertionError("no screen reads cards");
        }
        // The answer table and the log of sent commands are static, so they are reset for each
        // touch.
        Card.ANSWERS.clear();
        Card.ANSWERS.putAll(answers);
        Card.SENT.clear();
        // The id is parsed from hex: "0102" becomes the bytes {1, 2}.
        byte[] id = HexFormat.of().parseHex(idHex);
        // The tag offers only the ISO_DEP technology, with an empty extras bundle.
        Tag tag = Tag.createMockTag(id, new int[]{TagTechnology.ISO_DEP}, new Bundle[]{new Bundle()}, 0L);
        // A tag without NDEF data: the dispatch's tech lists match it, else its TAG filter (no filters: every tag).
        String action = adapter.getTechLists() != null ? NfcAdapter.ACTION_TECH_DISCOVERED : NfcAdapter.ACTION_TAG_DISCOVERED;
        try {
            // The tag and its id go back to the screen through the pending intent it registered.
            adapter.getIntent().send(app(), 0, new Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag).putExtra(NfcAdapter.EXTRA_ID, id));
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /** A broadcast to the app (what a push service or the system sends), then settles. */
    protected void broadcast(Intent intent) {
        // setPackage limits delivery to the app's own receivers.
        app().sendBroadcast(intent.setPackage(app().getPackageName()));
        settle();
    }

    /** What WeChat does to hand the app a message: opens its .wxapi.WXEntryActivity with the SDK's extras, signed as WeChat signs them. */
    protected void wechat(Intent message) {
        String content = "weixin://sendreq";
        // The SDK version comes from the SDK's constants, so the version extra and the checksum
        // always agree.
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // The entry class name is built from the package. The checksum is computed by the SDK's
        // helper from the content, the version and the sending package, the same inputs the
        // receiving side checks.
        start(message.setClassName(app().getPackageName(), app().getPackageName() + ".wxapi.WXEntryActivity")
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
    }

    /**
     * Runs r on the thread whose looper holds the window of v and waits: a dialog that a page's call
     * shows on the bridge thread has its window there, as on a device, and is laid out, drawn and
     * touched there. Posted asynchronous, so a layout the window waits for does not hold it back.
     */
    private static void onWindowThread(View v, Runnable r) {
        // Runs inline when v has no window or the caller already owns that window.
        Looper looper = looperOf(v);
        if (looper == null || looper.isCurrentThread()) {
            r.run();
            return;
        }
        RuntimeException[] failed = new RuntimeException[1];
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        // post() returns false when the looper has quit.
        boolean posted = Handler.createAsync(looper).post(() -> {
            try {
                r.run();
            } catch (RuntimeException e) {
                failed[0] = e;
            } finally {
                done.countDown();
            }
        });
        if (!posted) {
            return; // the window's thread has ended
        }
        try {
            // Waits at most 5 s for the task to run.
            done.await(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // A RuntimeException thrown on the window's thread is thrown again on the caller's thread.
        if (failed[0] != null) {
            throw failed[0];
        }
    }

    /** The looper of the thread that added the window of v (its ViewRootImpl's), or null if v is in none. */
    private static Looper looperOf(View v) {
        // An attached root view's parent is its ViewRootImpl; a detached view has none.
        ViewParent window = v.getRootView().getParent();
        if (window == null) {
            return null;
        }
        try {
            // The looper is read from the root's private handler by reflection, and a missing
            // field throws IllegalStateException.
            Field handler = window.getClass().getDeclaredField("mHandler");
            handler.setAccessible(true);
            // That handler was created on the thread that added the window, so its looper is that
            // thread's.
            return ((Handler) handler.get(window)).getLooper();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric's paused vsync reaches one Choreographer only, the main thread's: a dialog shown
     * on the bridge thread was never laid out (blank, untappable) and the barrier of its pending
     * layout held back the bridge's messages. The windows of another thread get their frame here.
     */
    private static void frame() {
        try {
            // Choreographer.getInstance() is per thread, and this runs on the window's thread, so
            // it reaches that thread's frame receiver.
            Field receiver = Choreographer.class.getDeclaredField("mDisplayEventReceiver");
            receiver.setAccessible(true);
            ((Runnable) receiver.get(Choreographer.getInstance())).run();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the foreground activity and its dialogs / pop-ups into a PNG. */
    protected void shot(File file) throws IOException {
        // The foreground activity must be there; its decor view is the base of the picture.
        Activity fg = foreground();
        if (fg == null) {
            throw new AssertionError("nothing on screen: the app is closed");
        }
        View decor = fg.getWindow().getDecorView();
        // Sizes are at least 1, because a bitmap cannot be made with a zero width or height.
        int w = Math.max(1, decor.getWidth());
        int h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so transparent parts of the screen show as white.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        List<View> windows = windows();
        // Reversed to bottom-first order, so upper windows are drawn over lower ones.
        Collections.reverse(windows);
        for (View root : windows) {
            if (root == decor || !(root.getLayoutParams() instanceof WindowManager.LayoutParams)) {
                continue;
            }
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            // A dimming window darkens everything drawn so far before it is drawn itself. A
            // dimAmount of 0.6 gives alpha 153.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // Each window is moved to where windowRect() places it, and is drawn on its own
            // thread.
            Rect at = windowRect(root);
            canvas.save();
            canvas.translate(at.left, at.top);
            onWindowThread(root, () -> root.draw(canvas));
            canvas.restore();
        }
        // Parent directories are made as needed; a bare relative name has no parent to make.
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** An intent for an activity of the app, by full, ".relative" or simple class name. */
    protected static Intent intentFor(String activity) {
        String pkg = app().getPackageName();
        // ".activity.LoginActivity" becomes the package followed by that suffix.
        String cls = activity.startsWith(".") ? pkg + activity : activity;
        // A name with no dot is looked up among the manifest's activities.
        if (!cls.contains(".")) {
            try {
                for (ActivityInfo a : app().getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
                    // The last activity whose name ends in "." plus the name wins: "LoginActivity"
                    // gives com.dallelin.trade.activity.LoginActivity. When none matches, the bare
                    // name is kept as the class name.
                    if (a.name.endsWith("." + activity)) {
                        cls = a.name;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return new Intent().setClassName(pkg, cls);
    }

    /** Puts "name=value" (a string), "name:int=", ":long=", ":bool=", "@action=", "@data=" into the intent. */
    protected static void putExtra(Intent intent, String pair) {
        // Split at the first '=', so the value may itself contain '='.
        int eq = pair.indexOf('=');
        if (eq < 0) {
            throw new AssertionError("not name=value: " + pair);
        }
        // For "count:int=3", name is "count:int" and value is "3".
        String name = pair.substring(0, eq);
        String value = pair.substring(eq + 1);
        // The names "@action" and "@data" set the intent's action and data instead of adding an
        // extra.
        if (name.equals("@action")) {
            intent.setAction(value);
        } else if (name.equals("@data")) {
            intent.setData(Uri.parse(value));
        } else if (name.endsWith(":int")) {
            // The suffix is cut off, so "count:int=3" adds the int extra "count" with 3; a value
            // that does not parse throws NumberFormatException.
            intent.putExtra(name.substring(0, name.length() - 4), Integer.parseInt(value));
        } else if (name.endsWith(":long")) {
            intent.putExtra(name.substring(0, name.length() - 5), Long.parseLong(value));
        } else if (name.endsWith(":bool")) {
            // Any value other than "true", in any case, gives false.
            intent.putExtra(name.substring(0, name.length() - 5), Boolean.parseBoolean(value));
        } else {
            // Without a suffix, the value is stored as a string extra under the whole name.
            intent.putExtra(name, value);
        }
    }
}
