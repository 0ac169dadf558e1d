package c.a.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's purchase, built from the store's purchase JSON.
 */
public class h {
    public final JSONObject c;

    public h(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /**
     * The purchases in a store bundle's INAPP_PURCHASE_DATA_LIST, or null if it has none.
     */
    static List<h> listFrom(Bundle bundle) throws JSONException {
        ArrayList<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null)
            return null;
        List<h> purchases = new ArrayList<>();
        for (String json : data)
            purchases.add(new h(json));
        return purchases;
    }

    /**
     * Stand-in for the owned-purchases result: the result and the list (null on failure).
     */
    public static class a_2 {
        public final List<h> a;
        public final g_2 b;

        public a_2(g_2 result, List<h> list) {
            b = result;
            a = list;
        }
    }
}
