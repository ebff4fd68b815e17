/*
 * Holds a priority flag, off by default, and a list of method and value string pairs that stays
 * null until assigned.
 */
package easy.co.il.easy3.data;

import java.util.ArrayList;

public class DirectMessage {
    public boolean prioritizebutton=false;
    public ArrayList<item> items;

    public static class item {
        public String method;
        public String value;

        public item(String oMethod, String oValue) {
            method = oMethod;
            value = oValue;
        }
    }
}
