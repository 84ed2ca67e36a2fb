// Stand-in for Tapjoy (the ad network is not rebuilt): a purchase or reward
// request of a placement's content.
package com.tapjoy;

public interface TJActionRequest {
}
