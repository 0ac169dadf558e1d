/*
 * Tap handler for rows of the available-codes list. It loads the chosen entry into the shared
 * detail panel and turns on the two action buttons.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class ActualPromoClickCallback implements PromoAdapter.PromoClickListener
{
    private final MainActivity activity;

    public ActualPromoClickCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int codeIndex, PromoEntry promo)
    {
        // Shows the chosen promo, opens the panel at 296 and reveals both action buttons. The
        // activated and expired callbacks use 240 and hide the buttons.
        MainActivity.showPromoDetails(activity, codeIndex, promo);
        MainActivity.expandPanel(activity, activity.expandedItemPanel, 296);
        // VISIBLE is set on every tap because an earlier tap on an activated or expired row leaves
        // these shared buttons GONE. DetailsTest checks both states.
        activity.btnAsActivated.setVisibility(View.VISIBLE);
        activity.btnGoTo.setVisibility(View.VISIBLE);
    }
}
