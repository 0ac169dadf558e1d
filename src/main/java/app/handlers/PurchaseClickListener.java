/*
 * On click, and only while a network is active, launches the purchase flow if billingClient.a()
 * returns true, or starts a billing connection otherwise.
 */
package app.handlers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.melmeria.gipn.MainActivity;

public class PurchaseClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public PurchaseClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // networkInfo is null when no network is available
        if(networkInfo != null)
        {
            if(activity.adManager.billingClient.a())
            {
                activity.adManager.launchPurchaseFlow(activity);
            }
            else
            {
                // Only an IllegalStateException from starting the connection is turned into a
                // toast; other exceptions propagate.
                try
                {
                    activity.adManager.startConnection(activity.getApplicationContext(), activity);
                }
                catch(IllegalStateException e)
                {
                    MainActivity.showToast(activity, "Something went wrong with billing...");
                }
            }
        }
    }
}
