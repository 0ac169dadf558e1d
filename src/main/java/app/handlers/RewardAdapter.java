package app.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmeria.gipn.R;

import java.util.ArrayList;

public class RewardAdapter extends RecyclerView.Adapter {

    /**
     * Supplies the resources and package name used to resolve drawable names while binding.
     */
    public Context context;
    public ArrayList<RewardEntry> rewards;

    public RewardAdapter(Context context) {
        this.context = context;
        rewards = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vh = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);

        return new RewardViewHolder(vh);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RewardViewHolder viewHolder = ((RewardViewHolder) holder);
        final RewardEntry reward = rewards.get(position);

        // count is a String, so it is shown as text rather than read as a string resource id.
        viewHolder.countText.setText(reward.count);

        Resources resources = viewHolder.adapter.context.getResources();
        final String package_name = viewHolder.adapter.context.getPackageName();

        // Both a null field and the literal text "null" count as a missing icon and take the
        // fallback branch.
        if(reward.iconName != null && !reward.iconName.equals("null")) {
            // getIdentifier returns 0 when no drawable has that name; rarityIcon is resolved the
            // same way, so it must name a drawable whenever iconName is set.
            viewHolder.rewardImage.setImageResource(resources.getIdentifier(reward.iconName, "drawable", package_name));
            viewHolder.rarityBackground.setImageResource(resources.getIdentifier(reward.rarityIcon, "drawable", package_name));
        } else {
            viewHolder.rewardImage.setImageResource(R.drawable.unknown);
            viewHolder.rarityBackground.setImageResource(R.drawable.rarity_one_star);
        }
    }

    @Override
    public int getItemCount() {
        return rewards.size();
    }

    public class RewardViewHolder extends RecyclerView.ViewHolder {

        // owning adapter, source of the context used when binding
        final RewardAdapter adapter = RewardAdapter.this;

        public ImageView rewardImage;
        public ImageView rarityBackground;

        public TextView countText;


        public RewardViewHolder(View itemView) {
            super(itemView);

            countText = itemView.findViewById(R.id.rewardCount);

            rewardImage = itemView.findViewById(R.id.rewardImage);
            rarityBackground = itemView.findViewById(R.id.rewardImageBG);
        }
    }
}
