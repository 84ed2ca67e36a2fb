/*
 * Two placement kinds, inline or interstitial, carrying no fields or behaviour.
 */
package com.smaato.sdk.richmedia.mraid.dataprovider;

public enum PlacementType {
    INLINE,
    INTERSTITIAL,;
}
