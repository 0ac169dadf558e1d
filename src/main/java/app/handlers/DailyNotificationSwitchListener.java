/*
 * Copies a switch's checked state into the activity's dailyNotificationEnabled field.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class DailyNotificationSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    private final MainActivity activity;

    public DailyNotificationSwitchListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // This in-memory field is the only thing written. The listener does not save the choice or
        // refresh any view.
        activity.dailyNotificationEnabled = isChecked;
    }
}
