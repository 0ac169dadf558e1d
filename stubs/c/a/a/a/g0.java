package c.a.a.a;

/**
 * Stand-in for the billing library's buy-intent call that replaces a SKU. The stand-in store
 * has no use for the flow params.
 */
public class g0 extends l {
    public g0(d_2 client, f_2 params, j sku) {
        super(client, sku, sku.b());
    }
}
