/*
 * Plain public holder for one external review source's display fields.
 */
package easy.co.il.easy3;

public class BizReviewSource {
    public String site;
    public String link;
    public String title;
    public String rating;
    public String favicon;
    public String date;
    public String kind;
}
