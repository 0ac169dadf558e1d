package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.StoreBinder;

/**
 * Stand-in for the billing library's connection to the store service. The stand-in store
 * supports every feature, so all feature flags go on.
 */
public class s implements ServiceConnection {
    private final d_2 client;
    private final e_2 setupListener;

    public s(d_2 client, e_2 setupListener) {
        this.client = client;
        this.setupListener = setupListener;
    }

    // Called on the main thread.
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (client.a == 3)
            return;
        if (!(service instanceof StoreBinder)) {
            c.b.b.b.g.h.a_2.b("BillingClient", "The bound service is not a billing store.");
            client.a = 0;
            setupListener.a(t.c);
            return;
        }
        c.b.b.b.g.h.a_2.a("BillingClient", "Billing service connected.");
        client.store = (StoreBinder) service;
        // Unlike the real library, which asks the store whether each feature is supported before
        // setting its flag, no such check is made here.
        client.i = true;
        client.j = true;
        client.l = true;
        client.m = true;
        client.o = true;
        client.p = true;
        client.q = true;
        client.a = 2;
        setupListener.a(t.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        c.b.b.b.g.h.a_2.b("BillingClient", "Billing service disconnected.");
        client.store = null;
        client.a = 0;
    }
}
