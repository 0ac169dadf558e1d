/*
 * Callback that, when result.a is 0, records the donation as purchased and replaces the support
 * button and ad panel with the thanks text.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

import c.a.a.a.b_2;
import c.a.a.a.g_2;

public class LoadSuccessCallback implements b_2
{
    private final MainActivity activity;

    public LoadSuccessCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a(g_2 result)
    {
        // Any other value of result.a leaves the purchase flag and the views unchanged.
        if (result.a == 0)
        {
            activity.adManager.donationPurchased = true;
            activity.btnSupport.setVisibility(View.GONE);
            activity.textSupportThanks.setVisibility(View.VISIBLE);
            activity.adPanel.setVisibility(View.GONE);
        }
    }
}
