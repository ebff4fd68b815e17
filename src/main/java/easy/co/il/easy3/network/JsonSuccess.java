/*
 * Plain holder for a success reply: a success string and a myfiles string list.
 */
package easy.co.il.easy3.network;

import java.util.ArrayList;

public class JsonSuccess {
    public String success;
    public ArrayList<String> myfiles;
}
