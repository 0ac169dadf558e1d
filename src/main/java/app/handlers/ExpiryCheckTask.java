/*
 * Timer task that, once the current time passes activity.invalidTrafficTime, marks ads as shown,
 * shows the ad panel on the UI thread, and cancels and clears adTimer.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

import java.util.TimerTask;

public class ExpiryCheckTask extends TimerTask
{
    private final MainActivity activity;

    public ExpiryCheckTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        long newTime = System.currentTimeMillis();

        // Both values are milliseconds since the epoch; an equal time does not yet count as
        // passed.
        if(newTime > activity.invalidTrafficTime)
        {
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    activity.adsHidden = false;
                    activity.adPanel.setVisibility(View.VISIBLE);
                }
            });

            if(activity.adTimer != null)
            {
                activity.adTimer.cancel();
                activity.adTimer.purge();
                activity.adTimer = null;
            }
        }
    }
}
