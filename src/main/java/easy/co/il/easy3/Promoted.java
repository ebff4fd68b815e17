/*
 * Holds a promoted item's id and background colour as public strings.
 */
package easy.co.il.easy3;

public class Promoted {
    public String id;
    public String backgroundColor;
}
