package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the billing library's activity that receives the store's buy intent (extra
 * BUY_INTENT, a PendingIntent). The stand-in store has no purchase screen, so it just finishes;
 * a purchase is reported through the store stand-in instead.
 */
public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
