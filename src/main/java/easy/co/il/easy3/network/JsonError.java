package easy.co.il.easy3.network;

/**
 * Server error body. The code is kept as a string, not a number.
 */
public class JsonError {
    public ErrorServer error;

    public class ErrorServer {
        public String description;
        public String code;

        /** The description, which the current code reads as the message. */
        public String getMessage() {
            return description;
        }

    }
}
