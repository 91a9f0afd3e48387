/*
 * Process-wide registry for the players in use. obtain creates the single shared instance on its
 * first call. viewArray maps keys to player services. cleanViewList destroys all of them and
 * empties both lists. The public static fields hold values shared by every player.
 */
package com.britezo.ijkplayer.ui;

import android.util.SparseArray;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayerPublicData {
	/**
	 * Not touched here except that cleanViewList clears it along with viewArray.
	 */
	private List<Integer> xhList = new ArrayList<>();
	SparseArray<PlayerviceInterface> viewArray = new SparseArray<>();
	private static PlayerPublicData	instance;
	public static String mBackgroundPath;
	public static String mLoadingPath;
	public static String ttf;
	public static String logoleft1;
	public static String logoleft2;
	public static String logoRight1;
	public static String logoRight2;
	public static boolean mIsMultiWindow;
	public static boolean mIsShowBottomBtn;

	public static PlayerPublicData obtain() {
		if (instance == null) {
			instance	= new PlayerPublicData();
		}
		return	instance;
	}
	/**
	 * Being public, this constructor lets callers build instances that obtain does not return.
	 */
	public PlayerPublicData() {

	}

	public List<Integer> getXhList() {
		return this.xhList;
	}

	public SparseArray<PlayerviceInterface> getViewArray() {
		return this.viewArray;
	}
	
	public void cleanViewList(){
		for (int i = 0; i < viewArray.size(); i++) {
			int key = viewArray.keyAt(i);
			PlayerviceInterface player = viewArray.get(key);
			PlayConfig config = player.getConfig();
			FrameLayout rootView = player.getRootView();
			// Only non-music players have their root view removed from the module's window; every
			// player then gets onDestroy.
			if(!config.isPlayMusic())config.getModule().removeViewFromCurWindow(rootView);
			player.onDestroy();
		}
		xhList.clear();
		viewArray.clear();
		// Blocks the calling thread for 200 ms after the registry is emptied.
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
