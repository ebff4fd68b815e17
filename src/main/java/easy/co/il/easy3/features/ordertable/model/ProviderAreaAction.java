/*
 * Defines four provider area actions and exposes them as a Kotlin EnumEntries list.
 */
package easy.co.il.easy3.features.ordertable.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProviderAreaAction {

    STANDBY, DISABLED, SEAT, CALLBACK;

    public static EnumEntries<ProviderAreaAction> getEntries() {
        return entries;
    }

    /**
     * Built once from values() when the class loads, so getEntries returns this same list each
     * call.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
