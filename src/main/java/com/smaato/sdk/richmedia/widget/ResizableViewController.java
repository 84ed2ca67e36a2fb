/*
 * Moves a view into a ClosableLayout attached to the root view, then sizes and positions that
 * layout to a requested rectangle. This only happens when the close button would stay inside a
 * maximum rectangle fixed at construction. Results go to the ResizableListener read at each event:
 * onShown on the resized layout's next pre-draw, onError when a check fails, and onClosed when the
 * close button is clicked. Later resize calls reuse the layout that already holds the view and
 * only change its size and margins.
 */
package com.smaato.sdk.richmedia.widget;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.ViewUtils;

/**
 * Resizes the view and manages the internal close button
 */
final class ResizableViewController {

    public interface ResizableListener {
        /**
         * Notified when the resizing was successful.
         * Notifies the event listener, when view ready.
         *
         * @param closeButton resizable view's internal close button
         */
        void onShown(@NonNull ImageButton closeButton);

        /**
         * Called when the resizable view fails to be shown.
         *
         * @param error error message
         */
        void onError(@NonNull String error);

        /**
         * Notifies the event listener, when view closed.
         *
         * @param closeButton resizable view's internal close button
         */
        void onClosed(@NonNull ImageButton closeButton);
    }

    @NonNull
    private final Logger logger;
    @NonNull
    private final View view;
    @NonNull
    private final Rect maxSize;
    @NonNull
    final ClosableLayout closableLayout;

    @Nullable
    ResizableListener listener;

    /**
     * All three arguments are null-checked here, and maxSize then bounds every later resize call.
     */
    ResizableViewController(@NonNull Logger logger, @NonNull View view, @NonNull Rect maxSize) {
        this.logger = Objects.requireNonNull(logger);
        this.view = Objects.requireNonNull(view);
        this.maxSize = Objects.requireNonNull(maxSize);

        this.closableLayout = new ClosableLayout(view.getContext());
        // The listener is looked up at click time, so setListener may be called after
        // construction; without one, clicks are ignored.
        this.closableLayout.setCloseListener(() -> Objects.onNotNull(listener, l -> l.onClosed(closableLayout.getCloseButton())));
    }

    void resize(@NonNull Rect contentSize) {
        final View rootView = ViewUtils.getRootView(view);
        // A root that is not a ViewGroup cannot host the closable layout, so the resize stops
        // after reporting an error.
        if (!(rootView instanceof ViewGroup)) {
            reportError("Cannot find a root view for a resizable-view");
            return;
        }

        final ViewGroup viewGroup = (ViewGroup) rootView;

        // The close button's place is computed from contentSize. If it would stick out of maxSize,
        // nothing is moved or resized.
        if (!closableLayout.isCloseButtonInside(maxSize, contentSize)) {
            reportError("The close region cannot appear within the maximum allowed size");
            return;
        }

        // Only the first resize, or one after the layout lost its parent, detaches the view and
        // adds the layout to the root; other calls just update the layout params.
        if (!closableLayout.hasContent()) {
            ViewUtils.removeFromParent(view);
            closableLayout.addContent(view);
            viewGroup.addView(closableLayout);
        }

        // The cast needs the root's layout params to be MarginLayoutParams, otherwise it throws
        // ClassCastException. For contentSize (10,20,310,270) the layout becomes 300x250 with left
        // margin 10 and top margin 20.
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) closableLayout.getLayoutParams();
        marginLayoutParams.width = contentSize.width();
        marginLayoutParams.height = contentSize.height();
        marginLayoutParams.topMargin = contentSize.top;
        marginLayoutParams.leftMargin = contentSize.left;

        closableLayout.setLayoutParams(marginLayoutParams);

        // Each resize adds a fresh listener. It removes itself on its first pre-draw so onShown
        // fires once per call, and returns true so that frame still draws.
        closableLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                closableLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                Objects.onNotNull(listener, l -> l.onShown(closableLayout.getCloseButton()));
                return true;
            }
        });
    }

    /**
     * Logs under the rich media domain, then passes the same message to the listener if one is
     * set.
     */
    private void reportError(@NonNull String error) {
        logger.error(LogDomain.RICH_MEDIA, error);
        Objects.onNotNull(listener, l -> l.onError(error));
    }

    void setListener(@Nullable ResizableListener listener) {
        this.listener = listener;
    }
}
