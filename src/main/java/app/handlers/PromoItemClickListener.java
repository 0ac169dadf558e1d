package app.handlers;

import android.view.View;

public class PromoItemClickListener implements View.OnClickListener {

    public final PromoAdapter.PromoViewHolder holder;
    public final int position;
    public final PromoEntry promo;

    public PromoItemClickListener(PromoAdapter.PromoViewHolder holder, int position, PromoEntry promo) {
        this.holder = holder;
        this.position = position;
        this.promo = promo;
    }

    @Override
    public void onClick(View view) {
        // The listener is looked up at click time, so it must still be non-null when the row is
        // tapped.
        holder.adapter.clickListener.onItemClick(view, position, promo);
    }
}
