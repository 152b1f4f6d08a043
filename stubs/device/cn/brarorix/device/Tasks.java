/*
 * The phone's stand-in (device): what Android's activity manager does for the app. It keeps the
 * activity stack (launch flags and launch modes as far as the app uses them, pause/stop/resume,
 * finish, results back to the caller), creates, starts and destroys the app's services, and holds
 * the camera, gallery, crop or video request that waits for `pick`. Intents aimed outside the app
 * are not followed: they are printed.
 */
package cn.brarorix.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Keeps the app's activities as one list with the top last, each entry recording whether it is
 * resumed or stopped and which entry waits for its result. launch() adds entries, and finish()
 * alone leaves an activity on the list until reap() removes it, hands its result back and restarts
 * and resumes the new top. Services live in a map keyed by class name; each is created once and
 * then gets every later start command.
 */
final class Tasks {
    private static final List<String> PICKS = Arrays.asList(MediaStore.ACTION_IMAGE_CAPTURE,
            MediaStore.ACTION_VIDEO_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT, "com.android.camera.action.CROP");

    private final Application app;
    private final List<String> recent;
    private final List<Intent> sentOut;
    private final List<Entry> stack = new ArrayList<Entry>();
    private final Map<String, ServiceController<?>> services = new LinkedHashMap<String, ServiceController<?>>();
    /** The camera, gallery, crop or video request that waits for a file, and who asked. */
    IntentForResult pick;
    private Entry pickCaller;
    private int startId;

    /** An activity on the stack, and the one that waits for its result. */
    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Entry caller;
        Intent request;
        boolean resumed = true;
        boolean stopped;

        Activity activity() {
            return controller.get();
        }
    }

    Tasks(Application app, List<String> recent, List<Intent> sentOut) {
        this.app = app;
        this.recent = recent;
        this.sentOut = sentOut;
    }

    Activity top() {
        return stack.isEmpty() ? null : top(0).activity();
    }

    private Entry top(int below) {
        return stack.size() > below ? stack.get(stack.size() - 1 - below) : null;
    }

    /** Starts an activity of the app, or keeps or prints an intent aimed outside it. */
    void launch(IntentForResult started) {
        Intent intent = started.intent;
        Entry caller = top(0);
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            component = ri == null ? null : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            sentOut.add(intent);
            if (started.requestCode >= 0 && PICKS.contains(intent.getAction())) {
                pick = started;
                pickCaller = caller;
            } else {
                recent.add("sent out: " + PhoneApps.describe(intent));
            }
            return;
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(component, 0);
        } catch (Exception e) {
            throw new ActivityNotFoundException("Unable to find explicit activity class " + component.getClassName()
                    + "; have you declared this activity in your AndroidManifest.xml?");
        }
        int flags = intent.getFlags();
        boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // singleInstance is handled like singleTask here, by clearing everything above an existing
        // instance in the one stack, while Android gives a singleInstance activity a task of its
        // own.
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || info.launchMode >= ActivityInfo.LAUNCH_SINGLE_TASK;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) {
                e.activity().finish();
            }
        } else if (clearTop || singleTop) {
            int i = stack.size() - 1;
            while (i >= 0 && (stack.get(i).activity().isFinishing()
                    || !stack.get(i).activity().getClass().getName().equals(component.getClassName()))) {
                i--;
            }
            if (i >= 0 && (clearTop || i == stack.size() - 1)) {
                Entry e = stack.get(i);
                for (Entry above : stack.subList(i + 1, stack.size())) {
                    above.activity().finish();
                }
                if (singleTop || info.launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                    reap();
                    e.controller.newIntent(intent);
                    return;
                }
                e.activity().finish();
            }
        }
        if (caller != null && caller.resumed) {
            caller.controller.pause();
            caller.resumed = false;
        }
        Entry entry = new Entry();
        entry.controller = Robolectric.buildActivity(load(component, Activity.class), new Intent(intent).setComponent(component));
        entry.caller = started.requestCode >= 0 ? caller : null;
        entry.request = intent;
        stack.add(entry);
        entry.controller.setup();
        if (caller != null && !caller.stopped) {
            caller.controller.stop();
            caller.stopped = true;
        }
    }

    private static <T> Class<? extends T> load(ComponentName component, Class<T> type) {
        try {
            return Class.forName(component.getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the manifest names a missing class " + component.getClassName(), e);
        }
    }

    /** Takes finished activities off the stack: results to their callers, the new top resumed. */
    boolean reap() {
        List<Entry> gone = new ArrayList<Entry>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (e.activity().isFinishing()) {
                if (e.resumed) {
                    e.controller.pause();
                    e.resumed = false;
                }
                gone.add(stack.remove(i));
            }
        }
        for (Entry e : gone) {
            if (e.caller != null && stack.contains(e.caller)) {
                ShadowActivity finished = shadowOf(e.activity());
                deliver(e.caller, e.request, finished.getResultCode(), finished.getResultIntent());
            }
        }
        Entry top = top(0);
        if (top != null && top.stopped) {
            top.controller.restart();
            top.stopped = false;
        }
        if (top != null && !top.resumed) {
            top.controller.resume();
            top.resumed = true;
        }
        for (Entry e : gone) {
            if (!e.stopped) {
                e.controller.stop();
            }
            e.controller.destroy();
        }
        return !gone.isEmpty();
    }

    /** onActivityResult, after onRestart and onStart when the caller comes back on top (as Android orders them). */
    private void deliver(Entry caller, Intent request, int resultCode, Intent data) {
        if (caller == top(0) && caller.stopped) {
            caller.controller.restart();
            caller.stopped = false;
        }
        shadowOf(caller.activity()).receiveResult(request, resultCode, data);
    }

    /** The waiting camera, gallery, crop or video app returns (RESULT_CANCELED: the user went back). */
    void answerPick(int resultCode, Intent data) {
        IntentForResult request = pick;
        pick = null;
        if (pickCaller != null && stack.contains(pickCaller)) {
            deliver(pickCaller, request.intent, resultCode, data);
        }
    }

    void startService(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo ri = app.getPackageManager().resolveService(intent, 0);
            c = ri == null ? null : new ComponentName(ri.serviceInfo.packageName, ri.serviceInfo.name);
        }
        try {
            app.getPackageManager().getServiceInfo(c, 0);
        } catch (Exception e) {
            recent.add("no service found for " + PhoneApps.describe(intent));
            return;
        }
        ServiceController<?> controller = services.get(c.getClassName());
        if (controller == null) {
            controller = Robolectric.buildService(load(c, Service.class), intent);
            services.put(c.getClassName(), controller);
            controller.create();
            runningServices();
        }
        // startId counts across all services here, while Android numbers start ids separately for
        // each service.
        controller.withIntent(intent).startCommand(0, ++startId);
    }

    void stopService(Intent intent) {
        ServiceController<?> controller = intent.getComponent() == null ? null : services.remove(intent.getComponent().getClassName());
        if (controller != null) {
            controller.destroy();
            runningServices();
        }
    }

    /** Destroys the services that stopped themselves (stopSelf). */
    boolean reapServices() {
        boolean any = false;
        for (ServiceController<?> controller : new ArrayList<ServiceController<?>>(services.values())) {
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                stopService(new Intent(app, controller.get().getClass()));
                any = true;
            }
        }
        return any;
    }

    /** What ActivityManager.getRunningServices answers. */
    private void runningServices() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<ActivityManager.RunningServiceInfo>();
        for (String name : services.keySet()) {
            // Only service, started and process are filled in; other fields such as pid keep their
            // default values, where Android reports the running process's values.
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app.getPackageName(), name);
            info.started = true;
            info.process = app.getPackageName();
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }
}
