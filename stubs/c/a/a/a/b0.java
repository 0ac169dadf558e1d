package c.a.a.a;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library's consume call: asks the store to consume the token and
 * posts the result to the consume listener on the main thread.
 */
public class b0 implements Callable<Void> {
    private final d_2 client;
    private final a_2 params;
    private final b_2 listener;

    public b0(d_2 client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final g_2 result = new g_2();
        result.a = client.store.consumePurchase(params.a);
        client.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return null;
    }
}
