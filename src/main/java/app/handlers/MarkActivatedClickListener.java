/*
 * Click listener for the mark-as-activated button. DetailsTest shows that a tap moves the shown
 * code from the available list to the activated list, saves it and closes the details.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class MarkActivatedClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MarkActivatedClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runs the activity's activatePromo flow for this activity.
        MainActivity.activatePromo(activity);
    }
}
