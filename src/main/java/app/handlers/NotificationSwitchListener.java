/*
 * Copies a switch's checked state into the activity's notificationEnabled field.
 */
package app.handlers;

import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    private final MainActivity activity;

    public NotificationSwitchListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Setting this field is the listener's only effect; nothing is stored or redrawn, whatever
        // the previous value was.
        activity.notificationEnabled = isChecked;
    }
}
