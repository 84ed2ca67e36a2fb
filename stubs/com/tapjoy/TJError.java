// Stand-in for Tapjoy (the ad network is not rebuilt): a request's error.
package com.tapjoy;

public class TJError {
    public final int code;
    public final String message;

    public TJError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
