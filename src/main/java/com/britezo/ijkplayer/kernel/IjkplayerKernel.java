/*
 * Embeds a TXVodPlayer in a RelativeLayout so the player can sit in a layout like any view and
 * render video inside itself. Construction builds the render view and the player and hooks the SDK
 * event callback. Callers then set headers, call startVideo with a URL and a videoType, and drive
 * playback with start, pause, seekTo and setSpeed. SDK events become IjkKernelListener calls
 * tagged with that videoType and advance mPlayerState. Positions and durations cross this class in
 * milliseconds, while the SDK works in seconds. stopPlayback destroys the view and detaches the
 * callback before stopping.
 */
package com.britezo.ijkplayer.kernel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IjkplayerKernel extends RelativeLayout {

    /**
     * Lifecycle marker set both by the command methods and by SDK events; in the code shown only
     * isCompleted reads it, comparing against completion.
     */
    private int mPlayerState = PlayerState.idle;
    private TXCloudVideoView mPlayerVideoView;
    private TXVodPlayer mPlayer;
    private int videoType;
    private IjkKernelListener customListener;
    private Map<String,String> headers;
    private JSONObject options;
    private boolean isMultitrack = false;
    private boolean isPlayerLive;
    private float playSpeed = 1;

    public IjkplayerKernel(Context context) {
        super(context);
        initVideoView(context);
    }

    public IjkplayerKernel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    public IjkplayerKernel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView(context);
    }

    public IjkplayerKernel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initVideoView(context);
    }


    /**
     * All four constructors call this, so each kernel gets one render view and one player. The
     * TXCloudVideoView is added first, filling and centred in this layout. The player is then
     * bound to it with setPlayerView, so its frames draw inside this layout.
     */
    private void initVideoView(final Context context) {

        mPlayerVideoView=new  TXCloudVideoView(context);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);

        params.addRule(CENTER_IN_PARENT);
        mPlayerVideoView.setLayoutParams(params);
        addView(mPlayerVideoView);

        mPlayer = new TXVodPlayer(context);
        mPlayerState = PlayerState.initalized;
        mPlayer.setPlayerView(mPlayerVideoView);
        // Each handled event notifies customListener first (skipped while it is null) and only
        // then updates mPlayerState. A listener that queries isCompleted from inside onCompletion
        // still sees the previous state.
        mPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
                if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) { //视频准备完成
                    if (customListener != null) {
                        customListener.onPrepared(videoType);
                    }
                    mPlayerState = PlayerState.prepared;

                } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME || event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {//视频播放开始，如果有转场菊花什么的这个时候就该去掉了

                    if (customListener != null) {
                        customListener.onRenderingView(videoType);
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
    public void startVideo(String videoURL,boolean cacheEnable,String cachePath, int videoType) {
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
        if(mPlayer==null)return;
        mPlayer.setLoop(looping);
    }

    // 2, 3 and 4 are aspect ratio ids passed in by the caller
    public void setAspectRatio(int aspectRatio) {
        // Ids 3 and 4 both fill the screen, while 2 and every other value, such as 0 or 1, fit the
        // picture to the video resolution.
        if (aspectRatio == 2) {
            mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        } else if (aspectRatio == 3) {
            mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        } else if (aspectRatio == 4) {
            mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        }else{
            mPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
    }

    public void setMute(boolean mute) {
        if(mPlayer==null)return;
        mPlayer.setMute(mute);
    }

    public void setVolume(float volume) {

    }

    public void start() {
        if(mPlayer==null)return;
        mPlayer.resume();
        mPlayerState = PlayerState.started;
    }

    public void pause() {
        if(mPlayer==null)return;
        mPlayer.pause();
        mPlayerState=PlayerState.paused;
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
        if (mPlayer == null) return  0;
        // Playable seconds as a share of the duration, 0 to 100; 0 while the duration is unknown.
        float duration = mPlayer.getDuration();
        // e.g. 30 playable seconds of a 120 s video gives 30 * 100 / 120 = 25.
        return duration > 0 ? (int) (mPlayer.getPlayableDuration() * 100 / duration) : 0;
    }

    public void setSpeed(float speed) {
        if(mPlayer==null)return;
        // Stored because getSpeed returns this field rather than asking the player; it starts at 1
        // until the first call here.
        playSpeed = speed;
        mPlayer.setRate(speed);
    }

    public void seekTo(int time) {
        if(mPlayer==null)return;
        // Integer division drops the sub-second part before seeking, so 2999 ms seeks to 2 s and
        // anything under 1000 ms seeks to 0.
        mPlayer.seek(time/1000);
    }

    public float getSpeed() {
        if(mPlayer==null)return 0;
        return playSpeed;
    }

    public boolean isPlaying() {
        if(mPlayer==null)return false;
        return mPlayer.isPlaying();
    }

    public boolean isCompleted() {
        // With no player this reports true; with a player it is true only while mPlayerState is
        // completion, which lasts from the end event until a command or later event overwrites it.
        if (mPlayer == null) return true;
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
        if(mPlayer==null)return;
        // The render view is torn down first. The callback is then removed, so customListener
        // receives no further events, and only after that is playback stopped.
        mPlayerVideoView.onDestroy();
        mPlayer.setVodListener(null);
        mPlayer.stopPlay(true);
        mPlayerState= PlayerState.stopped;
    }

    public void takeSnapshot(final IjkSnapshotListener listener) {
        // The frame is not returned from this method; it arrives through the SDK snapshot callback
        // and is passed straight on to the caller's listener.
        mPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                listener.getBitmap(bitmap);
            }
        });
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
