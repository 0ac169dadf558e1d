package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's buy-intent call that replaces a SKU. The stand-in store
 * has no use for the flow params.
 */
public class g0 implements Callable<Bundle> {
    private final d_2 client;
    private final j sku;

    public g0(d_2 client, f_2 params, j sku) {
        this.client = client;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(sku.a(), sku.b());
    }
}
