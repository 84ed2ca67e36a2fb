/*
 * Builds SomaGdprData from CMP data by mapping each PiiParam to a Boolean. A parameter maps to
 * true when GDPR is disabled or unknown, or when the consent string is non-empty and either the
 * vendor or purpose string is not made only of 0s and 1s, or vendor bit 82 is set and all of that
 * parameter's purposes are set in the purpose string.
 */
package com.smaato.sdk.core.gdpr;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.core.util.fi.Predicate;

import java.util.EnumMap;

public final class SomaGdprUtils {
    @NonNull
    public final SomaGdprData createSomaGdprData(@NonNull CmpData cmpData) {
        Objects.requireNonNull(cmpData, "cmpData must not be null for SomaGdprData::from");
        final SubjectToGdpr subjectToGdpr = cmpData.getSubjectToGdpr();
        final String consentString = cmpData.getConsentString();
        final EnumMap<PiiParam, Boolean> enumMap =
                new EnumMap<>(PiiParam.class);
        // Every PiiParam gets an entry, so the map is complete.
        for (final PiiParam piiParam : PiiParam.values()) {
            // For example, with GDPR applying, a non-empty consent string, vendors of 82 '1'
            // characters and purposes "101", a parameter whose purposes have ids 1 and 3 maps to
            // true, while one listing id 2 maps to false.
            enumMap.put(piiParam,
                    subjectToGdpr == SubjectToGdpr.CMP_GDPR_DISABLED
                            || subjectToGdpr == SubjectToGdpr.CMP_GDPR_UNKNOWN
                            || (!consentString.isEmpty()
                            && (isInvalidBitString(cmpData.getVendorsString())
                            || isInvalidBitString(cmpData.getPurposesString())
                            || (isBitSet(cmpData.getVendorsString(), 82)
                            && Lists.all(piiParam.purposes, new Predicate<CmpPurpose>() {
                @Override
                public final boolean test(CmpPurpose purpose) {
                    return isBitSet(cmpData.getPurposesString(), purpose.id);
                }
            })))));
        }
        return new SomaGdprData(subjectToGdpr, consentString, enumMap);
    }

    @VisibleForTesting
    private static boolean isInvalidBitString(@NonNull String s) {
        // An empty string does not match, so it counts as invalid.
        return !s.matches("[01]+");
    }

    @VisibleForTesting
    static boolean isBitSet(@NonNull String s, int n) {
        // Bits are 1-based, so n = 1 reads the first character; n of zero or less, or beyond the
        // length, gives false.
        return n <= s.length() && n > 0 && '1' == s.charAt(n - 1);
    }
}
