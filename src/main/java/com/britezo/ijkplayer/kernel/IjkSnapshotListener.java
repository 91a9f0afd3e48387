package com.britezo.ijkplayer.kernel;

import android.graphics.Bitmap;

/**
 * Receives the frame a kernel captured for takeSnapshot; null when there is nothing to capture.
 */
public interface IjkSnapshotListener {
    void getBitmap(Bitmap bitmap);
}
