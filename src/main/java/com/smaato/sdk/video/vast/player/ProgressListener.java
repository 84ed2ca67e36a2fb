/*
 * Receives playback progress in milliseconds along with the VideoPresenter to act on. The nested
 * no-op variant ignores every call, and because its constructor is private, only this class can
 * create it.
 */
package com.smaato.sdk.video.vast.player;

import androidx.annotation.NonNull;

public abstract class ProgressListener {

    abstract void onProgress(long progressInMillis, @NonNull VideoPresenter stateListener);

    static final class NoOpProgressListener extends ProgressListener {
        private NoOpProgressListener() {
        }

        @Override
        public final void onProgress(long progressInMillis, @NonNull VideoPresenter stateListener) {
        }
    }
}
