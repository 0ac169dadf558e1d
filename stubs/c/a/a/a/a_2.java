package c.a.a.a;

/**
 * Stand-in for the billing library's consume params: the purchase token to consume.
 */
public class a_2 {
    public String a;

    public a_2() {
    }
}
