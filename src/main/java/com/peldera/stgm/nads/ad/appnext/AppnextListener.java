/*
 * Joins the six Appnext callback interfaces so that one object can be passed to every callback
 * setter of an ad.
 */
package com.peldera.stgm.nads.ad.appnext;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

public interface AppnextListener extends OnAdLoaded, OnAdClicked, OnAdError, OnAdOpened, OnAdClosed, OnVideoEnded {

}
