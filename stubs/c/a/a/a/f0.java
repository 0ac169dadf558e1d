package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's buy-intent call with extra params. The stand-in store
 * has no use for the request code, the flow params or the extra params.
 */
public class f0 implements Callable<Bundle> {
    private final d_2 client;
    private final j sku;
    private final String skuType;

    public f0(d_2 client, int requestCode, j sku, String skuType, f_2 params, Bundle extraParams) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.store.getBuyIntent(sku.a(), skuType);
    }
}
