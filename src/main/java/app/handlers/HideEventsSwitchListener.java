/*
 * Stores the hide-events toggle on the activity and applies it to the events panel at once, unless
 * the error panel is on screen.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class HideEventsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public HideEventsSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The flag is written before the check, so the choice is kept even when the panel is left
        // untouched. With zero events the panel stays GONE whichever way the switch goes.
        activity.eventsHidden = b;

        // only refresh the panel while the error panel is gone
        if(activity.errorPanel.getVisibility() == View.GONE) {
            // The panel shows only when there are events and the toggle is off.
            activity.eventPanel.setVisibility((activity.eventAdapter.events.size() != 0 && !b) ? View.VISIBLE : View.GONE);
        }
    }
}
