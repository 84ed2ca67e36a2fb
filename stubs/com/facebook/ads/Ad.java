// Stand-in for Facebook Audience Network (the ad network is not rebuilt): an ad, as its
// listener's callbacks receive it.
package com.facebook.ads;

public interface Ad {
}
