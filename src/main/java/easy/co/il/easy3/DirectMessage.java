/*
 * Holds a list of method/value pairs plus a flag named prioritizebutton; items stays null until
 * assigned.
 */
package easy.co.il.easy3;

import java.util.ArrayList;

public class DirectMessage {

    static class item {
        String method = "";
        String value = "";

        public item(String method, String value) {
            this.method = method;
            this.value = value;
        }
    }

    ArrayList<item> items = null;
    boolean prioritizebutton = false;
}
