package c.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/**
 * Stand-in for the billing library's SKU details call: asks the store for the details and
 * posts them to the load callback on the main thread.
 */
public class o implements Callable<Void> {
    private final d_2 client;
    private final String skuType;
    private final List<v> skus;
    private final k listener;

    public o(d_2 client, String skuType, List<v> skus, k listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<String> skuIds = new ArrayList<>();
        for (v sku : skus)
            skuIds.add(sku.a);
        // The real library sends at most 20 SKU ids per store request, looping over chunks; this
        // stub sends the whole list in one request.
        Bundle response = client.store.getSkuDetails(skuType, skuIds);
        g_2 result = new g_2();
        result.a = c.b.b.b.g.h.a_2.d(response, "BillingClient");
        List<j> details = null;
        if (result.a == 0) {
            details = new ArrayList<>();
            try {
                for (String json : response.getStringArrayList("DETAILS_LIST"))
                    details.add(new j(json));
            } catch (JSONException exception) {
                c.b.b.b.g.h.a_2.b("BillingClient", "Unreadable SKU details: " + exception);
                result = t.j;
                details = null;
            }
        }
        final g_2 finalResult = result;
        final List<j> finalDetails = details;
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(finalResult, finalDetails);
            }
        });
        return null;
    }
}
