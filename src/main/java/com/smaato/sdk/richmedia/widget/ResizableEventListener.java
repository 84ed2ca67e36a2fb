/*
 * Passes ResizableViewController events to the RichMediaAdView it was built with, using that
 * view's package-visible presenter and listener. In each case the presenter is told first. A
 * resize error reaches only the presenter, not the ad listener.
 */
package com.smaato.sdk.richmedia.widget;

import android.widget.ImageButton;

import androidx.annotation.NonNull;

final class ResizableEventListener implements ResizableViewController.ResizableListener {

    private RichMediaAdView view;

    ResizableEventListener(RichMediaAdView view) {

        this.view = view;
    }

    @Override
    public void onShown(@NonNull ImageButton closeButton) {
        // The presenter learns of the resize before the ad listener hears of it and of the close
        // button.
        this.view.presenter.handleResized();
        this.view.listener.onAdResized();
        this.view.listener.onCloseButtonShown(closeButton);
    }

    @Override
    public void onClosed(@NonNull ImageButton closeButton) {
        this.view.presenter.handleClose();
        this.view.listener.onCloseButtonClicked(closeButton);
    }

    @Override
    public void onError(@NonNull String error) {
        this.view.presenter.handleResizeFailed(error);
    }
}
