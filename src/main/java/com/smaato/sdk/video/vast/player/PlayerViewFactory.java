/*
 * Builds a new VastVideoView for the given Android Context through a static method; nothing is
 * cached.
 */
package com.smaato.sdk.video.vast.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.widget.VastVideoView;

public class PlayerViewFactory {

    @NonNull
    static VastVideoView createWidget(@NonNull Context context) {
        return new VastVideoView(context);
    }

}
