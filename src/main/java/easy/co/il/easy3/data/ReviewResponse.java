package easy.co.il.easy3.data;

/**
 * The server's answer to a review that is added or deleted: the message shown to the user.
 */
public class ReviewResponse {
    public String msg;
}
