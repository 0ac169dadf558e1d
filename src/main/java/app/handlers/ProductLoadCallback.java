/*
 * Callback that, when result.a is 0, rebuilds the billing manager's skuDetailsMap from the
 * delivered list, keying each entry by its a() value.
 */
package app.handlers;

import java.util.List;

import c.a.a.a.g_2;
import c.a.a.a.j;
import c.a.a.a.k;

public class ProductLoadCallback implements k
{
    private final BillingManager.SkuDetailsHolder owner;

    public ProductLoadCallback(BillingManager.SkuDetailsHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(g_2 result, List<j> list)
    {
        if (result.a == 0)
        {
            // Clearing first drops entries that are not in the new list; with duplicate keys, the
            // last entry wins.
            owner.billingManager.skuDetailsMap.clear();
            for (j skuDetails : list)
                owner.billingManager.skuDetailsMap.put(skuDetails.a(), skuDetails);
        }
    }
}
