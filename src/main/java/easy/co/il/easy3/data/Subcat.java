/*
 * Plain holder of three public strings, link, title and type, with no behavior of its own.
 */
package easy.co.il.easy3.data;

public class Subcat {
    public String link;
    public String title;
    public String type;
}
