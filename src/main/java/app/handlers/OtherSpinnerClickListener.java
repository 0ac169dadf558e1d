package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class OtherSpinnerClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public OtherSpinnerClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Mirror of SpinnerClickListener with regionSpinner and mapSiteSpinner swapped, using the
        // same arguments 0, 0, 3.
        if(activity.mapSiteSpinner.isShowing())
            activity.mapSiteSpinner.dismiss();

        activity.regionSpinner.showOrDismiss();
    }
}
