package c.a.a.a;

/**
 * Stand-in for the billing library's fixed results, one per situation that chooses it.
 */
public final class t {
    /** Consuming is not supported by this client. */
    public static final g_2 b = result(-2);
    /** The billing service is unavailable on the device. */
    public static final g_2 c = result(3);
    /** The client is already connecting. */
    public static final g_2 d = result(5);
    /** The SKU type is empty. */
    public static final g_2 f = result(5);
    /** Extra buy-intent params are not supported. */
    public static final g_2 g = result(-2);
    /** Offer tokens (multi-item purchases) are not supported. */
    public static final g_2 h = result(-2);
    /** The purchase token is empty. */
    public static final g_2 i = result(5);
    /** Any other exception. */
    public static final g_2 j = result(6);
    /** OK, e.g. the connection is valid. */
    public static final g_2 k = result(0);
    /** The client is not ready or was closed. */
    public static final g_2 l = result(-1);
    /** The call timed out. */
    public static final g_2 m = result(-3);
    /** Subscriptions are not supported. */
    public static final g_2 n = result(-2);
    /** Subscription updates are not supported. */
    public static final g_2 o = result(-2);
    /** Multi-item purchases are not supported. */
    public static final g_2 p = result(-2);

    private t() {
    }

    private static g_2 result(int code) {
        g_2 result = new g_2();
        result.a = code;
        return result;
    }
}
