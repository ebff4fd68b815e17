/*
 * Holds whether a review submission succeeded and the message that goes with the result.
 */
package easy.co.il.easy3.events;

public class SubmitReviewResponse {

    public boolean success;
    public String message;

    public SubmitReviewResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
