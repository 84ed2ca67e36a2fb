// Stand-in for Adjust's event (the Adjust analytics service is not rebuilt): holds the event token.
package com.adjust.sdk;

public class AdjustEvent {
    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
