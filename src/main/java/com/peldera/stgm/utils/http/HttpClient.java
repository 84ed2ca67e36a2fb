/*
 * Performs blocking HTTP GET and JSON POST requests over HttpURLConnection and wraps the status,
 * headers and body in a Response. Async variants run the same blocking calls on a shared
 * three-thread pool, retry on IOException and report to a Callback. Both blocking methods take the
 * same path: build the URL, apply timeouts and headers, read the status, buffer a 200 body through
 * copy (unzipping gzip), and check its size against Content-Length. Streams are closed and the
 * connection disconnected in finally blocks on every path.
 */
package com.peldera.stgm.utils.http;

import com.peldera.stgm.utils.DLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class HttpClient {

    /**
     * Reads in 4 KB chunks until read returns -1 and returns the total byte count, which callers
     * compare with Content-Length; neither stream is closed here.
     */
    public static long copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024 * 4];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Returns null for a null request, a malformed URL or a body whose size differs from
     * Content-Length; throws IOException for any status of 400 or more, which the async path
     * treats as a retryable failure.
     */
    public static Response get(Request request) throws IOException {
        if (request == null)
            return null;
        URL url = null;
        try {
            url = new URL(request.url);
            request.addRequestHeader("Connection", "close");
        } catch (MalformedURLException e) {
            DLog.e("url error! url=" + request.url, e);
        }
        // A malformed URL is only logged, so the caller sees null rather than an exception.
        if (url == null)
            return null;
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(request.connTimeout);
            connection.setReadTimeout(request.readTimeout);
            connection.setUseCaches(false);
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("Connection", "close");
            // Caller headers are applied after the defaults, so a caller value for Accept-Encoding
            // or Connection replaces them.
            if (request.requestHeader != null) {
                for (Iterator<Map.Entry<String, String>> entries = request.requestHeader
                        .entrySet().iterator(); entries.hasNext(); ) {
                    Map.Entry<String, String> each = entries.next();
                    connection.setRequestProperty(each.getKey(), each.getValue());
                }
            }
            // getResponseCode sends the request and blocks until the status line arrives, bounded
            // by the connect and read timeouts.
            int responseCode = connection.getResponseCode();
            String contentLengthStr = connection.getHeaderField("Content-Length");
            long contentLength = -1L;
            // A missing or unparsable Content-Length leaves -1, which turns off the length check
            // below.
            if (contentLengthStr != null) {
                try {
                    contentLength = Long.parseLong(contentLengthStr);
                } catch (Exception e) {

                }
            }
            Response response = new Response();
            response.responseCode = responseCode;
            response.responseHeader = connection.getHeaderFields();
            // Only a 200 reads the body; other codes below 400, such as 204 or 304, return a
            // Response with headers but no content.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String encoding = connection.getHeaderField("Content-Encoding");
                in = connection.getInputStream();
                if ("gzip".equals(encoding)) {
                    in = new GZIPInputStream(in);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                long bytesCopied = copy(in, out);
                // Skipped for gzip because Content-Length counts compressed bytes while copy
                // counts unzipped ones; otherwise, e.g. Content-Length 500 with 480 bytes read,
                // the method returns null.
                if (contentLength != -1 && !"gzip".equals(encoding)) {
                    if (contentLength != bytesCopied)
                        return null;
                }
                response.responseContent = out.toByteArray();
                try {
                    out.close();
                } catch (IOException e) {

                }
            } else if (responseCode >= 400) {
                throw new IOException("Server Side is Error!");
            }
            return response;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {

                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Returns at once; the request runs later on executorService and the callback is invoked on a
     * pool thread.
     */
    public static void get(Request request, Callback callback) {
        executorService.execute(new RequestVisit(request, callback));
    }

    static class RequestVisit implements Runnable {

        final Request request;
        final Callback callback;

        RequestVisit(Request request, Callback callback) {
            this.request = request;
            this.callback = callback;
        }

        // Tries the request up to request.retry times, at least once.
        @Override
        public void run() {
            // With retry 3, attempts run at count 1, 2 and 3; the third failure raises count to 4,
            // calls onFailure once and ends the loop. A null Response from get is passed to
            // onResponse and is not retried.
            int count = 1;
            do {
                try {
                    Response response = get(request);
                    callback.onResponse(response);
                    return;
                } catch (IOException e) {
                    count++;
                    if (count > request.retry) {
                        callback.onFailure(request, e);
                    }
                }
            } while (count <= request.retry);
        }
    }

    /**
     * Unlike get, a malformed URL throws IOException, so the async caller retries it and finally
     * reports it through onFailure. The json string is sent UTF-8 encoded; the reply is read and
     * checked as in get.
     */
    public static Response post(Request req, String json) throws IOException {
        URL url = null;
        try {
            url = new URL(req.url);
            req.addRequestHeader("Connection", "close");
        } catch (MalformedURLException e) {
            throw new IOException("Create Url object error! url=" + req.url);
        }

        HttpURLConnection connection = null;
        DataOutputStream bodyStream = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(req.connTimeout);
            connection.setReadTimeout(req.readTimeout);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json");
            if (req.requestHeader != null) {
                for (Iterator<Map.Entry<String, String>> entries = req.requestHeader
                        .entrySet().iterator(); entries.hasNext(); ) {
                    Map.Entry<String, String> each = entries.next();
                    connection.setRequestProperty(each.getKey(), each.getValue());
                }
            }

            // getOutputStream starts the request, so every request property has to be set before
            // it; the body is flushed before getResponseCode waits for the reply.
            bodyStream = new DataOutputStream(
                    connection.getOutputStream());
            bodyStream.write(json.getBytes("UTF-8"));
            bodyStream.flush();

            int responseCode = connection.getResponseCode();
            String contentLengthStr = connection.getHeaderField("Content-Length");
            long contentLength = -1L;
            if (contentLengthStr != null) {
                try {
                    contentLength = Long.parseLong(contentLengthStr);
                } catch (Exception e) {

                }
            }
            Response response = new Response();
            response.responseCode = responseCode;
            response.responseHeader = connection.getHeaderFields();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String encoding = connection.getHeaderField("Content-Encoding");
                in = connection.getInputStream();
                if ("gzip".equals(encoding)) {
                    in = new GZIPInputStream(in);
                }
                out = new ByteArrayOutputStream();
                long bytesCopied = copy(in, out);
                if (contentLength != -1 && !"gzip".equals(encoding)) {
                    if (contentLength != bytesCopied) {
                        return null;
                    }
                }
                response.responseContent = out.toByteArray();
            } else if (responseCode >= 400) {
                throw new IOException("Server Side is Error!");
            }
            return response;
        } finally {
            if (bodyStream != null) {
                try {
                    bodyStream.close();
                } catch (Exception e) {

                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }

            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Queues a RequestHttpPost on executorService and returns without waiting.
     */
    public static void post(Request request, String jsonStr, Callback callback) {
        executorService.execute(new HttpClient.RequestHttpPost(request, jsonStr,
                callback));
    }

    static class RequestHttpPost implements Runnable {

        final Request request;
        final String body;
        final Callback callback;

        RequestHttpPost(Request request, String body, Callback callback) {
            this.request = request;
            this.body = body;
            this.callback = callback;
        }

        // Tries the request up to request.retry times, at least once.
        @Override
        public void run() {
            // Same retry rule as RequestVisit.run: the same body is resent on each try, and
            // onFailure fires only after the last one.
            int count = 1;
            do {
                try {
                    Response response = post(request, body);
                    callback.onResponse(response);
                    return;
                } catch (IOException e) {
                    count++;
                    if (count > request.retry) {
                        callback.onFailure(request, e);
                    }
                }
            } while (count <= request.retry);
        }
    }

    /**
     * Shared by every async get and post; being public and non-final, it can be replaced, and
     * later tasks then run on the new executor.
     */
    public static ExecutorService executorService;

    static {
        // Three core and maximum threads with an unbounded queue: at most three requests run at
        // once and the rest wait in submission order.
        executorService = new ThreadPoolExecutor(3, 3, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

}
