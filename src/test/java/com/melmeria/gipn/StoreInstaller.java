/*
 * Makes the app's billing connection find and bind to a StoreBinder on the Robolectric device.
 * install registers a com.android.vending service under the billing bind action, so
 * queryIntentServices lists it. It then maps the bind intent to that store, so bindService
 * connects to it. The returned store sells help_donation, and tests use it to report purchases and
 * consume tokens.
 */
package com.melmeria.gipn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.vending.billing.StoreBinder;

/**
 * Installs the store stand-in as the device's app store billing service, with the donation
 * product in its catalogue.
 */
public final class StoreInstaller {
    private static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";

    private StoreInstaller() {
    }

    /**
     * Makes queryIntentServices find a com.android.vending service for the bind action, and
     * bindService on it connect to the returned store.
     */
    public static StoreBinder install(Application app) {
        StoreBinder store = new StoreBinder(app);
        store.addProduct("help_donation", "Donation", "$1.00");

        ComponentName component = new ComponentName("com.android.vending",
                "com.android.vending.billing.InAppBillingService");
        // The service is registered before its intent filter, which needs the component to exist.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component, new IntentFilter(BIND_ACTION));

        // Robolectric matches the bind intent with Intent.filterEquals (action, package and
        // component; the version extra BillingManager adds is ignored).
        Intent bindIntent = new Intent(BIND_ACTION);
        bindIntent.setPackage("com.android.vending");
        bindIntent.setComponent(component);
        // The mapping applies only to an intent equal in action, package and component to this
        // one.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bindIntent, component, store);
        return store;
    }
}
