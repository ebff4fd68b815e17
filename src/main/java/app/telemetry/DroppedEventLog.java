/*
 * Immutable record of how many events were dropped and why, built through a Builder whose defaults
 * are zero and REASON_UNKNOWN. DropReason implements ProtoEnum, so its fixed codes are what a
 * proto encoder writes for the reason.
 */
package app.telemetry;

import com.google.firebase.encoders.proto.ProtoEnum;

public final class DroppedEventLog {
    private static final DroppedEventLog DEFAULT = builder().build();
    private final long eventsDropped;
    private final DropReason reason;

    /**
     * Each constant carries its wire number explicitly, so reordering the constants leaves encoded
     * values unchanged; getNumber returns that number.
     */
    public enum DropReason implements ProtoEnum {
        REASON_UNKNOWN(0),
        MESSAGE_TOO_OLD(1),
        CACHE_FULL(2),
        PAYLOAD_TOO_BIG(3),
        MAX_RETRIES_REACHED(4),
        INVALID_PAYLOD(5),
        SERVER_ERROR(6);

        private final int code;

        DropReason(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return this.code;
        }
    }

    /**
     * The constructor is package-private, so code outside this package gets a Builder from
     * builder(). Each setter returns the same builder for chaining, and build copies the current
     * values.
     */
    public static final class Builder {
        private long eventsDropped = 0;
        private DropReason reason = DropReason.REASON_UNKNOWN;

        Builder() {
        }

        public DroppedEventLog build() {
            return new DroppedEventLog(this.eventsDropped, this.reason);
        }

        public Builder setEventsDropped(long eventsDropped) {
            this.eventsDropped = eventsDropped;
            return this;
        }

        public Builder setReason(DropReason reason) {
            this.reason = reason;
            return this;
        }
    }

    DroppedEventLog(long eventsDropped, DropReason reason) {
        this.eventsDropped = eventsDropped;
        this.reason = reason;
    }

    public static Builder builder() {
        return new Builder();
    }

    public long getEventsDropped() {
        return this.eventsDropped;
    }

    public DropReason getReason() {
        return this.reason;
    }
}
