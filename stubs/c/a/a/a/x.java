package c.a.a.a;

import android.content.Context;

/**
 * Stand-in for the billing library's purchases-updated receiver pair: the context it is
 * registered on and the receiver.
 */
public class x {
    public final Context a;
    public final w b;

    public x(Context context, i purchasesListener) {
        a = context;
        b = new w(this, purchasesListener);
    }
}
