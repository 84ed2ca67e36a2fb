/*
 * States a media player goes through, from IDLE through initialization, preparation and playback
 * to END or ERROR.
 */
package com.smaato.sdk.video.vast.player;

public enum PlayerState {
    IDLE,
    INITIALIZED,
    PREPARING,
    PREPARED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    PLAYBACK_COMPLETED,
    END,
    ERROR,
}
