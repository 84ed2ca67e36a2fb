// Stand-in for Facebook Audience Network (the ad network is not rebuilt): the test device and
// the child-directed flag are kept; the stand-in serves the same ads either way.
package com.facebook.ads;

public class AdSettings {
    static String testDevice;
    static boolean childDirected;

    public static void addTestDevice(String deviceHash) {
        testDevice = deviceHash;
    }

    public static void setIsChildDirected(boolean isChildDirected) {
        childDirected = isChildDirected;
    }
}
