/*
 * Each request method first validates its arguments, then checks that a publisher id is set and
 * that presenterFormats has an entry for the ad kind. Only then does it call sendBidRequest. A
 * failing check hands the listener a UBBidRequestError synchronously and sends nothing.
 * sendBidRequest builds key parts from the publisher id, the ad space id and the optional banner
 * size, and turns them into an AdTypeStrategy. It stores a weak reference to the listener in
 * pendingListeners under that strategy's unique key, then asks PrebidBidRequester for a bid. When
 * the result arrives through BidRequestHandler and onBidResult, the entry is removed by the same
 * key and the listener is notified.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.KeyValuePairs;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.AdPresenter;
import com.smaato.sdk.core.ad.BannerAdPresenter;
import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.core.ad.RewardedAdPresenter;
import com.smaato.sdk.core.ad.SharedKeyValuePairsHolder;
import com.smaato.sdk.core.ad.UserInfoSupplier;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.core.util.collections.Maps;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.ub.UnifiedBidding.PrebidListener;
import com.smaato.sdk.ub.config.BidConfig;
import com.smaato.sdk.ub.prebid.PrebidBidRequester;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.smaato.sdk.core.log.LogDomain.UNIFIED_BIDDING;

/**
 * Requests prebids for banner, interstitial and rewarded ads and routes the results to the registered listeners.
 */
final class BidRequestManager {
    @NonNull
    private final String publisherId;
    @NonNull
    private final Logger logger;
    /**
     * Formats each presenter class may request. A class absent from this map is reported to the
     * listener as MISSING_DEPENDENCY instead of being sent.
     */
    @NonNull
    private final Map<Class<? extends AdPresenter>, Set<AdFormat>> presenterFormats;
    @NonNull
    private final PrebidBidRequester prebidClient;
    @NonNull
    private final BidConfig configuration;
    /**
     * Listeners awaiting a result, keyed by AdTypeStrategy.getUniqueKeyForType and held weakly, so
     * a pending request does not keep the caller's listener reachable. If two requests yield the
     * same key, the later put replaces the earlier reference, and that earlier listener is never
     * notified.
     */
    @NonNull
    final Map<String, WeakReference<PrebidListener>> pendingListeners;
    @NonNull
    private final SharedKeyValuePairsHolder keyValuePairsHolder;
    @NonNull
    private final UserInfoSupplier userInfoSupplier;
    /**
     * Maps a presenter class plus key parts to the strategy whose key indexes pendingListeners and
     * which is passed on to the requester.
     */
    @NonNull
    private final BiFunction<Class<? extends AdPresenter>, List<?>, AdTypeStrategy> adTypeStrategyFactory =
            AdTypeStrategyFactory.getInstance();

    /**
     * Abstract hook for creating a manager from a String; concrete subclasses supply apply.
     */
    abstract static class BidRequestManagerFactory implements Function<String, BidRequestManager> {
    }

    BidRequestManager(
            @NonNull String publisherId,
            @NonNull Logger logger,
            @NonNull Map<Class<? extends AdPresenter>, Set<AdFormat>> presenterFormats,
            @NonNull PrebidBidRequester prebidClient,
            @NonNull BidConfig configuration,
            @NonNull Map<String, WeakReference<PrebidListener>> pendingListeners,
            @NonNull SharedKeyValuePairsHolder keyValuePairsHolder,
            @NonNull UserInfoSupplier userInfoSupplier) {
        this.publisherId = Objects.requireNonNull(publisherId);
        this.logger = Objects.requireNonNull(logger);
        // The formats map is converted with Maps.toImmutableMap, so lookups in the request methods
        // read it only and never change it.
        this.presenterFormats = Maps.toImmutableMap(Objects.requireNonNull(presenterFormats));
        this.prebidClient = Objects.requireNonNull(prebidClient);
        this.configuration = Objects.requireNonNull(configuration);
        // The passed map instance itself is kept, so entries added here are visible to whoever
        // else holds that map.
        this.pendingListeners = Objects.requireNonNull(pendingListeners);
        this.keyValuePairsHolder = Objects.requireNonNull(keyValuePairsHolder);
        this.userInfoSupplier = Objects.requireNonNull(userInfoSupplier);
    }


    /**
     * Checks run in this order: missing size or listener, empty ad space id, empty publisher id,
     * then a banner entry in presenterFormats. The first failure sends the listener an error that
     * includes bannerSize, and the method returns.
     */
    final void requestBannerBid(@NonNull String adSpaceId, @NonNull UBBannerSize bannerSize,
                                @NonNull PrebidListener prebidListener) {
        // Fails fast on a null listener, because every error branch below calls it. As a result,
        // the prebidListener pair passed to reportMissingParams never counts as missing here.
        Objects.requireNonNull(prebidListener);
        // reportMissingParams is evaluated first, so missing fields are logged even when the ad
        // space id is also empty.
        if (reportMissingParams(Pair.of(bannerSize, "bannerSize"), Pair.of(prebidListener, "prebidListener"))
                || TextUtils.isEmpty(adSpaceId)) {
            prebidListener.onPrebidResult(null, new UBBidRequestError(UBError.INVALID_REQUEST, publisherId, adSpaceId, bannerSize));
            return;
        }
        // An empty publisher id is logged as not enabled but reported with the same
        // INVALID_REQUEST code as bad arguments.
        if (TextUtils.isEmpty(publisherId)) {
            logger.error(UNIFIED_BIDDING, "Unified Bidding is not enabled. " +
                    "Please call UnifiedBidding.enable(YOUR_PUBLISHER_ID) first.");
            prebidListener.onPrebidResult(null,
                    new UBBidRequestError(UBError.INVALID_REQUEST, publisherId, adSpaceId, bannerSize));
            return;
        }

        // Banner formats are looked up under BannerAdPresenter; null means that ad kind has no
        // registered formats.
        final Set<AdFormat> adFormats = presenterFormats.get(BannerAdPresenter.class);
        if (adFormats != null) {
            sendBidRequest(publisherId, adSpaceId, BannerAdPresenter.class, adFormats, bannerSize, prebidListener);
        } else {
            logger.error(UNIFIED_BIDDING, "Can't get prebid for %s." +
                    "Please check your dependencies to make sure that %s module is connected.", "BannerView", "smaato-sdk-banner");
            prebidListener.onPrebidResult(null,
                    new UBBidRequestError(UBError.MISSING_DEPENDENCY, publisherId, adSpaceId, bannerSize));
        }
    }

    /**
     * Same check order as the banner path, but with no size, so every error carries null in the
     * size slot.
     */
    final void requestInterstitialBid(@NonNull String adSpaceId, @NonNull PrebidListener prebidListener) {
        if (reportMissingParams(Pair.of(prebidListener, "prebidListener")) || TextUtils.isEmpty(adSpaceId)) {
            prebidListener.onPrebidResult(null, new UBBidRequestError(UBError.INVALID_REQUEST, publisherId, adSpaceId, null));
            return;
        }
        if (TextUtils.isEmpty(publisherId)) {
            logger.error(UNIFIED_BIDDING, "Unified Bidding is not enabled. " +
                    "Please call UnifiedBidding.enable(YOUR_PUBLISHER_ID) first.");
            prebidListener.onPrebidResult(null, new UBBidRequestError(UBError.INVALID_REQUEST, publisherId, adSpaceId, null));
            return;
        }
        final Set<AdFormat> adFormats = presenterFormats.get(InterstitialAdPresenter.class);
        if (adFormats != null) {
            // A null size makes buildRequestParams produce only two key parts.
            sendBidRequest(publisherId, adSpaceId, InterstitialAdPresenter.class, adFormats, null, prebidListener);
        } else {
            logger.error(UNIFIED_BIDDING, "Can't get prebid for %s." +
                    "Please check your dependencies to make sure that %s module is connected.", "Interstitial", "smaato-sdk-interstitial");
            prebidListener.onPrebidResult(null,
                    new UBBidRequestError(UBError.MISSING_DEPENDENCY, publisherId, adSpaceId, null));

        }
    }


    /**
     * Same flow as the interstitial request, keyed by RewardedAdPresenter and reporting its own
     * module name when formats are missing.
     */
    final void requestRewardedBid(@NonNull String adSpaceId, @NonNull PrebidListener prebidListener) {
        if (reportMissingParams(Pair.of(prebidListener, "prebidListener")) || TextUtils.isEmpty(adSpaceId)) {
            prebidListener.onPrebidResult(null, new UBBidRequestError(UBError.INVALID_REQUEST, publisherId, adSpaceId, null));
            return;
        }
        if (TextUtils.isEmpty(publisherId)) {
            logger.error(UNIFIED_BIDDING, "Unified Bidding is not enabled. " +
                    "Please call UnifiedBidding.enable(YOUR_PUBLISHER_ID) first.");
            prebidListener.onPrebidResult(null, new UBBidRequestError(UBError.INVALID_REQUEST, publisherId, adSpaceId, null));
            return;

        }
        final Set<AdFormat> adFormats = presenterFormats.get(RewardedAdPresenter.class);
        if (adFormats != null) {

            sendBidRequest(publisherId, adSpaceId, RewardedAdPresenter.class, adFormats, null, prebidListener);
        } else {
            logger.error(UNIFIED_BIDDING, "Can't get prebid for %s." +
                    "Please check your dependencies to make sure that %s module is connected.", "RewardedInterstitial", "smaato-sdk-rewarded-ads");
            prebidListener.onPrebidResult(null,
                    new UBBidRequestError(UBError.MISSING_DEPENDENCY, publisherId, adSpaceId, null));
        }

    }

    /**
     * The listener is registered before requestPrebid is called. If the requester delivers its
     * result during that call, onBidResult still finds the entry; reversing the two steps would
     * leave nothing to remove, and the result would be lost.
     */
    private void sendBidRequest(@NonNull String publisherId,
                                @NonNull String adSpaceId,
                                @NonNull Class<? extends AdPresenter> presenterClass,
                                @NonNull Set<AdFormat> adFormats,
                                @Nullable UBBannerSize bannerSize,
                                @NonNull PrebidListener prebidListener) {

        final List<?> requestParams = buildRequestParams(publisherId, adSpaceId, bannerSize);
        final AdTypeStrategy adTypeStrategy = adTypeStrategyFactory.apply(presenterClass, requestParams);
        this.pendingListeners.put(adTypeStrategy.getUniqueKeyForType(), new WeakReference<>(prebidListener));

        // User info and key-value pairs are read at the moment of each request. The handler
        // created with this manager and the same strategy routes the response back through
        // onBidResult.
        this.prebidClient.requestPrebid(
                publisherId,
                adSpaceId,
                adFormats,
                adTypeStrategy,
                this.userInfoSupplier.get(),
                this.keyValuePairsHolder.getKeyValuePairs(),
                bannerSize,
                BidRequestHandler.create(this, adTypeStrategy));
    }

    /**
     * Delivers a bid result to the listener registered under the strategy's key, if that listener is still alive.
     */
    static void onBidResult(BidRequestManager manager, AdTypeStrategy adTypeStrategy, UBBid bid, UBBidRequestError error) {
        // Removing the entry instead of only reading it clears it on every result, so a second
        // result under the same key finds no listener to notify.
        Objects.onNotNull(manager.pendingListeners.remove(adTypeStrategy.getUniqueKeyForType()),
                WeakPrebidNotifier.create(bid, error));
    }

    /**
     * Key parts are [publisherId, adSpaceId] when there is no size, or [publisherId, adSpaceId,
     * size.ordinal()] for banners. For example, a size whose ordinal is 2 gives [pub, space, 2],
     * so two sizes for the same ad space produce different key parts. The mix of String and boxed
     * Integer is why the array is typed Serializable.
     */
    private static List<?> buildRequestParams(@NonNull String publisherId, @NonNull String adSpaceId, @Nullable UBBannerSize size) {
        if (size == null) {
            return Lists.of(new String[]{publisherId, adSpaceId});
        } else {
            return Lists.of(new Serializable[]{publisherId, adSpaceId, size.ordinal()});
        }
    }

    /**
     * Only reloads BidConfig for the current publisher id; pending listeners and key-value pairs
     * are left unchanged.
     */
    final void reset() {
        this.configuration.loadConfiguration(publisherId);

    }

    /**
     * Collects the name of every pair whose value is null, logs them in a single error line and
     * returns true if any were missing. For example, (null, "bannerSize") and (listener,
     * "prebidListener") logs [bannerSize] and returns true. Each name must be non-null, or
     * requireNonNull throws.
     */
    private boolean reportMissingParams(@NonNull Pair<?, String>... params) {
        List<String> missingList = new ArrayList<>();
        for (Pair<?, String> param : params) {
            if (param.first == null) {
                missingList.add(Objects.requireNonNull(param.second));
            }
        }
        if (missingList.isEmpty()) {
            return false;
        }
        logger.error(UNIFIED_BIDDING, "Missing required parameter(s): %s", missingList);
        return true;
    }

    /**
     * Delegates to the shared holder, whose current value is what sendBidRequest attaches to each
     * later request.
     */
    @Nullable
    final KeyValuePairs getKeyValuePairs() {
        return this.keyValuePairsHolder.getKeyValuePairs();
    }

    final void setKeyValuePairs(@Nullable KeyValuePairs keyValuePairs) {
        this.keyValuePairsHolder.setKeyValuePairs(keyValuePairs);
    }
}
