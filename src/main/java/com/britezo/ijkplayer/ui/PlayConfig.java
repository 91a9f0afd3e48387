/*
 * Plain per-player settings. IjkMusicService only stores the object and hands it back from
 * getConfig. PlayerPublicData.cleanViewList reads isPlayMusic and the module from it to decide
 * whether a player's root view is removed from the window. Other fields are only stored and
 * returned here.
 */
package com.britezo.ijkplayer.ui;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONObject;

/**
 * 播放器配置类
 */
public class PlayConfig {
	public String getmFullscreenMode() {
		return mFullscreenMode;
	}
	public void setmFullscreenMode(String mFullscreenMode) {
		this.mFullscreenMode = mFullscreenMode;
	}
	/**
	 * "LANDSCAPE" is the only value that appears in the code shown.
	 */
	private String mFullscreenMode = "LANDSCAPE";//全屏状态
	private RectUtils rectUtils;
	//是否支持全屏
	private boolean enableFull;
	/**
	 * Stored separately from enableFull; nothing here links the two.
	 */
	private boolean enableFullAutoClose;
	//设置播放模式：视频/音频 ：false
	private boolean isPlayMusic;
	//设置是否状态栏的区域
	private boolean mIsStatusBar;
	public RectUtils getRectUtils() {
		return rectUtils;
	}

	public void setRectUtils(RectUtils rectUtils) {
		this.rectUtils = rectUtils;
	}

	public boolean isEnableFull() {
		return enableFull;
	}

	public void setEnableFull(boolean enableFull) {
		this.enableFull = enableFull;
	}

	public boolean isEnableFullAutoClose() {
		return enableFullAutoClose;
	}

	public void setEnableFullAutoClose(boolean enableFullAutoClose) {
		this.enableFullAutoClose = enableFullAutoClose;
	}


	public boolean isPlayMusic() {
		return isPlayMusic;
	}

	public void setPlayMusic(boolean isPlayMusic) {
		this.isPlayMusic = isPlayMusic;
	}

	public boolean ismIsStatusBar() {
		return mIsStatusBar;
	}

	public void setmIsStatusBar(boolean mIsStatusBar) {
		this.mIsStatusBar = mIsStatusBar;
	}

	/**
	 * cleanViewList calls removeViewFromCurWindow on this module for every player whose
	 * isPlayMusic is false. It must be set for those players, or teardown throws.
	 */
	private UZModule module;
	public UZModule getModule() {
		return module;
	}
	public void setModule(UZModule module) {
		this.module = module;
	}
	//是否沉浸式
	private boolean isSmallImmerse;

	public boolean isSmallImmerse() {
		return isSmallImmerse;
	}
	public void setSmallImmerse(boolean isSmallImmerse) {
		this.isSmallImmerse = isSmallImmerse;
	}
	//占位文字
	private String placeholderText;
	//背景路径
	private String backgroundPath;
	//logo样式
	private JSONObject logoStyle;
	

	public String getPlaceholderText() {
		return placeholderText;
	}
	public void setPlaceholderText(String placeholderText) {
		this.placeholderText = placeholderText;
	}
	public String getBackgroundPath() {
		return backgroundPath;
	}
	public void setBackgroundPath(String backgroundPath) {
		this.backgroundPath = backgroundPath;
	}
	public JSONObject getLogoStyle() {
		return logoStyle;
	}
	public void setLogoStyle(JSONObject logoStyle) {
		this.logoStyle = logoStyle;
	}

}
