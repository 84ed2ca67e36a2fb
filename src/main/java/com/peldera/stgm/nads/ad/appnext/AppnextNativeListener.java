/*
 * Redeclares both AppnextAdListener callbacks, one for the loaded ad list and one for an error
 * message, as this package's listener type.
 */
package com.peldera.stgm.nads.ad.appnext;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

public interface AppnextNativeListener extends AppnextAPI.AppnextAdListener {
    @Override
    void onAdsLoaded(ArrayList<AppnextAd> list);

    @Override
    void onError(String error);
}
