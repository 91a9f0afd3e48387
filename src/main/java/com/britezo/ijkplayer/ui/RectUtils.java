package com.britezo.ijkplayer.ui;

/**
 * The player's rect as the caller placed it; fixed means the caller pinned its position and size.
 */
public class RectUtils {
    private final boolean fixed;

    public RectUtils(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }
}
