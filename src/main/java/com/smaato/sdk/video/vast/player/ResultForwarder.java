/*
 * Converts the initializer's result into the result the caller expects. An exception is passed
 * through as it is, while a player is wrapped in an AdContentViewFactory that uses the owning
 * provider's view factory.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.fi.NonNullConsumer;

import static com.smaato.sdk.core.util.Either.left;
import static com.smaato.sdk.core.util.Either.right;
import static com.smaato.sdk.core.util.Objects.requireNonNull;

final class ResultForwarder implements NonNullConsumer<Either<VastVideoPlayer, Exception>> {

	private final AdPlayerProvider provider;
	private final Logger logger;
	private final NonNullConsumer callback;

	private ResultForwarder(AdPlayerProvider provider, Logger logger, NonNullConsumer callback) {
		this.provider = provider;
		this.logger = logger;
		this.callback = callback;
	}

	public static NonNullConsumer of(AdPlayerProvider provider, Logger logger, NonNullConsumer callback) {
		return new ResultForwarder(provider, logger, callback);
	}

	@Override
	public final void accept(@NonNull Either<VastVideoPlayer, Exception> result) {
		final Exception exception = result.right();

		// Any exception ends processing here; the player side is read only when no exception is
		// present.
		if (exception != null) {
			callback.accept(right(exception));
			return;
		}

		final VastVideoPlayer vastPlayer = requireNonNull(result.left());
		// In both the incoming and the outgoing Either, left carries success and right the error.
		callback.accept(left(new AdContentViewFactory(vastPlayer, provider.viewFactory)));
	}
}
