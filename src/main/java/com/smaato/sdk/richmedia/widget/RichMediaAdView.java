/*
 * Ad view that shows HTML ad content in an MraidWebView inside a container frame, with a hidden
 * loading overlay on top. The constructor sends the web view's events to the MraidPresenter and
 * the RichMediaAdListener, and registers presenter callbacks for expand, open, unload, resize,
 * progress and expanded. Expand moves the container, or a second web view loaded from a network
 * url, into a full-screen dialog, while resize hands the container to a ResizableViewController.
 * refreshLayout puts the container back and drops both controllers, and destroy calls it before
 * tearing down the presenter and web views.
 */
package com.smaato.sdk.richmedia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.ViewUtils;
import com.smaato.sdk.richmedia.R;
import com.smaato.sdk.richmedia.ad.AdParams;
import com.smaato.sdk.richmedia.mraid.dataprovider.ApiRequestData;
import com.smaato.sdk.richmedia.mraid.mvp.MraidView;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenter;
import com.smaato.sdk.richmedia.util.RichMediaEnvironment;

/**
 * An AdView used to display HTML ad content.
 */
@SuppressLint("ViewConstructor")
public final class RichMediaAdView extends AdContentView implements MraidView {

    /**
     * A listener used by RichMediaAdView
     */
    public interface RichMediaAdListener {
        void onAdViewClicked();

        void onCloseButtonShown(@NonNull View view);

        void onWebViewLoaded(@NonNull RichMediaAdView view);

        void onUrlClicked(@NonNull RichMediaAdView view, @NonNull String url);

        void onAdError(@NonNull String url, @Nullable String status);

        void onAdExpanded();

        void onCloseButtonClicked(@NonNull View view);

        void onAdUnloaded();

        void onAdResized();

        void onAdRestored();

        void onActiveWebViewChanged(@NonNull MraidWebView webView);
    }

    @NonNull
    final Logger logger;
    @NonNull
    private final AdParams adParams;
    /**
     * Package-visible so ResizableEventListener and UrlLoadListener can report events through it.
     */
    @NonNull
    final RichMediaAdListener listener;
    @NonNull
    final RichMediaEnvironment environment;
    /**
     * Holds the web view and the loading overlay. This whole frame is what moves into the expand
     * dialog or the resizable layout, and back.
     */
    @NonNull
    final FrameLayout container;
    @NonNull
    private final View loadingOverlay;

    /**
     * Package-visible so the helper listeners can tell it about resize, close and expand outcomes.
     */
    @NonNull
    final MraidPresenter presenter;
    @NonNull
    private final MraidWebView webView;
    /**
     * Set only by the expand callback for network urls; destroy destroys it but does not clear the
     * field.
     */
    @Nullable
    MraidWebView expandWebView;

    /**
     * Set while an expand dialog is in use; the expand callback does nothing for new requests
     * until refreshLayout clears it.
     */
    @Nullable
    ExpandDialogController expandDialogController;
    /**
     * Built on the first resize and reused by later ones until refreshLayout clears it.
     */
    @Nullable
    ResizableViewController resizableViewController;

    @NonNull
    public static RichMediaAdView create(@NonNull Logger logger,
                                         @NonNull Context context,
                                         @NonNull AdParams adParams,
                                         @NonNull RichMediaAdListener listener,
                                         @NonNull RichMediaEnvironment richMediaEnvironment,
                                         @NonNull MraidWebView webView,
                                         @NonNull MraidPresenter presenter) {
        // Each argument is null-checked before the private constructor runs.
        return new RichMediaAdView(Objects.requireNonNull(logger),
                Objects.requireNonNull(context),
                Objects.requireNonNull(adParams),
                Objects.requireNonNull(listener),
                Objects.requireNonNull(richMediaEnvironment),
                Objects.requireNonNull(webView),
                Objects.requireNonNull(presenter));
    }

    private RichMediaAdView(@NonNull Logger logger,
                            @NonNull Context context,
                            @NonNull AdParams adParams,
                            @NonNull RichMediaAdListener listener,
                            @NonNull RichMediaEnvironment richMediaEnvironment,
                            @NonNull MraidWebView webView,
                            @NonNull MraidPresenter presenter) {
        super(context);
        this.logger = logger;
        this.adParams = adParams;
        this.listener = listener;
        this.environment = richMediaEnvironment;
        this.presenter = presenter;
        this.webView = webView;

        // Ad size from AdParams converted with dpToPx; it sizes both the container and this view's
        // own layout params.
        int width = UIUtils.dpToPx(context, adParams.getWidth());
        int height = UIUtils.dpToPx(context, adParams.getHeight());

        container = new FrameLayout(context);
        addView(container, generateDefaultLayoutParams(width, height));

        // On load the presenter is told before the ad listener, and url loading goes only to the
        // presenter.
        webView.setWebViewListener(new MraidWebView.WebViewListener() {
            @Override
            public void onWebViewLoaded() {
                presenter.handleWebViewLoaded();
                listener.onWebViewLoaded(RichMediaAdView.this);
            }

            @Override
            public void onAdViewClicked() {
                listener.onAdViewClicked();
            }

            @Override
            public void onUrlClicked(@NonNull String url) {
                listener.onUrlClicked(RichMediaAdView.this, url);
            }

            @Override
            public void onUrlLoading(@NonNull String targetUrl, boolean forceOpenUrlInApp) {
                presenter.handleUrl(targetUrl, forceOpenUrlInApp);
            }

            // The web view's second string is passed on as the ad error status.
            @Override
            public void onWebViewError(@NonNull String error, @NonNull String action) {
                listener.onAdError(error, action);
            }
        });
        webView.setId(R.id.webView);
        // The web view fills the container and is added before the overlay, so the overlay draws
        // above it.
        container.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        final FrameLayout loadingOverlay = new FrameLayout(getContext());
        loadingOverlay.setBackgroundResource(R.color.smaato_sdk_richmedia_ui_semitransparent);
        loadingOverlay.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // An empty click listener makes the overlay clickable, so while it is visible taps stop
        // there instead of reaching the web view.
        loadingOverlay.setOnClickListener(o -> {});

        final ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingOverlay.addView(progressBar);

        this.loadingOverlay = loadingOverlay;
        this.loadingOverlay.setVisibility(GONE);
        container.addView(this.loadingOverlay);

        // This view is centred in its parent at the ad's pixel size.
        setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));

        this.presenter.setOnExpandCallback(url -> {
            webView.resetClickedFlag();
            if (expandDialogController == null) {
                // a network url is expanded in a separate web view, otherwise the current content is expanded
                if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                    // The dialog is not shown here: UrlLoadListener shows it with this web view
                    // once loading ends without error.
                    expandWebView = new MraidWebView(getContext(), this.logger, this.environment);
                    expandWebView.setWebViewListener(new UrlLoadListener(this, true));
                    expandWebView.loadUrlContent(url);
                    return;
                }
                // The container itself moves into the dialog, with closable false so closing it
                // does not report a web view change.
                showExpandDialog(container, false);
            }
        });
        this.presenter.setOnOpenCallback(url -> {
            webView.resetClickedFlag();
            listener.onUrlClicked(this, url);
        });
        this.presenter.setOnUnloadCallback(() -> listener.onAdUnloaded());
        // The controller is built with the first resize's maxSizeRect; later resizes reuse it, so
        // their maxSizeRect is not applied.
        this.presenter.setOnResizeCallback(resizeParams -> {
            webView.resetClickedFlag();
            if (resizableViewController == null) {
                resizableViewController = new ResizableViewController(this.logger, container, resizeParams.maxSizeRect);
                resizableViewController.setListener(new ResizableEventListener(this));
            }
            resizableViewController.resize(resizeParams.resizeRect);
        });
        this.presenter.setOnProgressCallback(this::showProgressIndicator);
        this.presenter.setOnAdExpandedCallback(listener::onAdExpanded);
    }

    @MainThread
    public void loadAd() {
        Threads.ensureMainThread();
        // Request data combines the app's package name with the ad request from the API context,
        // and the HTML content is loaded with it.
        final ApiRequestData requestData = new ApiRequestData.Builder(
                getContext().getPackageName(),
                adParams.getSomaApiContext().getApiAdRequest()
        ).build();
        webView.loadHtml(adParams.getContent(), requestData);
    }

    @MainThread
    public void showProgressIndicator(boolean visibility) {
        Threads.ensureMainThread();
        // Hiding uses GONE, so the overlay also leaves the layout and stops catching taps.
        loadingOverlay.setVisibility(visibility ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter holds this view only while it is attached to a window.
        this.presenter.attachView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.detachView();
    }

    @MainThread
    public void destroy() {
        Threads.ensureMainThread();

        // Layout is restored first, so the container is back in this view and any dialog or
        // resized layout is gone before anything is destroyed.
        refreshLayout();

        Objects.onNotNull(expandWebView, webView -> {
            webView.destroy();
        });

        presenter.destroy();
        // The expand web view above is destroyed at once, but the main web view only one second
        // later through a new UI handler.
        Threads.newUiHandler().postDelayed(webView::destroy, 1_000);
    }

    @NonNull
    public MraidWebView getWebView() {
        return webView;
    }

    void showExpandDialog(@NonNull View expandView, boolean closable) {
        // A new controller replaces any earlier one on each call.
        expandDialogController = new ExpandDialogController();
        expandDialogController.show(expandView, new ExpandDialogController.DialogListener() {
            @Override
            public void onShown(@NonNull ImageButton closeButton) {
                // The presenter is told first, then the listener hears of the expansion and the
                // close button.
                presenter.handleExpanded();
                listener.onAdExpanded();
                listener.onCloseButtonShown(closeButton);
            }

            @Override
            public void onClosed(@NonNull ImageButton closeButton) {
                presenter.handleClose();
                listener.onCloseButtonClicked(closeButton);
                // When closable, the main web view is reported active again, reversing the change
                // UrlLoadListener reported for the expand web view.
                if (closable) {
                    listener.onActiveWebViewChanged(webView);
                }
            }
        });
    }

    void refreshLayout() {
        // Either controller being set means the container may have been moved out of this view.
        final boolean isExpandedOrResized = resizableViewController != null || expandDialogController != null;
        if (isExpandedOrResized) {
            // Removing it from wherever it sits and adding it here again restores it as this
            // view's child before the controllers are dropped.
            ViewUtils.removeFromParent(container);
            this.addView(container);
            listener.onAdRestored();
        }

        Objects.onNotNull(resizableViewController, vc -> {
            // The closable layout leaves the root on the next UI frame, but the field is cleared
            // now so a later resize builds a new controller.
            Threads.runOnNextUiFrame(ResizeRemoveTask.create(vc));
            this.resizableViewController = null;
        });

        Objects.onNotNull(expandDialogController, edc -> {
            edc.dismiss();
            this.expandDialogController = null;
        });
    }
}
