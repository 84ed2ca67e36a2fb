/*
 * Lists media player steps, from setting the data source through prepare, start, pause, stop,
 * completion and error to release and reset.
 */
package com.smaato.sdk.video.vast.player;

public enum MediaPlayerAction {

    SET_DATA_SOURCE,
    PREPARE_ASYNC,
    ON_PREPARED,
    START,
    PAUSE,
    STOP,
    ON_COMPLETE,
    ON_ERROR,
    RELEASE,
    RESET,

}
