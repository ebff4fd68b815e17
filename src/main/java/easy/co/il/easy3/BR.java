package easy.co.il.easy3;

/**
 * What the data-binding compiler would have generated: ids of the bindable properties. Only
 * _all (a change to the whole object) is used.
 */
public class BR {
    public static final int _all = 0;
}
