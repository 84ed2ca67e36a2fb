/*
 * Player operations: setting the surface, seek position or volume, and querying position, duration
 * or playing state.
 */
package com.smaato.sdk.video.vast.player;

public enum PlayerCommand {
	SET_SURFACE,
	GET_CURRENT_POSITION,
	GET_DURATION,
	IS_PLAYING,
	SEEK_TO,
	SET_VOLUME,
}
