package app.handlers;

public class RewardEntry {

  /**
   * Drawable resource names that RewardAdapter looks up by name at bind time.
   */
  public String iconName;
  public String title;
  public String rarityIcon;

  public RewardEntry(String reward_icon, String reward_title, String reward_rarity) {
    this.iconName = reward_icon;
    this.title = reward_title;
    this.rarityIcon = reward_rarity;
  }
}
