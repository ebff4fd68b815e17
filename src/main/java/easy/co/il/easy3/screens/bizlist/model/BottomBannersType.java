/*
 * Three bottom-banner kinds, each tied to the lowercase string returned by getValue. getEntries
 * returns one EnumEntries built once from values(), in declaration order.
 */
package easy.co.il.easy3.screens.bizlist.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BottomBannersType {
    TALRIVO("talrivo"), PROS("pros"), FILTER("filter");

    private static final EnumEntries<BottomBannersType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    BottomBannersType(String value) {
        this.value = value;
    }

    public static EnumEntries<BottomBannersType> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return value;
    }
}
