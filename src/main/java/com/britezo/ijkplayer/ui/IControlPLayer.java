/*
 * Callbacks through which a player service reports playback events and button actions to its
 * owner. Each call names its player by an int index. In IjkMusicService that index is the
 * constructor's index, not the position of the url being played. Only some of these methods are
 * called from the code shown here.
 */
package com.britezo.ijkplayer.ui;

import android.widget.ImageView;
import android.widget.TextView;

import pl.droidsonroids.gif.GifImageView;

public interface IControlPLayer {
	void onDoubleTap(int index);

	void onPrepared(int index);

	void playerCompletion(int index);

	/**
	 * IjkMusicService passes the kernel's what code here on playback errors, and 5721 when the
	 * free-preview limit stops or blocks playback.
	 */
	void playerErrorEnd(int index, int errorCode);

	void bufferingStart(int index);

	void bufferingEnd(int index);

	void clickPlayBtn(int index);

	void clickPauseBtn(int index);

	void clickXuanJiBtn(int index);

	void clickPreBtn(int index);

	void clickNextBtn(int index);

	void clickToupingBtn(int index);

	void clickFenxiangBtn(int index);

	void clickMoreBtn(int index);

	void isShowControlView(int index,boolean isShow);
	
	/**
	 * Unlike most callbacks, this one and the others taking views, text or messages carry no
	 * index.
	 */
	void onShowLoading(TCVideoLoaddingLayout loadding);

	void onShowTopButton(int index);

	void onHideTopButton(int index);

	void clickFullBtn(int index,boolean isFull);
	
	void clickBackBtn(int index,boolean isFull);

	void onSingleTapUp(int index);
	
	void landscapeRight();

	void landscapeLeft();
	
	void showActionBar();

	void hideActionBar();

	void onShowLogo(ImageView logoImg,String type);
	
	void onShowThumbnail(GifImageView thumbnail, PlayConfig mConfig);

	void setTextStyle(TextView label);
	
	void sendDanmuMessage(String msg);
	
	void keepScreenOn(boolean isKeepScreenOn);
	
	void danmuBtnClick(int index,boolean isShowDanmu);
	
	void onSelectQingxidu(int index, int qxd);
}
