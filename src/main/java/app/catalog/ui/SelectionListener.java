/*
 * Callback for checking an item by id and moving items between positions.
 */
package app.catalog.ui;

public interface SelectionListener {

    void onItemChecked(String id, boolean checked);
    void onItemMoved(int from, int to);

}
