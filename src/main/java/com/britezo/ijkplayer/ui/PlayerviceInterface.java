/*
 * Contract between the player module and a player service. initVideoView or playUrl starts
 * playback from a JSON url array and an IControlPLayer; the lifecycle, transport and many
 * show/hide setters follow. PlayerPublicData stores services under this type and tears them down
 * through getConfig, getRootView and onDestroy. IjkMusicService is one implementation. In it,
 * stored settings such as loop, auto-play, cache, headers and options take effect only when the
 * next kernel is built.
 */
package com.britezo.ijkplayer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.britezo.ijkplayer.kernel.IjkSnapshotListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 播放器服务的生命周期api
 */
public interface PlayerviceInterface {

	//播放器的相关回调
	View initVideoView(String title, JSONArray mUrlDatas, int defKey, IControlPLayer mControl);

	//播放器的相关回调
	void playUrl(String title, JSONArray mUrlDatas, int defKey, IControlPLayer mControl);
	
	/**
	 * 获取播放渲染页面
	 * @return
	 */
	FrameLayout getRootView();
	//播放器的相关回调
	void addRootViewByChildview(View view);

	/**
	 * 生命周期回调
	 */
	void onPause();
	
	void onResume();
	
	/**
	 * Called by cleanViewList after the root view is removed; IjkMusicService stops and drops its
	 * kernel here.
	 */
	void onDestroy();
	
	/**
	 * 功能回调
	 */
	void start();
	
	/**
	 * IjkMusicService also reports clickPauseBtn to the control on every pause that reaches a
	 * kernel.
	 */
	void pause();

	/**
	 * In IjkMusicService, positions outside 0..duration become 0, and targets at or past the
	 * free-preview limit do not seek.
	 */
	void seekTo(int position);

	void setSpeed(float speed);

	/**
	 * Starting position applied once on the first start, then reset to 0 in IjkMusicService.
	 */
	void setProcess(int progress);

	int getProcess();

	void syncScreenFullState(boolean isFullScreen, boolean hasSmallScreen);
	
	/**
	 * Returns false when no kernel exists, when there are fewer than two tracks, or when
	 * audioTrack is outside 1..count.
	 */
	boolean setAudioTrack(int audioTrack, int audioType);

	int getAudioTrack();

	Bundle getMediaMetaInfo();
	
	void takeSnapshot(IjkSnapshotListener listener);
	
	void setLongShowCtrol(boolean isLongShowCtrol);

	/**
	 * Keeps the flag for the next kernel and passes it to the current kernel's setMute, if any.
	 */
	void setIsMuteOff(boolean isMuteOff);

	/**
	 * 设置试看的截止进度
	 * @param freeProcess
	 */
	void setFreeProcess(int freeProcess);

	/**
	 * 设置默认的播放速度
	 * @param value
	 */
	void setDefaultSpeed(JSONObject value);
	
	/**
	 * 获取默认的倍速
	 * @return
	 */
	JSONObject getDefaultSpeed();

	void setSpeedDatas(JSONArray speedDatas);

	/**
	 * IjkMusicService reads this only when building a kernel, so it affects the next playUrl, not
	 * the current playback.
	 */
	void setLoop(boolean isLoop);

	/**
	 * Read when the kernel reports prepared: true starts after 300 ms, false pauses.
	 */
	void setAutoPlay(boolean isAutoPlay);

	void setLocalCache(boolean isLocalCache);

	void setLocalCachePath(String localCachePath);

	String getLocalCachePath();

	void setHeaders(JSONObject headers);

	JSONObject getHeaders();

	void setOptions(JSONObject options);

	JSONObject getOptions();

	/**
	 * Ignored by IjkMusicService; muting there goes through setIsMuteOff.
	 */
	void setMute(boolean isMute);
	
	void setShowLockUI(boolean isShowLockUI);
	
	/**
	 * IjkMusicService always returns false and keeps its current urls.
	 */
	boolean updateUrlDatas(JSONArray urlDatas);
	
	boolean isScreenFull();
	
	boolean isMute();

	boolean isUiLive();
	
	boolean isLongShowCtrol();
	
	/**
	 * The kernel's speed, or the last setSpeed value while no kernel exists.
	 */
	float getCurrentSpeed();
	
	void setUiLive(boolean isUiLive);
	
	boolean isShowProcessView();
	
	boolean isShowTimeLable();

	boolean isDefaultBtn();

	boolean isBackBtn();

	boolean isFullBtn();

	boolean isShowSpeed();

	boolean isLoop();

	boolean isAutoPlay();

	boolean isLocalCache();

	boolean isSmallShowQxd();

	boolean isSmallShowSpeed();

	/**
	 * cleanViewList dereferences this without a check, so it must not be null for registered
	 * players.
	 */
	PlayConfig getConfig();

	void setShowProcessView(boolean isShow);

	void setTopView(boolean isShow);

	void setBackBtn(boolean isShow);

	void setDefaultBtn(boolean isShow);

	void setFullBtn(boolean isShow);

	void setOpenGesture(boolean isOpen);

	void setSmallOpenGesture(boolean isOpen);

	void setLongShowBackBtn(boolean isOpen);

	void setNoDefaultBtnTouch(boolean isOpen);

	void setNetworkSpeed(boolean isOpen);

	void setShowDanmu(boolean isShow);

	void setReplayView(boolean isReplay);

	void setShowSpeed(boolean isShow);

	void setSmallShowSpeed(boolean isShow);

	void setSmallShowQxd(boolean isShow);

	void setShowPre(boolean isShow);

	void setShowNext(boolean isShow);

	void setShowTouping(boolean isShow);

	void setSmallShowTouping(boolean isShow);

	void setShowXuanji(boolean isShow);

	void setShowFenxiang(boolean isShow);

	void setSmallShowFenxiang(boolean isShow);

	void setShowMore(boolean isShow);

	void setSmallShowMore(boolean isShow);

	void setShowTimeLable(boolean isShow);

	boolean isOpenGesture();

	boolean isSmallOpenGesture();

	boolean isReplayView();

	boolean isShowDanmu();

	boolean isTopView();

	boolean isNoDefaultBtnTouch();

	void setOpenDanmu(boolean isOpen);

	/**
	 * IjkMusicService returns 0 when there is no kernel, as it does for getDuration.
	 */
	long getCurrentPosition();

	long getCurrentTime();

	long getDuration();

	void sendDanmu(boolean isShow, boolean isOpen, List<HashMap<String, String>> danmu);

	void sendDanmu(String msg,String color,float size);

	void setScalingMode(int scalingMode);

	int getScalingMode();
	//获取配置的倍速信息
	JSONArray getSpeedDatas();

	/**
	 * Both overloads do nothing in IjkMusicService.
	 */
	void selectVrView(int key, IControlPLayer mControl);

	void selectVrView(IControlPLayer mControl);
}
