/*
 * Tap handler for rows of the expired-codes list. It passes the row's index and entry to the
 * activity to fill the shared detail panel.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class ExpiredPromoClickCallback implements PromoAdapter.PromoClickListener
{
    private final MainActivity activity;

    public ExpiredPromoClickCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int codeIndex, PromoEntry promo)
    {
        // Behaves exactly like ActivatedPromoClickCallback: details at height 240, both action
        // buttons gone.
        MainActivity.showPromoDetails(activity, codeIndex, promo);
        MainActivity.expandPanel(activity, activity.expandedItemPanel, 240);
        // Both buttons are reset on every tap, since the shared panel may still hold the VISIBLE
        // state left by a tap on an available code.
        activity.btnAsActivated.setVisibility(View.GONE);
        activity.btnGoTo.setVisibility(View.GONE);
    }
}
