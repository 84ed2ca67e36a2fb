// Stand-in for Tapjoy (the ad network is not rebuilt): the answer to connect.
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
