/*
 * Parses a fetched HTML page that carries promo codes as JSON and turns each code into a
 * PromoEntry. It sorts each entry into the activity's Europe, America and Asia lists by its region
 * value. It runs off the UI thread and rebuilds those shared lists from empty on each successful
 * parse. It then starts RefreshListRunnable, which splits the entries by status on the UI thread.
 * If a JSONException occurs, the result panels are hidden on the UI thread instead.
 */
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
    private final String response;

    public CodesFetchRunnable(PromoResponseListener owner, String response)
    {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void run()
    {
        try
        {
            // The JSON is the text content of the element with id LC1, and Jsoup's text() flattens
            // it to one string.
            String responseString = Jsoup.parse(response).getElementById("LC1").text();

            // The text needs a top-level object with a CODES array; malformed text or a missing
            // key throws JSONException here, before any list is cleared, so the old entries stay.
            JSONArray codesArray = new JSONObject(responseString).getJSONArray("CODES");
            // The three lists hold the codes of regions 0, 1 and 2 (Europe, America, Asia).
            // RefreshListRunnable later picks one of them by regionIndex.
            owner.activity.europePromos.clear();
            owner.activity.americaPromos.clear();
            owner.activity.asiaPromos.clear();
            for(int codeIndex = 0; codeIndex < codesArray.length(); codeIndex++)
            {
                JSONObject codeObject = codesArray.getJSONObject(codeIndex);

                String codeRewards = codeObject.getString("reward");
                String codeText = codeObject.getString("code");
                String codeExpiry = codeObject.getString("date");
                boolean codeExpired = codeObject.getBoolean("is_expired");
                // A code counts as activated only when its exact text is in activatedCodes.
                boolean codeActivated = owner.activity.activatedCodes.contains(codeText);
                // Status 0 means actual, 1 activated and 2 expired; expiry is checked first, so a
                // code that is both expired and activated gets 2.
                int codeStatus = 0;
                if(codeExpired)
                    codeStatus = 2;
                else if(codeActivated)
                    codeStatus = 1;
                int codeRegion = codeObject.getInt("region");
                // The entry's reward_array is handed to MainActivity.parseRewards with the
                // activity; a missing reward, code, date, is_expired, region or reward_array key
                // throws JSONException and ends the whole loop.
                PromoEntry promo = new PromoEntry(codeRewards, codeStatus, codeText, codeRegion, codeExpiry, MainActivity.parseRewards(owner.activity, codeObject.getJSONArray("reward_array")));

                // Regions 0 to 2 go to one list each, while 3 to 6 put the same PromoEntry object
                // into several lists, e.g. region 5 into Europe and Asia; any other region value
                // is silently dropped.
                switch(codeRegion)
                {
                case 0:
                    owner.activity.europePromos.add(promo);
                    break;
                case 1:
                    owner.activity.americaPromos.add(promo);
                    break;
                case 2:
                    owner.activity.asiaPromos.add(promo);
                    break;
                case 3:
                    owner.activity.europePromos.add(promo);
                    owner.activity.americaPromos.add(promo);
                    owner.activity.asiaPromos.add(promo);
                    break;
                case 4:
                    owner.activity.europePromos.add(promo);
                    owner.activity.americaPromos.add(promo);
                    break;
                case 5:
                    owner.activity.europePromos.add(promo);
                    owner.activity.asiaPromos.add(promo);
                    break;
                case 6:
                    owner.activity.americaPromos.add(promo);
                    owner.activity.asiaPromos.add(promo);
                    break;
                }
            }

            // The status split goes through a new thread to the UI thread, only after every entry
            // has been placed.
            new Thread(new RefreshListRunnable(owner.activity)).start();
        }
        catch(JSONException e)
        {
            // hideResultPanels is posted to the UI thread because this method runs on a background
            // thread.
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
