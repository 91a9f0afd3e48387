/*
 * Stand-in for the player engine's on-demand player (the engine is a renderer, not rebuilt here):
 * it hands the playing to android.media.MediaPlayer and reports the engine's events to its
 * listener on the main thread. Times are in seconds, as the engine gives them.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private ITXVodPlayListener mListener;
    private TXCloudVideoView mView;
    private TXVodPlayConfig mConfig = new TXVodPlayConfig();
    private boolean mLoop;
    private boolean mMute;
    private boolean mPrepared;
    private float mRate = 1f;
    private int mBufferedPercent;

    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) return;
            event(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS);
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public TXVodPlayer(Context context) {
        mContext = context;
    }

    public void setPlayerView(TXCloudVideoView view) {
        mView = view;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        mListener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        mConfig = config;
    }

    /** MediaPlayer picks its decoder itself. */
    public void enableHardwareDecode(boolean enable) {
    }

    /** The stand-in view shows no picture, so there is nothing to scale. */
    public void setRenderMode(int mode) {
    }

    /** Opens the source and prepares it; PLAY_EVT_VOD_PLAY_PREPARED follows, or -2303. */
    public void startPlay(String url) {
        stopPlay(false);
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            event(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED);
        });
        player.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgress);
            if (!mLoop) event(TXLiveConstants.PLAY_EVT_PLAY_END);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            mHandler.removeCallbacks(mProgress);
            event(TXLiveConstants.PLAY_ERR_NET_DISCONNECT);
            return true;
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                event(TXLiveConstants.PLAY_EVT_PLAY_LOADING);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                event(TXLiveConstants.PLAY_EVT_VOD_LOADING_END);
            }
            return false;
        });
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercent = percent);
        try {
            player.setDataSource(mContext, Uri.parse(url), mConfig.getHeaders());
            player.setLooping(mLoop);
            applyMute();
            // This only prepares: unlike the real player, which by default starts playing once
            // startPlay is called, playback here waits for resume after
            // PLAY_EVT_VOD_PLAY_PREPARED, and a resume before that is ignored.
            player.prepareAsync();
        } catch (Exception e) {
            mMediaPlayer = null;
            player.release();
            mHandler.post(() -> event(TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND));
        }
    }

    /** Plays a prepared source; PLAY_EVT_PLAY_BEGIN follows, then progress about every second. */
    public void resume() {
        if (mMediaPlayer == null || !mPrepared) return;
        mMediaPlayer.start();
        applyRate();
        mHandler.removeCallbacks(mProgress);
        mHandler.post(() -> {
            event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
            mHandler.postDelayed(mProgress, PROGRESS_INTERVAL_MS);
        });
    }

    public void pause() {
        mHandler.removeCallbacks(mProgress);
        if (isPlaying()) mMediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    public void seek(int seconds) {
        if (mMediaPlayer == null || !mPrepared) return;
        mMediaPlayer.seekTo(seconds * 1000);
    }

    public float getDuration() {
        if (mMediaPlayer == null || !mPrepared) return 0;
        return mMediaPlayer.getDuration() / 1000f;
    }

    public float getCurrentPlaybackTime() {
        if (mMediaPlayer == null || !mPrepared) return 0;
        return mMediaPlayer.getCurrentPosition() / 1000f;
    }

    public float getPlayableDuration() {
        return getDuration() * mBufferedPercent / 100f;
    }

    public void setRate(float rate) {
        mRate = rate;
        if (isPlaying()) applyRate();
    }

    public void setMute(boolean mute) {
        mMute = mute;
        applyMute();
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(loop);
    }

    public void stopPlay(boolean clearLastFrame) {
        mHandler.removeCallbacks(mProgress);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mBufferedPercent = 0;
    }

    /** Hands the listener, on the main thread, a bitmap drawn from the player view. */
    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        mHandler.post(() -> {
            Bitmap bitmap = null;
            if (mView != null && mView.getWidth() > 0 && mView.getHeight() > 0) {
                // The bitmap is the view's own drawing, a black background here, not a video frame
                // as the real player gives; it is null when the view is unset or has no size.
                bitmap = Bitmap.createBitmap(mView.getWidth(), mView.getHeight(), Bitmap.Config.ARGB_8888);
                mView.draw(new Canvas(bitmap));
            }
            listener.onSnapshot(bitmap);
        });
    }

    private void applyMute() {
        if (mMediaPlayer != null) mMediaPlayer.setVolume(mMute ? 0f : 1f, mMute ? 0f : 1f);
    }

    private void applyRate() {
        mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mRate));
    }

    private void event(int event) {
        // The bundle is always empty in this stub, whereas the real engine's events carry values
        // such as progress and duration in it.
        if (mListener != null) mListener.onPlayEvent(this, event, new Bundle());
    }
}
