// Stand-in for the ads SDK's AdView: a banner that shows a plain "Ad" placeholder instead of a real ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView here, unlike the ads SDK's AdView, which is a ViewGroup.
 */
public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK's loadAd throws IllegalStateException when no ad size or ad unit id is set; this
     * stub loads without either.
     */
    public void loadAd(AdRequest request) {
        // No ad server: the placeholder is shown and the load reported on the main thread; without
        // a network the load fails.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivity.getActiveNetworkInfo() == null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError("No network"));
                    }
                    return;
                }
                setText("Ad");
                setGravity(Gravity.CENTER);
                setTextColor(Color.BLACK);
                setBackgroundColor(Color.LTGRAY);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                });
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
