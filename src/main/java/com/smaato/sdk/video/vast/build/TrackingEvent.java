/*
 * An immutable tracking event built through Builder. It holds an integer type, a time in
 * milliseconds and an optional message.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TrackingEvent {
    
    public final int type;

    public final long timeMillis;

    @Nullable
    public final String message;

    private TrackingEvent(int type, long timeMillis, @Nullable final String message) {
        this.type = type;
        this.timeMillis = timeMillis;
        this.message = message;
    }

    public static final class Builder {
        private int type;
        private long timeMillis;
        @Nullable
        private String message;

        /**
         * The type is fixed at construction; timeMillis stays 0 and message stays null if their
         * setters are never called.
         */
        public Builder(int type) {
            this.type = type;
        }

        @NonNull
        public final Builder setValue(@Nullable String message) {
            this.message = message;
            return this;
        }

        @NonNull
        public final Builder setTimeMillis(long timeMillis) {
            this.timeMillis = timeMillis;
            return this;
        }

        @NonNull
        public final TrackingEvent build() {
            return new TrackingEvent(type, timeMillis, message);
        }
    }
}
