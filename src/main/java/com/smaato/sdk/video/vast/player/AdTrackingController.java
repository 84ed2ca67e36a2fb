/*
 * Turns player and view events for one VAST ad into tracking calls and view callbacks. Playback
 * events become VAST event-type tracking stamped with the last reported position. Impressions,
 * clicks and icon views fire Smaato beacons built from the media file URL and that position, and
 * player, companion and icon errors go to the error tracker. The ViewCallbacks are optional, and
 * each forward is skipped while none are set.
 */
package com.smaato.sdk.video.vast.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.build.TrackingEvent;
import com.smaato.sdk.video.vast.model.BeaconEvent;
import com.smaato.sdk.video.vast.model.VastAd;
import com.smaato.sdk.video.vast.player.AdContentViewFactory.ViewCallbacks;
import com.smaato.sdk.video.vast.tracking.MacroParams;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.VastTrackingBeacons;

import java.util.concurrent.atomic.AtomicReference;

import static com.smaato.sdk.core.util.Objects.onNotNull;
import static com.smaato.sdk.core.util.Objects.requireNonNull;
import static com.smaato.sdk.video.vast.model.BeaconEvent.SMAATO_COMPANION_CLICK_TRACKING;
import static com.smaato.sdk.video.vast.model.BeaconEvent.SMAATO_ICON_CLICK_TRACKING;
import static com.smaato.sdk.video.vast.model.BeaconEvent.SMAATO_ICON_VIEW_TRACKING;
import static com.smaato.sdk.video.vast.model.BeaconEvent.SMAATO_IMPRESSION;
import static com.smaato.sdk.video.vast.model.BeaconEvent.SMAATO_VIDEO_CLICK_TRACKING;
import static com.smaato.sdk.video.vast.model.BeaconEvent.SMAATO_VIEWABLE_IMPRESSION;
import static com.smaato.sdk.video.vast.model.TrackingEventType.COMPLETE;
import static com.smaato.sdk.video.vast.model.TrackingEventType.CREATIVE_VIEW;
import static com.smaato.sdk.video.vast.model.TrackingEventType.MUTE;
import static com.smaato.sdk.video.vast.model.TrackingEventType.PAUSE;
import static com.smaato.sdk.video.vast.model.TrackingEventType.RESUME;
import static com.smaato.sdk.video.vast.model.TrackingEventType.SKIP;
import static com.smaato.sdk.video.vast.model.TrackingEventType.UNMUTE;

final class AdTrackingController {

	/**
	 * Held atomically so that a set is seen by readers on other threads; it stays null until
	 * setViewCallbacks runs.
	 */
	@NonNull
	private final AtomicReference<ViewCallbacks> viewCallbacks = new AtomicReference<>();

	@NonNull
	private final Logger logger;

	@NonNull
	private final VastAd vastAd;

	@NonNull
	private final VastErrorTracker errorTracker;

	@NonNull
	private final VastEventTracker eventTracker;

	@NonNull
	private final VastTrackingBeacons trackingBeacons;

	@NonNull
	private final ClickHandler clickHandler;

	/**
	 * Applies only to video clicks; companion and icon clicks are handled either way.
	 */
	private final boolean clickable;

	/**
	 * The last position passed to onProgress, which trackError uses as milliseconds. It starts at
	 * 0, so any event, error or beacon before the first progress report carries 0.
	 */
	private long position;

	AdTrackingController(@NonNull Logger logger,
	                     @NonNull VastAd vastAd,
	                     @NonNull VastErrorTracker errorTracker,
	                     @NonNull VastEventTracker eventTracker,
	                     @NonNull VastTrackingBeacons trackingBeacons,
	                     @NonNull ClickHandler clickHandler,
	                     boolean clickable) {
		this.logger = requireNonNull(logger);
		this.vastAd = requireNonNull(vastAd);
		this.errorTracker = requireNonNull(errorTracker);
		this.eventTracker = requireNonNull(eventTracker);
		this.trackingBeacons = requireNonNull(trackingBeacons);
		this.clickHandler = requireNonNull(clickHandler);
		this.clickable = clickable;
	}

	final void setViewCallbacks(@NonNull ViewCallbacks cb) {
		viewCallbacks.set(cb);
	}

	final void onViewHidden() {
		// ViewDetachConsumer forwards this event as onViewHidden; nothing happens while no
		// callbacks are set.
		onNotNull(viewCallbacks.get(), ViewDetachConsumer.getInstance());
	}

	final void onViewShown() {
		onNotNull(viewCallbacks.get(), viewCallbacks -> viewCallbacks.onViewShown());
	}

	final void onViewableImpression() {
		trackBeacon(SMAATO_VIEWABLE_IMPRESSION);
	}

	final void onSkip() {
		eventTracker.trackEventType(SKIP, position);
	}

	final void onMute() {
		eventTracker.trackEventType(MUTE, position);
	}

	final void onUnmute() {
		eventTracker.trackEventType(UNMUTE, position);
	}

	final void onComplete() {
		onNotNull(viewCallbacks.get(), viewCallbacks -> viewCallbacks.onViewPaused());
		eventTracker.trackEventType(COMPLETE, position);
	}

	final void onPause() {
		eventTracker.trackEventType(PAUSE, position);
	}

	final void onProgress(long position, long duration) {
		// Stored before anything else so that the impression beacon below and every later event
		// use the new position.
		this.position = position;
		eventTracker.trackProgress(position, duration);
		// Fires once progress reaches 1% of duration. For example, 150 of 10000 gives 0.015, so
		// the beacon and onViewPaused run, and they run again on every later call past that point.
		// With duration 0, any positive position gives Infinity and passes, while 0/0 gives NaN
		// and does not.
		if (position / (float) duration >= 0.01f) {
			trackBeacon(SMAATO_IMPRESSION);
			onNotNull(viewCallbacks.get(), viewCallbacks -> viewCallbacks.onViewPaused());
		}
	}

	final void onResume() {
		eventTracker.trackEventType(RESUME, position);
	}

	final void onCreativeView() {
		eventTracker.trackEventType(CREATIVE_VIEW, position);
		onNotNull(viewCallbacks.get(), viewCallbacks -> viewCallbacks.onViewResumed());
	}

	final void onIconViewTracking() {
		trackBeacon(SMAATO_ICON_VIEW_TRACKING);
	}

	/**
	 * All three error sources share trackError, and the int code is passed through unchanged.
	 */
	final void onPlayerError(int error) {
		trackError(error);
	}

	final void onCompanionError(int error) {
		trackError(error);
	}

	final void onIconError(int error) {
		trackError(error);
	}

	private void trackError(int error) {
		// Each error carries the current position as its time and the media file URL as its value;
		// vastAd.linear and its mediaFile must be non-null or this throws NullPointerException.
		errorTracker.trackError(
				new TrackingEvent.Builder(error)
						.setTimeMillis(position)
						.setValue(vastAd.linear.mediaFile.url)
						.build());
	}

	private void trackBeacon(@NonNull BeaconEvent beaconEvent) {
		trackingBeacons.trackEvent(beaconEvent, new MacroParams(vastAd.linear.mediaFile.url, position));
	}

	final void handleVideoClick(@NonNull ClickHandler.ClickCallback clickCallback) {
		// When the ad is not clickable the click is dropped entirely: no beacon fires, the handler
		// is not called and the callback never runs.
		if (clickable) {
			trackBeacon(SMAATO_VIDEO_CLICK_TRACKING);
			// A null URL makes ClickHandler fall back to the ad's own click-through URL.
			clickHandler.handleClick(null, new ClickForwarder(clickCallback));
		}
	}

	final void handleCompanionClick(@Nullable String clickThroughUrl,
									@NonNull ClickHandler.ClickCallback clickCallback) {
		// The beacon fires before resolution is tried, so it counts even if the URL turns out
		// empty or invalid.
		trackBeacon(SMAATO_COMPANION_CLICK_TRACKING);
		clickHandler.handleClick(clickThroughUrl, new ClickForwarder(clickCallback));
	}

	final void handleIconClick(@Nullable String fallbackUrl, @NonNull ClickHandler.ClickCallback clickCallback) {
		trackBeacon(SMAATO_ICON_CLICK_TRACKING);
		// The callback is handed over directly rather than through ClickForwarder, so an icon
		// click does not lead to onViewDetached.
		clickHandler.handleClick(fallbackUrl, clickCallback);
	}

	/**
	 * Wraps a caller's callback so that a resolved link reaches that callback first and then
	 * notifies the view callbacks with onViewDetached.
	 */
	final class ClickForwarder implements ClickHandler.ClickCallback {

		@NonNull
		private final ClickHandler.ClickCallback callback;

		private ClickForwarder(@NonNull ClickHandler.ClickCallback callback) {
			this.callback = callback;
		}

		@Override
		public final void onResolved(@NonNull Consumer<Context> contextConsumer) {
			callback.onResolved(contextConsumer);
			onNotNull(viewCallbacks.get(), ViewCallbacks::onViewDetached);
		}
	}
}
