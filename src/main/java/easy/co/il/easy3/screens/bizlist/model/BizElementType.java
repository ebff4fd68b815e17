package easy.co.il.easy3.screens.bizlist.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Kinds of rows in the business list. getEntries returns one EnumEntries built once from values(), in
 * declaration order.
 */
public enum BizElementType {
    BIZ,
    BIZ_EVENT,
    BANNER,
    SUGGESTION,
    MULTI_SUGGESTION,
    NO_RESULTS_REGION_SWAP,
    REGION_SWAP_TITLE,
    ADD_BIZ,
    ORDER_TABLE,
    ORDER_TABLE_DATA,
    PROS_TEAM_HEADER,
    PROS_TEAM_BIZ,
    TOP_LAYOUT,
    MAIN_CAT,
    CHANGE_DIRECTION_BANNER,
    DISCOUNTS_BAR;

    private static final EnumEntries<BizElementType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BizElementType> getEntries() {
        return $ENTRIES;
    }
}
