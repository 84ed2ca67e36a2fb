/*
 * Serialises regulation flags into a JSON object that always carries coppa and, only when gdpr is
 * set, an ext object holding gdpr. createRegistry also builds the Prebid DiRegistry from
 * PrebidDiRegistrar.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.ub.util.JsonSerializable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegsPayload implements JsonSerializable {

    @NonNull
    public static DiRegistry createRegistry() {
        return DiRegistry.of(PrebidDiRegistrar.getInstance());
    }

    @Nullable
    private Integer gdpr;
    private int coppa;

    public RegsPayload(int coppa, Integer gdpr) {
        this.coppa = coppa;
        this.gdpr = gdpr;
    }

    @NonNull
    @Override
    public JSONObject toJson() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("coppa", coppa);
        // A null gdpr leaves out the ext key. With coppa 0 and gdpr 1 the result is
        // {"coppa":0,"ext":{"gdpr":1}}, and with coppa 1 and null gdpr it is {"coppa":1}.
        if (gdpr != null) {
            final Map<String, Object> extParameters = new HashMap<>(1);
            extParameters.put("gdpr", gdpr);
            parameters.put("ext", new JSONObject(extParameters));
        }
        return new JSONObject(parameters);
    }
}
