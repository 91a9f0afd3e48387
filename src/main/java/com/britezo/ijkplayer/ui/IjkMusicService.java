/*
 * Plays audio through an IjkMusicKernel and forwards its events to an IControlPLayer, always
 * tagged with this service's fixed index. playUrl or initVideoView picks an entry from a JSON
 * array of url objects and stores the control. viewPublic then builds a new kernel from the
 * settings held in fields. The kernel calls back into this object as its IjkKernelListener.
 * onPrepared, onVideoProcess and the buffering and error callbacks relay to mControl, which must
 * be set before any callback, pause or start because it is used without a null check. Many
 * view-related members do nothing or return false, 0 or null.
 */
package com.britezo.ijkplayer.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.britezo.ijkplayer.kernel.IjkKernelListener;
import com.britezo.ijkplayer.kernel.IjkMusicKernel;
import com.britezo.ijkplayer.kernel.IjkSnapshotListener;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IjkMusicService implements PlayerviceInterface,IjkKernelListener {
    /**
     * Index reported in every mControl callback; mKey, by contrast, picks the url entry.
     */
    private int index=0;
	//当前播放地址的下标
	private Integer mKey = 0;
	//播放内核
	private IjkMusicKernel musicKernel = null;
	//试看
	private boolean isVodFree = false;
	/**
	 * Free-preview limit in the kernel's position units; 0 or less disables every limit check in
	 * seekTo and onVideoProcess.
	 */
	private int vodFreeProcess = 0;
	// 是否本地缓存
	private boolean isLocalCache = false;
	// 是否自动播放
	private boolean isAutoPlay = true;
	// 是否循环
	private boolean isLoop = true;
	//默认的播放的进度
	private int mProcess = 0;
	//默认播放的倍速
	private JSONObject defaultSpeed;
	/**
	 * Kept so each newly built kernel gets the speed, and so getCurrentSpeed has a value while no
	 * kernel exists.
	 */
	private float playSpeed = 1.0f;
	/**
	 * Passed to the kernel's setMute when the kernel is built and whenever setIsMuteOff changes
	 * it.
	 */
	private boolean isMuteOff = false;
	//绑定的本地路径
	private String localCachePath;
	//设置请求的headers属性
	private JSONObject headers;
	//设置ijkPlayer的属性
	private JSONObject options;
	
	//地址数据源
	private JSONArray mUrlDatas;
	private PlayConfig mConfig;
	private IControlPLayer mControl;
	//上下文
	private Context mContext;

	public IjkMusicService(int index,PlayConfig mConfig, Context mContext) {
	    this.index=index;
        this.mConfig = mConfig;
		this.mContext = mContext;
	}

	@Override
	public PlayConfig getConfig () {
		return mConfig;
	}

	public JSONObject getDefaultSpeed() {
		return defaultSpeed;
	}

	public void setDefaultSpeed(JSONObject defaultSpeed) {
		this.defaultSpeed = defaultSpeed;
	}

	@Override
	public boolean isLocalCache() {
		return isLocalCache;
	}

	public void setLocalCache(boolean isLocalCache) {
		this.isLocalCache = isLocalCache;
	}

	public String getLocalCachePath() {
		return localCachePath;
	}

	public void setLocalCachePath(String localCachePath) {
		this.localCachePath = localCachePath;
	}

	@Override
	public boolean isAutoPlay() {
		return isAutoPlay;
	}

	public void setAutoPlay(boolean isAutoPlay) {
		this.isAutoPlay = isAutoPlay;
	}

	@Override
	public boolean isLoop() {
		return isLoop;
	}

	public void setLoop(boolean isLoop) {
		this.isLoop = isLoop;
	}

	public JSONObject getHeaders() {
		return headers;
	}

	@Override
	public void setHeaders(JSONObject headers) {
		this.headers = headers;
	}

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
	public void setProcess(int mProcess) {
		this.mProcess = mProcess;
	}

	@Override
	public void playUrl(String title, JSONArray mUrlDatas, int selectKey,IControlPLayer mControl) {
		// An out-of-range key falls back to the first entry; e.g. selectKey 3 with two entries
		// gives 0. A null array throws here.
		mKey = selectKey>=0 && selectKey<mUrlDatas.length()?selectKey:0;
		this.mUrlDatas = mUrlDatas;
		this.mControl = mControl;
		//判断如果切换视频的时候应该停止之前的播放
        if (musicKernel!=null){
			musicKernel.stopPlayback();
			musicKernel = null;
		}
		viewPublic();
	}

	@Override
	public View initVideoView(String title, JSONArray mUrlDatas, int selectKey,IControlPLayer mControl) {
		mKey = selectKey>=0 && selectKey<mUrlDatas.length()?selectKey:0;
		this.mControl = mControl;
		this.mUrlDatas=mUrlDatas;
		viewPublic();
		// Returns a new empty View; the kernel draws nothing into it.
		return new View(mContext);
	}

	
	/**
	 * Builds a fresh kernel and starts it. Listener, options, headers, looping, speed and mute are
	 * set before startVideo so the first prepare sees them. Throws if mUrlDatas is null or has no
	 * object at mKey.
	 */
	public void viewPublic(){
		final String playUrl = mUrlDatas.optJSONObject(mKey).optString("url");
		//设置播放器
		musicKernel = new IjkMusicKernel(mContext);
		musicKernel.setCustomListener(this);
		musicKernel.setOptions(options);
		musicKernel.setHeaders(headers);
		//设置循环播放
		musicKernel.setLooping(isLoop);

		//设置倍速
		musicKernel.setSpeed(playSpeed);
		musicKernel.setMute(isMuteOff);
		musicKernel.startVideo(playUrl,isLocalCache,localCachePath,0);
	}

	public void pause() {
		if(musicKernel == null)return;
		musicKernel.pause();
		// Also reached from onPrepared when auto-play is off, and from onVideoProcess when the
		// preview limit is passed. Either way the control hears clickPauseBtn.
		mControl.clickPauseBtn(index);
	}


	@Override
	public void start() {
		if(musicKernel == null)return;
		// After the preview limit, start refuses to resume and reports 5721 instead.
		if(isVodFree){
			mControl.playerErrorEnd(index, 5721);
			return;
		}
		musicKernel.start();
		mControl.clickPlayBtn(index);
		//判断默认进度
		if(mProcess > 0){
			seekTo(mProcess);
			mProcess = 0;
		}
	}

	public void seekTo(int time) {
		if(musicKernel == null)return;
		// Targets past the duration or below zero both become 0; e.g. with duration 60000,
		// seekTo(90000) plays from 0.
		if(time>musicKernel.getDuration())time = 0;
		if(time<=0)time = 0;
		// With a limit of 30000, seekTo(10000) seeks and clears isVodFree. seekTo(45000) does not
		// seek; it only sets isVodFree, so the next start reports 5721.
		if(vodFreeProcess>0){
			if(time <vodFreeProcess){
				musicKernel.seekTo(time);
				isVodFree = false;
			}else{
				isVodFree = true;
			}
		}else{
			musicKernel.seekTo(time);
			isVodFree = false;
		}
	}


	@Override
	public void setSpeed(float speed) {
		// Stored before the null check so a kernel built later still uses it.
		playSpeed = speed;
		if(musicKernel == null)return;
		musicKernel.setSpeed(speed);
	}

	@Override
	public void setMute(boolean mute) {
	}

	@Override
	public long getCurrentPosition() {
		if(musicKernel == null)return 0;
		return musicKernel.getCurrentPosition();
	}

	@Override
	public long getDuration() {
		if(musicKernel == null)return 0;
		return musicKernel.getDuration();
	}
	
	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onDestroy() {
		// 销毁播放器,避免内存泄漏
		if (musicKernel != null) {
			// The reference is nulled, so later calls hit the null checks and do nothing instead
			// of touching a stopped kernel.
			musicKernel.stopPlayback();
            musicKernel = null;
		}
	}
	
	public void syncScreenFullState(boolean isFullScreen, boolean hasSmallScreen) {
		
	}
	
	@Override
	public void addRootViewByChildview(View view) {
		
	}

	@Override
	public long getCurrentTime() {
		return 0;
	}

	@Override
	public int getAudioTrack() {
		if(musicKernel == null)return 0;
		return musicKernel.getAudioTrack();
	}

	@Override
	public boolean setAudioTrack(int audioTrack, int audioType) {
		if(musicKernel == null)return false;
		// The kernel's getAudioTrack value is used as a track count. At least two tracks are
		// needed, and audioTrack must be 1..max; e.g. with max 3, 0 and 4 return false and 2 is
		// applied.
		int max = musicKernel.getAudioTrack();
		if(max<=1) return false;
		if(audioTrack<=0 || audioTrack>max) return false;
		musicKernel.setAudioTrack(audioTrack,audioType);
		return true;
	}

	@Override
	public Bundle getMediaMetaInfo() {
		return null;
	}
	
	
	@Override
	public JSONArray getSpeedDatas() {
		return null;
	}

	@Override
	public boolean isBackBtn() {
		return false;
	}

	@Override
	public boolean isFullBtn() {
		return false;
	}

	@Override
	public boolean isDefaultBtn() {
		return false;
	}

	@Override
	public void setShowProcessView(boolean isShowProcessView) {
		
	}

	@Override
	public boolean isMute() {
		return false;
	}
	
	@Override
	public void takeSnapshot(IjkSnapshotListener listener) {
		
	}

	@Override
	public void setBackBtn(boolean isShowBackBtn) {

	}

	@Override
	public void setDefaultBtn(boolean isShowDefaultBtn) {

	}

	@Override
	public void setFullBtn(boolean isShowFullBtn) {

	}

	@Override
	public void setFreeProcess(int freeProcess) {
		vodFreeProcess = freeProcess;
	}

	@Override
	public void setSpeedDatas(JSONArray speedDatas) {

	}

	@Override
	public boolean isScreenFull() {
		return false;
	}

	public boolean updateUrlDatas(JSONArray urlDatas) {
		return false;
	}
	
	@Override
	public void setIsMuteOff(boolean isMuteOff){
		this.isMuteOff = isMuteOff;
		if(musicKernel == null)return;
		musicKernel.setMute(isMuteOff);
	}
	
	
	@Override
	public boolean isUiLive() {
		return false;
	}
	
	
	@Override
	public float getCurrentSpeed() {
		// Falls back to the stored playSpeed while no kernel exists.
		if(musicKernel == null)return playSpeed;
		return musicKernel.getSpeed();
	}
	
	

	@Override
	public boolean isShowTimeLable() {
		return false;
	}

	public boolean isShowSpeed() {
		return false;
	}


	public boolean isSmallShowQxd() {
		return false;
	}


	public boolean isSmallShowSpeed() {
		return false;
	}

	public void setShowSpeed(boolean isShow) {
	}

	public void setSmallShowSpeed(boolean isShow) {
	}

	@Override
	public void setSmallShowQxd(boolean isShow) {
	}

	@Override
	public void setShowPre(boolean isShow) {
	}

	@Override
	public void setShowNext(boolean isShow) {
	}

	@Override
	public void setShowTouping(boolean isShow) {
	}

	@Override
	public void setSmallShowTouping(boolean isShow) {
	}

	@Override
	public void setShowXuanji(boolean isShow) {
	}

	@Override
	public void setShowFenxiang(boolean isShow) {
	}

	@Override
	public void setSmallShowFenxiang(boolean isShow) {
	}

	@Override
	public void setShowMore(boolean isShow) {
	}

	@Override
	public void setSmallShowMore(boolean isShow) {
	}

	@Override
	public void setUiLive(boolean isUiLive) {
	}


	@Override
	public void setShowTimeLable(boolean isShowTimeLable) {
	}

	@Override
	public void setShowLockUI(boolean isShowLockUi) {
		
	}
	
	
	@Override
	public boolean isShowDanmu() {
		return false;
	}

	@Override
	public boolean isOpenGesture() {
		return false;
	}


	@Override
	public boolean isSmallOpenGesture() {
		return false;
	}


	@Override
	public void setOpenGesture(boolean isOpen) {
	}


	@Override
	public void setSmallOpenGesture(boolean isOpen) {
	}


	@Override
	public boolean isReplayView() {
		return false;
	}


	@Override
	public void setReplayView(boolean isReplay) {
	}

	@Override
	public void setShowDanmu(boolean isShowDanmu) {
	}

	@Override
	public void setOpenDanmu(boolean isOpenDanmu) {
	}

	@Override
	public void setLongShowCtrol(boolean isLongShowCtrol) {
	}

	@Override
	public boolean isLongShowCtrol() {
		return false;
	}

	@Override
	public void sendDanmu(boolean isShowDanmu, boolean isOpenDanmu, List<HashMap<String, String>> danmuData) {

	}

	@Override
	public void sendDanmu(String msg,String color,float size) {
		
	}

	@Override
	public void setScalingMode(int mode) {

	}

	@Override
	public int getScalingMode() {
		return 0;
	}

	@Override
	public boolean isShowProcessView() {
		return false;
	}

	@Override
	public void setLongShowBackBtn(boolean isOpen) {
	}

	@Override
	public void setNoDefaultBtnTouch(boolean isTouch) {
	}

	@Override
	public boolean isNoDefaultBtnTouch() {
		return false;
	}

	@Override
	public void setNetworkSpeed(boolean isOpen) {
	}

	@Override
	public void setTopView(boolean isOpen) {
	}

	@Override
	public boolean isTopView() {
		return false;
	}

	@Override
	public FrameLayout getRootView() {
		// Returns a new empty FrameLayout on each call; nothing keeps or fills it.
		return new FrameLayout(mContext);
	}

	@Override
	public void onSeekComplete(int key) {
		
	}


	@Override
	public void onPrepared(int key) {
		// The control is told first. Auto-play then posts start 300 ms later on a Handler tied to
		// the calling thread's Looper. start may still refuse if the preview limit was hit.
		mControl.onPrepared(index);
		if(isAutoPlay){
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					start();
				}
			}, 300);
		}else{
			pause();
		}
	}
	


	@Override
	public void onCompletion(int key) {
		mControl.playerCompletion(index);
	}


	@Override
	public void onError(int what, int extra, int key) {
		// Only what is forwarded; extra and the kernel key are dropped.
		mControl.playerErrorEnd(index,what);
	}


	public void onBufferingUpdate(int percent,int extra) {
	}


	@Override
	public void onBufferStart(int key) {
		mControl.bufferingStart(index);
	}


	@Override
	public void onBufferEnd(int key) {
		mControl.bufferingEnd(index);
	}


	@Override
	public void onRenderingView(int key) {
		
	}

	@Override
	public void onVideoProcess(int currentPosition,int key) {
		// The first progress report past the limit sets isVodFree, reports 5721 and pauses. The
		// !isVodFree test keeps later reports from repeating this; e.g. limit 30000 and a report
		// at 30500 stops playback once.
		if (vodFreeProcess>0 && vodFreeProcess<currentPosition && !isVodFree) {
			isVodFree=true;
			mControl.playerErrorEnd(index,5721);
			pause();
		}
	}

	@Override
	public void selectVrView(int key,IControlPLayer mControl) {

	}

	@Override
	public void selectVrView(IControlPLayer mControl) {

	}
}
