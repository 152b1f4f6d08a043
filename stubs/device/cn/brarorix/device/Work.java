/*
 * The phone's stand-in (device): the app's background work. RxJava's io, computation and new-thread
 * schedulers are replaced by one that runs the tasks on a background thread, one at a time in the
 * order they are handed over (so that a run repeats itself), each task counted while it is queued or
 * running; its delayed tasks wait for the device clock (Robolectric's SystemClock, which the device
 * moves as time passes) instead of the wall clock. AsyncTask and Glide get counted threads too. The
 * device is idle when nothing is counted and nothing is due.
 */
package cn.brarorix.device;

import android.content.Context;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.subscriptions.Subscriptions;

final class Work extends Scheduler {
    /** Tasks queued or running on background threads. */
    static final AtomicInteger busy = new AtomicInteger();
    /** The first exception that nothing in the app caught (on a phone, the end of its process); settle rethrows it. */
    static final AtomicReference<Throwable> crash = new AtomicReference<Throwable>();

    /** The uncaught-exception handler of the main and the background threads. */
    static final Thread.UncaughtExceptionHandler CRASH = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            if (active()) {
                crash.compareAndSet(null, e);
            } else {
                thread.getThreadGroup().uncaughtException(thread, e);
            }
        }
    };
    /** The application the device runs; a later test's application (Robolectric makes one a test) is left alone. */
    private static volatile Context device;

    private static final PriorityQueue<Timed> timed = new PriorityQueue<Timed>();
    private static long sequence;
    private static final Work INSTANCE = new Work();
    private static final ExecutorService POOL = pool();

    /** Routes the app's Rx schedulers, AsyncTask and Glide's pools through the counted threads. */
    static void install(Context app) {
        device = app;
        Thread.currentThread().setUncaughtExceptionHandler(CRASH);
        crash.set(null);
        synchronized (timed) {
            timed.clear();
        }
        Func1<Scheduler, Scheduler> hook = new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return active() ? INSTANCE : scheduler;
            }
        };
        RxJavaHooks.setOnIOScheduler(hook);
        RxJavaHooks.setOnComputationScheduler(hook);
        RxJavaHooks.setOnNewThreadScheduler(hook);
        ShadowPausedAsyncTask.overrideExecutor(POOL);
        if (!Glide.isSetup()) {
            Glide.setup(new GlideBuilder(app).setDiskCacheService(pool()).setResizeService(pool()));
        }
    }

    private static boolean active() {
        return RuntimeEnvironment.getApplication() == device;
    }

    /** A background thread whose tasks count as work in flight. */
    static ExecutorService pool() {
        return new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "device-work");
                        t.setDaemon(true);
                        t.setUncaughtExceptionHandler(CRASH);
                        return t;
                    }
                }) {
            @Override
            public void execute(final Runnable task) {
                busy.incrementAndGet();
                super.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.run();
                        } catch (Throwable e) {
                            crash.compareAndSet(null, e);
                        } finally {
                            busy.decrementAndGet();
                        }
                    }
                });
            }
        };
    }

    /** Hands the delayed tasks that the device clock has reached to their workers. */
    static void release() {
        long now = SystemClock.uptimeMillis();
        while (true) {
            Timed t;
            synchronized (timed) {
                t = timed.peek();
                if (t == null || t.due > now) {
                    return;
                }
                timed.poll();
            }
            if (!t.isUnsubscribed()) {
                t.worker.schedule(t.action);
            }
        }
    }

    /** The device clock time of the next delayed task, or Long.MAX_VALUE. */
    static long nextDue() {
        synchronized (timed) {
            while (!timed.isEmpty() && timed.peek().isUnsubscribed()) {
                timed.poll();
            }
            return timed.isEmpty() ? Long.MAX_VALUE : timed.peek().due;
        }
    }

    @Override
    public Worker createWorker() {
        return new SerialWorker();
    }

    @Override
    public long now() {
        return SystemClock.uptimeMillis();
    }

    /** Runs its tasks one after another (as Rx expects of a worker) on the background thread. */
    private static final class SerialWorker extends Worker implements Runnable {
        private final ConcurrentLinkedQueue<Timed> queue = new ConcurrentLinkedQueue<Timed>();
        private final AtomicInteger pending = new AtomicInteger();
        private volatile boolean done;

        @Override
        public Subscription schedule(Action0 action) {
            if (done) {
                return Subscriptions.unsubscribed();
            }
            Timed t = new Timed(this, action, 0);
            busy.incrementAndGet();
            queue.offer(t);
            if (pending.getAndIncrement() == 0) {
                POOL.execute(this);
            }
            return t;
        }

        @Override
        public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
            if (delay <= 0) {
                return schedule(action);
            }
            Timed t = new Timed(this, action, now() + unit.toMillis(delay));
            synchronized (timed) {
                timed.add(t);
            }
            return t;
        }

        @Override
        public void run() {
            do {
                Timed t = queue.poll();
                try {
                    if (!t.isUnsubscribed()) {
                        t.action.call();
                    }
                } catch (Throwable e) {
                    crash.compareAndSet(null, e);
                } finally {
                    busy.decrementAndGet();
                }
            } while (pending.decrementAndGet() != 0);
        }

        @Override
        public long now() {
            return SystemClock.uptimeMillis();
        }

        @Override
        public void unsubscribe() {
            done = true;
        }

        @Override
        public boolean isUnsubscribed() {
            return done;
        }
    }

    /** A task, due at a time of the device clock (0: now). */
    private static final class Timed implements Subscription, Comparable<Timed> {
        final SerialWorker worker;
        final Action0 action;
        final long due;
        final long order;
        volatile boolean cancelled;

        Timed(SerialWorker worker, Action0 action, long due) {
            this.worker = worker;
            this.action = action;
            this.due = due;
            synchronized (timed) {
                order = sequence++;
            }
        }

        @Override
        public void unsubscribe() {
            cancelled = true;
        }

        @Override
        public boolean isUnsubscribed() {
            return cancelled || worker.done;
        }

        @Override
        public int compareTo(Timed o) {
            return due != o.due ? (due < o.due ? -1 : 1) : (order < o.order ? -1 : 1);
        }
    }
}
