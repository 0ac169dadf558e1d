/*
 * Copies the switch state into activity.externalBrowser. DetailsTest shows that once this is true,
 * the redeem button starts an ACTION_VIEW intent for the page instead of loading it in the in-app
 * web view.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class ExternalBrowserSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public ExternalBrowserSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the flag on the activity changes here; no view is refreshed by this switch.
        activity.externalBrowser = b;
    }
}
