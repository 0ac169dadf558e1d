/*
 * Click listener that dismisses the support panel. SupportPanelClickListener makes the same call,
 * so both views close the panel the same way.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class InfoCloseClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public InfoCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity's static dismissSupport with this listener's activity.
        MainActivity.dismissSupport(activity);
    }
}
