/*
 * Creates HandlerAction objects for callbacks, and every action it makes shares the one Handler
 * given at construction.
 */
package com.smaato.sdk.video.vast.player;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.utils.HandlerAction;

import static com.smaato.sdk.core.util.Objects.requireNonNull;

public class PlaybackCommandFactory {

	@NonNull
	private final Handler handler;

	public PlaybackCommandFactory(@NonNull Handler handler) {
		this.handler = requireNonNull(handler);
	}

	@NonNull
	public final HandlerAction create(@NonNull HandlerAction.Callback source) {
		return new HandlerAction(handler, source);
	}
}
