package com.smaato.sdk.video.vast.widget.element;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VastElement {

    /**
     * Progress, messages and completion reported back from an element.
     */
    interface ElementCallback {

        void onProgress(int progress);

        void onMessage(@Nullable String message);

        void onDone();
    }

    /**
     * Prepares the element.
     */
    void prepare();

    /**
     * Binds the element to the given view.
     * */
    void attach(@NonNull VastElementView elementView);

    /**
     * Some element error.
     */
    void reportError(@NonNull VastElementException error);

    /**
     * Sets up event listener
     */
    void setListener(@Nullable ElementCallback callback);

    /**
     * Sends custom message
     */
    void dispatchMessage(@Nullable String action);

    /**
     * Starts visibility tracking for the attached view, if any.
     */
    void show();

    /**
     * Checks the url, reporting an error when it is rejected.
     */
    boolean validateUrl(@NonNull String url);

    /**
     * Rebinds the view to the controller; no effect when no view is attached.
     */
    void pause();

    /**
     * Releases the view reference and long living resources.
     * */
    void detach();
}
