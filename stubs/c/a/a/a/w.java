package c.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import org.json.JSONException;

/**
 * Stand-in for the billing library's purchases-updated receiver: reads the response code and
 * the purchases the store put in the broadcast and reports them to the purchases listener.
 */
public class w extends BroadcastReceiver {
    public final i a;
    /** Whether it is registered. */
    public boolean b;
    public final x c_4;

    public w(x owner, i purchasesListener) {
        c_4 = owner;
        a = purchasesListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        g_2 result = new g_2();
        result.a = c.b.b.b.g.h.a_2.d(extras, "BillingBroadcastManager");
        List<h> purchases;
        try {
            purchases = h.listFrom(extras);
        } catch (JSONException exception) {
            c.b.b.b.g.h.a_2.b("BillingBroadcastManager", "Unreadable purchase: " + exception);
            result = t.j;
            purchases = null;
        }
        a.a(result, purchases);
    }
}
