package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.ub.BidRequestHandler;
import com.smaato.sdk.ub.util.JsonObjectMapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the top-level response JSON to a BidResponse and hands each element of the seatbid array to
 * SeatBidParser.
 */
public class BidResponseParser implements JsonObjectMapper {

    @NonNull
    private final SeatBidParser seatBidParser;

    public BidResponseParser(@NonNull SeatBidParser seatBidParser) {
        this.seatBidParser = Objects.requireNonNull(seatBidParser);
    }

    @NonNull
    @Override
    public final BidResponse parse(@NonNull JSONObject jo) throws JSONException {
        return parseBidResponse(jo);
    }

    @NonNull
    public final BidResponse parseBidResponse(@NonNull JSONObject jo) throws JSONException {
        // The id, seatbid and cur values are mandatory, so parsing throws JSONException if any of
        // them is missing. The bidid and nbr values are optional and become null when absent.
        return new BidResponse(
                jo.getString("id"),
                BidRequestHandler.toObjectList(jo.getJSONArray("seatbid"), seatBidParser),
                jo.getString("cur"),
                jo.optString("bidid", null),
                jo.optString("nbr", null)
        );
    }
}
