/*
 * Holds one seat's bids and an optional seat name. A null bids list throws NullPointerException,
 * and the list reference is stored as passed.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Objects;

public final class SeatBid {

    @NonNull
    public final List<Bid> bids;

    @Nullable
    private String seat;

    public SeatBid(@NonNull List<Bid> bids, @Nullable String seat) {
        this.bids = Objects.requireNonNull(bids);
        this.seat = seat;
    }
}
