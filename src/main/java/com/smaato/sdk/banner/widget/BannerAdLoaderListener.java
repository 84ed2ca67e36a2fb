/*
 * Receives ad load results from the repository and moves all handling to the UI thread through
 * runnables that call back into the static handlers. A success is acted on only for a
 * BannerAdPresenter: the host gets a weak reference to it and a new PresenterListener, and the
 * presenter is bound to the host's view if that view is still referenced. A failure other than
 * CANCELLED is mapped to a BannerError, reported to the view and passed to the host.
 */
package com.smaato.sdk.banner.widget;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdLoader;
import com.smaato.sdk.core.ad.AdLoaderException;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.repository.AdRepository;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;

import java.lang.ref.WeakReference;

final class BannerAdLoaderListener implements AdRepository.Listener {

    /**
     * Read and written by the static handlers; not final.
     */
    BannerAdHost host;

    BannerAdLoaderListener(BannerAdHost banner) {
        this.host = banner;
    }

    @Override
    public final void onAdLoadSuccess(@NonNull AdTypeStrategy typeStrategy, @NonNull AdPresenter adPresenter) {
        // Other presenter types are dropped with no callback at all.
        if (adPresenter instanceof BannerAdPresenter) {
            Threads.runOnUi(BannerAdPresenterRunnable.create(this, (BannerAdPresenter) adPresenter));
        }
    }

    static void handleAdLoaded(BannerAdLoaderListener listener, BannerAdPresenter presenter) {
        // Each step that touches the view is skipped if its weak reference has been cleared.
        Objects.onNotNull(listener.host.viewReference.get(), BannerViewPreparer.getInstance());
        listener.host.presenterReference = new WeakReference<>(presenter);
        // A fresh listener for each load, set on the presenter before the presenter is bound to
        // the view.
        listener.host.presenterListener = listener.host.new PresenterListener();
        presenter.setListener(listener.host.presenterListener);
        Objects.onNotNull(listener.host.viewReference.get(), BannerPresenterApplier.create(presenter));
    }

    static void applyPresenter(BannerAdPresenter presenter, BannerView view) {
        view.bindAdPresenter(presenter);
    }

    @Override
    public final void onAdLoadError(@NonNull AdTypeStrategy typeStrategy, @NonNull AdLoaderException exception) {
        Threads.runOnUi(BannerErrorRunnable.create(this, exception));
    }

    static void handleAdLoadError(BannerAdLoaderListener listener, AdLoaderException exception) {
        AdLoader.Error errorType = exception.getErrorType();
        // Cancelled loads are only logged; neither the view nor the host hears of them.
        if (errorType == AdLoader.Error.CANCELLED) {
            listener.host.logger.info(LogDomain.WIDGET, "Ignoring AdLoader adLoaderException: %s", exception);
            return;
        }
        Objects.requireNonNull(errorType, "Parameter adLoaderError cannot be null for BannerErrorMapperUtil::map");
        BannerError bannerError;
        // For example NO_CONNECTION maps to NETWORK_ERROR, TTL_EXPIRED maps to INTERNAL_ERROR, and
        // any unlisted type falls to INTERNAL_ERROR through the default.
        switch (errorType) {
            case NO_AD:
                bannerError = BannerError.NO_AD_AVAILABLE;
                break;
            case BAD_REQUEST:
                bannerError = BannerError.INVALID_REQUEST;
                break;
            case PRESENTER_BUILDER_GENERIC:
            case INVALID_RESPONSE:
            case API:
            case CONFIGURATION_ERROR:
            case INTERNAL:
            case TTL_EXPIRED:
                bannerError = BannerError.INTERNAL_ERROR;
                break;
            case NETWORK:
            case NO_CONNECTION:
                bannerError = BannerError.NETWORK_ERROR;
                break;
            case CREATIVE_RESOURCE_EXPIRED:
                bannerError = BannerError.CREATIVE_RESOURCE_EXPIRED;
                break;
            default:
                bannerError = BannerError.INTERNAL_ERROR;
                break;
        }
        Objects.onNotNull(listener.host.viewReference.get(), BannerErrorNotifier.create(bannerError));
        // The host receives the raw error type, not the mapped BannerError, and only after the
        // view has been told.
        BannerAdHost.onAdLoaderError(listener.host, errorType);
    }

    static void notifyError(BannerError error, BannerView view) {
        view.reportError(error);
    }
}
