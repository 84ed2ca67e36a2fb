/*
 * Contract for a video player: volume, duration and position queries, a render Surface, a load,
 * start, pause, resume, stop and release lifecycle, and three listener interfaces for player
 * events, playback changes and volume changes.
 */
package com.smaato.sdk.video.vast.player;

import android.view.Surface;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.player.exception.PlayerException;

public interface VideoPlayer {

    /**
     * Volume is a fraction from 0.0 to 1.0, per the annotation.
     */
    void setVolume(@FloatRange(from = 0.0f, to = 1.0f) float volume);

    @FloatRange(from = 0.0f, to = 1.0f)
    float getVolume();

    long getDuration();

    long getCurrentPosition();

    /**
     * The listener setters and setSurface accept null, per their annotations.
     */
    void setPlaybackListener(@Nullable PlaybackListener listener);

    void setVolumeListener(@Nullable VolumeListener volumeListener);

    void setEventListener(@Nullable EventListener listener);

    void setSurface(@Nullable Surface surface);

    void load(@NonNull String url);

    void start();

    void pause();

    void resume();

    void stop();

    void release();

    /**
     * onReady, onError and onFinished each receive the player that raised them, so one listener
     * can serve several players.
     */
    interface EventListener {

        void onReady(@NonNull VideoPlayer player);

        void onError(@NonNull VideoPlayer player, @NonNull PlayerException e);

        void onFinished(@NonNull VideoPlayer player);
    }

    interface PlaybackListener {

        void onStarted();

        void onPaused();

        void onResumed();

        void onStopped();

        void onCompleted();

        void onSkipped();

        void onClosed();
    }

    interface VolumeListener {

        void onVolumeChanged(float newVolume);
    }
}
