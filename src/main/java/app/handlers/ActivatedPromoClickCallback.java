/*
 * Tap handler for rows of the activated-codes list. It hands the row's index and entry to the
 * activity, which fills the shared detail panel.
 */
package app.handlers;

import android.view.View;

import com.melmeria.gipn.MainActivity;

public class ActivatedPromoClickCallback implements PromoAdapter.PromoClickListener
{
    private final MainActivity activity;

    public ActivatedPromoClickCallback(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int codeIndex, PromoEntry promo)
    {
        // Shows the same details as ActualPromoClickCallback, but at height 240 and with both
        // action buttons hidden.
        MainActivity.showPromoDetails(activity, codeIndex, promo);
        MainActivity.expandPanel(activity, activity.expandedItemPanel, 240);
        // Both buttons are reset on every tap because the panel and its buttons are shared with
        // ActualPromoClickCallback, which leaves them VISIBLE.
        activity.btnAsActivated.setVisibility(View.GONE);
        activity.btnGoTo.setVisibility(View.GONE);
    }
}
