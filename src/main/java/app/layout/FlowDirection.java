package app.layout;

import c6.EnumEntries;
import c6.EnumEntriesHelper;

/**
 * Declaration order fixes ordinal() and values(); reordering changes both.
 */
public enum FlowDirection {
    TOP_DOWN,
    BOTTOM_UP;

    private static final EnumEntries lookup = EnumEntriesHelper.a(values());
}
