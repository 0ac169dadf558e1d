package c.a.a.a;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Stand-in for the billing library's owned-purchases call: asks the store for the purchases of
 * one SKU type.
 */
public class m implements Callable<h.a_2> {
    private final d_2 client;
    private final String skuType;

    public m(d_2 client, String skuType) {
        this.client = client;
        this.skuType = skuType;
    }

    @Override
    public h.a_2 call() {
        // One request only; the real library follows continuation tokens and checks purchase
        // signatures.
        Bundle response = client.store.getPurchases(skuType);
        g_2 result = new g_2();
        result.a = c.b.b.b.g.h.a_2.d(response, "BillingClient");
        if (result.a != 0)
            return new h.a_2(result, null);
        try {
            List<h> purchases = h.listFrom(response);
            return new h.a_2(result, purchases);
        } catch (JSONException exception) {
            c.b.b.b.g.h.a_2.b("BillingClient", "Unreadable purchase: " + exception);
            return new h.a_2(t.j, null);
        }
    }
}
