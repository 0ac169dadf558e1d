package app.handlers;

public class RewardEntry {

  /**
   * Drawable resource names that RewardAdapter looks up by name at bind time.
   */
  public String iconName;
  public String count;
  public String rarityIcon;

  public RewardEntry(String reward_icon, String reward_count, String reward_rarity) {
    this.iconName = reward_icon;
    this.count = reward_count;
    this.rarityIcon = reward_rarity;
  }
}
