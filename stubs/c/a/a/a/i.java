package c.a.a.a;

import java.util.List;

/**
 * Stand-in for the billing library's purchases-updated listener.
 */
public interface i {
    void a(g_2 result, List<h> purchases);
}
