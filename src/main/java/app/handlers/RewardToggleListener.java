package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class RewardToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public RewardToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        activity.eventsHidden = b;

        // only refresh the panel while the error panel is gone
        if(activity.errorPanel.getVisibility() == View.GONE) {
            // The panel hides only when there are promos and the toggle is on; an empty list keeps
            // it visible.
            activity.eventPanel.setVisibility((activity.eventAdapter.events.size() != 0 && b) ? View.GONE : View.VISIBLE);
        }
    }
}
