/*
 * Holds three layout resource id constants, assigned once when the static initializer runs.
 */
package app.resources;

public abstract class LayoutIds {
    public static final int firstLayoutId;
    public static final int secondLayoutId;
    public static final int thirdLayoutId;

    static {
        firstLayoutId = 2131427331;
        secondLayoutId = 2131427354;
        thirdLayoutId = 2131427366;
    }
}
