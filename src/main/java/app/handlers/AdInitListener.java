package app.handlers;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdView;
import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.R;

import io.paperdb.Paper;

import java.util.Map;
import java.util.Timer;

/**
 * Logs each adapter's status, then binds the banner, installs its listener and requests the first
 * load.
 */
public class AdInitListener implements c.b.b.b.a.v.c_2 {
    public final MainActivity activity;

    public AdInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.b.b.b.a.v.b_2 initStatus) {
        Map<String, c.b.b.b.a.v.a_2> statusMap = initStatus.a();
        for (String adapterClass : statusMap.keySet()) {
            c.b.b.b.a.v.a_2 status = statusMap.get(adapterClass);
            // %d needs status.b() to return an integral type, or String.format throws.
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.a(), status.b()));
        }
        // R.id.ad must be in the activity's current layout, or adView is null and the next line
        // throws.
        activity.adView = (AdView) activity.findViewById(R.id.ad);
        activity.adView.setAdListener(new c.b.b.b.a.c_2() {

            @Override
            public void c(@NonNull c.b.b.b.a.j j) {
                Log.d("AdCheck", "onAdFailedToLoad: " + j.b);
                // Post-increment retries while the counter is 0 to 4, so at most five reloads
                // follow consecutive failures until f() resets it.
                if (activity.unusedCounter++ < 5) {
                    activity.adView.a(new c.b.b.b.a.e_2(new c.b.b.b.a.e_2.a_2()));
                }
            }

            @Override
            public void f() {
                activity.unusedCounter = 0;
                // The panel appears only when the donation is not purchased and ads are not
                // hidden.
                if (!activity.adManager.donationPurchased) {
                    if (!activity.adsHidden) {
                        activity.adPanel.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void i() {
                // 8 is View.GONE.
                activity.adPanel.setVisibility(8);
                // 14400000 ms is 4 hours from now.
                activity.invalidTrafficTime = System.currentTimeMillis() + 14400000L;
                // The deadline is persisted under this key, then InvalidTrafficTask runs at once
                // and every 600000 ms (10 minutes).
                Paper.book().write("com.melmeria.gipn.prefs_invalid_traffic", activity.invalidTrafficTime);

                (activity.invalidTrafficTimer = new Timer()).schedule(new InvalidTrafficTask(activity), 0L, 600000L);
            }

        });
        // First load request; later loads come only from the failure retry above.
        activity.adView.a(new c.b.b.b.a.e_2(new c.b.b.b.a.e_2.a_2()));
    }
}
