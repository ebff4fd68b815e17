package easy.co.il.easy3.screens.bizlist.model;

import c6.a_2;
import c6.b_2;

/**
 * Kinds of rows in the business list. getEntries returns one a_2 built once from values(), in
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
    ORDER_TABLE_DATA,
    PROS_TEAM_HEADER,
    PROS_TEAM_BIZ,
    TOP_LAYOUT,
    MAIN_CAT,
    CHANGE_DIRECTION_BANNER,
    DISCOUNTS_BAR;

    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
