/*
 * Row that pairs a caller-chosen type string with one CatRow data object.
 */
package app.catalog.ui;

import easy.co.il.easy3.data.CatRow;

public class CatRowItem extends TypedRow {

    private static final String LOG_TAG = "b";

    public CatRow catRow;

    public CatRowItem(String type, CatRow catRow) {
        super(type);
        this.catRow = catRow;
    }

}
