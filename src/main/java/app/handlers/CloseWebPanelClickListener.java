/*
 * Click listener that closes the activity's web panel through MainActivity.closeGeckoPanel,
 * holding nothing but the activity it acts on.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class CloseWebPanelClickListener implements View.OnClickListener
{
    private final MainActivity activity;

    public CloseWebPanelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Only closes the map overlay; the clicked view is ignored.
        MainActivity.closeGeckoPanel(activity);
    }
}
