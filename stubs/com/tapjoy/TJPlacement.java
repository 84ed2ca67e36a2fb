// Stand-in for Tapjoy (the ad network is not rebuilt): a placement. Its request answers on the main
// looper: offline or for a placement without a name it fails, else it succeeds and its content is
// ready. The content shows once, as a plain dialog naming the network and the placement, whose
// video counts as watched after a few seconds.
package com.tapjoy;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import standin.AdScreen;
import standin.Network;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;
    private boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * No server is asked in this stub, unlike Tapjoy, whose request fetches content over the
     * network.
     */
    public void requestContent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Network.offline(Tapjoy.activity)) {
                    listener.onRequestFailure(TJPlacement.this, new TJError(-2, "network unavailable"));
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    listener.onRequestFailure(TJPlacement.this, new TJError(-1, "placement has no name"));
                    return;
                }
                contentReady = true;
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    /**
     * Both checks read one flag in this stub; Tapjoy can report content available before it is
     * ready.
     */
    public boolean isContentAvailable() {
        return contentReady;
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady) {
            return;
        }
        contentReady = false;
        AdScreen.show(Tapjoy.activity, "Tapjoy", name, new AdScreen.Listener() {
            @Override
            public void onShown() {
                listener.onContentShow(TJPlacement.this);
                if (videoListener != null) {
                    videoListener.onVideoStart(TJPlacement.this);
                }
            }

            @Override
            public void onVideoEnded() {
                if (videoListener != null) {
                    videoListener.onVideoComplete(TJPlacement.this);
                }
            }

            @Override
            public void onClosed() {
                listener.onContentDismiss(TJPlacement.this);
            }
        });
    }
}
