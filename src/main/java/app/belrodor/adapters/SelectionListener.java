/*
 * Callback that reports a checked-state change together with the position of the item.
 */
package app.belrodor.adapters;

public interface SelectionListener {
    void onItemChecked(boolean checked, int position);
}
