// Stand-in for Tapjoy (the ad network is not rebuilt): what a placement's video
// tells its listener.
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String error);

    void onVideoComplete(TJPlacement placement);
}
