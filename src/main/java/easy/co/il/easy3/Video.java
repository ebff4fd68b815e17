/*
 * Holds a video's title, thumbnail and link as plain fields.
 */
package easy.co.il.easy3;

public class Video {

    String title;
    String thumbnail;
    String link;

}
