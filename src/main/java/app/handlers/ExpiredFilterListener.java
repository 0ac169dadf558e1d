package app.handlers;

import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class ExpiredFilterListener implements CompoundButton.OnCheckedChangeListener
{
    private final MainActivity activity;

    public ExpiredFilterListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        activity.dailyNotificationEnabled = isChecked;
    }
}
