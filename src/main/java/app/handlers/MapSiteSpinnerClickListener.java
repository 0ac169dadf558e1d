/*
 * Click listener for the map-site spinner. It makes sure the region spinner is not left open while
 * this one is toggled.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class MapSiteSpinnerClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public MapSiteSpinnerClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Acts on both spinners, region first. RegionSpinnerClickListener mirrors this with the two
        // roles swapped.
        if(activity.regionSpinner.isShowing())
            activity.regionSpinner.dismiss();

        // The region popup is closed first, so opening this one never leaves both popups open at
        // the same time.
        activity.mapSiteSpinner.showOrDismiss();
    }
}
