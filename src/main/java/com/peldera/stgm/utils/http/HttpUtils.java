/*
 * Shortcuts that build a Request from a URL alone and hand it to HttpClient, blocking when no
 * Callback is given and queuing on the shared pool when one is; timeouts and retry count are
 * whatever Request(url) sets.
 */
package com.peldera.stgm.utils.http;

import java.io.IOException;
import java.util.Map;

public class HttpUtils {

    /** 通过get请求获取相应的数据 */
    public static Response get(String url) throws IOException {
        Request request = new Request(url);
        return HttpClient.get(request);
    }

    /**
     * The caller's map becomes the request's header map itself, while the callback variant below
     * passes its entries through addRequestHeaders.
     */
    public static Response get(String url, Map<String, String> header) throws IOException {
        Request request = new Request(url);
        request.requestHeader = header;
        return HttpClient.get(request);
    }

    public static void get(String url, Callback callback) {
        Request request = new Request(url);
        HttpClient.get(request, callback);
    }

    public static void get(String url, Map<String, String> header,
                           Callback callback) {
        Request request = new Request(url);
        request.addRequestHeaders(header);
        HttpClient.get(request, callback);
    }

    public static Response post(String url, String json) throws IOException {
        Request request = new Request(url);
        return HttpClient.post(request, json);
    }

    public static void post(String url, String jsonStr, Callback callback) {
        Request request = new Request(url);
        HttpClient.post(request, jsonStr, callback);
    }

}
