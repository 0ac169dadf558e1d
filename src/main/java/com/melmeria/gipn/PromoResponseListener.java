/*
 * Handles the body of the gipn.json promo request that loadPromoData queues. When an active
 * network is reported, it hides a visible error panel and parses on a new thread; with no active
 * network it hides all result panels.
 */
package com.melmeria.gipn;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.android.volley.Response;

import app.handlers.CodesFetchRunnable;

public class PromoResponseListener implements Response.Listener<String> {
    public final MainActivity activity;

    public PromoResponseListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onResponse(String response) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager.getActiveNetworkInfo() != null) {
            if (activity.errorPanel.getVisibility() == View.VISIBLE) {
                activity.errorPanel.setVisibility(View.GONE);
            }

            // The runnable receives this listener, not the activity, so it reaches MainActivity
            // through the public activity field.
            new Thread(new CodesFetchRunnable(this, response)).start();
        } else {
            MainActivity.hideResultPanels(activity);
        }
    }
}
