package c.a.a.a;

/**
 * Stand-in for the billing library's consume listener.
 */
public interface b_2 {
    void a(g_2 result);
}
