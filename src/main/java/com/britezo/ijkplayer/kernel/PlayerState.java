/*
 * Int codes 0 through 7, one per state, so a state compares with == and fits a switch.
 */
package com.britezo.ijkplayer.kernel;

/**
 * Playback states a kernel keeps in mPlayerState.
 */
public final class PlayerState {
    public static final int idle = 0;
    public static final int initalized = 1;
    public static final int prepared = 2;
    public static final int started = 3;
    public static final int paused = 4;
    public static final int completion = 5;
    public static final int error = 6;
    public static final int stopped = 7;

    /**
     * Private so the holder is never instantiated.
     */
    private PlayerState() {
    }
}
