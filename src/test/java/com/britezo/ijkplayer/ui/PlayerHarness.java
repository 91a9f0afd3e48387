package com.britezo.ijkplayer.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/**
 * The caller's part for tests and the example: an Activity, a PlayConfig on a UZModule, media
 * registered with the simulated MediaPlayer, and helpers that move the clock and touch the view.
 */
public class PlayerHarness {
    public static final String HD = "http://media.test/clip-hd.mp4";
    public static final String SD = "http://media.test/clip-sd.mp4";
    public static final int DURATION_MS = 60000;

    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final FrameLayout window = new FrameLayout(activity);
    public final RecordingControl control;
    /** The simulated MediaPlayer behind the latest kernel start. */
    public ShadowMediaPlayer media;

    public PlayerHarness(RecordingControl control) {
        this.control = control;
        activity.setContentView(window);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> media = shadow);
        registerMedia(HD, DURATION_MS);
        registerMedia(SD, DURATION_MS);
    }

    public static void registerMedia(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    public PlayConfig config(boolean rectFixed) {
        PlayConfig config = new PlayConfig();
        config.setModule(new UZModule(new UZWebView(activity)));
        config.setRectUtils(new RectUtils(rectFixed));
        return config;
    }

    public static JSONArray urls(String... urls) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < urls.length; i++) {
            list.put(new JSONObject().put("name", "Q" + i).put("url", urls[i]));
        }
        return list;
    }

    /** Opens the list as a caller does: initVideoView, then the view and the root view attached. */
    public IjkPlayerService open(IjkPlayerService player, int key, String... urls) throws Exception {
        control.player = player;
        View view = player.initVideoView("Title", urls(urls), key, control);
        player.addRootViewByChildview(view);
        window.addView(player.getRootView(), new FrameLayout.LayoutParams(640, 360));
        idle(0);
        return player;
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /** A single tap at (x, y), confirmed once the double-tap time has passed. */
    public static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /** A swipe from (x0, y0) to (x1, y1) in steps, then the release. */
    public static void swipe(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
        idle(0);
    }
}
