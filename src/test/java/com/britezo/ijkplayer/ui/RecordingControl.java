/*
 * Implements every IControlPLayer callback by appending a "name(args)" string to calls, so tests
 * can assert exact sequences or use count for tallies. Five display hooks (showActionBar,
 * hideActionBar, onShowLogo, onShowThumbnail, setTextStyle) do nothing and are never recorded.
 * clickFullBtn and onSelectQingxidu also call back into player, so that field has to be set first;
 * PlayerHarness.open does this.
 */
package com.britezo.ijkplayer.ui;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * The caller's side for tests and the example: records each callback as "name(args)" and acts
 * where a caller must (a quality pick caches the position and switches source; the full-screen
 * button syncs the full-screen state).
 */
public class RecordingControl implements IControlPLayer {
    /**
     * Entries are kept in arrival order; arguments are joined with commas and no spaces, e.g.
     * clickBackBtn(0,true).
     */
    public final List<String> calls = new ArrayList<>();
    /**
     * Null until set; a full-screen or quality callback before then throws NullPointerException.
     */
    public PlayerviceInterface player;
    /**
     * Holds the latest layout passed to onShowLoading; null if it was never shown.
     */
    public TCVideoLoaddingLayout loading;

    /**
     * Every recording callback funnels here; a subclass that overrides it, as the example does to
     * print, must call super or calls stays empty and count returns 0.
     */
    protected void record(String call) {
        calls.add(call);
    }

    /**
     * Exact string match, so count("onPrepared(0)") ignores onPrepared(1); an unrecorded call
     * gives 0.
     */
    public int count(String call) {
        int n = 0;
        for (String c : calls) if (c.equals(call)) n++;
        return n;
    }

    @Override public void onDoubleTap(int index) { record("onDoubleTap(" + index + ")"); }
    @Override public void onPrepared(int index) { record("onPrepared(" + index + ")"); }
    @Override public void playerCompletion(int index) { record("playerCompletion(" + index + ")"); }
    @Override public void playerErrorEnd(int index, int errorCode) { record("playerErrorEnd(" + index + "," + errorCode + ")"); }
    @Override public void bufferingStart(int index) { record("bufferingStart(" + index + ")"); }
    @Override public void bufferingEnd(int index) { record("bufferingEnd(" + index + ")"); }
    @Override public void clickPlayBtn(int index) { record("clickPlayBtn(" + index + ")"); }
    @Override public void clickPauseBtn(int index) { record("clickPauseBtn(" + index + ")"); }
    @Override public void clickXuanJiBtn(int index) { record("clickXuanJiBtn(" + index + ")"); }
    @Override public void clickPreBtn(int index) { record("clickPreBtn(" + index + ")"); }
    @Override public void clickNextBtn(int index) { record("clickNextBtn(" + index + ")"); }
    @Override public void clickToupingBtn(int index) { record("clickToupingBtn(" + index + ")"); }
    @Override public void clickFenxiangBtn(int index) { record("clickFenxiangBtn(" + index + ")"); }
    @Override public void clickMoreBtn(int index) { record("clickMoreBtn(" + index + ")"); }
    @Override public void isShowControlView(int index, boolean isShow) { record("isShowControlView(" + index + "," + isShow + ")"); }
    /**
     * Records no argument, unlike the index callbacks, so assertions use the bare "onShowLoading".
     */
    @Override public void onShowLoading(TCVideoLoaddingLayout loadding) { loading = loadding; record("onShowLoading"); }
    @Override public void onShowTopButton(int index) { record("onShowTopButton(" + index + ")"); }
    @Override public void onHideTopButton(int index) { record("onHideTopButton(" + index + ")"); }
    @Override public void clickBackBtn(int index, boolean isFull) { record("clickBackBtn(" + index + "," + isFull + ")"); }
    @Override public void onSingleTapUp(int index) { record("onSingleTapUp(" + index + ")"); }
    @Override public void landscapeRight() { record("landscapeRight"); }
    @Override public void landscapeLeft() { record("landscapeLeft"); }
    @Override public void showActionBar() { }
    @Override public void hideActionBar() { }
    @Override public void onShowLogo(ImageView logoImg, String type) { }
    @Override public void onShowThumbnail(GifImageView thumbnail, PlayConfig mConfig) { }
    @Override public void setTextStyle(TextView label) { }
    @Override public void sendDanmuMessage(String msg) { record("sendDanmuMessage(" + msg + ")"); }
    @Override public void keepScreenOn(boolean isKeepScreenOn) { record("keepScreenOn(" + isKeepScreenOn + ")"); }
    @Override public void danmuBtnClick(int index, boolean isShowDanmu) { record("danmuBtnClick(" + index + "," + isShowDanmu + ")"); }

    @Override
    public void clickFullBtn(int index, boolean isFull) {
        // Recorded before the sync, so the entry is kept even if syncScreenFullState throws.
        record("clickFullBtn(" + index + "," + isFull + ")");
        player.syncScreenFullState(isFull, true);
    }

    @Override
    public void onSelectQingxidu(int index, int qxd) {
        record("onSelectQingxidu(" + index + "," + qxd + ")");
        // The return value is discarded; the call is kept for its effect and must stay ahead of
        // selectVrView, which is passed this same control.
        player.getCurrentTime();
        player.selectVrView(qxd, this);
    }
}
