/*
 * Timer task that does nothing until billingClient.a() returns true. On that run it posts UI work
 * that updates the support button and, when the info panel is visible, fades in the support panel
 * with a ten-second close countdown. It then cancels and clears activity.refreshTimer from the
 * timer thread. The posted UI work may therefore run after the cancel.
 */
package app.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTask extends TimerTask
{
    private final MainActivity activity;

    public CountdownTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // When a() returns false, this run changes nothing, and the task simply waits for its next
        // run.
        if(activity.adManager.billingClient.a())
        {
            activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // settingsPanelHeight is set to 384 on every run where billing answers true.
                    activity.settingsPanelHeight = 384;
                    // A finished donation hides the support button and ad panel and shows the
                    // thanks text; otherwise the button only becomes enabled and stays visible.
                    if(activity.adManager.donationPurchased)
                    {
                        activity.btnSupport.setVisibility(View.GONE);
                        activity.textSupportThanks.setVisibility(View.VISIBLE);
                        activity.adPanel.setVisibility(View.GONE);
                    }
                    else
                        activity.btnSupport.setEnabled(true);
                    // The fade-in starts only when infoVisible is set; otherwise the support panel
                    // is left as it is.
                    if(activity.infoVisible)
                    {
                        activity.supportPanel.animate()
                                .alpha(1.0f)
                                .setDuration(200)
                                .setListener(new AnimatorListenerAdapter()
                                {
                                    @Override
                                    public void onAnimationStart(Animator animation)
                                    {
                                        super.onAnimationStart(animation);
                                        activity.supportPanel.setVisibility(View.VISIBLE);

                                        // Any earlier countdown is stopped first so that two
                                        // timers never update the same button label.
                                        if(activity.infoTimer != null)
                                        {
                                            activity.infoTimer.cancel();
                                            activity.infoTimer.purge();
                                            activity.infoTimer = null;
                                        }
                                        activity.infoTimer = new Timer();
                                        activity.infoTimer.schedule(new TimerTask()
                                        {
                                            // secondsLeft belongs to this TimerTask instance, so
                                            // each new countdown starts again from 10.
                                            int secondsLeft = 10;

                                            @Override
                                            public void run()
                                            {
                                                // The first tick runs at once because the delay is
                                                // 0, and it lowers the count to 9. The label
                                                // therefore shows 9 down to 1 at one-second steps.
                                                // The tenth tick, about nine seconds in, reaches 0
                                                // and calls dismissSupport on the timer thread.
                                                secondsLeft--;

                                                if(secondsLeft != 0)
                                                    activity.runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            // The label is the button_info string with the count
                                                            // in brackets, e.g. " (5)".
                                                            activity.btnInfoClose.setText(activity.getResources().getText(R.string.button_info) + " (" + secondsLeft + ")");
                                                        }
                                                    });
                                                else
                                                    MainActivity.dismissSupport(activity);
                                            }
                                        }, 0, 1000);
                                    }
                                });
                    }
                }
            });

            // Timer.cancel called from inside a running task makes the current execution that
            // timer's last one.
            activity.refreshTimer.cancel();
            activity.refreshTimer.purge();
            activity.refreshTimer = null;
        }
    }
}
