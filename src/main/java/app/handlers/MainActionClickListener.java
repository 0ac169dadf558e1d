package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class MainActionClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity's static dismissSupport with this listener's activity.
        MainActivity.dismissSupport(activity);
    }
}
