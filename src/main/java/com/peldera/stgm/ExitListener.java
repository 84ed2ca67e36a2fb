package com.peldera.stgm;

/**
 * The player's answer to the exit dialog.
 */
public interface ExitListener {
    void onExit();

    /**
     * Also called when the dialog is cancelled, as by back.
     */
    void onNo();
}
