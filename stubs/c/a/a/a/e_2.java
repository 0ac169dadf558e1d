package c.a.a.a;

/**
 * Stand-in for the billing library's setup-finished listener.
 */
public interface e_2 {
    void a(g_2 result);
}
