/*
 * Stores the hide-expired toggle on the activity and applies it to the expired-codes panel at
 * once, unless the error panel is on screen.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.melmeria.gipn.MainActivity;

public class HideExpiredSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public HideExpiredSwitchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The flag is written before the check, so the choice survives an error state. With one
        // expired code, ListsTest sees the panel go GONE on true and VISIBLE again on false.
        activity.expiredHidden = b;

        // only refresh the panel while the error panel is gone
        if(activity.errorPanel.getVisibility() == View.GONE) {
            // The panel shows only when there are items and the filter is off.
            activity.expiredPromoPanel.setVisibility((activity.expiredAdapter.hasItems() && !b) ? View.VISIBLE : View.GONE);
        }
    }
}
