/*
 * Holds one parsed bid. The constructor throws NullPointerException on a null id, adm, adomain or
 * impId and keeps the other values as given. Only price and adm are readable from outside, since
 * the other fields are private and have no readers.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.collections.Lists;

import java.util.List;
import java.util.Objects;

public final class Bid {

    @NonNull
    private String id;

    @NonNull
    private String impId;

    public final float price;

    @NonNull
    public final String adm;

    @NonNull
    private List<String> adomain;

    @Nullable
    private String cid;

    @Nullable
    private String crid;

    @Nullable
    private String iurl;

    @Nullable
    private String bidderName;

    @Nullable
    private String nurl;

    public Bid(@NonNull String id,
               float price,
               @NonNull String adm,
               @NonNull List<String> adomain,
               @NonNull String impId,
               @Nullable String bidderName,
               @Nullable String cid,
               @Nullable String crid,
               @Nullable String iurl,
               @Nullable String nurl) {
        // Each requireNonNull check runs before its assignment, so a Bid is never built with a
        // null id, adm or impId.
        this.id = Objects.requireNonNull(id);
        this.price = price;
        this.adm = Objects.requireNonNull(adm);
        // The null check runs before Lists.toImmutableList, so a null adomain fails at this call.
        this.adomain = Lists.toImmutableList(Objects.requireNonNull(adomain));
        this.impId = Objects.requireNonNull(impId);
        this.bidderName = bidderName;
        this.cid = cid;
        this.crid = crid;
        this.iurl = iurl;
        this.nurl = nurl;
    }
}
