package c.a.a.a;

/**
 * Stand-in for the billing library's result type: a response code from the store.
 * 0 OK, 1 user cancelled, 3 unavailable, 4 item unavailable, 5 developer error, 6 error,
 * 8 item not owned, -1 disconnected, -2 feature not supported, -3 timeout.
 */
public class g_2 {
    public int a;

    public g_2() {
    }
}
