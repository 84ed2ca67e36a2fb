/*
 * Base implementation of a VAST element that binds to a VastElementView through a
 * VastViewController and reports to one ElementCallback. attach stores the view weakly and hands
 * it to the controller. show then creates a visibility tracker for that view, whose listener calls
 * the callback's onDone, and detach clears the view and destroys the tracker. Errors come from the
 * controller, from URLs that openUrl refuses, or from callers, and all of them go through
 * reportError. reportError logs them and passes the mapped message to the callback's onMessage.
 * Steps on the view, tracker or callback, each of which may be null, are run through
 * Objects.onNotNull with small Consumer classes.
 */
package com.smaato.sdk.video.vast.widget.element;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.tracker.VisibilityTracker;
import com.smaato.sdk.core.tracker.VisibilityTrackerCreator;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.browser.BrowserLauncher;

import java.lang.ref.WeakReference;

public class BaseVastElement implements VastElement {

    @NonNull
    final VastViewController controller;
    @NonNull
    final VisibilityTrackerCreator trackerCreator;
    @NonNull
    private final Logger logger;
    @NonNull
    final ErrorMapper2 errorMapper;
    @NonNull
    private final BrowserLauncher browserValidator;
    @NonNull
    private final SomaApiContext somaApiContext;
    /**
     * Held weakly so the element does not keep the view alive; it starts empty, so getView returns
     * null until attach runs.
     */
    @NonNull
    private WeakReference<VastElementView> viewRef = new WeakReference<>(null);

    /**
     * Set by setListener and may stay null; it receives dispatched messages, mapped errors and the
     * onDone from the visibility tracker.
     */
    @Nullable
    ElementCallback callback;

    @Nullable
    VisibilityTracker visibilityTracker;

    public BaseVastElement(
            @NonNull Logger logger,
            @NonNull VastViewController controller,
            @NonNull BrowserLauncher browserValidator,
            @NonNull SomaApiContext somaApiContext,
            @NonNull VisibilityTrackerCreator trackerCreator,
            @NonNull ErrorMapper2 errorMapper) {
        this.logger = Objects.requireNonNull(logger);
        this.controller = Objects.requireNonNull(controller);
        this.browserValidator = Objects.requireNonNull(browserValidator);
        this.somaApiContext = Objects.requireNonNull(somaApiContext);
        this.trackerCreator = Objects.requireNonNull(trackerCreator);
        this.errorMapper = Objects.requireNonNull(errorMapper);
    }

    @Override
    public final boolean validateUrl(@NonNull String url) {
        // A false result from openUrl counts as a rejected URL: a DefaultVastElementException is
        // reported and false is returned.
        if (!browserValidator.openUrl(somaApiContext, url)) {
            reportError(new DefaultVastElementException());
            return false;
        }
        return true;
    }

    @Override
    @CallSuper
    public void show() {
        // Needs attach first; when a view is present, the new tracker overwrites whatever
        // visibilityTracker held before.
        Objects.onNotNull(viewRef.get(), TrackerCreatedConsumer.create(this));
    }

    @Override
    public final void pause() {
        // Hands the current view to the controller again, with failures routed to reportError
        // through an ErrorReportConsumer.
        Objects.onNotNull(viewRef.get(), ViewAttachConsumer.create(this));
    }

    @Override
    @CallSuper
    public final void attach(@NonNull VastElementView view) {
        // Replaces any earlier view reference; the controller gets the view and an ErrorConsumer
        // so its failures reach reportError.
        viewRef = new WeakReference<>(view);
        controller.attachView(view, ErrorConsumer.create(this));
    }

    @Override
    public void prepare() {
        // prepare not needed
    }

    /**
     * Releases the view reference and destroys the visibility tracker
     */
    @Override
    @CallSuper
    public final void detach() {
        // Clearing the reference means later show and pause calls find no view until attach runs
        // again.
        viewRef.clear();
        Objects.onNotNull(visibilityTracker, TrackerDestroyConsumer.getInstance());
    }

    /**
     * Sends custom message
     */
    @Override
    public void dispatchMessage(@Nullable String message) {
        Objects.onNotNull(callback, CallbackMessageConsumer.create(message));
    }

    /**
     * Some element error.
     */
    @Override
    public final void reportError(@NonNull VastElementException error) {
        // The log line is written even when no callback is set; only the notification depends on
        // one.
        logger.debug(LogDomain.VAST, String.format("VastElement error: %s", error.toString()));
        Objects.onNotNull(callback, ErrorCallbackConsumer.create(this, error));
    }

    /** Returns associated view element */
    @Nullable
    public final VastElementView getView() {
        // Null before attach, after detach, or once the view has been garbage collected.
        return viewRef.get();
    }

    @Override
    public final void setListener(@Nullable ElementCallback callback) {
        this.callback = callback;
    }
}
