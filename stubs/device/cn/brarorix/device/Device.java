/*
 * The phone's stand-in (device). It boots the app under Robolectric as Android does (the manifest's
 * Application, which Robolectric creates, then its MAIN/LAUNCHER activity), follows what the app
 * asks of Android (Tasks), and after each user action runs the app until it is idle: the main
 * looper, background work (Work), and the frames and delayed tasks that fall due while up to
 * settleMs of device time passes. Tests drive the app through this API as a user does; Console
 * reads the same actions a line at a time from standard input. It also plays the IM cloud for the
 * server stand-in in this process: a friend request to the logged-in user arrives through RongIM.deliver.
 */
package cn.brarorix.device;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.WeakHashMap;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BiConsumer;

import static org.robolectric.Shadows.shadowOf;

public final class Device {
    /** The screen the device has (Robolectric qualifiers); tests that use the device take it too. */
    public static final String QUALIFIERS = "w360dp-h640dp-xhdpi";
    /** Device time (ms) that passes after an action, while the app goes on by itself, before the screen is read. */
    public static long settleMs = 1500;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
    private final List<String> toasts = new ArrayList<String>();
    private final List<Intent> sentOut = new ArrayList<Intent>();
    /** What the last action brought besides the screen: toasts, intents sent out, notes. */
    private final List<String> recent = new ArrayList<String>();
    private final Tasks tasks = new Tasks(app, recent, sentOut);
    private int toastsSeen = shadowApp.getShownToasts().size();
    private int broadcastsSeen = shadowApp.getBroadcastIntents().size();
    private final Map<View, String> pages = new WeakHashMap<View, String>();

    /** What a user cannot do on this screen (no such view, nothing to pick, ...). */
    public static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private Device() {
    }

    /** Runs the device on standard input (Console, run as a Robolectric test). */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Console.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Starts the server stand-in unless one answers, then the app's launcher activity, and runs the
     * app for its first frames (100 ms): the first screen is the one the app opens with.
     */
    public static Device boot() {
        freshProcess();
        Device d = new Device();
        d.startServer();
        Work.install(d.app);
        PhoneApps.install(d.app);
        // Frames come as device time passes, not all at once.
        ShadowChoreographer.setPaused(true);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(d.app.getPackageName());
        List<ResolveInfo> found = d.app.getPackageManager().queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        launch.setClassName(d.app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        d.tasks.launch(new IntentForResult(launch, -1));
        d.settle(100, false);
        return d;
    }

    /**
     * A boot is a new process on a phone, but one JVM here: the app's lazily made singletons from an
     * earlier boot (the previous application's preferences, event bus, dialogs, database, location,
     * tab) are dropped, as a new process would not have them.
     */
    private static void freshProcess() {
        String[] singletons = {"cn.brarorix.client.user.toolwrap.SharePrefrenceHelper",
                "cn.brarorix.client.user.toolwrap.PromptManager", "cn.brarorix.commonlib.utils.rx.RxBus",
                "cn.brarorix.client.user.toolwrap.MainSwitchFragmentUtil", "cn.brarorix.client.user.db.DBManager",
                "cn.brarorix.sdk.engine.LocationManager"};
        try {
            for (String name : singletons) {
                Class<?> c = Class.forName(name);
                for (Field f : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void startServer() {
        Properties config = new Properties();
        try (InputStream in = app.getAssets().open("Config.properties")) {
            config.load(in);
            int port = URI.create(config.getProperty("host")).getPort();
            cn.brarorix.server.StubServer.startUnlessRunning(port);
        } catch (Exception e) {
            System.err.println("device: no server stand-in started (" + e + ")");
        }
        // The IM cloud: a friend request that the server stores reaches its target as a contact notification.
        System.getProperties().put(cn.brarorix.server.StubServer.IM_CLOUD, new BiConsumer<String, String>() {
            @Override
            public void accept(String from, String to) {
                RongIM.deliver(to, new Message(Conversation.ConversationType.PRIVATE, from,
                        new ContactNotificationMessage(from, to, "add", null)));
            }
        });
    }

    // ---- what a user does ----

    public Device tap(String id) {
        return tap(id, -1);
    }

    /** Taps the view with that id name; with row >= 0, that row of the list ID, or the ID in that row. */
    public Device tap(String id, int row) {
        return act(Finger.click(Finger.find(windows(), id, row), false));
    }

    /** Taps the visible view that shows this text. */
    public Device tapText(String text) {
        return act(Finger.click(Finger.findText(windows(), text), false));
    }

    public Device hold(String id) {
        return hold(id, -1);
    }

    /** Long-clicks (as tap picks the view). */
    public Device hold(String id, int row) {
        return act(Finger.click(Finger.find(windows(), id, row), true));
    }

    public Device holdText(String text) {
        return act(Finger.click(Finger.findText(windows(), text), true));
    }

    /** Swipes a finger over the view ID: up scrolls a list on, down pulls it (to refresh at its top). */
    public Device swipe(String id, boolean up) {
        Finger.swipe(Finger.find(windows(), id, -1), up);
        return act(null);
    }

    /** Types text into the field ID, replacing what it held. */
    public Device type(String id, String text) {
        Finger.type(Finger.find(windows(), id, -1), text);
        return act(null);
    }

    public Device back() {
        if (tasks.pick != null) {
            tasks.answerPick(Activity.RESULT_CANCELED, null);
        } else {
            List<View> windows = windows();
            if (!Finger.back(windows.get(windows.size() - 1))) {
                tasks.top().onBackPressed();
            }
        }
        return act(null);
    }

    /** Lets ms of device time pass. */
    public Device waitMs(long ms) {
        recent.clear();
        settle(ms, true);
        return this;
    }

    /** Answers the camera, gallery, crop or video request that waits with this file (null: a crop keeps its picture). */
    public Device pick(File file) throws IOException {
        if (tasks.pick == null) {
            throw new Refused("nothing waits for a file");
        }
        Uri given = tasks.pick.intent.getData();
        if (file == null && given != null && "file".equals(given.getScheme())) {
            file = new File(given.getPath());
        }
        if (file == null || !file.isFile()) {
            throw new Refused("no such file: " + file);
        }
        tasks.answerPick(Activity.RESULT_OK, PhoneApps.answer(tasks.pick.intent, file));
        return act(null);
    }

    /** Sets where the phone is. */
    public Device locate(double lat, double lng, String city, String cityCode) {
        // The location stand-in (stubs/sdk).
        com.tencent.map.geolocation.DevicePosition.set(lat, lng, city, cityCode);
        return act(null);
    }

    /** Saves a PNG of the screen (drawn with @GraphicsMode(NATIVE)). */
    public Device shot(File png) throws IOException {
        Screen.shot(windows(), png);
        return this;
    }

    // ---- what the user sees ----

    /** The activity on top, or null when the app has closed. */
    public Activity top() {
        return tasks.top();
    }

    /** The view with that id name on the top window (a dialog when one shows), or null. */
    public View view(String id) {
        return Finger.lookup(windows(), id);
    }

    /** Every toast text shown since boot, oldest first. */
    public List<String> toasts() {
        return toasts;
    }

    /** Every intent and broadcast the app sent out of itself since boot. */
    public List<Intent> sentOut() {
        return sentOut;
    }

    /** The screen as printed: the top activity and its windows, then what the last action brought. */
    public String screen() {
        StringBuilder s = new StringBuilder();
        s.append(top() == null ? "== home screen (the app has closed)\n" : Screen.print(top(), windows()));
        if (tasks.pick != null) {
            s.append("== ").append(tasks.pick.intent.getAction()).append(" app: waits for `pick FILE` (or `back`)")
                    .append(tasks.pick.intent.getData() == null ? "" : " on " + tasks.pick.intent.getData()).append('\n');
        }
        for (String line : recent) {
            s.append(line).append('\n');
        }
        return s.toString();
    }

    /** The top activity's windows, lowest first: the activity, then dialogs and popups. */
    private List<View> windows() {
        if (top() == null) {
            throw new Refused("the app has closed");
        }
        return Screen.windows(top());
    }

    // ---- following the app ----

    private Device act(String note) {
        recent.clear();
        if (note != null) {
            recent.add(note);
        }
        settle(settleMs, false);
        return this;
    }

    /**
     * Runs the main looper, follows the app and waits for its background work until all are idle;
     * then lets device time pass to the next frame or delayed task (main looper or Rx), while that
     * falls within ms (exact: time passes to the end of ms in any case).
     */
    private void settle(long ms, boolean exact) {
        long end = SystemClock.uptimeMillis() + ms;
        int spins = 0;
        while (true) {
            Work.release();
            runDue();
            follow();
            Throwable crash = Work.crash.getAndSet(null);
            if (crash != null) {
                throw new RuntimeException("the app crashed: " + crash, crash);
            }
            if (Work.busy.get() > 0) {
                if (++spins > 6000) {
                    recent.add("(background work still running after 30 s)");
                    return;
                }
                LockSupport.parkNanos(5000000L);
                continue;
            }
            if (!looper.isIdle()) {
                continue;
            }
            long now = SystemClock.uptimeMillis();
            long task = looper.getNextScheduledTaskTime().toMillis();
            long next = Math.min(Work.nextDue(), task == 0 ? Long.MAX_VALUE : task);
            if (frameScheduled()) {
                next = Math.min(next, ShadowChoreographer.getNextVsyncTime());
            }
            if (next > end) {
                if (!exact || now >= end) {
                    return;
                }
                next = end;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(1, next - now)));
        }
    }

    /**
     * Runs the main looper's tasks that are due. A task that posts itself again at once (a scroll
     * animation that reads the clock) meets device time passing as on a phone: 1 ms each 10 tasks.
     */
    private void runDue() {
        for (int n = 1; !looper.isIdle(); n++) {
            looper.runOneTask();
            if (n % 10 == 0) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
        }
        // A frame's drawing, less the paint: each shown view moves its scroll on (a ViewPager's page turn).
        if (top() != null) {
            for (View window : Screen.windows(top())) {
                computeScrolls(window);
            }
        }
    }

    private static void computeScrolls(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
                    computeScrolls(((ViewGroup) v).getChildAt(i));
                }
            }
        }
    }

    private static boolean frameScheduled() {
        try {
            Field f = Choreographer.class.getDeclaredField("mFrameScheduled");
            f.setAccessible(true);
            return f.getBoolean(Choreographer.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Does what Android does with the activities, services and broadcasts the app asked for. */
    private void follow() {
        boolean more = true;
        while (more) {
            more = false;
            IntentForResult started;
            while ((started = shadowApp.getNextStartedActivityForResult()) != null) {
                tasks.launch(started);
                more = true;
            }
            shadowApp.clearNextStartedActivities();
            Intent intent;
            while ((intent = shadowApp.getNextStartedService()) != null) {
                tasks.startService(intent);
                more = true;
            }
            while ((intent = shadowApp.getNextStoppedService()) != null) {
                tasks.stopService(intent);
                more = true;
            }
            more |= tasks.reapServices();
            more |= tasks.reap();
        }
        if (top() != null) {
            for (View window : Screen.windows(top())) {
                Screen.loadPages(window, pages);
            }
        }
        List<Intent> broadcasts = shadowApp.getBroadcastIntents();
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            Intent b = broadcasts.get(broadcastsSeen);
            if (!shadowApp.hasReceiverForIntent(b)) {
                sentOut.add(b);
                recent.add("broadcast out: " + PhoneApps.describe(b));
            }
        }
        List<Toast> shown = shadowApp.getShownToasts();
        for (; toastsSeen < shown.size(); toastsSeen++) {
            String text = Screen.toastText(shown.get(toastsSeen));
            toasts.add(text);
            recent.add("toast: " + text);
        }
    }
}
