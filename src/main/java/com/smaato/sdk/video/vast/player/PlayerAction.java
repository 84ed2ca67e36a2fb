/*
 * The three player-level steps: show the video, show the companion, or close the player.
 */
package com.smaato.sdk.video.vast.player;

enum PlayerAction {

    SHOW_VIDEO,
    SHOW_COMPANION,
    CLOSE_PLAYER

}
