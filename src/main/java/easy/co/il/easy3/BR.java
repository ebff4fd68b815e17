package easy.co.il.easy3;

/**
 * What the data-binding compiler would have generated: ids of the bindable variables. The first
 * four keep the numbers that the easy3 bindings' setVariable already compares with.
 */
public class BR {
    public static final int _all = 0;
    public static final int biz = 1;
    public static final int layoutListener = 2;
    public static final int orderTableData = 3;
    public static final int suggestion = 4;
    public static final int bizElement = 5;
    public static final int element = 6;
    public static final int order = 7;
    public static final int orderData = 8;
    public static final int orderTable = 9;
    public static final int presenter = 10;
    public static final int viewState = 11;
    public static final int viewModel = 12;
}
