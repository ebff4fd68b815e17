package easy.co.il.easy3.screens.bizlist.model;

import c6.a_2;
import c6.b_2;

public enum BottomBannersType {
    /**
     * getValue returns the lowercase key given here, not name(). Code comparing against the string
     * must use getValue.
     */
    TALRIVO("talrivo"), PROS("pros"), FILTER("filter");

    private static final a_2 $ENTRIES = b_2.a(values());
    private final String value;

    BottomBannersType(String value) {
        this.value = value;
    }

    public static a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
