/*
 * A Runnable that calls ViewTracker.runScheduled with the tracker and listener captured at
 * creation, so that pair can be passed wherever a Runnable is expected; each create call returns a
 * new instance.
 */
package com.smaato.sdk.richmedia.ad.tracker;

final class ViewTrackerTask implements Runnable {
    private final ViewTracker tracker;
    private final ViewTracker.ViewTrackerListener listener;

    private ViewTrackerTask(ViewTracker tracker, ViewTracker.ViewTrackerListener listener) {
        this.tracker = tracker;
        this.listener = listener;
    }

    public static Runnable create(ViewTracker tracker, ViewTracker.ViewTrackerListener listener) {
        return new ViewTrackerTask(tracker, listener);
    }

    @Override
    public final void run() {
        ViewTracker.runScheduled(tracker, listener);
    }
}
