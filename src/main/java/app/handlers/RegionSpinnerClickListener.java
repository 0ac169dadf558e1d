/*
 * Click listener for the region spinner. It closes the map-site popup before toggling its own.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class RegionSpinnerClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public RegionSpinnerClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Mirror of MapSiteSpinnerClickListener with regionSpinner and mapSiteSpinner swapped.
        if(activity.mapSiteSpinner.isShowing())
            activity.mapSiteSpinner.dismiss();

        // The other popup is dismissed first, so the two spinners are never open together after
        // this click.
        activity.regionSpinner.showOrDismiss();
    }
}
