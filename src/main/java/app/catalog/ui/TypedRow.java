/*
 * Abstract base for list rows, each tagged with a type string passed by its subclass.
 */
package app.catalog.ui;

public abstract class TypedRow {

    public static String ROW_TYPE_CAT = "cat";
    public static String ROW_TYPE_CAT_FEATURE = "cat_feature";

    public String type;

    public TypedRow(String type) {
        this.type = type;
    }

}
