package com.android.billingclient.api;

/**
 * Stand-in for the billing library's public client type, as MainActivity ends it.
 */
public abstract class BillingClient {
    public abstract void endConnection();
}
