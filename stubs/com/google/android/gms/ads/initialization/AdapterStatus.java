// Stand-in for the ads SDK's AdapterStatus: one adapter's description and initialization latency.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
