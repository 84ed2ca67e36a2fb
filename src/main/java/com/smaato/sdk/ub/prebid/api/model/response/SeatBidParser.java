/*
 * Maps a seatbid JSON object to a SeatBid, converting its bid array through
 * BidRequestHandler.toObjectList with the injected BidParser.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.ub.BidRequestHandler;
import com.smaato.sdk.ub.util.JsonObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class SeatBidParser implements JsonObjectMapper {

    @NonNull
    private final BidParser bidParser;

    public SeatBidParser(@NonNull BidParser bidParser) {
        this.bidParser = Objects.requireNonNull(bidParser);
    }

    @NonNull
    @Override
    public final SeatBid parse(@NonNull JSONObject jo) throws JSONException {
        // A missing bid array throws JSONException from getJSONArray, while a missing seat becomes
        // null.
        return new SeatBid(
                BidRequestHandler.toObjectList(jo.getJSONArray("bid"), bidParser),
                jo.optString("seat", null)
        );
    }
}
