package c.a.a.a;

/**
 * Stand-in for the billing library's timeout of a SKU details call: reports the timeout to
 * the load callback.
 */
public class y implements Runnable {
    private final k listener;

    public y(k listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.m, null);
    }
}
