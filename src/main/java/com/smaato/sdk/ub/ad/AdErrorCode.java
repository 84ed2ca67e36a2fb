/*
 * Error categories onto which AdLoaderErrorReporter maps ad loader failures before reporting them.
 */
package com.smaato.sdk.ub.ad;

public enum AdErrorCode {
    AD_DAMAGED_CREATIVE,
    AD_WRONG_TYPE,
    AD_FAILED_CACHE_ACCESS,
    AD_EXPIRED_CACHE
}
