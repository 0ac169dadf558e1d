/*
 * Holds a MainActivity so that EventAdapter's click handler can reach it through the adapter's
 * listener field.
 */
package app.handlers;

import com.melmeria.gipn.MainActivity;

public class ActivityEventListener implements EventAdapter.EventAdapterListener
{
    public final MainActivity activity;

    public ActivityEventListener(MainActivity activity)
    {
        this.activity = activity;
    }
}
