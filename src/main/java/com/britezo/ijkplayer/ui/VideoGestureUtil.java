package com.britezo.ijkplayer.ui;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

/**
 * 播放手势: decides once per touch whether a swipe seeks (horizontal), changes the brightness
 * (vertical, left half) or the volume (vertical, right half), and applies it.
 */
public class VideoGestureUtil {
    private static final int NONE = 0, BRIGHTNESS = 1, VOLUME = 2, SEEK = 3;
    /** A swipe across the whole view width moves the seek target by this much. */
    private static final int SEEK_MS_PER_WIDTH = 100000;
    /** Travel in pixels before a gesture is decided. */
    private static final int TOUCH_SLOP = 20;

    public interface VideoGestureListener {
        void onBrightnessGesture(float newBrightness);

        void onVolumeGesture(float volumeProgress);

        void onSeekGesture(int seekProgress);
    }

    private final Context mContext;
    private final AudioManager mAudioManager;
    private final int mMaxVolume;
    private VideoGestureListener mListener;
    private int mScrollMode = NONE;
    private int mVideoWidth;
    private int mDownProgress;
    private int mDownVolume;
    private float mDownBrightness;

    public VideoGestureUtil(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        mListener = listener;
    }

    /**
     * At touch down: the view width scales the seek, and seekProgress (ms) is where it starts.
     */
    public void reset(int videoWidth, int seekProgress) {
        mScrollMode = NONE;
        mVideoWidth = videoWidth;
        mDownProgress = seekProgress;
        mDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mDownBrightness = -1;
        if (mContext instanceof Activity) {
            mDownBrightness = ((Activity) mContext).getWindow().getAttributes().screenBrightness;
        }
        if (mDownBrightness < 0) {
            mDownBrightness = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        }
    }

    public void check(int height, MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        if (downEvent == null || moveEvent == null || mListener == null) return;
        float offsetX = moveEvent.getX() - downEvent.getX();
        float offsetY = downEvent.getY() - moveEvent.getY();
        if (mScrollMode == NONE) {
            if (Math.abs(offsetX) > TOUCH_SLOP && Math.abs(offsetX) > Math.abs(offsetY)) {
                mScrollMode = SEEK;
            } else if (Math.abs(offsetY) > TOUCH_SLOP) {
                mScrollMode = downEvent.getX() < mVideoWidth / 2f ? BRIGHTNESS : VOLUME;
            }
        }
        // The feedback layout that gives the height is not laid out before its first show.
        if (height <= 0) height = mContext.getResources().getDisplayMetrics().heightPixels;
        if (mScrollMode == SEEK && mVideoWidth > 0) {
            mListener.onSeekGesture(mDownProgress + (int) (offsetX * SEEK_MS_PER_WIDTH / mVideoWidth));
        } else if (mScrollMode == BRIGHTNESS) {
            float brightness = Math.max(0.01f, Math.min(1f, mDownBrightness + offsetY / height));
            if (mContext instanceof Activity) {
                Window window = ((Activity) mContext).getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.screenBrightness = brightness;
                window.setAttributes(attributes);
            }
            mListener.onBrightnessGesture(brightness);
        } else if (mScrollMode == VOLUME) {
            int volume = Math.max(0, Math.min(mMaxVolume, Math.round(mDownVolume + offsetY / height * mMaxVolume)));
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            mListener.onVolumeGesture(volume * 100f / mMaxVolume);
        }
    }
}
