package c.a.a.a;

import java.util.ArrayList;

/**
 * Stand-in for the billing library's purchase flow params, filled in field by field.
 */
public class f_2 {
    /** Whether the first SKU names a package. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** SKU to replace. */
    public String c;
    /** Purchase token of the SKU to replace. */
    public String d;
    /** Obfuscated profile id. */
    public String e;
    /** Proration mode. */
    public int f;
    /** The SKUs to buy. */
    public ArrayList<j> g;
    /** VR purchase flow. */
    public boolean h;

    public f_2() {
    }
}
