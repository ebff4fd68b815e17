/*
 * Two vertical orders, top-down and bottom-up, plus a cached list of Kotlin entries.
 */
package app.layout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FlowDirection {
    TOP_DOWN,
    BOTTOM_UP;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
