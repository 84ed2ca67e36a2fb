/*
 * Wraps a bid and an error so that a single Consumer can deliver both to a PrebidListener.
 * WeakPrebidNotifier creates one per result once it has a live listener, and accept forwards the
 * pair unchanged.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.UnifiedBidding.PrebidListener;

final class PrebidResultNotifier implements Consumer<PrebidListener> {

    private final UBBid bid;
    private final UBBidRequestError error;

    private PrebidResultNotifier(UBBid bid, UBBidRequestError error) {
        this.bid = bid;
        this.error = error;
    }

    public static Consumer<PrebidListener> create(UBBid bid, UBBidRequestError error) {
        return new PrebidResultNotifier(bid, error);
    }

    @Override
    public void accept(@NonNull PrebidListener listener) {
        listener.onPrebidResult(bid, error);
    }
}
