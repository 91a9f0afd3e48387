/*
 * Wraps an OrientationEventListener that the caller switches on with onResume and off with
 * destory. Each reading in degrees is sorted into one of three bands. A repeat of the last band is
 * dropped, and only the two landscape bands reach the handler.
 */
package com.britezo.ijkplayer.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * 屏幕方向: while resumed, follows the device's orientation and sends the handler what 1
 * (Surface.ROTATION_90, landscape right) or what 3 (Surface.ROTATION_270, landscape left) each
 * time the device turns to that side.
 */
public class OrientationSensorUtils {
    private final Handler mHandler;
    private final OrientationEventListener mListener;
    private int mLastRotation = -1;

    public OrientationSensorUtils(Activity activity, Handler handler) {
        mHandler = handler;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                // Readings between the bands, such as 45 or 150 degrees, keep -1 and return
                // without touching mLastRotation.
                int rotation = -1;
                if (orientation > 240 && orientation < 300) {
                    rotation = Surface.ROTATION_90;
                } else if (orientation > 60 && orientation < 120) {
                    rotation = Surface.ROTATION_270;
                } else if (orientation < 30 || orientation > 330) {
                    rotation = Surface.ROTATION_0;
                }
                // Example: a reading of 270 sends what 1 once, and 280 then sends nothing. A
                // reading under 30 stores ROTATION_0 without a message, after which 270 sends
                // again.
                if (rotation < 0 || rotation == mLastRotation) return;
                mLastRotation = rotation;
                if (rotation != Surface.ROTATION_0) mHandler.sendEmptyMessage(rotation);
            }
        };
    }

    public void onResume() {
        // Where no sensor can report orientation, the listener stays off and no message is ever
        // sent.
        if (mListener.canDetectOrientation()) mListener.enable();
    }

    public void destory() {
        mListener.disable();
    }
}
