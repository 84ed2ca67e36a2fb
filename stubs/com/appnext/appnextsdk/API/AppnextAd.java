// Stand-in for Appnext (the ad network is not rebuilt): one native ad, its texts
// made from the placement id and its images served by the stand-ins' loopback server.
package com.appnext.appnextsdk.API;

import standin.AdServer;

public class AppnextAd {
    private final String placementId;
    private final int index;

    AppnextAd(String placementId, int index) {
        this.placementId = placementId;
        this.index = index;
    }

    public String getAdTitle() {
        return "App " + (index + 1) + " of " + placementId;
    }

    public String getAdDescription() {
        return "Try app " + (index + 1) + " of placement " + placementId;
    }

    public String getButtonText() {
        return "Install";
    }

    public String getImageURL() {
        return AdServer.url(placementId + "-" + index + "-icon");
    }

    public String getWideImageURL() {
        return AdServer.url(placementId + "-" + index + "-wide");
    }
}
