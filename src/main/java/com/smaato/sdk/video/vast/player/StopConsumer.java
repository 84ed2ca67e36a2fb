/*
 * Calls onStop on each player event listener it is applied to, and one shared instance is reused
 * because it keeps no state.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;

final class StopConsumer
        implements
        Consumer<PlayerEventListener> {

    private static final StopConsumer instance = new StopConsumer();

    private StopConsumer() {
    }

    @NonNull
    public static Consumer<PlayerEventListener> getInstance() {
        return instance;
    }

    @Override
    public final void accept(PlayerEventListener listener) {
        listener.onStop();
    }
}
