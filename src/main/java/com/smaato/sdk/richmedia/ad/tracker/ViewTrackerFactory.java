package com.smaato.sdk.richmedia.ad.tracker;

import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.appbgdetection.AppBackgroundDetector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;

/**
 * Factory for creating ViewTracker instances for a given view.
 */
public class ViewTrackerFactory {

    @NonNull
    private final Logger logger;
    /**
     * Values are passed to every tracker as given, without range checks.
     */
    private final double visibilityRatio;
    private final long durationMillis;
    @NonNull
    private final AppBackgroundDetector backgroundDetector;

    /**
     * Creates an instance of ViewTrackerFactory
     *
     * @param logger            : logger
     * @param visibilityRatio   : ratio of the view that must be visible.
     * @param durationMillis    : time in milliseconds the view must stay visible.
     * @param backgroundDetector: detector for the app being in background or not.
     */
    public ViewTrackerFactory(@NonNull Logger logger, double visibilityRatio, long durationMillis, @NonNull AppBackgroundDetector backgroundDetector) {
        this.logger = Objects.requireNonNull(logger);
        this.visibilityRatio = visibilityRatio;
        this.durationMillis = durationMillis;
        this.backgroundDetector = Objects.requireNonNull(backgroundDetector);
    }

    /**
     * Creates an instance of ViewTracker
     *
     * @param view     : The view to be tracked
     * @param listener : The listener passed to the created tracker.
     * @return A new ViewTracker.
     */
    @NonNull
    public final ViewTracker createTracker(@NonNull View view, @NonNull final TrackerListener listener) {
        // Each tracker gets its own UI-thread handler, wrapped so scheduled work follows the app's
        // background state.
        final Handler handler = Threads.newUiHandler();
        final AppBackgroundAwareHandler appBackgroundAwareHandler =
                new AppBackgroundAwareHandler(logger, handler, backgroundDetector);

        // Logger and detector are shared across trackers; ratio and duration are the same for all
        // of them.
        return new ViewTracker(logger, view, visibilityRatio, durationMillis, listener,
                appBackgroundAwareHandler);
    }

}
