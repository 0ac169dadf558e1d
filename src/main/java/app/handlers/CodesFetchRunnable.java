package app.handlers;

import com.melmeria.gipn.MainActivity;
import com.melmeria.gipn.PromoResponseListener;

import org.jsoup.Jsoup;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodesFetchRunnable implements Runnable
{
    private final PromoResponseListener owner;
    private final String url;

    public CodesFetchRunnable(PromoResponseListener owner, String url)
    {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run()
    {
        try
        {
            // The response must be a JSON object holding a CODES array. Each entry needs reward,
            // code, date, is_expired, region and reward_array, or a JSONException is thrown.
            String responseString = Jsoup.parse(url).getElementById("LC1").text();

            JSONArray codesArray = new JSONObject(responseString).getJSONArray("CODES");
            // Here these three lists are filled per region (0, 1, 2), not per status.
            // RefreshListRunnable later picks one of them by regionIndex.
            owner.activity.actualPromos.clear();
            owner.activity.activatedPromos.clear();
            owner.activity.expiredPromos.clear();
            for(int codeRegionIndex = 0; codeRegionIndex < codesArray.length(); codeRegionIndex++)
            {
                JSONObject codeObject = (JSONObject)codesArray.getJSONObject(codeRegionIndex);

                String codeRewards = codeObject.getString("reward");
                String codeText = codeObject.getString("code");
                String codeExpiry = codeObject.getString("date");
                boolean codeExpired = (boolean)codeObject.getBoolean("is_expired");
                boolean codeActivated = owner.activity.activatedCodes.contains(codeText);
                // Expired outranks activated: an expired code already in activatedCodes still gets
                // status 2.
                int codeStatus = 0;
                if(codeExpired)
                    codeStatus = 2;
                else if(codeActivated)
                    codeStatus = 1;
                int codeRegion = codeObject.getInt("region");
                PromoEntry promo = new PromoEntry(codeRewards, codeStatus, codeText, codeRegion, codeExpiry, MainActivity.parseRewards(owner.activity, codeObject.getJSONArray("reward_array")));

                // Regions 3 to 6 add one shared PromoEntry to several lists; for example, 5 goes
                // into the region 0 and region 2 lists. Other values are added nowhere.
                switch(codeRegion)
                {
                case 0:
                    owner.activity.actualPromos.add(promo);
                    break;
                case 1:
                    owner.activity.activatedPromos.add(promo);
                    break;
                case 2:
                    owner.activity.expiredPromos.add(promo);
                    break;
                case 3:
                    owner.activity.actualPromos.add(promo);
                    owner.activity.activatedPromos.add(promo);
                    owner.activity.expiredPromos.add(promo);
                    break;
                case 4:
                    owner.activity.actualPromos.add(promo);
                    owner.activity.activatedPromos.add(promo);
                    break;
                case 5:
                    owner.activity.actualPromos.add(promo);
                    owner.activity.expiredPromos.add(promo);
                    break;
                case 6:
                    owner.activity.activatedPromos.add(promo);
                    owner.activity.expiredPromos.add(promo);
                    break;
                }
            }

            // The status split goes through a new thread to the UI thread, only after every entry
            // has been placed.
            Thread refreshThread = new Thread(new RefreshListRunnable(owner.activity));
            refreshThread.start();
        }
        catch(JSONException e)
        {
            // On a JSONException the lists keep whatever was parsed before it, and the result
            // panels are hidden.
            owner.activity.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    MainActivity.hideResultPanels(owner.activity);
                }
            });
            e.printStackTrace();
        }
    }
}
