/*
 * Plays a media URL through a TXVodPlayer that has no render view attached, and exposes a
 * player-style control surface over it. Callers set headers first, then call startVideo with a URL
 * and a videoType. After that, start, pause, seekTo and setSpeed drive the player. The SDK event
 * callback turns play events into IjkKernelListener calls tagged with that videoType and advances
 * mPlayerState. Positions and durations cross this class in milliseconds, while the SDK works in
 * seconds. stopPlayback detaches the callback before stopping, so no events follow it.
 */
package com.britezo.ijkplayer.kernel;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IjkMusicKernel {

    /**
     * Lifecycle marker set both by the command methods and by SDK events; in the code shown only
     * isCompleted reads it, comparing against completion.
     */
    private int mPlayerState = PlayerState.idle;
    private TXVodPlayer mPlayer;
    private int videoType;
    private IjkKernelListener customListener;
    private Context mContext;
    private Map<String, String> headers;
    private JSONObject options;
    private boolean isMultitrack = false;
    private boolean isPlayerLive;
    private float playSpeed = 1;

    public IjkMusicKernel(Context context) {
        mContext = context;
        // No render view is attached to this player, so it plays the stream without displaying any
        // picture.
        mPlayer = new TXVodPlayer(mContext);
        mPlayerState = PlayerState.initalized;
        // Each handled event notifies customListener first (skipped while it is null) and only
        // then updates mPlayerState. A listener that queries isCompleted from inside onCompletion
        // therefore still sees the previous state.
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) { //视频准备完成
                    if (customListener != null) {
                        customListener.onPrepared( videoType);
                    }
                    mPlayerState = PlayerState.prepared;
                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME || event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//视频播放开始，如果有转场菊花什么的这个时候就该去掉了
                    if (customListener != null) {
                        customListener.onRenderingView( videoType);
                    }
                    mPlayerState = PlayerState.started;
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
                    if (customListener != null) {
                        // The position is sent in milliseconds, e.g. 3.25 s of playback time
                        // becomes 3250.
                        customListener.onVideoProcess(
                                getCurrentPosition(),
                                videoType);
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
                    if (customListener != null) {
                        customListener.onCompletion(videoType);
                    }
                    mPlayerState = PlayerState.completion;
                } else if (event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT || event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
                    if (customListener != null) {
                        // Only these three error events are reported, all with the fixed codes -1,
                        // -1; any other event code falls through every branch and is ignored.
                        customListener.onError(-1, -1, videoType);
                    }
                    mPlayerState = PlayerState.error;
                } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                    if (customListener != null) {
                        customListener.onBufferStart(videoType);
                    }
                } else if (event == TXLiveConstants.PLAY_EVT_VOD_LOADING_END) {
                    if (customListener != null) {
                        customListener.onBufferEnd(videoType);
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }
    public void setPlayerLive(boolean isPlayerLive) {
        this.isPlayerLive = isPlayerLive;
    }


    public void setHeaders(JSONObject headers) {

        this.headers = getMapFromJSON(headers);
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    public void setMultitrack(boolean multitrack) {
        isMultitrack = multitrack;
    }

    /**
     * The headers field is read when the config is built here, so setHeaders must be called before
     * startVideo to affect this URL. The videoType is kept and echoed in every later listener
     * callback.
     */
    public void startVideo(String videoURL,boolean cacheEnable,String cachePath,int videoType) {
        this.videoType = videoType;

        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        playConfig.setHeaders(headers);
        // With caching on, the SDK keeps at most 5 cached items under cachePath; with it off, no
        // cache folder is set at all.
        if (cacheEnable){
            playConfig.setCacheFolderPath(cachePath);
            playConfig.setMaxCacheItems(5);
        }
        // Hardware decoding is switched off on every start, so decoding always runs in software.
        mPlayer.enableHardwareDecode(false);
        mPlayer.setConfig(playConfig);
        mPlayer.startPlay(videoURL); // 播放地址

    }

    public void setLooping(boolean looping) {
        if (mPlayer == null) return;
        mPlayer.setLoop(looping);
    }

    public void setAspectRatio(int aspectRatio) {

    }

    public void setMute(boolean mute) {
        if (mPlayer == null) return;
        mPlayer.setMute(mute);
    }

    public void setVolume(float volume) {

    }

    public void start() {
        if (mPlayer == null) return;
        mPlayer.resume();
        mPlayerState = PlayerState.started;
    }

    public void pause() {
        if (mPlayer == null) return;
        mPlayer.pause();
        mPlayerState = PlayerState.paused;
    }

    public int getDuration() {
        if (mPlayer == null) return 0;
        // The SDK reports seconds as a float; scaling by 1000 and truncating gives whole
        // milliseconds, e.g. 12.3456 s becomes 12345.
        return (int) (mPlayer.getDuration() * 1000);
    }

    public int getCurrentPosition() {
        if (mPlayer == null) return 0;
        return (int) (mPlayer.getCurrentPlaybackTime() * 1000);
    }

    public int getBufferPercentage() {
        if (mPlayer == null) return 0;
        // Playable seconds as a share of the duration, 0 to 100; 0 while the duration is unknown.
        float duration = mPlayer.getDuration();
        // e.g. 30 playable seconds of a 120 s track gives 30 * 100 / 120 = 25.
        return duration > 0 ? (int) (mPlayer.getPlayableDuration() * 100 / duration) : 0;
    }

    public void setSpeed(float speed) {
        if (mPlayer == null) return;
        // Stored because getSpeed returns this field rather than asking the player; it starts at 1
        // until the first call here.
        playSpeed = speed;
        mPlayer.setRate(speed);
    }

    public void seekTo(int time) {
        if (mPlayer == null) return;
        // Integer division drops the sub-second part before seeking, so 2999 ms seeks to 2 s and
        // anything under 1000 ms seeks to 0.
        mPlayer.seek(time/1000);
    }

    public float getSpeed() {
        if (mPlayer == null) return 0;
        return playSpeed;
    }

    public boolean isPlaying() {
        if (mPlayer == null) return false;
        return mPlayer.isPlaying();
    }

    public boolean isCompleted() {
        if (mPlayer == null) return false;
        // True from the end event until start, pause, stopPlayback or a later event overwrites the
        // state.
        return (mPlayerState == PlayerState.completion);
    }

    public void setAudioTrack(int audioIndex, int trackType) {

    }

    public int getAudioTrack() {

        return -1;
    }

    public long getTcpSpeed() {
        return 0;
    }

    public void stopPlayback() {
        if (mPlayer == null) return;
        // The callback is removed before stopping so customListener receives no further events
        // once this returns.
        mPlayer.setVodListener(null);
        mPlayer.stopPlay(false);
        mPlayerState = PlayerState.stopped;
    }

    public void takeSnapshot(final IjkSnapshotListener listener) {
        // The listener is called at once with null rather than with a captured frame.
        listener.getBitmap(null);
    }

    public void setCustomListener(IjkKernelListener ijkKernelListener) {
        this.customListener = ijkKernelListener;
    }

    /**
     * Turns each top-level entry into a string by concatenation, so {"a":"x","n":5} gives a=x and
     * n=5, and a JSON null value becomes "null". A null object yields an empty map. If reading a
     * key throws, the entries gathered so far are returned.
     */
    public Map<String, String> getMapFromJSON(JSONObject object) {
        if (object == null) return new HashMap<>();
        Iterator<String> keys = object.keys();
        Map<String, String> map = new HashMap<>();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.get(key) + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public Bundle getMediaMetaInfo() {
        return null;
    }
}
