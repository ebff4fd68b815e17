/*
 * Holds one autocomplete suggestion: its kind, text, display strings, coordinates, business id,
 * links, logo and branch flag.
 */
package easy.co.il.easy3;

public class AutocompleteItem {
    String type;
    String value;
    String displayname;
    String addressdisplay;
    Location location = new Location();
    String bizid;
    String url;
    boolean branch = false;
    String logourl;

    class Location {
        double lat;
        double lng;
    }
}
