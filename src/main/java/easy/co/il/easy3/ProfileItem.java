/*
 * Plain data holder for one profile feed entry: its business, text, image, colour, likes, rating
 * and an optional reply.
 */
package easy.co.il.easy3;

public class ProfileItem {
    String bizid;
    String date;
    String address;
    String icon;
    String bizname;
    String text;
    int itemType = -1;
    String image;
    String bgndcolor;
    Reply reply;
    int numoflikes;
    float rating;

    class Reply {
        String name;
        String text;
        String date;
        String pic;
    }

}
