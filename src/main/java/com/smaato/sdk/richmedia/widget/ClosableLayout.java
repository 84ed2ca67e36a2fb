/*
 * Frame layout that wraps content in an inner container and overlays a close button, both taken
 * from an inflated layout resource. Content goes in through addContent. isCloseButtonInside works
 * out where the button would land for a given content rectangle. hasContent tells whether content
 * is in place and the layout still has a parent. A click on the button calls whichever
 * CloseListener is stored at that moment.
 */
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.R;

public final class ClosableLayout extends FrameLayout {

    @NonNull
    private FrameLayout container;
    @NonNull
    private ImageButton closeButton;

    @Nullable
    CloseListener closeListener;

    public ClosableLayout(@NonNull Context context) {
        super(context);

        // Inflating with attachToRoot true makes the resource's views children of this layout,
        // which is what lets the two lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.smaato_sdk_richmedia_layout_closable, this, true);

        container = findViewById(R.id.container);
        closeButton = findViewById(R.id.close);

        // The listener field is read on each click, so it may be set after construction; while it
        // is null, clicks do nothing.
        closeButton.setOnClickListener(v -> Objects.onNotNull(closeListener, CloseListener::onClose));
    }

    @NonNull
    public ImageButton getCloseButton() {
        return closeButton;
    }

    /**
     * Places a rectangle of the close button's layout width, height and gravity inside childSize,
     * then checks that it lies fully within parentSize. For example, a 50x50 button with TOP|RIGHT
     * gravity in child (0,0,300,250) lands at (250,0,300,50), which a parent of (0,0,320,480)
     * contains.
     */
    boolean isCloseButtonInside(@NonNull Rect parentSize, @NonNull Rect childSize) {
        final Rect newButtonRect = new Rect();
        final LayoutParams layoutParams = (LayoutParams) closeButton.getLayoutParams();
        Gravity.apply(layoutParams.gravity, layoutParams.width, layoutParams.height, childSize, newButtonRect);

        return parentSize.contains(newButtonRect);
    }

    boolean hasContent() {
        // False when the container is empty, and also when this layout has been taken out of its
        // parent even though content remains.
        return container.getChildCount() > 0 && getParent() != null;
    }

    void addContent(@NonNull View contentView) {
        // Content always fills the inner container.
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setCloseListener(@Nullable CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}
