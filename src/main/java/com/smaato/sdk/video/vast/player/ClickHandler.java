/*
 * Resolves click-through URLs one at a time. handleClick uses the given URL, or falls back to the
 * VideoClicks click-through URL when that one is null or empty, and then starts a LinkResolver
 * task. The ClickCallback runs only when resolution succeeds. Both outcomes clear the active task
 * so that the next click can go ahead.
 */
package com.smaato.sdk.video.vast.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.deeplink.LinkResolver;
import com.smaato.sdk.core.deeplink.UrlResolveListener;
import com.smaato.sdk.core.framework.SomaApiContext;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastTrackingUrl;
import com.smaato.sdk.video.vast.model.VideoClicks;

import java.util.concurrent.atomic.AtomicReference;

import static android.text.TextUtils.isEmpty;
import static com.smaato.sdk.core.util.Objects.requireNonNull;

class ClickHandler {

    @NonNull
    private final LinkResolver linkResolver;

    @NonNull
    private final SomaApiContext apiContext;

    @NonNull
    final Logger logger;

    /**
     * Source of the fallback click-through URL.
     */
    @Nullable
    private final VideoClicks vastAd;

    /**
     * Non-null while a resolution is running, and handleClick treats it as the busy flag.
     */
    @NonNull
    final AtomicReference<Task> activeTask = new AtomicReference<>();

    ClickHandler(@NonNull Logger logger,
                 @NonNull SomaApiContext apiContext,
                 @NonNull LinkResolver linkResolver,
                 @Nullable VideoClicks vastAd) {
        this.linkResolver = requireNonNull(linkResolver);
        this.apiContext = requireNonNull(apiContext);
        this.logger = requireNonNull(logger);
        this.vastAd = vastAd;
    }

    /**
     * Forward click event to link linkResolver.
     *
     * @param url Url for resolving
     */
    final void handleClick(@Nullable String url, @NonNull ClickCallback clickCallback) {
        // A null vastAd or a null clickThrough leaves url null, which the next check catches.
        if (isEmpty(url)) {
            final VastTrackingUrl trackingUrl = vastAd == null ? null : vastAd.clickThrough;
            url = trackingUrl == null ? null : trackingUrl.url;
        }
        // With no URL from either source, the click is only logged and the callback is not called.
        if (isEmpty(url)) {
            logger.error(LogDomain.VAST, "Cannot handle click due to a missing URL");
            return;
        }

        // A click that arrives while another is still resolving is dropped silently, with no log
        // and no callback.
        if (activeTask.get() == null) {
            final String clickUrl = url;
            final Task handleClickTask = linkResolver.handleClickThroughUrl(apiContext, url, new UrlResolveListener() {
                @Override
                public final void onSuccess(@NonNull Consumer<Context> contextConsumer) {
                    clickCallback.onResolved(contextConsumer);
                    activeTask.set(null);
                }

                @Override
                public final void onError() {
                    logger.error(LogDomain.VAST, "Seems to be an invalid URL: " + clickUrl);
                    activeTask.set(null);
                }
            });
            // The task is stored before start so that, if the listener runs during start, its
            // reset to null is not overwritten, which would leave every later click blocked.
            activeTask.set(handleClickTask);
            handleClickTask.start();
        }
    }

    public interface ClickCallback {

        void onResolved(@NonNull Consumer<Context> contextConsumer);
    }
}
