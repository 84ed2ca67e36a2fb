package com.smaato.sdk.richmedia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.ViewUtils;

/**
 * Creates an expand dialog for the ad-view
 */
final class ExpandDialogController {

    interface DialogListener {
        /**
         * Called when the dialog got shown
         *
         * @param closeButton expand dialog's internal close button
         */
        void onShown(@NonNull ImageButton closeButton);

        /**
         * Called when the dialog's close button got clicked
         *
         * @param closeButton expand dialog's internal close button
         */
        void onClosed(@NonNull ImageButton closeButton);
    }

    @Nullable
    Dialog dialog;


    /**
     * Moves expandView out of its current parent into a new closable layout, then shows that
     * layout in a fullscreen dialog. Touches outside the dialog do not close it.
     */
    void show(@NonNull View expandView, @NonNull DialogListener dialogListener) {
        final Context context = expandView.getContext();

        final ClosableLayout closableLayout = new ClosableLayout(context);
        closableLayout.setCloseListener(() -> dialogListener.onClosed(closableLayout.getCloseButton()));

        // The view is detached first because a view can have only one parent.
        ViewUtils.removeFromParent(expandView);
        closableLayout.addContent(expandView);

        dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(closableLayout);
        dialog.setCanceledOnTouchOutside(false);
        // onShown waits for the dialog to actually be displayed, so listeners see the button once
        // it is on screen.
        dialog.setOnShowListener(dialog -> dialogListener.onShown(closableLayout.getCloseButton()));
        dialog.show();
    }

    /**
     * Safe to call repeatedly; after the first call dialog is null and further calls do nothing.
     */
    void dismiss() {
        Objects.onNotNull(dialog, (dialog) -> {
            dialog.dismiss();
            this.dialog = null;
        });
    }
}
