/*
 * Passes Prebid bid-request errors to BidRequestManager by pairing a manager with the ad type
 * strategy it serves, and holds static helpers that convert lists to and from org.json arrays.
 * Handlers are built only through create. onBidRequestError forwards the failed bid and the error
 * unchanged to BidRequestManager.onBidResult. The conversion helpers keep element order and let
 * any JSONException propagate.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.repository.AdTypeStrategy;
import com.smaato.sdk.ub.prebid.PrebidBidRequester;
import com.smaato.sdk.ub.util.JsonObjectMapper;
import com.smaato.sdk.ub.util.JsonSerializable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidRequestHandler implements PrebidBidRequester.BidRequestCallback {

    @NonNull
    public static NetworkClient getNetworkClient(@NonNull final DiConstructor diConstructor) {
        // Returns the client registered under "ub_network_client", which NetworkDiModule binds to
        // NetworkHttpClientFactory.
        return diConstructor.get("ub_network_client", NetworkClient.class);
    }

    private final BidRequestManager bidManager;
    private final AdTypeStrategy strategy;

    private BidRequestHandler(
            BidRequestManager bidManager,
            AdTypeStrategy strategy
    ) {
        this.bidManager = bidManager;
        this.strategy = strategy;
    }

    @Override
    public void onBidRequestError(UBBid bid, UBBidRequestError error) {
        // Calls a static method on the manager class with this handler's manager and strategy, so
        // one handler reports results for one ad type only.
        BidRequestManager.onBidResult(bidManager, strategy, bid, error);
    }

    public static PrebidBidRequester.BidRequestCallback create(
            BidRequestManager bidManager,
            AdTypeStrategy strategy
    ) {
        return new BidRequestHandler(bidManager, strategy);
    }


    @NonNull
    public static JSONArray toJsonArray(Iterable<? extends JsonSerializable> jsonSerializable) {
        // An empty iterable gives an empty JSONArray; otherwise each element's toJson result is
        // added in iteration order.
        final List<JSONObject> objects = new ArrayList<>();
        for (JsonSerializable e : jsonSerializable) {
            objects.add(e.toJson());
        }
        return new JSONArray(objects);
    }


    @NonNull
    public static List<String> toStringList(JSONArray jsonArray) throws JSONException {
        final int length = jsonArray.length();
        final List<String> result = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // If getString throws JSONException, it propagates and no partial list is returned.
            result.add(jsonArray.getString(i));
        }
        return result;
    }

    @NonNull
    public static <T> List<T> toObjectList(
            JSONArray jsonArray,
            JsonObjectMapper<T> mapper
    ) throws JSONException {
        final int length = jsonArray.length();
        final List<T> result = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException when an element is not an object, so one bad
            // element fails the whole conversion.
            result.add(mapper.map(jsonArray.getJSONObject(i)));
        }
        return result;
    }
}
