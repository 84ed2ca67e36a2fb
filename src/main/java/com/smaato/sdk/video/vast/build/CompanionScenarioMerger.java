/*
 * Folds the click trackings and tracking events of a list of wrapper companions into one
 * companion. It returns a VastCompanion that keeps all other fields of the original.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.ad.ListUtils;
import com.smaato.sdk.video.vast.model.SlotId;
import com.smaato.sdk.video.vast.model.VastCompanion;

import java.util.List;

public class CompanionScenarioMerger {

    @NonNull
    public final VastCompanion merge(@NonNull VastCompanion companion,
                                     @NonNull List<VastCompanion> wrapperCompanionScenarios) {
        Objects.requireNonNull(companion, "Parameter companionScenario should not be null for VastCompanionScenarioMerger::merge");
        Objects.requireNonNull(wrapperCompanionScenarios, "Parameter wrapperCompanionScenarios should not be null for VastCompanionScenarioMerger::merge");
        VastCompanion result = companion;
        for (VastCompanion wrapperCompanionScenario : wrapperCompanionScenarios) {
            final SlotId companionSlotId = companion.creative.slotId;
            final SlotId wrapperCompanionSlotId = wrapperCompanionScenario.creative.slotId;
            // A wrapper companion contributes when its slot equals the companion's slot or is
            // SlotId.UNSPECIFIED. Matching always compares against the original companion's slot,
            // not the accumulating result.
            if (companionSlotId.equals(wrapperCompanionSlotId) || wrapperCompanionSlotId.equals(SlotId.UNSPECIFIED)) {
                // Each match builds a new object from the running result, so lists accumulate
                // across all matching wrappers in list order. With no matches the original
                // instance is returned.
                result = new VastCompanion.Builder(result)
                        .setCompanionClickTrackings(ListUtils.merge(result.companionClickTrackings, wrapperCompanionScenario.companionClickTrackings))
                        .setTrackingEvents(ListUtils.merge(result.trackingEvents, wrapperCompanionScenario.trackingEvents))
                        .build();
            }
        }
        return result;
    }
}
