/*
 * Builds and drives one embedded video player: it inflates a player layout, binds its controls,
 * and hosts the result inside a black FrameLayout that the owner places on screen. The layout's
 * surfaceView is an IjkplayerKernel that plays the stream picked by mKey from the JSON list in
 * mUrlDatas. The kernel reports prepare, buffer, seek, progress, completion and error events back
 * here, and user actions are forwarded to an IControlPLayer, tagged with this player's index.
 * Setters are expected to run before playUrl, initVideoView or selectVrView, since viewPublic
 * reads the flags only while it builds the view. Many boolean flags decide what operatorPanl shows
 * and hides, and a main-looper handler drives the progress refresh, deferred gesture seeks, the
 * network-speed label and rotation.
 */
package com.britezo.ijkplayer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzkit.UZUtility;
import com.britezo.ijkplayer.kernel.IjkKernelListener;
import com.britezo.ijkplayer.kernel.IjkSnapshotListener;
import com.britezo.ijkplayer.kernel.IjkplayerKernel;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements both the kernel callback interface and the player-service interface, so the same
 * object receives playback events and the owner's commands. Nearly all of its state lives in plain
 * fields that are read and written from view listeners, kernel callbacks and the main-looper
 * handler.
 */
public class IjkPlayerService implements IjkKernelListener, PlayerviceInterface {

    /**
     * This player's slot number. It is passed unchanged to every mControl callback so the owner
     * can tell which player raised an event; it never changes after construction.
     */
    private int index = 0;
    private View videoView;
    private JSONArray mUrlDatas;
    private String mTitle;
    private boolean isLock = false;

    private IControlPLayer mControl;
    private IjkplayerKernel playerKernel;
    private Activity mActivity;
    private PlayConfig mConfig;
    /**
     * Position in mUrlDatas of the stream currently loaded. playUrl and initVideoView clamp it
     * into range, falling back to 0. selectVrView stores it as given.
     */
    private Integer mKey = 0;
    private boolean isDragging = false;
    private boolean isShowControlPanl = false;
    private boolean isScreenFull = false;
    /**
     * Re-entry guard shared by playUrl, initVideoView and selectVrView. While it is true, a second
     * call returns at once instead of tearing down a kernel that is still being built.
     */
    private boolean isInitializing = false;
    private boolean isVodFree = false;/* 限免标识 */
    /**
     * Free-preview limit on the same millisecond scale as the kernel positions. A value of 0 or
     * less turns the limit off in both onVideoProcess and seekTo.
     */
    private int vodFreeProcess = 0;/* 限免时长 */

    private AutoHideRunnable mAutoHideRunnable = new AutoHideRunnable();
    private boolean isSelectQingxidu = false;//是否是点击了清晰度
    private FrameLayout rootView;
    private boolean defaultBtn = true;
    private boolean isTopView = true;
    private boolean isFullBtn = true;
    private boolean isBackBtn = false;
    /**
     * Handed to playerKernel.setAspectRatio each time viewPublic builds a view, so a change takes
     * effect only on the next build.
     */
    private int scalingMode = 1;
    private boolean isShowSpeed = false;
    private boolean isShowFenxiang = false;
    private boolean isShowMore = false;
    private boolean isShowTouping = false;
    private boolean isShowXuanji = false;
    private boolean isShowNext = false;
    private boolean isShowPre = false;
    private boolean isDanmuLayout = false;// 是否显示弹幕输入框
    private boolean isShowDanmu = false;// 是否显示弹幕开关
    private boolean isLongShowCtrol = false;// 是否常显正常面板
    private boolean isLongShowBackBtn = false;// 是否常显返回按钮
    public boolean isSmallShowFenxiang = false;// 是否常显小屏模式下的分享、更多、投屏
    public boolean isSmallShowMore = false;
    public boolean isSmallShowTouping = false;
    private boolean isOpenDanmu = true;
    private boolean isShowLockUI = true; // 是否显示锁屏按钮UI
    private boolean isNetworkSpeed = true;// 是否显示网速
    private boolean isLocalCache = false;// 是否开启本地缓存

    private String localCachePath; // 本地缓存地址
    private LinearLayout llbg;
    private TCVideoLoaddingLayout loaddingLayout;// 菊花控件
    private boolean isMute = false;// 是否开启静音
    private boolean isNoDefaultBtnTouch = false;// 是否开启无默认按钮自定义滑动操作
    private boolean isReplayView = false;// 是否开启回看视图
    private boolean isShowProcessView = true;// 是否显示进度
    private boolean isShowTimeLable = true;// 是否显示快进时间
    private boolean isAutoPlay = true;
    private boolean isLoop = true;
    private boolean isOpenGesture = true;// 大屏模式下是否打开手势调节
    private boolean isSmallOpenGesture = false;// 小屏模式下是否打开手势调节

    /**
     * Position to resume at, on the kernel's millisecond scale. start() seeks there once and then
     * resets it to 0. For a live stream start() discards it without seeking.
     */
    private int mProcess = 0;

    private RelativeLayout topBar;
    private ImageView backBtn;
    private LinearLayout bottomBar;
    private LinearLayout qingxudBox;
    private LinearLayout processPanBar1;
    private RelativeLayout processPanBar2;
    private TextView menuItem0, menuItem1, menuItem2, menuItem3;
    private View menuLine1, menuLine2, menuLine3;
    private TextView speedItem0, speedItem1, speedItem2, speedItem3, speedItem4;
    private TextView backBtnCopy, qingxiduBtn, speedBtn, xuanjiBtn;
    private ImageView fullBtn, danmuBtn, toupingBtn, fengxiangBtn, moreBtn, videoLock, videoPlay, videoPre, videoNext;
    private EditText danmuTextearefull;
    private EditText danmuTexteareUnfull;
    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private TextView currentTime1;
    private TextView currentTime2;
    private TextView endTime1;
    private TextView endTime2;
    private TCDanmuView mDanmuView;

    /**
     * 手势操作相关
     */
    private boolean isUiLive = false; //是否直播模式
    protected OrientationSensorUtils mOrientationSensorUtils;
    protected VideoGestureUtil mVideoGestureUtil;//播放手势相关的工具类
    protected TCVolumeBrightnessProgressLayout mGestureVolumeBrightnessProgressLayout;//进度百分比的控件
    protected TCVideoProgressLayout mGestureVideoProgressLayout;//托动进度条调节播放位置布局
    private JSONObject options, headers;
    private JSONObject defaultSpeed;
    private JSONArray speedDatas;

    private static final int MESSAGE_SHOW_PROGRESS = 1001;
    private static final int MESSAGE_SEEK_NEW_POSITION = 1003;

    /**
     * Bound to the main looper, so every message below runs on the UI thread no matter which
     * thread posted it. The rotation constants used as message codes are small integers that do
     * not clash with 1001, 1003 or 9999.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Every message is dropped while no kernel exists, including rotations and speed
            // polling. A message that is dropped here is not rescheduled, so the refresh loops
            // stop by themselves until something restarts them.
            if (playerKernel == null) return;
            switch (msg.what) {
                // The two rotations are orientation events that the OrientationSensorUtils built
                // in viewPublic sends through this handler. They only rotate while in full screen,
                // using the default controls, and not locked.
                case Surface.ROTATION_90:
                    if (isScreenFull && defaultBtn && !isLock)
                        mControl.landscapeRight();
                    break;
                case Surface.ROTATION_270:
                    if (isScreenFull && defaultBtn && !isLock)
                        mControl.landscapeLeft();

                    break;
                case MESSAGE_SHOW_PROGRESS:
                    long pos = syncProgress();
                    if (!isDragging && isShowControlPanl) {
                        msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        // Aligns the next refresh with the next whole second of playback. For
                        // example, pos 12345 gives a delay of 1000 - 345 = 655 ms. When
                        // syncProgress skips work and returns 0, the delay is a full 1000 ms. The
                        // loop ends once dragging begins or the panel is hidden.
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                        updatePausePlay();
                    }
                    break;
                case MESSAGE_SEEK_NEW_POSITION:
                    // Applies the target that a horizontal swipe left in newPosition. The field is
                    // then reset to -1 so that a later finger lift with no new swipe does not seek
                    // again.
                    if (!isUiLive && newPosition >= 0) {
                        seekTo((int) newPosition);
                        newPosition = -1;
                        isDragging = false;
                    }
                    break;
                case MESSAGE_START_DOWNLOAD_SPEED:// 实时更新播放网速
                    if (loaddingLayout != null) {
                        long mTcpSpeed = playerKernel.getTcpSpeed();
                        String speedStr = "";
                        if (mTcpSpeed > 0 && isNetworkSpeed) {
                            long duration = 1000; //间隔时间
                            // The multiply by 1000 and the divide by the 1000 ms interval cancel
                            // in long arithmetic, so kspeed equals the raw kernel value. For
                            // example, 2,500,000 becomes 2500 and then prints as 2.50 MB/s. A
                            // value of 45,600 prints as 45.6 KB/s, and 512 prints as 512.0
                            // followed by B/s.
                            float kspeed = (mTcpSpeed * 1000) / duration;
                            if (kspeed >= 1000000) {
                                kspeed /= 1000;
                                speedStr = String.format("%.2f MB/s", kspeed / 1000);
                            } else if (kspeed < 1000000 && kspeed >= 1000) {
                                kspeed /= 1000;
                                speedStr = String.format("%.1f KB/s", kspeed);
                            } else if (kspeed < 1000) {
                                speedStr = kspeed + "  B/s";
                            }
                        }
                        // 给菊花底部设置下载速度
                        loaddingLayout.updateLoading(speedStr);
                        // Polls again every 500 ms for as long as the loading view exists. The
                        // loop ends only through removeMessages in onPrepared, onError or
                        // onBufferEnd, or when the kernel goes null. An empty speedStr still goes
                        // to updateLoading when speed is off or zero.
                        sendEmptyMessageDelayed(MESSAGE_START_DOWNLOAD_SPEED, 500);
                    }
                    break;
            }
        }
    };

    /**
     * 跳转时间
     */
    private long newPosition = -1;
    /**
     * Last position read from the kernel by setCurrentTimeCache or getCurrentTime. selectVrView
     * copies it into mProcess, so a rebuilt view resumes where the old one stopped.
     */
    private long currentPosition;
    private static final int MESSAGE_START_DOWNLOAD_SPEED = 9999;

    /**
     * Creates only the host container. No kernel or player layout exists until one of the three
     * view-building entry points runs, so the kernel-dependent getters return 0 or false until
     * then.
     */
    public IjkPlayerService(int index, PlayConfig config, Activity activity) {
        this.index = index;
        this.mConfig = config;
        this.mActivity = activity;
        rootView = new FrameLayout(activity);
        rootView.setBackgroundColor(Color.BLACK);
        // Consumes every touch that reaches the container itself, so taps on empty black areas do
        // not fall through to views that lie underneath the player.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        isInitializing = false;
    }

    @Override
    public boolean isScreenFull() {
        return isScreenFull;
    }

    @Override
    public PlayConfig getConfig() {
        return mConfig;
    }

    @Override
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public void addRootViewByChildview(final View view) {
        // new Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread. The swap is deferred to that thread's next loop pass instead of running inside
        // the current call.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps only one player layout in the container. The layout from
                // the previous build is dropped here, after its kernel was already stopped by the
                // caller.
                rootView.removeAllViews();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                rootView.addView(view);
            }
        });
    }

    @Override
    public boolean isSmallShowQxd() {
        return isSmallShowQxd;
    }

    @Override
    public void setSmallShowQxd(boolean smallShowQxd) {
        isSmallShowQxd = smallShowQxd;
    }

    /**
     * Consulted only in the small-screen branch of operatorPanl. There it decides whether the
     * qingxidu button may appear at all; with a single stream the button is still hidden.
     */
    private boolean isSmallShowQxd;

    @Override
    public boolean isSmallShowSpeed() {
        return isSmallShowSpeed;
    }

    @Override
    public void setSmallShowSpeed(boolean smallShowSpeed) {
        isSmallShowSpeed = smallShowSpeed;
    }

    private boolean isSmallShowSpeed;

    @Override
    public JSONObject getDefaultSpeed() {
        return defaultSpeed;
    }

    @Override
    public void setDefaultSpeed(JSONObject defaultSpeed) {
        this.defaultSpeed = defaultSpeed;
    }

    @Override
    public JSONArray getSpeedDatas() {
        return speedDatas;
    }

    @Override
    public void setSpeedDatas(JSONArray speedDatas) {
        this.speedDatas = speedDatas;
    }

    @Override
    public boolean isDefaultBtn() {
        return defaultBtn;
    }

    @Override
    public void setDefaultBtn(boolean isDefaultBtn) {
        defaultBtn = isDefaultBtn;
    }

    @Override
    public boolean isTopView() {
        return isTopView;
    }

    @Override
    public void setTopView(boolean isTopView) {
        this.isTopView = isTopView;
    }

    @Override
    public boolean isFullBtn() {
        return isFullBtn;
    }

    @Override
    public void setFullBtn(boolean isFullBtn) {
        this.isFullBtn = isFullBtn;
    }

    @Override
    public boolean isBackBtn() {
        return isBackBtn;
    }

    @Override
    public void setBackBtn(boolean isBackBtn) {
        this.isBackBtn = isBackBtn;
    }

    @Override
    public int getScalingMode() {
        return scalingMode;
    }

    @Override
    public void setScalingMode(int scalingMode) {
        this.scalingMode = scalingMode;
    }

    @Override
    public boolean isShowSpeed() {
        return isShowSpeed;
    }

    @Override
    public void setShowSpeed(boolean isShowSpeed) {
        this.isShowSpeed = isShowSpeed;
    }

    @Override
    public void setShowFenxiang(boolean isShowFenxiang) {
        this.isShowFenxiang = isShowFenxiang;
    }

    @Override
    public void setShowMore(boolean isShowMore) {
        this.isShowMore = isShowMore;
    }

    @Override
    public void setShowTouping(boolean isShowTouping) {
        this.isShowTouping = isShowTouping;
    }

    @Override
    public void setShowXuanji(boolean isShowXuanji) {
        this.isShowXuanji = isShowXuanji;
    }

    @Override
    public void setShowNext(boolean isShowNext) {
        this.isShowNext = isShowNext;
    }

    @Override
    public void setShowPre(boolean isShowPre) {
        this.isShowPre = isShowPre;
    }

    @Override
    public boolean isShowDanmu() {
        return isShowDanmu;
    }

    @Override
    public void setShowDanmu(boolean isShowDanmu) {
        this.isShowDanmu = isShowDanmu;
        // The danmu input layout follows the danmu switch. Turning danmu on also marks the input
        // row as wanted, and operatorPanl reads that flag when it sizes the bottom bar.
        isDanmuLayout = isShowDanmu;
    }

    @Override
    public boolean isLongShowCtrol() {
        return isLongShowCtrol;
    }

    @Override
    public void setLongShowCtrol(boolean isLongShowCtrol) {
        this.isLongShowCtrol = isLongShowCtrol;
    }

    @Override
    public void setLongShowBackBtn(boolean isLongShowBackBtn) {
        this.isLongShowBackBtn = isLongShowBackBtn;
    }

    @Override
    public void setSmallShowFenxiang(boolean isSmallShowFenxiang) {
        this.isSmallShowFenxiang = isSmallShowFenxiang;
    }

    @Override
    public void setSmallShowMore(boolean isSmallShowMore) {
        this.isSmallShowMore = isSmallShowMore;
    }

    @Override
    public void setSmallShowTouping(boolean isSmallShowTouping) {
        this.isSmallShowTouping = isSmallShowTouping;
    }

    @Override
    public void setOpenDanmu(boolean isOpenDanmu) {
        this.isOpenDanmu = isOpenDanmu;
    }

    @Override
    public void setShowLockUI(boolean isShowLockUI) {
        this.isShowLockUI = isShowLockUI;
    }

    @Override
    public void setNetworkSpeed(boolean isNetworkSpeed) {
        this.isNetworkSpeed = isNetworkSpeed;
    }

    @Override
    public boolean isLocalCache() {
        return isLocalCache;
    }

    @Override
    public void setLocalCache(boolean isLocalCache) {
        this.isLocalCache = isLocalCache;
    }

    @Override
    public String getLocalCachePath() {
        return localCachePath;
    }

    @Override
    public void setLocalCachePath(String localCachePath) {
        this.localCachePath = localCachePath;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public void setMute(boolean isMute) {
        this.isMute = isMute;
    }

    @Override
    public boolean isNoDefaultBtnTouch() {
        return isNoDefaultBtnTouch;
    }

    @Override
    public void setNoDefaultBtnTouch(boolean isNoDefaultBtnTouch) {
        this.isNoDefaultBtnTouch = isNoDefaultBtnTouch;
    }

    @Override
    public boolean isReplayView() {
        return isReplayView;
    }

    @Override
    public void setReplayView(boolean isReplayView) {
        this.isReplayView = isReplayView;
    }

    @Override
    public boolean isShowProcessView() {
        return isShowProcessView;
    }

    @Override
    public void setShowProcessView(boolean isShowProcessView) {
        this.isShowProcessView = isShowProcessView;
    }

    @Override
    public boolean isShowTimeLable() {
        return isShowTimeLable;
    }

    @Override
    public void setShowTimeLable(boolean isShowTimeLable) {
        this.isShowTimeLable = isShowTimeLable;
    }

    @Override
    public boolean isUiLive() {
        return isUiLive;
    }

    @Override
    public void setUiLive(boolean isUiLive) {
        this.isUiLive = isUiLive;
    }

    @Override
    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    @Override
    public void setAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    @Override
    public boolean isLoop() {
        return isLoop;
    }

    @Override
    public void setLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    @Override
    public boolean isSmallOpenGesture() {
        return isSmallOpenGesture;
    }

    @Override
    public void setSmallOpenGesture(boolean smallOpenGesture) {
        isSmallOpenGesture = smallOpenGesture;
    }

    @Override
    public boolean isOpenGesture() {
        return isOpenGesture;
    }

    @Override
    public void setOpenGesture(boolean openGesture) {
        isOpenGesture = openGesture;
    }

    @Override
    public JSONObject getHeaders() {
        return headers;
    }

    @Override
    public void setHeaders(JSONObject headers) {
        this.headers = headers;
    }

    @Override
    public JSONObject getOptions() {
        return options;
    }

    @Override
    public void setOptions(JSONObject options) {
        this.options = options;
    }

    @Override
    public int getProcess() {
        return mProcess;
    }

    @Override
    public void setProcess(int process) {
        this.mProcess = process;
    }


    public void setCurrentTimeCache() {
        // Must be called before selectVrView if playback should resume at the same spot, because
        // selectVrView seeds mProcess from this cache and not from the live kernel.
        if (playerKernel == null) return;
        currentPosition = playerKernel.getCurrentPosition();
    }

    @Override
    public void selectVrView(IControlPLayer control) {
        // Reuses the stream index already chosen, so only the view and the kernel are rebuilt
        // while the same stream continues.
        selectVrView(mKey, control);
    }

    @Override
    public void selectVrView(int key, IControlPLayer control) {
        // The key is stored without a range check, so it must index an entry of the mUrlDatas left
        // by an earlier playUrl or initVideoView call. This path always inflates the full-player
        // layout, whatever the defaultBtn and isNoDefaultBtnTouch settings.
        if (isInitializing)
            return;
        // isInitializing acts as a re-entry guard. It is cleared only at the end of viewPublic, so a
        // second switch call before the new view is built is ignored.
        isInitializing = true;
        mControl = control;
        mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        mAutoHideRunnable.stop();

        // Stops and drops the old kernel before the new view is inflated, so two streams never
        // play at once. While the field is null, the handler and the public getters act as if
        // nothing is loaded.
        if (playerKernel != null) {
            playerKernel.stopPlayback();
            playerKernel = null;
        }
        // Picks up the cached position. Once the new kernel reports onPrepared, start() seeks to
        // it.
        mProcess = (int) currentPosition;
        mKey = key;
        // Tells onPrepared to call start() at once instead of taking the isAutoPlay branch, so a
        // switch keeps playing even when auto-play is off.
        isSelectQingxidu = true;
        isVodFree = false;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        videoView = inflater.inflate(R.layout.mo_playmodule_using_full_player, null);
        viewPublic();
        addRootViewByChildview(videoView);
    }

    @Override
    public void playUrl(String title, JSONArray urlDatas, int key, IControlPLayer control) {
        // 如果已经在初始化，那么无需继续
        if (isInitializing)
            return;
        isInitializing = true;
        // Out-of-range keys fall back to the first stream. For example, key 5 with 3 entries gives
        // 0, and key -1 also gives 0. A null urlDatas fails on length() before any state changes.
        if (key >= 0 && key < urlDatas.length()) {
            mKey = key;
        } else {
            mKey = 0;
        }
        mUrlDatas = urlDatas;
        mTitle = title;
        mControl = control;
        mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        mAutoHideRunnable.stop();

        if (playerKernel != null) {
            playerKernel.stopPlayback();
            playerKernel = null;
        }

        // With this flag false, onPrepared follows the auto-play setting. mProcess is left
        // untouched, so a position set earlier through setProcess is still applied when playback
        // starts.
        isSelectQingxidu = false;
        isVodFree = false;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Picks the layout once per build. Full controls take precedence over the no-controls
        // swipe variant, which takes precedence over the plain no-controls layout. operatorPanl
        // later returns early for layouts without the loading view.
        if (defaultBtn) {
            videoView = inflater.inflate(R.layout.mo_playmodule_using_full_player, null);
        } else if (isNoDefaultBtnTouch) {// 无默认按钮自定义滑动交互
            videoView = inflater.inflate(R.layout.mo_playmodule_using_noui_player_touch, null);
        } else {
            videoView = inflater.inflate(R.layout.mo_playmodule_using_noui_player, null);
        }
        viewPublic();

        addRootViewByChildview(videoView);
    }

    @Override
    public boolean updateUrlDatas(JSONArray urlDatas) {
        // Only swaps the list. The stream already playing and the button label set in viewPublic
        // keep their values until the next build or the next opening of the qingxidu menu.
        mUrlDatas = urlDatas;
        return true;
    }

    /**
     * Returns null while another build is running. On success the caller receives the view and
     * must attach it, because this method does not add it to rootView.
     */
    @Override
    public View initVideoView(String title, JSONArray urlDatas, int key, IControlPLayer control) {
        // 如果已经在初始化，那么无需继续
        if (isInitializing)
            return null;
        isInitializing = true;
        isVodFree = false;
        if (key >= 0 && key < urlDatas.length()) {
            mKey = key;
        } else {
            mKey = 0;
        }
        mControl = control;
        mUrlDatas = urlDatas;
        mTitle = title;
        isSelectQingxidu = false;
        // The guard is cleared before viewPublic runs, unlike playUrl, which clears it only at the
        // end of viewPublic. The kernel from any earlier build is not stopped here.
        isInitializing = false;

        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (defaultBtn) {
            videoView = inflater.inflate(R.layout.mo_playmodule_using_full_player, null);
        } else if (isNoDefaultBtnTouch) {// 无默认按钮自定义滑动交互
            videoView = inflater.inflate(R.layout.mo_playmodule_using_noui_player_touch, null);
        } else {
            videoView = inflater.inflate(R.layout.mo_playmodule_using_noui_player, null);
        }
        viewPublic();
        return videoView;
    }

    /**
     * Wires up everything in the freshly inflated videoView and starts loading the stream. It
     * needs videoView, mControl and mUrlDatas set, with mKey pointing to an entry that holds name
     * and url. The final syncScreenFullState call runs operatorPanl once, so the panel state
     * depends on whether the loading view is visible at that moment.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void viewPublic() {
        // 屏幕常亮
        if (mConfig != null && !mConfig.isPlayMusic()) {
            mControl.keepScreenOn(true);
        }
        // A new sensor helper is created on every rebuild. The previous one is destroyed first, so
        // only one listens.
        if (mOrientationSensorUtils != null) mOrientationSensorUtils.destory();
        // The sensor helper posts its rotation events to mHandler, which is where the landscape
        // switches in handleMessage come from.
        mOrientationSensorUtils = new OrientationSensorUtils(mActivity, mHandler);
        // The kernel is a view inside the inflated layout. It is replaced each time the layout is
        // inflated again, which is why every older reference is dropped before a rebuild.
        playerKernel = videoView.findViewById(R.id.surfaceView);
        playerKernel.setCustomListener(this);
        // 监听用户手势触发的效果
        final GestureDetector gestureDetector = new GestureDetector(mActivity, new PlayerGestureListener());
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    // Cancels any pending auto-hide when a finger touches down, so the panel
                    // cannot vanish in the middle of a swipe. endGesture restarts the timer when
                    // the finger lifts.
                    mAutoHideRunnable.stop();
                }
                // 如果手势交给 gestureDetector 处理了，那么下面的代码就不会执行。
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                // 否则手势都自己处理。
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // Reached only when the detector did not consume the lift. It commits any seek
                    // target that a swipe recorded and restarts the auto-hide timer.
                    endGesture();
                }
                return true;
            }
        });

        // optJSONObject returns null for a missing index or a non-object entry. The two optString
        // calls then yield an empty string for a missing key, so an entry without a url starts the
        // kernel with an empty address.
        JSONObject datas = mUrlDatas.optJSONObject(mKey);
        String name = datas.optString("name");
        String url = datas.optString("url");
        videoLock = videoView.findViewById(R.id.app_video_lock);
        if (videoLock != null) {
            videoLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 切换锁屏状态
                    isLock = !isLock;
                    // Resets the flag because the lock and unlock paths in operatorPanl toggle it.
                    // Starting from false makes that toggle land on a shown panel, so the lock
                    // icon or the normal controls appear right after the tap.
                    isShowControlPanl = false;
                    if (isLock) {
                        videoLock.setImageResource(R.drawable.mo_playmodule_player_landscape_screen_off_normal);
                    } else {
                        videoLock.setImageResource(R.drawable.mo_playmodule_player_landscape_screen_on_normal);
                    }
                    mAutoHideRunnable.start();
                    // Outside full screen, syncScreenFullState sets isLock back to false, so
                    // locking holds only while the player is in full screen.
                    syncScreenFullState(isScreenFull, true);
                }
            });
        }
        loaddingLayout = videoView.findViewById(R.id.app_video_loading);
        if (loaddingLayout != null) {
            // The loading view swallows touches, so taps on it never reach the gesture detector on
            // videoView. While it is up, no swipe seek or panel toggle can start from that area.
            loaddingLayout.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            mControl.onShowLoading(loaddingLayout);
        }
        // All kernel settings are applied before startVideo, so the first request already carries
        // the headers, the options, looping and mute. The final argument to startVideo is always
        // 0; any resume position is applied later through mProcess in start().
        playerKernel.setAspectRatio(scalingMode);
        playerKernel.setPlayerLive(isUiLive);// 设置播放类型
        playerKernel.setHeaders(headers);// 设置请求头
        playerKernel.setOptions(options);// 设置重连机制
        playerKernel.setLooping(isLoop);
        playerKernel.setMute(isMute);// 是否开启静音
        playerKernel.startVideo(url, isLocalCache, localCachePath, 0);
        // 标题栏
        topBar = videoView.findViewById(R.id.app_video_top_box);
        if (topBar != null) {
            topBar.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            // 返回按钮
            backBtn = videoView.findViewById(R.id.app_video_finish);
            backBtnCopy = videoView.findViewById(R.id.app_video_finish_copy);
            // The back button only reports the click together with the current full-screen state.
            // Leaving full screen or closing the player is up to mControl.
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mControl.clickBackBtn(index, isScreenFull);
                }
            });
            // 播放标题
            TextView videoTitle = videoView.findViewById(R.id.app_video_title);
            mControl.setTextStyle(videoTitle);
            if (!TextUtils.isEmpty(mTitle)) {
                videoTitle.setText(mTitle);
            }
        }
        qingxudBox = videoView.findViewById(R.id.qingxud_box);
        bottomBar = videoView.findViewById(R.id.ll_bottom_bar);

        processPanBar1 = videoView.findViewById(R.id.app_video_process_panl);// 获取进度条布局
        processPanBar2 = videoView.findViewById(R.id.app_video_process_buttom);// 获取进度条布局
        if (qingxudBox != null) {
            qingxudBox.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        if (bottomBar != null) {
            bottomBar.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
        // 播放按钮
        videoPlay = videoView.findViewById(R.id.app_video_play);
        // Chooses the action from the kernel's live isPlaying state rather than from the icon, so
        // the icon and the action cannot drift apart.
        if (videoPlay != null) {
            // 播放Image事件监听器
            videoPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!playerKernel.isPlaying()) {
                        start();
                    } else {
                        pause();
                    }
                }
            });
        }
        // 上一集按钮
        videoPre = videoView.findViewById(R.id.app_video_pre);
        if (videoPre != null) {
            // 上一集Image事件监听器
            videoPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.clickPreBtn(index);
                }
            });
        }

        // 下一集按钮
        videoNext = videoView.findViewById(R.id.app_video_next);
        if (videoNext != null) {
            // 下一集Image事件监听器
            videoNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.clickNextBtn(index);
                }
            });
        }
        // 清晰度切换
        qingxiduBtn = videoView.findViewById(R.id.app_video_qingxidu);
        if (qingxiduBtn != null) {
            mControl.setTextStyle(qingxiduBtn);
            qingxiduBtn.setText(name);
            qingxiduBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qingxidu and speed menus share the qingxudBox container, and each button
                    // shows its own child view and hides the other. The list is rebuilt on every
                    // open, so a list replaced through updateUrlDatas shows up here.
                    videoView.findViewById(R.id.speed_view).setVisibility(View.GONE);
                    videoView.findViewById(R.id.menu_view).setVisibility(View.VISIBLE);
                    setQingXiDuList();
                    qingxudBox.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) qingxudBox.getLayoutParams();
                    // Places the popup 70 units, passed through pixToDip, to the right of the
                    // tapped button's left edge. This assumes the box uses RelativeLayout
                    // parameters.
                    lp.leftMargin = view.getLeft() + UZCoreUtil.pixToDip(70);
                    qingxudBox.setLayoutParams(lp);
                }
            });
        }

        // 设置播放速度
        speedBtn = videoView.findViewById(R.id.app_video_speed);
        if (speedBtn != null) {
            mControl.setTextStyle(speedBtn);
            String defaultSpeedName = "X1";
            Double defaultSpeedValue = 1.0;
            // Missing keys fall back to the X1 label and a speed of 1.0. The kernel gets the speed
            // before preparation finishes, so playback starts at that rate.
            if (defaultSpeed != null) {
                defaultSpeedName = defaultSpeed.optString("name", "X1");
                defaultSpeedValue = defaultSpeed.optDouble("speed", 1.0);
            }
            playerKernel.setSpeed(defaultSpeedValue.floatValue());
            speedBtn.setText(defaultSpeedName);
            speedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoView.findViewById(R.id.speed_view).setVisibility(View.VISIBLE);
                    videoView.findViewById(R.id.menu_view).setVisibility(View.GONE);
                    qingxudBox.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) qingxudBox.getLayoutParams();
                    lp.leftMargin = view.getLeft() + UZCoreUtil.pixToDip(70);
                    qingxudBox.setLayoutParams(lp);
                }
            });
        }
        // 获取弹幕布局
        mDanmuView = videoView.findViewById(R.id.danmakuView);
        if (mDanmuView != null) {
            if (isShowDanmu) {
                mDanmuView.setVisibility(View.VISIBLE);
            } else {
                mDanmuView.setVisibility(View.GONE);
            }
        }

        // 弹幕按钮
        danmuBtn = videoView.findViewById(R.id.app_video_danmu);
        if (danmuBtn != null) {
            danmuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateDanmuOpen();
                }
            });
        }
        toupingBtn = videoView.findViewById(R.id.app_video_touping);
        if (toupingBtn != null) {

            toupingBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.clickToupingBtn(index);
                }
            });
        }
        fengxiangBtn = videoView.findViewById(R.id.app_video_fengxiang);
        if (fengxiangBtn != null) {
            fengxiangBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.clickFenxiangBtn(index);
                }
            });
        }
        moreBtn = videoView.findViewById(R.id.app_video_more);
        if (moreBtn != null) {
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.clickMoreBtn(index);
                }
            });
        }
        // 输入框非全屏
        danmuTexteareUnfull = videoView.findViewById(R.id.app_video_texterae_unfull);
        setEditTextStyle(danmuTexteareUnfull);
        // 输入框全屏
        danmuTextearefull = videoView.findViewById(R.id.app_video_texterae_full);
        setEditTextStyle(danmuTextearefull);
        xuanjiBtn = videoView.findViewById(R.id.app_video_xuanji);
        if (xuanjiBtn != null) {
            xuanjiBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mControl.clickXuanJiBtn(index);
                }
            });
        }
        // 全屏图标按钮事件
        fullBtn = videoView.findViewById(R.id.app_video_full);// 获取全屏按钮
        if (fullBtn != null) {
            fullBtn.setOnClickListener(new View.OnClickListener() {// 对全屏按钮添加事件监听器
                @Override
                public void onClick(View view) {
                    // Any lock is cleared, and the full-screen flag is flipped here before
                    // mControl hears about it. The panel is not redrawn in this handler.
                    isLock = false;
                    isScreenFull = !isScreenFull;
                    mControl.clickFullBtn(index, isScreenFull);
                }
            });
        }

        // 设置拖放进度
        seekBar1 = videoView.findViewById(R.id.app_video_seekBar);// 获取第一个进度条
        seekBar2 = videoView.findViewById(R.id.app_video_seekBar1);// 获取第二个进度条
        // Both seek bars share one listener. Drag handling is therefore the same whichever of the
        // two bars is visible in the current layout.
        if (seekBar1 != null) {
            seekBar1.setOnSeekBarChangeListener(mSeekListener);// 对第一个进度条添加监听器
        }
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(mSeekListener);// 对第二个进度条添加监听器
        }

        currentTime1 = videoView.findViewById(R.id.app_video_currentTime_left);// 获取当前时间
        currentTime2 = videoView.findViewById(R.id.app_video_currentTime_left1);// 获取当前时间
        mControl.setTextStyle(currentTime1);
        mControl.setTextStyle(currentTime2);
        endTime1 = videoView.findViewById(R.id.app_video_endTime_left);// 获取总时长
        endTime2 = videoView.findViewById(R.id.app_video_endTime_left1);// 获取总时长
        mControl.setTextStyle(endTime1);
        mControl.setTextStyle(endTime2);
        ImageView logo1 = videoView.findViewById(R.id.app_video_logoimage_left1);
        if (logo1 != null)
            mControl.onShowLogo(logo1, PlayerPublicData.logoleft1);
        ImageView logo2 = videoView.findViewById(R.id.app_video_logoimage_right1);
        if (logo2 != null)
            mControl.onShowLogo(logo2, PlayerPublicData.logoRight1);
        ImageView logo3 = videoView.findViewById(R.id.app_video_logoimage_left2);
        if (logo3 != null)
            mControl.onShowLogo(logo3, PlayerPublicData.logoleft2);
        ImageView logo4 = videoView.findViewById(R.id.app_video_logoimage_right2);
        if (logo4 != null)
            mControl.onShowLogo(logo4, PlayerPublicData.logoRight2);

        llbg = videoView.findViewById(R.id.app_video_ll_bg);
        if (llbg != null) {
            GifImageView logoimage = videoView.findViewById(R.id.app_video_iv_trumb);
            mControl.onShowThumbnail(logoimage, mConfig);
        }
        menuItem0 = videoView.findViewById(R.id.menu_item0);
        menuItem1 = videoView.findViewById(R.id.menu_item1);
        menuItem2 = videoView.findViewById(R.id.menu_item2);
        menuItem3 = videoView.findViewById(R.id.menu_item3);
        menuLine1 = videoView.findViewById(R.id.menu_line1);
        menuLine2 = videoView.findViewById(R.id.menu_line2);
        menuLine3 = videoView.findViewById(R.id.menu_line3);
        // The custom list fills at most five slots, and extra entries are ignored because of the
        // break after slot 4. When a key is missing, each slot uses its own default name and
        // speed. Slot 0 has no divider line.
        if (speedDatas != null && speedDatas.length() > 0) {
            for (int i = 0; i < speedDatas.length(); i++) {
                JSONObject data = speedDatas.optJSONObject(i);
                if (i == 0) {
                    speedItem0 = videoView.findViewById(R.id.speed_item0);
                    if (speedItem0 != null) {
                        String speedName = data.optString("name", "X1.0");
                        Double speedValue = data.optDouble("speed", 1.0);
                        showSpeedView(speedItem0, speedName, speedValue.floatValue(), null);
                    }
                } else if (i == 1) {
                    speedItem1 = videoView.findViewById(R.id.speed_item1);
                    if (speedItem1 != null) {
                        String speedName = data.optString("name", "X1.25");
                        Double speedValue = data.optDouble("speed", 1.25);
                        showSpeedView(speedItem1, speedName, speedValue.floatValue(), videoView.findViewById(R.id.speed_line1));
                    }
                } else if (i == 2) {
                    speedItem2 = videoView.findViewById(R.id.speed_item2);
                    if (speedItem2 != null) {
                        String speedName = data.optString("name", "X1.5");
                        Double speedValue = data.optDouble("speed", 1.5);
                        showSpeedView(speedItem2, speedName, speedValue.floatValue(), videoView.findViewById(R.id.speed_line2));
                    }
                } else if (i == 3) {
                    speedItem3 = videoView.findViewById(R.id.speed_item3);
                    if (speedItem3 != null) {
                        String speedName = data.optString("name", "X1.75");
                        Double speedValue = data.optDouble("speed", 1.75);
                        showSpeedView(speedItem3, speedName, speedValue.floatValue(), videoView.findViewById(R.id.speed_line3));
                    }
                } else if (i == 4) {
                    speedItem4 = videoView.findViewById(R.id.speed_item4);
                    if (speedItem4 != null) {
                        String speedName = data.optString("name", "X2.0");
                        Double speedValue = data.optDouble("speed", 2.0);
                        showSpeedView(speedItem4, speedName, speedValue.floatValue(), videoView.findViewById(R.id.speed_line4));
                    }
                    break;
                }
            }
        } else {
            // Without a custom list, four fixed speeds are shown: 1, 1.25, 1.5 and 2. Slot 4 is
            // left in whatever state the layout gives it.
            speedItem0 = videoView.findViewById(R.id.speed_item0);
            if (speedItem0 != null) {
                showSpeedView(speedItem0, "X1", 1.0f, null);
            }
            speedItem1 = videoView.findViewById(R.id.speed_item1);
            if (speedItem1 != null) {
                showSpeedView(speedItem1, "X1.25", 1.25f, videoView.findViewById(R.id.speed_line1));
            }
            speedItem2 = videoView.findViewById(R.id.speed_item2);
            if (speedItem2 != null) {
                showSpeedView(speedItem2, "X1.5", 1.5f, videoView.findViewById(R.id.speed_line2));
            }
            speedItem3 = videoView.findViewById(R.id.speed_item3);
            if (speedItem3 != null) {
                showSpeedView(speedItem3, "X2.0", 2.0f, videoView.findViewById(R.id.speed_line3));
            }
        }
        // Shows the cover while the stream loads. start() and pause() hide it again, and
        // onPrepared hides it only when auto-play starts playback.
        if (llbg != null)
            llbg.setVisibility(View.VISIBLE);
        // Starts the speed label loop. onPrepared removes it, so the label is refreshed only while
        // loading or buffering.
        if (loaddingLayout != null) {
            loaddingLayout.startLoading(isNetworkSpeed);
            // 更新下载速度
            mHandler.sendEmptyMessage(MESSAGE_START_DOWNLOAD_SPEED);
        }
        if (topBar != null)
            topBar.setVisibility(View.GONE);
        // The back button shows when it is pinned on, in full screen, or when isBackBtn is set.
        // onPrepared and the two buffer callbacks repeat the same three-way rule.
        if (backBtn != null) {
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
        }
        if (bottomBar != null)
            bottomBar.setVisibility(View.GONE);
        // 判断弹幕layout是否显示
        if (danmuBtn != null && mDanmuView != null && isShowDanmu) {
            // In both cases the panel flags are reset and the keyboard is dismissed, and the danmu
            // view is switched to match isOpenDanmu. The toggle inside operatorPanl then lands on
            // a shown panel.
            if (isOpenDanmu) {
                danmuBtn.setImageResource(R.drawable.mo_playmodule_player_icon_danmu_open);
                isDanmuLayout = true;
                isLongShowCtrol = false;
                isShowControlPanl = false;
                syncScreenFullState(isScreenFull, true);
                mDanmuView.toggle(true);
            } else {
                danmuBtn.setImageResource(R.drawable.mo_playmodule_player_icon_danmu_close);
                isDanmuLayout = false;
                isLongShowCtrol = false;
                isShowControlPanl = false;
                syncScreenFullState(isScreenFull, true);
                mDanmuView.toggle(false);
            }
        } else {
            // Without danmu, the keyboard is left alone and operatorPanl toggles from the current
            // isShowControlPanl value.
            syncScreenFullState(isScreenFull, false);
        }
        // The guard is cleared here, before the gesture helper is built. The listener below only
        // captures fields, so the order has no effect on playback.
        mOrientationSensorUtils.onResume();
        isInitializing = false;
        /*
         * 视频播放控件
         */
        //亮度和声音进度调节指示布局
        mGestureVolumeBrightnessProgressLayout = videoView.findViewById(R.id.gesture_progress);
        //进度调整布局
        mGestureVideoProgressLayout = videoView.findViewById(R.id.video_progress_layout);
        // A fresh gesture helper is made on every build, and its listener writes straight into
        // this player's fields and views.
        mVideoGestureUtil = new VideoGestureUtil(mActivity);
        mVideoGestureUtil.setVideoGestureListener(new VideoGestureUtil.VideoGestureListener() {
            @Override
            public void onBrightnessGesture(float newBrightness) {
                if (mGestureVolumeBrightnessProgressLayout != null) {
                    // The brightness value is a fraction, scaled here to a percentage. For
                    // example, 0.45 shows as 45. Volume, by contrast, is already in progress units
                    // and is only cast to int.
                    mGestureVolumeBrightnessProgressLayout.setProgress((int) (newBrightness * 100));
                    mGestureVolumeBrightnessProgressLayout.setImageResource(
                            R.drawable.mo_playmodule_player_brightness_6_white_36dp
                    );
                    mGestureVolumeBrightnessProgressLayout.show();
                }
            }

            @Override
            public void onVolumeGesture(float volume) {
                if (mGestureVolumeBrightnessProgressLayout != null) {
                    mGestureVolumeBrightnessProgressLayout.setImageResource(
                            R.drawable.mo_playmodule_player_volume_up_white_36dp
                    );
                    mGestureVolumeBrightnessProgressLayout.setProgress((int) volume);//进度调整
                    mGestureVolumeBrightnessProgressLayout.show();
                }
            }

            @Override
            public void onSeekGesture(int progress) {
                // Live streams ignore swipe seeking. Setting isDragging stops syncProgress from
                // overwriting the bars while the finger moves.
                if (isUiLive) return;
                isDragging = true;
                int newPosition = progress;
                if (mGestureVideoProgressLayout != null) {
                    if (newPosition > playerKernel.getDuration()) {
                        newPosition = playerKernel.getDuration();
                    }
                    if (newPosition < 0) {
                        newPosition = 0;
                    }
                    // The local variable hides the field, hence the qualified name. The clamped
                    // target waits in the field until endGesture sends MESSAGE_SEEK_NEW_POSITION,
                    // so no seek happens during the swipe.
                    IjkPlayerService.this.newPosition = newPosition;
                    // For example, 30000 out of a duration of 120000 gives 0.25, which shows as 25
                    // percent in the overlay next to the formatted 00:30 / 02:00 text.
                    float percent = newPosition / (float) playerKernel.getDuration();
                    mGestureVideoProgressLayout.setProgress((int) (percent * 100));//进度也调节一下
                    mGestureVideoProgressLayout.show();
                    mGestureVideoProgressLayout.setTimeText(generateTime(newPosition) + " / " + generateTime(playerKernel.getDuration()));
                }
                if (seekBar1 != null)
                    seekBar1.setProgress(newPosition);
                if (seekBar2 != null)
                    seekBar2.setProgress(newPosition);
                // 让seek完成后不要立即跳转到新的位置，而是提前更新UI，跳转完成后，再让进度自动更新就行。
            }
        });
    }

    @Override
    public void onPrepared(int key) {
        // The seek bars use milliseconds as their scale: their maximum is set to the duration here
        // and syncProgress sets it again on every tick.
        mControl.onPrepared(index);
        if (seekBar1 != null)
            seekBar1.setMax(playerKernel.getDuration());
        if (seekBar2 != null)
            seekBar2.setMax(playerKernel.getDuration());
        // Playback is ready, so the spinner and its speed polling stop together. onBufferStart
        // restarts both later if the stream stalls.
        if (loaddingLayout != null) {
            loaddingLayout.stopLoading();
            // 移除网速的刷新
            mHandler.removeMessages(MESSAGE_START_DOWNLOAD_SPEED);
        }
        if (backBtn != null) {
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
        }
        // After a stream or view switch, playback starts at once. A fresh load waits 300 ms on the
        // calling thread's looper when auto-play is on. Otherwise the cover returns and the kernel
        // is paused.
        if (isSelectQingxidu) {
            start();
        } else if (isAutoPlay) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 300);
        } else {
            if (llbg != null)
                llbg.setVisibility(View.VISIBLE);
            playerKernel.pause();
        }
    }

    @Override
    public void onRenderingView(int key) {
    }

    /**
     * Fills the four fixed menu slots from mUrlDatas. Entries past the fourth get no slot. Divider
     * lines belong to slots 1 to 3 only.
     */
    public void setQingXiDuList() {
        TextView menu;
        View menuLine = null;
        for (int i = 0; i < mUrlDatas.length(); i++) {
            JSONObject datas = mUrlDatas.optJSONObject(i);
            String name = datas.optString("name");
            if (i == 0) {
                menu = menuItem0;
            } else if (i == 1) {
                menu = menuItem1;
                menuLine = menuLine1;
            } else if (i == 2) {
                menu = menuItem2;
                menuLine = menuLine2;
            } else if (i == 3) {
                menu = menuItem3;
                menuLine = menuLine3;
            } else {
                menu = null;
            }
            if (menu != null) {
                mControl.setTextStyle(menu);
                menu.setText(name);
                // The slot's view id is overwritten with the list index, so the click handler can
                // report which entry was picked through view.getId().
                menu.setId(i);
                menu.setVisibility(View.VISIBLE);
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mControl.onSelectQingxidu(index, view.getId());
                    }
                });
                if (menuLine != null)
                    menuLine.setVisibility(View.VISIBLE);
            }
        }
        // 控制多余的view
        if (mUrlDatas.length() < 4) {
            for (int i = mUrlDatas.length(); i < 4; i++) {
                if (i == 0) {
                    menu = menuItem0;
                } else if (i == 1) {
                    menu = menuItem1;
                    menuLine = menuLine1;
                } else if (i == 2) {
                    menu = menuItem2;
                    menuLine = menuLine2;
                } else if (i == 3) {
                    menu = menuItem3;
                    menuLine = menuLine3;
                } else {
                    menu = null;
                    menuLine = null;
                }
                if (menu != null) {
                    menu.setVisibility(View.GONE);
                }
                if (menuLine != null)
                    menuLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCompletion(int key) {
        // Completion puts the cover back, sets the play icon, and stops both the progress loop and
        // the auto-hide timer, so the panel stays as it was.
        if (llbg != null)
            llbg.setVisibility(View.VISIBLE);
        if (videoPlay != null)
            videoPlay.setImageResource(R.drawable.mo_playmodule_player_icon_media_play);
        mControl.playerCompletion(index);
        mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        mAutoHideRunnable.stop();
    }

    @Override
    public void onError(int what, int extra, int key) {
        if (llbg != null)
            llbg.setVisibility(View.VISIBLE);
        if (loaddingLayout != null) {
            loaddingLayout.stopLoading();
            mHandler.removeMessages(MESSAGE_START_DOWNLOAD_SPEED);
        }
        // Clears the flag so that operatorPanl's toggle lands on a shown panel with the controls
        // visible. This holds unless the loading view is still visible or the player is locked.
        isShowControlPanl = false;
        operatorPanl();
        mControl.playerErrorEnd(index, what);
    }

    @Override
    public void onBufferStart(int key) {
        if (loaddingLayout != null) {
            loaddingLayout.startLoading(isNetworkSpeed);
            mHandler.sendEmptyMessage(MESSAGE_START_DOWNLOAD_SPEED);
        }
        if (backBtn != null) {
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
        }
        mControl.bufferingStart(index);
    }

    @Override
    public void onBufferEnd(int key) {
        if (loaddingLayout != null) {
            loaddingLayout.stopLoading();
            mHandler.removeMessages(MESSAGE_START_DOWNLOAD_SPEED);
        }
        if (backBtn != null) {
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
        }
        mControl.bufferingEnd(index);
    }

    @Override
    public void onSeekComplete(int key) {
        if (loaddingLayout != null) {
            loaddingLayout.stopLoading();
        }
        mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        // The drag flag is cleared only once the kernel has finished seeking. The refresh 100 ms
        // later then redraws the bars at the new position rather than the old one.
        isDragging = false;
        // 稍后刷新ui，让进度条显示现在的位置。
        mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 100);
    }

    /**
     * 设置限免时长
     *
     * @param process
     */
    @Override
    public void setFreeProcess(int process) {
        // A value of 0 or less turns the limit off. The new value is checked on the next progress
        // callback and the next seekTo.
        vodFreeProcess = process;
    }

    @Override
    public void onVideoProcess(int current, int key) {
        // Uses a strict comparison. For example, with a limit of 60000, progress 60500 triggers
        // the limit but 60000 does not.
        if (vodFreeProcess > 0 && vodFreeProcess < current) {
            // 超过限免时长，提示开通vip
            if (!isVodFree) {
                // The isVodFree latch reports the code 5721 only once per crossing. The pause
                // below still runs on every later callback while the kernel keeps playing.
                isVodFree = true;
                mControl.playerErrorEnd(index, 5721);
            }
            if (playerKernel.isPlaying())
                pause();
        }
    }

    /**
     * 显示速度item
     *
     * @param item
     * @param speedName
     * @param speed
     */
    private void showSpeedView(TextView item, final String speedName, final float speed, View line) {
        // Each speed item sets the kernel speed, updates the speed button's label, and closes the
        // shared popup. It does not touch the speed settings passed in through setDefaultSpeed, so
        // a rebuilt view returns to the default.
        if (line != null)
            line.setVisibility(View.VISIBLE);
        item.setVisibility(View.VISIBLE);
        item.setText(speedName);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerKernel.setSpeed(speed);
                speedBtn.setText(speedName);
                qingxudBox.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        // Hides the cover so the paused frame stays visible, switches the icon to play, and
        // reports the click to mControl.
        if (playerKernel == null) return;
        if (llbg != null)
            llbg.setVisibility(View.GONE);
        if (videoPlay != null)
            videoPlay.setImageResource(R.drawable.mo_playmodule_player_icon_media_play);
        playerKernel.pause();
        mControl.clickPauseBtn(index);
    }

    /**
     * 开始
     */
    @Override
    public void start() {
        if (playerKernel == null) return;
        if (llbg != null)
            llbg.setVisibility(View.GONE);
        // While the preview limit is latched, start() only repeats the code 5721 to mControl and
        // does not resume. Only a seek to a position below the limit clears the latch.
        if (isVodFree) {
            mControl.playerErrorEnd(index, 5721);
            return;
        }
        // A finished stream is restarted through playUrl with key 0, so the first stream in the
        // list plays and the view is rebuilt. That call does nothing if another build is already
        // in progress.
        if (playerKernel.isCompleted()) {
            playUrl(mTitle, mUrlDatas, 0, mControl);
        } else {
            playerKernel.start();
            // The progress loop is started only when a play button exists. Layouts without one
            // depend on operatorPanl or AutoHideRunnable to start it.
            if (videoPlay != null) {
                videoPlay.setImageResource(R.drawable.mo_playmodule_player_icon_media_pause);
                // 只有加载完成了音频和视频之后，才开始同步文件的计时器
                mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            }
            mControl.clickPlayBtn(index);
            // 跳转网络进度
            if (isUiLive) {
                mProcess = 0;
            } else if (mProcess > 0) {
                // Resumes at the saved position once. Resetting it to 0 stops later start() calls,
                // such as a resume after pause, from jumping back.
                seekTo(mProcess);
                mProcess = 0;
            }
            // When the panel is pinned, operatorPanl forces it visible instead of toggling it.
            if (isLongShowCtrol) {
                operatorPanl();
            }
        }
    }

    /**
     * 跳转
     *
     * @param position
     */
    @Override
    public void seekTo(int position) {
        if (playerKernel == null) return;
        // A target past the end wraps to 0, not to the end. For example, 130000 with a duration of
        // 120000 plays from the start, and negative values also become 0.
        if (position > playerKernel.getDuration()) {
            position = 0;
        }
        if (position <= 0) position = 0;
        // With a limit in force, only targets before it are sought. For example, with a limit of
        // 60000, 70000 is not sought and latches isVodFree, so the next start() reports the code
        // 5721 instead of playing.
        if (vodFreeProcess > 0) {
            // 设置播放限制
            if (position < vodFreeProcess) {
                this.playerKernel.seekTo(position);
                isVodFree = false;
            } else {
                isVodFree = true;
            }
        } else {
            this.playerKernel.seekTo(position);
            isVodFree = false;
        }
    }

    /**
     * 设置速度
     *
     * @param speed
     */
    @Override
    public void setSpeed(float speed) {
        if (playerKernel == null) return;
        playerKernel.setSpeed(speed);
    }

    @Override
    public long getCurrentPosition() {
        if (playerKernel == null) return 0;
        return playerKernel.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (playerKernel == null) return 0;
        return playerKernel.getDuration();
    }

    /**
     * Toggles or forces the control panel and resizes it for the current screen mode, then reports
     * the resulting visibility to mControl. Past the loading check it uses the bars, buttons and
     * edit fields of the full-player layout without null checks, so it relies on that layout.
     */
    public void operatorPanl() {
        // The no-controls layouts are expected to lack the loading view, so for them this whole
        // method does nothing, including the callbacks to mControl.
        if (loaddingLayout == null) return;
        // 每次处理面板操作时候，都自动修改全屏和小屏的view
        JSONObject logoStyles = mConfig.getLogoStyle();
        // Logo sizes are reapplied on every call, using the full-screen or small-screen style set.
        // A missing style object leaves that logo's size unchanged.
        if (logoStyles != null) {
            if (isScreenFull) {
                JSONObject leftTopStyle = logoStyles.optJSONObject("leftTopFull");
                JSONObject leftBottomStyle = logoStyles.optJSONObject("leftBottomFull");
                JSONObject rightTopStyle = logoStyles.optJSONObject("rightTopFull");
                JSONObject rightBottomStyle = logoStyles.optJSONObject("rightBottomFull");
                showLogoWidth(R.id.app_video_logoimage_left1, leftTopStyle);
                showLogoWidth(R.id.app_video_logoimage_left2, leftBottomStyle);
                showLogoWidth(R.id.app_video_logoimage_right1, rightTopStyle);
                showLogoWidth(R.id.app_video_logoimage_right2, rightBottomStyle);
            } else {
                JSONObject leftTopStyle = logoStyles.optJSONObject("leftTopUnFull");
                JSONObject leftBottomStyle = logoStyles.optJSONObject("leftBottomUnFull");
                JSONObject rightTopStyle = logoStyles.optJSONObject("rightTopUnFull");
                JSONObject rightBottomStyle = logoStyles.optJSONObject("rightBottomUnFull");
                showLogoWidth(R.id.app_video_logoimage_left1, leftTopStyle);
                showLogoWidth(R.id.app_video_logoimage_left2, leftBottomStyle);
                showLogoWidth(R.id.app_video_logoimage_right1, rightTopStyle);
                showLogoWidth(R.id.app_video_logoimage_right2, rightBottomStyle);
            }
        }
        int result_top = 0;
        // 沉浸式
        if ((mConfig.ismIsStatusBar() && isScreenFull) || mConfig.isSmallImmerse()) {
            // The status bar height is looked up through the platform's dimen resource. It is
            // added as top padding only in immersive full screen, or when the small-screen
            // immersive option is on.
            int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result_top = mActivity.getResources().getDimensionPixelSize(resourceId);
            }
        }
        // 处理头部 app_video_top_view
        RelativeLayout topView = videoView.findViewById(R.id.app_video_top_view);
        RelativeLayout.LayoutParams topp = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        if (isScreenFull) {
            // For example, with a 24-pixel status bar in full screen, the top area becomes 48 dp
            // converted to pixels, plus 24.
            topp.height = UZUtility.dipToPix(48) + result_top;
        } else {
            topp.height = UZUtility.dipToPix(38) + result_top;
        }
        topView.setLayoutParams(topp);
        // 强制将标题固定宽度
        if (isScreenFull) {
            showTextAutoWidth(videoView.findViewById(R.id.app_video_topleft), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_topleft1), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_topright), 40);
        } else {
            showTextAutoWidth(videoView.findViewById(R.id.app_video_topleft), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_topleft1), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_topright), 10);
        }
        /* 判断加载loaddingLayout是否显示（显示则不予操作）*/
        if (loaddingLayout.getVisibility() == View.VISIBLE && !isLongShowCtrol) {
            // While loading is shown and the panel is not pinned, every call forces the panel
            // hidden instead of toggling it, so a tap during loading only refreshes this state.
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
            isShowControlPanl = false;
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            qingxudBox.setVisibility(View.GONE);
            videoLock.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            mAutoHideRunnable.stop();
            if (isScreenFull) {
                mControl.onHideTopButton(index);
            }
            if (isScreenFull) {
                mControl.hideActionBar();
            } else {
                mControl.showActionBar();
            }
            if (mDanmuView != null) {
                if (isShowDanmu) {
                    mDanmuView.setVisibility(View.VISIBLE);
                } else {
                    mDanmuView.setVisibility(View.GONE);
                }
            }
            mControl.isShowControlView(index, isShowControlPanl);
            return;
        }
        /* 进入面板，处理锁屏按钮 */
        if (isLock) {
            // When locked, a tap toggles only the lock icon. The full back button stays hidden
            // while its copy stays, and the progress and auto-hide loops are restarted.
            isShowControlPanl = !isShowControlPanl;
            if (isShowControlPanl) {
                videoLock.setVisibility(View.VISIBLE);
            } else {
                videoLock.setVisibility(View.INVISIBLE);
            }
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                if (backBtn.getVisibility() == View.VISIBLE)
                    backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
            if (topBar.getVisibility() == View.VISIBLE)
                topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            qingxudBox.setVisibility(View.GONE);
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            mAutoHideRunnable.start();
            if (isScreenFull) {
                mControl.onHideTopButton(index);
            }
            if (isScreenFull) {
                mControl.hideActionBar();
            } else {
                mControl.showActionBar();
            }
            if (mDanmuView != null) {
                if (isShowDanmu) {
                    mDanmuView.setVisibility(View.VISIBLE);
                } else {
                    mDanmuView.setVisibility(View.GONE);
                }
            }
            mControl.isShowControlView(index, isShowControlPanl);
            return;
        }
        /* 无面板状态 */
        if (isLongShowCtrol) {
            // A pinned panel, for example while a danmu field has focus, is always shown.
            // Otherwise each call flips the panel's state.
            isShowControlPanl = true;
        } else {
            isShowControlPanl = !isShowControlPanl;
        }

        // The input row under the bar and the full-screen input field are mutually exclusive.
        // Which one shows depends on the screen mode and on isDanmuLayout.
        RelativeLayout buttomView = videoView.findViewById(R.id.app_video_edittext_buttom);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBar.getLayoutParams();
        if (isScreenFull) {
            videoPre.setVisibility(View.VISIBLE);
            videoNext.setVisibility(View.VISIBLE);
            buttomView.setVisibility(View.GONE);
            if (!isDanmuLayout) {
                layoutParams.height = UZUtility.dipToPix(48);
                danmuTextearefull.setVisibility(View.GONE);
                processPanBar1.setVisibility(View.VISIBLE);
                processPanBar2.setVisibility(View.GONE);
            } else {
                layoutParams.height = UZUtility.dipToPix(58);
                danmuTextearefull.setVisibility(View.VISIBLE);
                processPanBar1.setVisibility(View.GONE);
                processPanBar2.setVisibility(View.VISIBLE);
            }
        } else {
            videoPre.setVisibility(View.GONE);
            videoNext.setVisibility(View.GONE);
            processPanBar2.setVisibility(View.GONE);
            danmuTextearefull.setVisibility(View.GONE);
            processPanBar1.setVisibility(View.VISIBLE);
            // In small screen the bottom bar grows to 76 dp to hold the danmu input only when the
            // player's rectangle is fixed. Otherwise it stays at 38 dp with the input row hidden.
            if (isDanmuLayout && mConfig.getRectUtils().isFixed()) {
                layoutParams.height = UZUtility.dipToPix(76);
                buttomView.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = UZUtility.dipToPix(38);
                buttomView.setVisibility(View.GONE);
            }
        }
        bottomBar.setLayoutParams(layoutParams);
        // 强制将底部文字固定宽度
        if (isScreenFull) {
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomleft1), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomright1), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomleft2), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomright2), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomleft3), 40);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomright3), 40);
        } else {
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomleft1), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomright1), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomleft2), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomright2), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomleft3), 10);
            showTextAutoWidth(videoView.findViewById(R.id.app_video_buttomright3), 10);
        }
        if (isShowControlPanl) {
            if (isScreenFull) {
                mControl.onShowTopButton(index);
            }
            if (isTopView) {
                topBar.setVisibility(View.VISIBLE);
            } else {
                topBar.setVisibility(View.GONE);
            }
            /* 常显面板状态下的版本处理（全屏模式）*/
            if (isScreenFull) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
                if (isShowLockUI) {
                    videoLock.setVisibility(View.VISIBLE);
                } else {
                    videoLock.setVisibility(View.INVISIBLE);
                }
                if (isShowPre) {
                    videoPre.setVisibility(View.VISIBLE);
                } else {
                    videoPre.setVisibility(View.GONE);
                }
                if (isShowNext) {
                    videoNext.setVisibility(View.VISIBLE);
                } else {
                    videoNext.setVisibility(View.GONE);
                }
                // The qingxidu button is hidden when the list has a single stream, since there
                // would be nothing to choose between.
                if (mUrlDatas.length() == 1) {
                    qingxiduBtn.setVisibility(View.GONE);
                } else {
                    qingxiduBtn.setVisibility(View.VISIBLE);
                }
                if (isShowSpeed) {
                    speedBtn.setVisibility(View.VISIBLE);
                } else {
                    speedBtn.setVisibility(View.GONE);
                }
                if (isShowFenxiang) {
                    fengxiangBtn.setVisibility(View.VISIBLE);
                } else {
                    fengxiangBtn.setVisibility(View.GONE);
                }
                // In full screen the xuanji button takes the place of the full-screen button, and
                // the two are never shown together in this branch.
                if (isShowXuanji) {
                    xuanjiBtn.setVisibility(View.VISIBLE);
                    fullBtn.setVisibility(View.GONE);
                } else {
                    xuanjiBtn.setVisibility(View.GONE);
                    fullBtn.setVisibility(View.VISIBLE);
                }
                if (isShowMore) {
                    moreBtn.setVisibility(View.VISIBLE);
                } else {
                    moreBtn.setVisibility(View.GONE);
                }
                if (isShowTouping) {
                    toupingBtn.setVisibility(View.VISIBLE);
                } else {
                    toupingBtn.setVisibility(View.GONE);
                }
            } else {
                /* 常显面板状态下的版本处理（小屏模式）*/
                if (isLongShowBackBtn) {
                    backBtn.setVisibility(View.VISIBLE);
                    backBtnCopy.setVisibility(View.VISIBLE);
                } else if (isBackBtn) {
                    backBtn.setVisibility(View.VISIBLE);
                    backBtnCopy.setVisibility(View.VISIBLE);
                } else {
                    backBtn.setVisibility(View.GONE);
                    backBtnCopy.setVisibility(View.GONE);
                }
                videoLock.setVisibility(View.GONE);
                videoPre.setVisibility(View.GONE);
                videoNext.setVisibility(View.GONE);
                // Small screen needs its own opt-in before the qingxidu button can appear, and the
                // single-stream rule still applies afterwards.
                if (isSmallShowQxd) {
                    if (mUrlDatas.length() == 1) {
                        qingxiduBtn.setVisibility(View.GONE);
                    } else {
                        qingxiduBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    qingxiduBtn.setVisibility(View.GONE);
                }
                if (isSmallShowSpeed) {
                    speedBtn.setVisibility(View.VISIBLE);
                } else {
                    speedBtn.setVisibility(View.GONE);
                }
                if (isFullBtn) {
                    fullBtn.setVisibility(View.VISIBLE);
                } else {
                    fullBtn.setVisibility(View.GONE);
                }
                if (isSmallShowFenxiang) {
                    fengxiangBtn.setVisibility(View.VISIBLE);
                } else {
                    fengxiangBtn.setVisibility(View.GONE);
                }
                if (isSmallShowMore) {
                    moreBtn.setVisibility(View.VISIBLE);
                } else {
                    moreBtn.setVisibility(View.GONE);
                }
                if (isSmallShowTouping) {
                    toupingBtn.setVisibility(View.VISIBLE);
                } else {
                    toupingBtn.setVisibility(View.GONE);
                }
                xuanjiBtn.setVisibility(View.GONE);
            }
            /* 判断是否直播，动态处理底部进度状态 */
            if (isUiLive) {
                // Live streams hide the seek row and the time labels, whatever the process-view
                // and time-label settings say.
                videoView.findViewById(R.id.app_video_ll_seek).setVisibility(View.INVISIBLE);
                videoView.findViewById(R.id.app_video_lift).setVisibility(View.GONE);
            } else if (isUiLive) {
                videoView.findViewById(R.id.app_video_ll_seek).setVisibility(View.INVISIBLE);
                videoView.findViewById(R.id.app_video_lift).setVisibility(View.GONE);
            } else {
                if (isShowProcessView) {
                    videoView.findViewById(R.id.app_video_ll_seek).setVisibility(View.VISIBLE);
                } else {
                    videoView.findViewById(R.id.app_video_ll_seek).setVisibility(View.INVISIBLE);
                }
                if (isShowTimeLable) {
                    videoView.findViewById(R.id.app_video_lift).setVisibility(View.VISIBLE);
                } else {
                    videoView.findViewById(R.id.app_video_lift).setVisibility(View.GONE);
                }
            }
            // Turning danmu on forces the seek row visible, overriding the live and process-view
            // choices above.
            if (isShowDanmu) {
                videoView.findViewById(R.id.app_video_ll_seek).setVisibility(View.VISIBLE);
            }
            bottomBar.setVisibility(View.VISIBLE);
            qingxudBox.setVisibility(View.GONE);
            // 更新暂停图标
            updatePausePlay();
            // Showing the panel restarts the progress loop and the auto-hide timer. Hiding it in
            // the branch below stops both.
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            mAutoHideRunnable.start();
        } else {
            if (isScreenFull) {
                mControl.onHideTopButton(index);
            }
            if (isLongShowBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isScreenFull) {
                // In full screen the hidden panel keeps only the copy of the back button, matching
                // the lock branch above.
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else if (isBackBtn) {
                backBtn.setVisibility(View.VISIBLE);
                backBtnCopy.setVisibility(View.VISIBLE);
            } else {
                backBtn.setVisibility(View.GONE);
                backBtnCopy.setVisibility(View.GONE);
            }
            topBar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            qingxudBox.setVisibility(View.GONE);
            videoLock.setVisibility(View.GONE);
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            mAutoHideRunnable.stop();
        }

        // The danmu overlay follows isDanmuLayout here, while the earlier returns set it from
        // isShowDanmu. The two flags can differ after the danmu button is tapped.
        if (mDanmuView != null) {
            if (isDanmuLayout) {
                mDanmuView.setVisibility(View.VISIBLE);
            } else {
                mDanmuView.setVisibility(View.GONE);
            }
        }
        if (isShowDanmu) {
            danmuBtn.setVisibility(View.VISIBLE);
        } else {
            danmuBtn.setVisibility(View.GONE);
        }
        if (isScreenFull) {
            mControl.hideActionBar();
        } else {
            mControl.showActionBar();
        }
        // mControl is told the final visibility on every call, including the two early returns
        // above.
        mControl.isShowControlView(index, isShowControlPanl);
    }


    /**
     * 更新播放/暂停和全屏图标
     */
    private void updatePausePlay() {
        // Sets the play and full-screen icons from the kernel's live state. It assumes both
        // buttons exist in the current layout.
        if (playerKernel == null) return;
        if (playerKernel.isPlaying()) {
            videoPlay.setImageResource(R.drawable.mo_playmodule_player_icon_media_pause);
        } else {
            videoPlay.setImageResource(R.drawable.mo_playmodule_player_icon_media_play);
        }
        if (isScreenFull) {
            fullBtn.setImageResource(R.drawable.mo_playmodule_player_icon_media_small);
        } else {
            fullBtn.setImageResource(R.drawable.mo_playmodule_player_icon_media_max);
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: the action bar comes back, the timers stop, the sensor is released, then
        // the kernel. It needs viewPublic to have run at least once, because the sensor helper is
        // used without a null check.
        mControl.showActionBar();
        mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        mAutoHideRunnable.stop();
        mOrientationSensorUtils.destory();
        if (playerKernel != null) {
            playerKernel.stopPlayback();
            playerKernel = null;
        }
        // 关闭屏幕常亮
        if (mConfig != null && !mConfig.isPlayMusic())
            mControl.keepScreenOn(false);
        // 释放弹幕缓存
        if (mDanmuView != null) {
            mDanmuView.release();
            mDanmuView = null;
        }
    }

    @Override
    public void onPause() {
        // Pauses the kernel only, leaving the icons, the cover and the isVodFree latch as they
        // are.
        if (playerKernel == null) return;
        playerKernel.pause();
    }

    @Override
    public void onResume() {
        // Resumes the kernel directly. Unlike start(), this skips the preview check, the icon
        // update and the progress loop.
        if (playerKernel == null) return;
        playerKernel.start();
    }

    /**
     * 当前时间
     *
     * @return
     */
    @Override
    public long getCurrentTime() {
        if (playerKernel == null) return 0;
        // Refreshes the cache as a side effect. Polling this method therefore keeps the resume
        // point that selectVrView uses up to date.
        currentPosition = playerKernel.getCurrentPosition();
        return currentPosition;
    }

    /**
     * 开启或者关闭全屏时候同步的状态
     */
    @Override
    public void syncScreenFullState(boolean isScreenFull, boolean isAddLayout) {
        this.isScreenFull = isScreenFull;
        if (isShowDanmu) {
            // With danmu on, an added layout hides the soft keyboard, and otherwise both inputs
            // lose focus. Losing focus runs their focus listeners, which unpin the panel and
            // restart auto-hide.
            if (isAddLayout) {
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
            } else {
                if (danmuTextearefull != null)
                    danmuTextearefull.clearFocus();
                if (danmuTexteareUnfull != null)
                    danmuTexteareUnfull.clearFocus();
            }
        } else {
            // Without danmu, the keyboard is hidden only when entering full screen with an added
            // layout.
            if (isScreenFull) {
                if (isAddLayout) {
                    InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }
        if (this.isScreenFull) {
            mControl.hideActionBar();
        } else {
            // Leaving full screen always clears the lock, so small-screen mode never starts in a
            // locked state.
            isLock = false;
            mControl.showActionBar();
        }
        // operatorPanl toggles, so callers that want a shown panel reset isShowControlPanl to
        // false before calling, as the lock and danmu handlers do.
        operatorPanl();
    }

    private void endGesture() {
        // A target of -1 means no swipe seek is pending. Any queued copy of the message is removed
        // first, so exactly one seek is applied.
        if (newPosition >= 0) {
            mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        // Restarts the timer that the touch-down handler stopped, so the panel hides five seconds
        // after the finger lifts.
        mAutoHideRunnable.start();
    }

    private long syncProgress() {
        // Returns 0 without touching the UI while dragging, without a kernel, or without both seek
        // bars. The handler then waits a full second before the next tick.
        if (isDragging || playerKernel == null || seekBar1 == null || seekBar2 == null) {
            return 0;
        }
        long position = playerKernel.getCurrentPosition();
        long duration = playerKernel.getDuration();
        // For example, a duration of 200000 with 40 percent buffered gives 80000 as the secondary
        // progress.
        long bufTime = duration * playerKernel.getBufferPercentage() / 100;
        // A position reported past the end is clamped, so the bar never overshoots and the
        // returned value stays within the duration.
        if (position > duration) {
            position = duration;
        }
        // The maximum is set again on every tick, so the bars follow a duration that becomes known
        // or changes after onPrepared.
        seekBar1.setMax((int) duration);
        seekBar2.setMax((int) duration);
        seekBar1.setProgress((int) position);
        // The buffer percentage is scaled to the seek bar's ms scale for the secondary progress.
        seekBar1.setSecondaryProgress((int) bufTime);
        seekBar2.setProgress((int) position);
        seekBar2.setSecondaryProgress((int) bufTime);
        currentTime1.setText(generateTime(position));
        currentTime2.setText(generateTime(position));
        endTime1.setText(generateTime(duration));
        endTime2.setText(generateTime(duration));
        return position;
    }

    private String generateTime(long time) {
        // Treats the input as milliseconds. For example, 3725000 gives 01:02:05, and 65000 gives
        // 01:05 because the hour field is dropped when it is zero.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Dragging either seek bar pauses the progress loop. While dragging, only the time labels
     * follow the finger, and the seek itself happens on release.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (isUiLive) return;
            // Stopping the loop keeps syncProgress from moving the thumb back while the finger is
            // still on it.
            isDragging = true;
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (isUiLive) return;
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Only the current-time labels follow the drag. The kernel does not seek until the
            // finger is released.
            currentTime1.setText(generateTime(progress));
            currentTime2.setText(generateTime(progress));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (isUiLive) return;
            // Goes through seekTo, so a drag past the preview limit latches isVodFree instead of
            // seeking. The loop resumes a second later to give the kernel time to jump.
            seekTo(bar.getProgress());
            mHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            isDragging = false;
            mHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
        }
    };

    /**
     * Hides the panel five seconds after start(). start() also triggers a progress refresh each
     * time.
     */
    private class AutoHideRunnable implements Runnable {
        // auto hide delay: 5000ms
        private int AUTO_HIDE_INTERVAL = 5000;
        /**
         * True while a hide is scheduled. start() does not postpone a hide that is already
         * pending, so it fires five seconds after the first start() since the last stop().
         */
        private boolean mShouldAutoHide = false;

        public void start() {
            // Every start() also asks for an immediate progress refresh, even when a hide is
            // already scheduled.
            mHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            if (!mShouldAutoHide) {
                mShouldAutoHide = true;
                mHandler.removeCallbacks(this);
                mHandler.postDelayed(this, AUTO_HIDE_INTERVAL);
            }
        }

        public void stop() {
            // Stopping also closes the qingxidu and speed popup, so touching the video or hiding
            // the panel dismisses any open menu.
            if (qingxudBox != null)
                qingxudBox.setVisibility(View.GONE);
            if (mShouldAutoHide) {
                mHandler.removeCallbacks(this);
                mShouldAutoHide = false;
            }
        }

        @Override
        public void run() {
            // The flag stays set after the hide runs. When the panel was shown, operatorPanl hides
            // it and its call to stop() clears the flag, so a later start() can schedule again.
            if (mShouldAutoHide) {
                mHandler.removeCallbacks(this);
                if (isShowControlPanl) {
                    operatorPanl();
                }
            }
        }
    }

    /**
     * Turns taps and swipes on videoView into panel toggles and brightness, volume or seek
     * gestures. Its checks read the current screen mode and lock state on every event.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Gestures need either the default controls or the touch-enabled no-controls layout,
            // must not be locked, and must be enabled for the current screen mode.
            if (!defaultBtn && !isNoDefaultBtnTouch) return false;
            if (isLock) return false;
            if (isScreenFull) {
                if (!isOpenGesture)
                    return false;
            } else {
                if (!isSmallOpenGesture)
                    return false;
            }
            if (mVideoGestureUtil != null) {
                // Resets the gesture helper with the view width and the current seek bar progress,
                // which serve as the starting point for a horizontal seek. This uses seekBar1
                // without a null check.
                mVideoGestureUtil.reset(videoView.getWidth(), seekBar1.getProgress());
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!defaultBtn && !isNoDefaultBtnTouch) return false;
            if (isLock) return false;
            if (isScreenFull) {
                if (!isOpenGesture)
                    return false;
            } else {
                if (!isSmallOpenGesture)
                    return false;
            }
            if (mVideoGestureUtil != null && mGestureVolumeBrightnessProgressLayout != null) {
                // The overlay's height is passed as the vertical range that the helper scales
                // brightness and volume swipes against.
                mVideoGestureUtil.check(mGestureVolumeBrightnessProgressLayout.getHeight(), e1, e2, distanceX, distanceY);
            }
            return true;
        }


        @Override
        public boolean onDoubleTap(MotionEvent ev) {
            // A double tap is only forwarded to mControl. While the danmu input is pinned open, it
            // also takes focus from the inputs, which unpins the panel through their focus
            // listeners.
            if (isLock) return false;
            mControl.onDoubleTap(index);
            if (isLongShowCtrol && isShowDanmu) {
                if (danmuTextearefull != null)
                    danmuTextearefull.clearFocus();
                if (danmuTexteareUnfull != null)
                    danmuTexteareUnfull.clearFocus();
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent ev) {
            // The panel is toggled before the lock check, so a tap while locked still shows or
            // hides the lock icon but is not forwarded to mControl.
            operatorPanl();
            if (isLock) return false;
            mControl.onSingleTapUp(index);
            if (isLongShowCtrol && isShowDanmu) {
                if (danmuTextearefull != null)
                    danmuTextearefull.clearFocus();
                if (danmuTexteareUnfull != null)
                    danmuTexteareUnfull.clearFocus();
            }
            return true;
        }
    }

    /**
     * 切换弹幕开关
     */
    private void updateDanmuOpen() {
        if (mDanmuView == null)
            return;
        // Uses the danmu view's own state, not isOpenDanmu, to decide the direction. Clearing both
        // panel flags makes the following operatorPanl call land on a shown panel.
        if (mDanmuView.isShowDanmu()) {
            mDanmuView.toggle(false);
            danmuBtn.setImageResource(R.drawable.mo_playmodule_player_icon_danmu_close);
            isDanmuLayout = false;
            isLongShowCtrol = false;
            isShowControlPanl = false;
            mControl.danmuBtnClick(index, false);
            operatorPanl();
        } else {
            mDanmuView.toggle(true);
            danmuBtn.setImageResource(R.drawable.mo_playmodule_player_icon_danmu_open);
            isDanmuLayout = true;
            isLongShowCtrol = false;
            isShowControlPanl = false;
            mControl.danmuBtnClick(index, true);
            operatorPanl();
        }
    }


    @Override
    public void sendDanmu(boolean isLive, boolean isHeader, List<HashMap<String, String>> danmus) {
        // Both overloads do nothing before the first build and after onDestroy, since either
        // leaves the danmu view null.
        if (mDanmuView == null)
            return;
        mDanmuView.sendDanmu(isLive, isHeader, danmus);
    }

    @Override
    public void sendDanmu(String text, String color, float size) {
        if (mDanmuView == null)
            return;
        // Single messages are added with the third argument fixed to false, and the color and size
        // are passed on unchanged.
        mDanmuView.addDanmaku(text, color, false, size);
    }

    @Override
    public Bundle getMediaMetaInfo() {
        return playerKernel.getMediaMetaInfo();
    }

    /**
     * 获取音轨数量
     *
     * @return
     */
    @Override
    public int getAudioTrack() {
        if (playerKernel == null) return 0;
        return playerKernel.getAudioTrack();
    }

    /**
     * 切换音轨
     *
     * @return
     */
    @Override
    public boolean setAudioTrack(int type, int index) {
        if (playerKernel == null) return false;
        // Asks the kernel how many tracks there are. Switching is refused when there is one or
        // none.
        int trackNumber = playerKernel.getAudioTrack();
        if (trackNumber <= 1)
            return false;
        // Accepts types from 1 to trackNumber. For example, with 3 tracks type 2 is accepted,
        // while 0 and 4 return false and leave playback untouched.
        if (type > 0 && type <= trackNumber) {
            playerKernel.pause();
            playerKernel.setAudioTrack(type, index);
            // The kernel is paused for the switch and resumed 400 ms later on the calling thread's
            // looper. It resumes even if it was paused before the call.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playerKernel.start();
                }
            }, 400);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setIsMuteOff(boolean mute) {
        // The flag is stored even when no kernel exists, so the next build applies it through
        // setMute in viewPublic.
        isMute = mute;
        if (playerKernel == null) return;
        playerKernel.setMute(mute);
    }

    @Override
    public float getCurrentSpeed() {
        // Returns 0 rather than a normal speed when no kernel is loaded.
        if (playerKernel == null) return 0;
        return playerKernel.getSpeed();
    }

    public void setEditTextStyle(EditText editText) {
        if (editText == null) return;
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setGravity(Gravity.FILL_VERTICAL | Gravity.LEFT);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        editText.setTextColor(Color.WHITE);
        editText.setBackgroundColor(Color.TRANSPARENT);
        //添加输入字符串的长度过滤器
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        if (TextUtils.isEmpty(mConfig.getPlaceholderText())) {
            editText.setHint("我要吐槽...");
        } else {
            editText.setHint(mConfig.getPlaceholderText());
        }
        editText.setHintTextColor(UZCoreUtil.parseColor("#D4D4D4"));
        editText.setGravity(Gravity.FILL_VERTICAL);
        editText.setBackgroundResource(R.drawable.mo_playmodule_inputtext);
        // Focus pins the panel so it stays open while typing. Losing focus unpins it and restarts
        // the five-second auto-hide.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isLongShowCtrol = true;
                } else {
                    isLongShowCtrol = false;
                    mAutoHideRunnable.start();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text = v.getText().toString();
                // Any editor action sends non-empty text to mControl, then clears the field.
                // Returning false leaves the default action handling, such as closing the
                // keyboard, to the platform.
                if (!TextUtils.isEmpty(text))
                    mControl.sendDanmuMessage(text);
                v.setText("");  // 输入框清空
                return false;
            }
        });
    }

    @Override
    public void takeSnapshot(IjkSnapshotListener listener) {
        playerKernel.takeSnapshot(listener);
    }

    /**
     * 设置强制textview宽度
     *
     * @param textView
     * @param width
     */
    private void showTextAutoWidth(TextView textView, int width) {
        // Requires the view to use RelativeLayout parameters. The width is given in dp and
        // converted with dipToPix, for example 40 in full screen and 10 in small screen.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        linearParams.width = UZUtility.dipToPix(width);
        textView.setLayoutParams(linearParams);
    }

    /**
     * 设置强制图片宽度
     *
     * @param result
     * @param styles
     */
    private void showLogoWidth(int result, JSONObject styles) {
        if (styles == null) return;
        ImageView imageView = videoView.findViewById(result);
        // Each size key falls back to 60 dp when missing, so a style holding only a width still
        // gets a 60 dp height.
        int width = styles.optInt("width", 60);
        int height = styles.optInt("height", 60);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = UZUtility.dipToPix(width);
        linearParams.height = UZUtility.dipToPix(height);
        imageView.setLayoutParams(linearParams);
    }

    /**
     * Left empty. The speed label is fed by the handler's polling of getTcpSpeed instead of by
     * this callback.
     */
    public void onBufferingUpdate(int key, int tcpSpeed) {
    }
}
