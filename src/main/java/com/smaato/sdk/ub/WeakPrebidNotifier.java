/*
 * Delivers a bid result to a listener held through a WeakReference. onBidResult passes it the
 * reference removed from pendingListeners, and accept dereferences it before handing the listener
 * to a PrebidResultNotifier.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.UnifiedBidding.PrebidListener;

import java.lang.ref.WeakReference;

final class WeakPrebidNotifier implements Consumer<WeakReference<PrebidListener>> {

    private final UBBid bid;
    private final UBBidRequestError error;

    private WeakPrebidNotifier(UBBid bid, UBBidRequestError error) {
        this.bid = bid;
        this.error = error;
    }

    public static Consumer<WeakReference<PrebidListener>> create(UBBid bid, UBBidRequestError error) {
        return new WeakPrebidNotifier(bid, error);
    }

    @Override
    public void accept(@NonNull WeakReference<PrebidListener> listenerRef) {
        // get returns null once the listener has been garbage-collected, and onNotNull then has no
        // listener to pass the result to.
        Objects.onNotNull(listenerRef.get(), PrebidResultNotifier.create(bid, error));
    }
}
