/*
 * Hides a video presenter by setting its visibility to GONE, so it is neither drawn nor given
 * space in layout. The consumer holds no state, so one shared instance serves every caller.
 */
package com.smaato.sdk.video.vast.widget;

import android.view.View;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.player.VideoPresenter;

final class HidePlayerConsumer implements Consumer<VideoPresenter> {

    private static final HidePlayerConsumer INSTANCE = new HidePlayerConsumer();

    private HidePlayerConsumer() {
    }

    @Override
    public final void accept(VideoPresenter player) {
        player.setVisibility(View.GONE);
    }

    /**
     * @return the shared HidePlayerConsumer
     */
    public static Consumer<VideoPresenter> getInstance() {
        return INSTANCE;
    }
}
