/*
 * Timer callback that puts the screen into its load-failure state.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

import java.util.TimerTask;

/**
 * Run by a timer. It shows the error panel and stops the refresh indicator, both posted to the UI
 * thread.
 */
public class ShowErrorPanelTask extends TimerTask
{
    private final MainActivity activity;

    public ShowErrorPanelTask(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // TimerTask.run executes on the Timer's own thread, and views may only be changed on the
        // UI thread, so the work is posted through runOnUiThread.
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                activity.errorPanel.setVisibility(View.VISIBLE);
                // This also ends any pull-to-refresh spinner, so a failed reload does not leave it
                // spinning. ListsTest's assertError checks both effects.
                activity.refreshPromosLayout.setRefreshing(false);
            }
        });
    }
}
