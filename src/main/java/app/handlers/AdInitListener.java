/*
 * Runs once the mobile ads SDK finishes initializing. It logs each adapter's status, finds the
 * banner view in the activity, attaches a listener and requests the first ad. The listener works
 * only through fields of the shared MainActivity. It counts failed loads and retries them. On a
 * load it resets the count and shows the ad panel unless adManager.donationPurchased or adsHidden
 * is set. On a click it hides the panel, stores a deadline in memory and in Paper, and starts a
 * repeating ExpiryCheckTask timer.
 */
package app.handlers;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.R;

import io.paperdb.Paper;

import java.util.Map;
import java.util.Timer;

public class AdInitListener implements OnInitializationCompleteListener {
    /**
     * The activity whose adView, adPanel, adLoadRetries, adsHidden, invalidTrafficTime and adTimer
     * fields the callbacks read and overwrite.
     */
    public final MainActivity activity;

    public AdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
        // Each key of the adapter map is looked up again to get its status, and only for logging;
        // nothing below depends on it.
        Map<String, AdapterStatus> statusMap = initStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            // %d needs status.getLatency() to return an integral type, or String.format throws.
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.getDescription(), status.getLatency()));
        }
        // The layout holding R.id.ad must already be set on the activity, or findViewById returns
        // null and setAdListener throws a NullPointerException.
        activity.adView = activity.findViewById(R.id.ad);
        activity.adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The counter below is shared with onAdLoaded and is never reset here, so retries
                // from separate failure runs add up until a load succeeds.
                Log.d("AdCheck", "onAdFailedToLoad: " + loadAdError.getMessage());
                // Post-increment retries while the counter is 0 to 4, so at most five reloads
                // follow consecutive failures until onAdLoaded() resets it.
                if (activity.adLoadRetries++ < 5) {
                    activity.adView.loadAd(new AdRequest.Builder().build());
                }
            }

            @Override
            public void onAdLoaded() {
                // A successful load ends a failure run, so a later failure gets the full five
                // retries again.
                activity.adLoadRetries = 0;
                // The panel is shown only when both flags are false; if either is set it keeps
                // whatever visibility it already has.
                if (!activity.adManager.donationPurchased) {
                    if (!activity.adsHidden) {
                        activity.adPanel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                activity.adPanel.setVisibility(View.GONE);
                // The deadline is four hours after the click: 14400000 ms / 3600000 ms per hour =
                // 4.
                activity.invalidTrafficTime = System.currentTimeMillis() + 14400000L;
                // The deadline is persisted under this key, then ExpiryCheckTask runs at once
                // and every 600000 ms (10 minutes).
                Paper.book().write("com.melmeria.gipn.prefs_invalid_traffic", activity.invalidTrafficTime);

                (activity.adTimer = new Timer()).schedule(new ExpiryCheckTask(activity), 0L, 600000L);
            }

        });
        // This is the first request; a failure here sends control into onAdFailedToLoad and its
        // retry count.
        activity.adView.loadAd(new AdRequest.Builder().build());
    }
}
