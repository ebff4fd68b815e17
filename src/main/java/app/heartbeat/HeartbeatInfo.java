/*
 * Declares a lookup that classifies which heartbeat is due for an input string; each type carries
 * a numeric code, and COMBINED's 3 equals SDK's 1 plus GLOBAL's 2.
 */
package app.heartbeat;

public interface HeartbeatInfo {
    enum HeartbeatType {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        /** A combination of {@link #SDK} and {@link #GLOBAL}. */
        COMBINED(3);

        private final int code;

        private HeartbeatType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    HeartbeatType getHeartbeatInfo(String input);
}
