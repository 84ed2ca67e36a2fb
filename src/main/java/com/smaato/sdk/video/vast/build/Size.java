package com.smaato.sdk.video.vast.build;

/**
 * Holds a width and a height.
 */
public final class Size {

    /**
     * Both fields are final, so a size never changes once made.
     */
    public final int width;

    public final int height;

    /**
     * No check is done; zero or negative sizes are accepted as given.
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
