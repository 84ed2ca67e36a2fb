// Stand-in for Appnext (the ad network is not rebuilt): a request for native ads.
package com.appnext.appnextsdk.API;

public class AppnextAdRequest {
    int count = 1;

    public void setCount(int count) {
        this.count = count;
    }
}
