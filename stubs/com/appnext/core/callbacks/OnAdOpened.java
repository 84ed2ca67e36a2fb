// Stand-in for Appnext (the ad network is not rebuilt): a full-screen ad's callback.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
