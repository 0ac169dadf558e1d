package c.a.a.a;

import com.android.billingclient.api.BillingClient;

/**
 * Stand-in for the billing library's internal client type.
 */
public abstract class c_2 extends BillingClient {
    /** Whether the client is connected and ready. */
    public abstract boolean a();
}
