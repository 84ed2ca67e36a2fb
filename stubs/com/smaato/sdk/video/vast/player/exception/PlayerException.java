// Stand-in for the Smaato SDK core (not in this tree): a video player's error.
package com.smaato.sdk.video.vast.player.exception;

public class PlayerException extends Exception {

    public PlayerException(String message) {
        super(message);
    }
}
