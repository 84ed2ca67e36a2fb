/*
 * Outcomes the video stage can report: completion, skip, close-button click, click or error.
 */
package com.smaato.sdk.video.vast.player;

enum VideoEvent {
    VIDEO_COMPLETED,
    VIDEO_SKIPPED,
    CLOSE_BUTTON_CLICKED,
    CLICKED,
    ERROR,
}
