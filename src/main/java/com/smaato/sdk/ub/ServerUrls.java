/*
 * Holds the base URLs for config, config logging, events and bidding, each set once in a static
 * initialiser.
 */
package com.smaato.sdk.ub;

public final class ServerUrls {
    public static final String configUrl;
    public static final String configLogUrl;
    public static final String eventUrl;
    public static final String bidUrl;

    static {
        configUrl = String.valueOf("https://config.sdk.example");

        configLogUrl = String.valueOf("https://config-log.sdk.example");

        String.valueOf("hb.sdk.example");

        eventUrl = String.valueOf("https://event-log.sdk.example");

        // bidUrl is one of the four URLs that HttpsOnlyPolicyFactory passes to the HTTPS-only
        // policy.
        bidUrl = String.valueOf("https://bidding.sdk.example/oapi/unifiedbidding");
    }
}
