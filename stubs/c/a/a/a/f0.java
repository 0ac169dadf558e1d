package c.a.a.a;

import android.os.Bundle;

/**
 * Stand-in for the billing library's buy-intent call with extra params. The stand-in store
 * has no use for the request code, the flow params or the extra params.
 */
public class f0 extends l {
    public f0(d_2 client, int requestCode, j sku, String skuType, f_2 params, Bundle extraParams) {
        super(client, sku, skuType);
    }
}
