/*
 * Data holder for a reply: a success string and a list of strings.
 */
package easy.co.il.easy3;

import java.util.ArrayList;

public class JsonSuccess {
	String success;
	ArrayList<String> myfiles;
}
