package app.handlers;

import android.view.View;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.melmeria.gipn.MainActivity;

public class SpinnerClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public SpinnerClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Acts on both spinners, region first. OtherSpinnerClickListener mirrors this with the two
        // roles swapped.
        if(activity.regionSpinner.j)
            activity.regionSpinner.t();

        PowerSpinnerView.u(activity.mapSiteSpinner, 0, 0, 3);
    }
}
