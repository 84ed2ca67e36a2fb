/*
 * VastElement whose every method does nothing, for places where an element is required but no
 * behaviour is wanted; it keeps no view or listener, so setListener has no effect.
 */
package com.smaato.sdk.video.vast.widget.element;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NoOpVastElement implements VastElement {

    @Override
    public final void prepare() {
        // no -op
    }

    @Override
    public final void attach(@NonNull VastElementView view) {
        // no -op
    }

    @Override
    public final void reportError(@NonNull VastElementException error) {
        // no -op
    }

    @Override
    public final void setListener(@Nullable ElementCallback callback) {
        // no -op
    }

    @Override
    public final void dispatchMessage(@Nullable String action) {
        // no -op
    }

    @Override
    public final void show() {
        // no -op
    }

    /**
     * Returns false, so every URL counts as rejected, yet nothing is reported because reportError
     * here does nothing.
     */
    @Override
    public final boolean validateUrl(@NonNull String url) {
        // no -op
        return false;
    }

    @Override
    public final void pause() {
        // no -op
    }

    @Override
    public final void detach() {
        // no -op
    }
}
