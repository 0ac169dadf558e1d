package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's plain buy-intent call.
 */
public class l implements Callable<Bundle> {
    private final d_2 client;
    private final j sku;
    private final String skuType;

    public l(d_2 client, j sku, String skuType) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        // Unlike the library, sends neither API version nor package name.
        return client.store.getBuyIntent(sku.a(), skuType);
    }
}
