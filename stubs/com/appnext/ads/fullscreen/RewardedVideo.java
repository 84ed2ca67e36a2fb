// Stand-in for Appnext (the ad network is not rebuilt): its rewarded video, which tells its
// video-ended callback once the shown video has played to its end.
package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.Ad;
import com.appnext.core.callbacks.OnVideoEnded;

public class RewardedVideo extends Ad {
    private OnVideoEnded onVideoEnded;

    public RewardedVideo(Context context, String placementId) {
        super(context, placementId);
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    @Override
    protected void onVideoEnded() {
        if (onVideoEnded != null) {
            onVideoEnded.videoEnded();
        }
    }
}
