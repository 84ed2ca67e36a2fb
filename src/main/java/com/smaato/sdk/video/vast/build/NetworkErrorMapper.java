/*
 * Turns a NetworkClient error from loading a wrapper URL into an exception that carries that URL.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.vast.exceptions.wrapper.GeneralWrapperException;
import com.smaato.sdk.video.vast.exceptions.wrapper.NetworkWrapperException;

public class NetworkErrorMapper {

    @NonNull
    static Exception createException(@NonNull NetworkClient.Error networkError, @NonNull String wrapperUrl) {
        // I/O failures, timeouts, missing connectivity and too many redirects become
        // NetworkWrapperException. Every other error value falls through to
        // GeneralWrapperException, which ErrorCodeFunction maps to a different code.
        switch (networkError) {
            case IO_ERROR:
            case TIMEOUT:
            case NO_NETWORK_CONNECTION:
            case IO_TOO_MANY_REDIRECTS:
                return new NetworkWrapperException(wrapperUrl);
            default:
                return new GeneralWrapperException(wrapperUrl);
        }
    }
}
