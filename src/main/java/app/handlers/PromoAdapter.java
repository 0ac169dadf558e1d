package app.handlers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.melmeria.gipn.R;

import java.util.ArrayList;

public class PromoAdapter extends RecyclerView.Adapter {

    /**
     * Must be assigned before rows are bound; a row bound while this is null gets no click handler
     * from that bind.
     */
    public PromoClickListener clickListener;
    /**
     * Callers fill this list directly; the RecyclerView only sees changes after one of the
     * adapter's notify methods is called.
     */
    public ArrayList<PromoEntry> promos = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false);

        return new PromoViewHolder(vh);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PromoViewHolder viewHolder = ((PromoViewHolder) holder);
        final PromoEntry promo = promos.get(position);

        // adapter_code is a format string that takes the promo code as its argument.
        viewHolder.codeText.setText(viewHolder.itemLayout.getContext().getResources().getString(R.string.adapter_code, promo.code));
        viewHolder.rewardText.setText(promo.title);

        // Status 0, 1 and 2 map to the actual, activated and expired drawables; any other value
        // leaves whatever icon the recycled holder showed before.
        switch(promo.status) {
            case 0: viewHolder.statusImage.setImageResource(R.drawable.actual2); break;
            case 1: viewHolder.statusImage.setImageResource(R.drawable.activated); break;
            case 2: viewHolder.statusImage.setImageResource(R.drawable.expired); break;
        }

        // Only the null check happens at bind time; the listener itself is read again from the
        // adapter on each click.
        if (viewHolder.adapter.clickListener != null) {
            viewHolder.itemLayout.setOnClickListener(new PromoItemClickListener(viewHolder, position, promo));
        }
    }

    @Override
    public int getItemCount() {
        return promos.size();
    }

    /**
     * True when at least one promo is in the list.
     */
    public boolean hasItems() {
        return promos.size() != 0;
    }

    /**
     * Встроенный класс описывает отдельную ячейку таблицы
     */
    public class PromoViewHolder extends RecyclerView.ViewHolder {

        // owning adapter, reached by the item click listener
        final PromoAdapter adapter = PromoAdapter.this;

        public ConstraintLayout itemLayout;
        public TextView codeText, rewardText;
        public ImageView statusImage;

        public PromoViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.itemLayout);
            codeText = itemView.findViewById(R.id.textPromoCode);
            rewardText = itemView.findViewById(R.id.textReward);
            statusImage = itemView.findViewById(R.id.imageStatus);
        }
    }

    public interface PromoClickListener {
        void onItemClick(View view, int position, PromoEntry item);
    }
}
