/*
 * Serializes a bid request model and a bundle string into one JSON object with the keys publisher
 * and bundle. It also exposes createRegistry, which builds a DI registry from AdDiRegistrar.
 */
package com.smaato.sdk.ub.ad;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.ub.prebid.api.model.request.BidRequestModel;
import com.smaato.sdk.ub.util.JsonSerializable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class PublisherBundleJson implements JsonSerializable{

    @NonNull
    private BidRequestModel publisher;
    @NonNull
    private String bundle;

    @NonNull
    public static DiRegistry createRegistry() {
        return DiRegistry.of(AdDiRegistrar.getInstance());
    }

    public PublisherBundleJson(BidRequestModel publisher, String bundle) {
        // These are java.util.Objects checks, so a null argument throws NullPointerException at
        // construction, and toJson can rely on both fields.
        this.publisher = Objects.requireNonNull(publisher);
        this.bundle = Objects.requireNonNull(bundle);
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        final Map<String, Object> fields = new HashMap<>();
        // The publisher is nested as its own JSONObject from its toJson, not flattened into this
        // object.
        fields.put("publisher", publisher.toJson());
        fields.put("bundle", bundle);
        return new JSONObject(fields);
    }
}
