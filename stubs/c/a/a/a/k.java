package c.a.a.a;

import java.util.List;

/**
 * Stand-in for the billing library's SKU details listener.
 */
public interface k {
    void a(g_2 result, List<j> skuDetails);
}
