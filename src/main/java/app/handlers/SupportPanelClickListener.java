/*
 * Click listener that dismisses the support panel when tapped, through the same
 * MainActivity.dismissSupport call that InfoCloseClickListener uses.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class SupportPanelClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public SupportPanelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // This is the same dismissal CountdownTask triggers when its count reaches zero.
        MainActivity.dismissSupport(activity);
    }
}
