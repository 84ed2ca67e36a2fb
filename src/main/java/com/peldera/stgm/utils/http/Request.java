/*
 * Holds one HTTP request's settings: URL, connect and read timeouts in milliseconds (15 seconds
 * each by default), try count and headers.
 */
package com.peldera.stgm.utils.http;

import java.util.HashMap;
import java.util.Map;

public class Request {
    public String url;
    public int connTimeout = 15000;
    public int readTimeout = 15000;
    /** How many times the async calls try, at least once. */
    public int retry = 1;
    /**
     * Null until the first header is added.
     */
    public Map<String, String> requestHeader;

    public Request(String url) {
        this.url = url;
    }

    public void addRequestHeader(String key, String value) {
        if (requestHeader == null) {
            requestHeader = new HashMap<String, String>();
        }
        // A key added again replaces its earlier value.
        requestHeader.put(key, value);
    }

    public void addRequestHeaders(Map<String, String> headers) {
        // A null map adds nothing.
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> each : headers.entrySet()) {
            addRequestHeader(each.getKey(), each.getValue());
        }
    }
}
