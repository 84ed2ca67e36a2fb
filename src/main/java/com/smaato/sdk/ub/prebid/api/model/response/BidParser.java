/*
 * Maps one bid JSON object to a Bid. SeatBidParser hands an instance of it, together with the bid
 * array, to BidRequestHandler.toObjectList.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.ub.BidRequestHandler;
import com.smaato.sdk.ub.util.JsonObjectMapper;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidParser implements JsonObjectMapper {

    @NonNull
    @Override
    public final Bid parse(@NonNull JSONObject jo) throws JSONException {
        // A missing adomain key gives an empty list instead of null, which the Bid constructor
        // would reject.
        JSONArray adomainJsonArray = jo.optJSONArray("adomain");
        // getString and getDouble throw JSONException when id, price, adm or impid is absent,
        // while the optional keys fall back to null. The price is narrowed from double to float,
        // so 1.23456789 becomes about 1.2345679.
        Bid bid = new Bid(
                jo.getString("id"),
                (float) jo.getDouble("price"),
                jo.getString("adm"),
                adomainJsonArray == null ? Collections.emptyList() : BidRequestHandler.toStringList(adomainJsonArray),
                jo.getString("impid"),
                jo.optString("bidderName", null),
                jo.optString("cid", null),
                jo.optString("crid", null),
                jo.optString("iurl", null),
                jo.optString("nurl", null)
        );
        return bid;
    }
}
