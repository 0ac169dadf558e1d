package c.a.a.a;

/**
 * Stand-in for the billing library's timeout of a consume call: reports the timeout to the
 * consume listener.
 */
public class c0 implements Runnable {
    private final b_2 listener;

    public c0(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.m);
    }
}
