package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.StoreBinder;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the billing library's client: its connection state and feature flags, the
 * purchases receiver, and a worker thread on which calls to the store run.
 */
public class d_2 extends c_2 {
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    /** Library version, sent to the store. */
    public final String b;
    public final x d;
    public final Context e;
    public final Context f;
    public s h;
    /** Feature flags, set from the store on connect. */
    public boolean i;
    public boolean j;
    public boolean l;
    public boolean m;
    public boolean o;
    public boolean p;
    public boolean q;
    /** The store, set on connect. */
    public volatile StoreBinder store;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "BillingWorker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public d_2(String version, Context context, i purchasesListener) {
        b = version != null ? version : "stand-in";
        e = context;
        f = context.getApplicationContext();
        d = new x(f, purchasesListener);
    }

    @Override
    public boolean a() {
        return a == 2;
    }

    /**
     * The result to report when the worker could not run a call.
     */
    public g_2 b() {
        return (a == 0 || a == 3) ? t.l : t.j;
    }

    /**
     * Reports a result to the purchases listener on the main thread.
     */
    public void d(final g_2 result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                d.b.a.a(result, null);
            }
        });
    }

    /**
     * Runs the callable on the worker thread. If it has not finished after timeout ms, it is
     * cancelled and onTimeout (if any) runs on the main thread. Null if it could not be submitted.
     */
    public Future<?> e(Callable<?> callable, long timeout, final Runnable onTimeout) {
        final Future<?> future;
        try {
            future = worker.submit(callable);
        } catch (RejectedExecutionException exception) {
            c.b.b.b.g.h.a_2.b("BillingClient", "Could not run the billing call: " + exception);
            return null;
        }
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone()) {
                    future.cancel(true);
                    c.b.b.b.g.h.a_2.b("BillingClient", "Billing call took too long and was cancelled.");
                    if (onTimeout != null)
                        onTimeout.run();
                }
            }
        }, timeout);
        return future;
    }

    @Override
    public void endConnection() {
        if (d.b.b) {
            d.a.unregisterReceiver(d.b);
            d.b.b = false;
        }
        if (h != null) {
            try {
                f.unbindService(h);
            } catch (IllegalArgumentException exception) {
                // the service was never bound
            }
            h = null;
        }
        store = null;
        worker.shutdownNow();
        a = 3;
    }
}
