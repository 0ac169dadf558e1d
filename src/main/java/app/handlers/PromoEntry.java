package app.handlers;

import java.util.ArrayList;

public class PromoEntry {

  public String code;
  public String title;
  public String detail;

  public ArrayList<RewardEntry> rewards;

  /**
   * The values 0, 1 and 2 pick the icon in PromoAdapter; other values set no icon.
   */
  public int status;

  public PromoEntry(String promo_title, int status, String promo_code, int region, String promo_detail, ArrayList<RewardEntry> promo_rewards) {
    code = promo_code;
    title = promo_title;

    this.status = status;

    detail = promo_detail;
    rewards = promo_rewards;
  }
}
