package c.b.b.b.g.h;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library's logging and response bundle helpers.
 */
public final class a_2 {
    private a_2() {
    }

    /** Logs at verbose level. */
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs at warning level. */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * The bundle's RESPONSE_CODE (an Integer or a Long); 0 if absent, 6 (error) for no bundle or
     * a code of another type.
     */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "No response bundle from the store.");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null)
            return 0;
        if (code instanceof Integer)
            return (Integer) code;
        if (code instanceof Long)
            return ((Long) code).intValue();
        b(tag, "Response code of unexpected type " + code.getClass().getName());
        return 6;
    }

    /**
     * The bundle's DEBUG_MESSAGE, or an empty string.
     */
    public static String e(Bundle bundle, String tag) {
        if (bundle == null)
            return "";
        Object message = bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }
}
