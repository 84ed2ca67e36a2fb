/*
 * Groups tracking events into percentage buckets of a caller-owned SparseArray, filling it in
 * place instead of returning a result. ProgressUtils.getOffsetPercent turns each event's offset
 * into a whole percentage of durationMillis, and the event joins the HashSet stored under that
 * key. ProgressTrackingIndex.create reuses one array across all progress event types, so events of
 * different types share a bucket when their percentages match.
 */
package com.smaato.sdk.video.vast.tracking;

import android.util.SparseArray;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.TrackingEvent;
import com.smaato.sdk.video.vast.utils.ProgressUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OffsetIndexConsumer implements Consumer<List<TrackingEvent>> {

    private final long durationMillis;
    private final Logger logger;
    private final SparseArray<Set<TrackingEvent>> offsetEvents;

    private OffsetIndexConsumer(long durationMillis,
                                Logger logger,
                                SparseArray<Set<TrackingEvent>> offsetEvents) {
        this.durationMillis = durationMillis;
        this.logger = logger;
        this.offsetEvents = offsetEvents;
    }

    public static Consumer<List<TrackingEvent>> create(long durationMillis,
                                                       Logger logger,
                                                       SparseArray<Set<TrackingEvent>> offsetEvents) {
        return new OffsetIndexConsumer(durationMillis, logger, offsetEvents);
    }

    @Override
    public final void accept(List<TrackingEvent> events) {
        for (TrackingEvent trackEvent : events) {
            final int offset = ProgressUtils.getOffsetPercent(trackEvent.offset, durationMillis, logger);
            // A negative percentage is dropped, so that event never enters the index and progress
            // tracking never sends it.
            if (offset >= 0) {
                final Set<TrackingEvent> bucketEvents = offsetEvents.get(offset);
                if (bucketEvents != null) {
                    bucketEvents.add(trackEvent);
                } else {
                    final Set<TrackingEvent> newBucketEvents = new HashSet<>();
                    newBucketEvents.add(trackEvent);
                    // append suits keys that arrive in rising order but still places any key
                    // correctly, so offsets may come in any order.
                    offsetEvents.append(offset, newBucketEvents);
                }
            }
        }
    }
}
