package c.a.a.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library's SKU details, built from the store's JSON.
 */
public class j {
    /** The JSON as the store sent it. */
    public final String a;
    public final JSONObject b;

    public j(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    /** Product id. */
    public String a() {
        return b.optString("productId");
    }

    /** SKU type, e.g. "inapp". */
    public String b() {
        return b.optString("type");
    }

    /** Package name, empty if absent. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
