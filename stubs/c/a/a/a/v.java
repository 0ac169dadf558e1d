package c.a.a.a;

/**
 * Stand-in for the billing library's SKU entry of a details query: one product id.
 */
public class v {
    public final String a;

    public v(String sku) {
        a = sku;
    }
}
