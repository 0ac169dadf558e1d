/*
 * Click listener that collapses the expanded detail panel when its view is tapped. It holds only
 * the activity and ignores which view was clicked.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class BackgroundClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public BackgroundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hides the expanded panel through the activity, passing true as its flag.
        MainActivity.hideExpandedPanel(activity, true);
    }
}
