/*
 * Holds a parsed bid response. The constructor throws NullPointerException on a null id, seatBids
 * or currency, wraps seatBids with Lists.toImmutableList, and keeps bidId and noBidReason as
 * given. noBidReason is private and has no reader.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.collections.Lists;

import java.util.List;
import java.util.Objects;

public final class BidResponse {

    @NonNull
    public final List<SeatBid> seatBids;

    @NonNull
    public final String id;

    @Nullable
    private String noBidReason;

    @NonNull
    public final String currency;

    @Nullable
    public final String bidId;

    public BidResponse(@NonNull String id,
                       @NonNull List<SeatBid> seatBids,
                       @NonNull String currency,
                       @Nullable String bidId,
                       @Nullable String noBidReason) {
        this.id = Objects.requireNonNull(id);
        // requireNonNull runs before the list helper, so a null seatBids fails at this call with
        // NullPointerException.
        this.seatBids = Lists.toImmutableList(Objects.requireNonNull(seatBids));
        this.currency = Objects.requireNonNull(currency);
        this.bidId = bidId;
        this.noBidReason = noBidReason;
    }
}
