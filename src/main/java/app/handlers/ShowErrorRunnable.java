/*
 * Runnable that calls MainActivity.hideResultPanels for the activity it was given.
 */
package app.handlers;

import com.melmeria.gipn.MainActivity;

public class ShowErrorRunnable implements Runnable
{
    private final MainActivity activity;

    public ShowErrorRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        MainActivity.hideResultPanels(activity);
    }
}
