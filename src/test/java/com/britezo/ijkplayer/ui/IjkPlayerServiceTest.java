/*
 * Exercises an IjkPlayerService with id 0, so most recorded callbacks carry 0 as their first
 * argument, against the RecordingControl and media that PlayerHarness supplies. Each test opens a
 * source list, lets the clock run with idle, and checks views found by id in the service's root
 * view, the recorded calls and the playback position. Taps and swipes go through the harness's tap
 * and swipe onto the video layout. A few tests drive listeners directly instead, such as the seek
 * bar's through reflection or the media's info events. Sections follow the features: opening, play
 * and pause, seeking, free preview, speed, quality, panel, loading, gestures, orientation, danmu,
 * mute, audio track, snapshot and lifecycle.
 */
package com.britezo.ijkplayer.ui;

import static com.britezo.ijkplayer.ui.PlayerHarness.DURATION_MS;
import static com.britezo.ijkplayer.ui.PlayerHarness.HD;
import static com.britezo.ijkplayer.ui.PlayerHarness.SD;
import static com.britezo.ijkplayer.ui.PlayerHarness.idle;
import static com.britezo.ijkplayer.ui.PlayerHarness.swipe;
import static com.britezo.ijkplayer.ui.PlayerHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.uzmap.pkg.uzkit.UZUtility;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IjkPlayerServiceTest {
    private RecordingControl control;
    private PlayerHarness h;
    private IjkPlayerService player;

    @Before
    public void setUp() {
        control = new RecordingControl();
        h = new PlayerHarness(control);
        // config(false) gives a rect whose isFixed is false; the small-screen danmu test builds
        // config(true) for the other case.
        player = new IjkPlayerService(0, h.config(false), h.activity);
    }

    private <T extends View> T view(int id) {
        // Searches the whole root, so ids inside the current video layout are found; a layout
        // built without a view returns null, which some tests assert.
        return player.getRootView().findViewById(id);
    }

    private View videoView() {
        // Child 0 is the video layout the service placed; playUrl replaces it, so tests re-read it
        // after each swap.
        return player.getRootView().getChildAt(0);
    }

    private static int icon(ImageView image) {
        // The drawable's source resource id, read through its Robolectric shadow, tells which icon
        // a button shows.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private void openPlaying(String... urls) throws Exception {
        h.open(player, 0, urls);
        // 300 ms of idle lets the autoplay that follows prepare start, so callers begin with the
        // clip playing.
        idle(300);
    }

    private static SeekBar.OnSeekBarChangeListener seekListener(SeekBar bar) {
        // SeekBar keeps its listener in a private field; reading it lets a test call the drag
        // callbacks directly without touch events.
        return ReflectionHelpers.getField(bar, "mOnSeekBarChangeListener");
    }

    // Opening a source list
    @Test
    public void initVideoViewStartsTheEntryAndAutoplaysAfterPrepare() throws Exception {
        // Key 1 picks the second entry. Prepare is recorded by the time open returns, and play
        // only after idle time.
        h.open(player, 1, HD, SD);
        assertTrue(control.calls.contains("onPrepared(0)"));
        assertFalse(control.calls.contains("clickPlayBtn(0)"));
        idle(300);
        assertTrue(control.calls.contains("clickPlayBtn(0)"));
        assertTrue(player.getRootView().findViewById(R.id.surfaceView).isShown());
        assertEquals("Q1", ((TextView) view(R.id.app_video_qingxidu)).getText().toString());
        // Two seconds of idle advance the clip by at least that much.
        idle(2000);
        assertTrue(player.getCurrentPosition() >= 2000);
    }

    @Test
    public void anOutOfRangeKeyOpensEntryZero() throws Exception {
        // Key 5 lies beyond the two entries, so entry 0 opens, as the Q0 label shows.
        h.open(player, 5, HD, SD);
        assertEquals("Q0", ((TextView) view(R.id.app_video_qingxidu)).getText().toString());
    }

    @Test
    public void autoplayOffLeavesThePlayerPausedOnItsThumbnail() throws Exception {
        player.setAutoPlay(false);
        // With autoplay off, a second of idle neither plays nor moves the position, and
        // app_video_ll_bg stays visible.
        h.open(player, 0, HD);
        idle(1000);
        assertFalse(control.calls.contains("clickPlayBtn(0)"));
        assertEquals(0, player.getCurrentPosition());
        assertEquals(View.VISIBLE, view(R.id.app_video_ll_bg).getVisibility());
    }

    @Test
    public void withoutDefaultButtonsTheNoUiLayoutsPlay() throws Exception {
        // Without default buttons, the layout has neither the play button nor the gesture
        // feedback, yet it still autoplays.
        player.setDefaultBtn(false);
        openPlaying(HD);
        assertNull(view(R.id.app_video_play));
        assertNull(view(R.id.gesture_progress));
        assertTrue(control.calls.contains("clickPlayBtn(0)"));

        // A second service with id 1 adds the touch variant: gesture feedback appears, the play
        // button stays absent, and its calls carry 1.
        IjkPlayerService touch = new IjkPlayerService(1, h.config(false), h.activity);
        touch.setDefaultBtn(false);
        touch.setNoDefaultBtnTouch(true);
        h.open(touch, 0, SD);
        idle(300);
        assertNotNull(touch.getRootView().findViewById(R.id.gesture_progress));
        assertNull(touch.getRootView().findViewById(R.id.app_video_play));
        assertTrue(control.calls.contains("clickPlayBtn(1)"));
    }

    // Playing another list
    @Test
    public void playUrlStopsTheOldKernelAndSwapsTheNewLayoutIn() throws Exception {
        openPlaying(HD);
        View old = videoView();
        // Afterwards the root holds exactly one child, a new layout titled Other, and prepare and
        // play are each recorded twice.
        player.playUrl("Other", PlayerHarness.urls(SD), 0, control);
        idle(300);
        assertEquals(1, player.getRootView().getChildCount());
        assertNotSame(old, videoView());
        assertEquals("Other", ((TextView) view(R.id.app_video_title)).getText().toString());
        assertEquals(2, control.count("onPrepared(0)"));
        assertEquals(2, control.count("clickPlayBtn(0)"));
    }

    // Play and pause
    @Test
    public void playAndPauseFollowTheApiAndThePlayButton() throws Exception {
        openPlaying(HD);
        ImageView play = view(R.id.app_video_play);
        // While playing, the button shows the pause icon; pause() records clickPauseBtn and swaps
        // to the play icon.
        assertEquals(R.drawable.mo_playmodule_player_icon_media_pause, icon(play));
        player.pause();
        assertTrue(control.calls.contains("clickPauseBtn(0)"));
        assertEquals(R.drawable.mo_playmodule_player_icon_media_play, icon(play));
        long paused = player.getCurrentPosition();
        idle(2000);
        assertEquals(paused, player.getCurrentPosition());
        play.performClick();
        idle(1000);
        assertEquals(R.drawable.mo_playmodule_player_icon_media_pause, icon(play));
        assertTrue(player.getCurrentPosition() > paused);
        // The second click pauses from the button, so clickPauseBtn counts 2: one from the API and
        // one from the button.
        play.performClick();
        assertEquals(R.drawable.mo_playmodule_player_icon_media_play, icon(play));
        assertEquals(2, control.count("clickPauseBtn(0)"));
    }

    @Test
    public void aFinishedClipReportsCompletionAndPlaysAgainFromEntryZero() throws Exception {
        player.setLoop(false);
        // Opened at key 1 with looping off, the clip ends within its duration plus a second.
        // Completion is recorded, and the play icon and app_video_ll_bg return.
        h.open(player, 1, HD, SD);
        idle(300);
        idle(DURATION_MS + 1000);
        assertTrue(control.calls.contains("playerCompletion(0)"));
        assertEquals(R.drawable.mo_playmodule_player_icon_media_play, icon(view(R.id.app_video_play)));
        assertEquals(View.VISIBLE, view(R.id.app_video_ll_bg).getVisibility());
        // start() after completion reopens entry 0, not the key-1 entry, with a second prepare,
        // and playback moves again.
        player.start();
        idle(300);
        assertEquals("Q0", ((TextView) view(R.id.app_video_qingxidu)).getText().toString());
        assertEquals(2, control.count("onPrepared(0)"));
        idle(1000);
        assertTrue(player.getCurrentPosition() > 0);
    }

    // Seeking and progress
    @Test
    public void seekBarsAndTimeLabelsFollowPlaybackAndASeekBarDragSeeks() throws Exception {
        openPlaying(HD);
        // The tap shows the bottom panel that holds the seek bar and the time labels.
        tap(videoView(), 320, 180);
        idle(2000);
        SeekBar bar = view(R.id.app_video_seekBar);
        // The bar's max is the duration in ms, which the end label formats as 01:00.
        assertEquals(DURATION_MS, bar.getMax());
        assertTrue(bar.getProgress() >= 2000);
        assertEquals("01:00", ((TextView) view(R.id.app_video_endTime_left)).getText().toString());
        // The expected text is 00:0 plus whole seconds, so progress 2300 gives 00:02; it holds
        // only while progress is under ten seconds.
        assertEquals("00:0" + bar.getProgress() / 1000,
                ((TextView) view(R.id.app_video_currentTime_left)).getText().toString());

        SeekBar.OnSeekBarChangeListener listener = seekListener(bar);
        // Mimics a user drag: the label follows the drag before release, and only
        // onStopTrackingTouch seeks, landing within 100 ms of 30000.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(30000);
        listener.onProgressChanged(bar, 30000, true);
        assertEquals("00:30", ((TextView) view(R.id.app_video_currentTime_left)).getText().toString());
        listener.onStopTrackingTouch(bar);
        idle(0);
        assertEquals(30000, player.getCurrentPosition(), 100);
    }

    @Test
    public void seekToSeeksInWholeSecondsAndSendsOutOfRangeTargetsToZero() throws Exception {
        openPlaying(HD);
        // 12999 drops its remainder and lands near 12000. DURATION_MS + 1, and -5 after a seek to
        // 20000, both land at 0.
        player.seekTo(12999);
        idle(0);
        assertEquals(12000, player.getCurrentPosition(), 100);
        player.seekTo(DURATION_MS + 1);
        idle(0);
        assertEquals(0, player.getCurrentPosition(), 100);
        player.seekTo(20000);
        idle(0);
        player.seekTo(-5);
        idle(0);
        assertEquals(0, player.getCurrentPosition(), 100);
    }

    @Test
    public void timeLabelsShowHoursOnlyWhenThereAreAny() throws Exception {
        String longClip = "http://media.test/long.mp4";
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so the end label reads 01:02:05. The
        // current label, under an hour, keeps mm:ss, so each label is formatted by its own value.
        PlayerHarness.registerMedia(longClip, 3725000);
        openPlaying(longClip);
        tap(videoView(), 320, 180);
        assertEquals("01:02:05", ((TextView) view(R.id.app_video_endTime_left)).getText().toString());
        assertEquals("00:00", ((TextView) view(R.id.app_video_currentTime_left)).getText().toString());
    }

    // Free preview limit
    @Test
    public void theFreePreviewLimitReportsAndPausesAndRefusesSeeksPastIt() throws Exception {
        // Set before opening. After 300 ms plus 7 s, the limit has been reported once and playback
        // has stopped somewhere between 5 and 7 s, not exactly at 5000.
        player.setFreeProcess(5000);
        openPlaying(HD);
        idle(7000);
        assertEquals(1, control.count("playerErrorEnd(0,5721)"));
        long stopped = player.getCurrentPosition();
        assertTrue(stopped > 5000 && stopped < 7000);
        idle(2000);
        assertEquals(stopped, player.getCurrentPosition());

        // A seek to the limit itself is refused and leaves the position where it stopped; start()
        // there only reports again.
        player.seekTo(5000);
        idle(0);
        assertEquals(stopped, player.getCurrentPosition());
        player.start();
        assertEquals(2, control.count("playerErrorEnd(0,5721)"));
        // A seek below the limit is honoured. Playing on from 1000 ms for a second passes 1500
        // with the count still at 2.
        player.seekTo(1000);
        idle(0);
        assertEquals(1000, player.getCurrentPosition(), 100);
        player.start();
        idle(1000);
        assertTrue(player.getCurrentPosition() > 1500);
        assertEquals(2, control.count("playerErrorEnd(0,5721)"));
    }

    // Speed
    @Test
    public void speedFromTheApiAndFromTheConfiguredMenu() throws Exception {
        player.setDefaultSpeed(new JSONObject().put("name", "X1.25").put("speed", 1.25));
        // The menu holds only these two entries, while the speed button first shows the default's
        // name and the player runs at its 1.25.
        player.setSpeedDatas(new JSONArray()
                .put(new JSONObject().put("name", "Slow").put("speed", 0.5))
                .put(new JSONObject().put("name", "Fast"))); // no speed: slot 1's 1.25
        openPlaying(HD);
        TextView speedBtn = view(R.id.app_video_speed);
        assertEquals("X1.25", speedBtn.getText().toString());
        assertEquals(1.25f, player.getCurrentSpeed(), 0);

        // setSpeed changes the running speed without touching the menu.
        player.setSpeed(1.5f);
        assertEquals(1.5f, player.getCurrentSpeed(), 0);

        // The speed button opens qingxud_box with speed_view shown and menu_view hidden.
        speedBtn.performClick();
        assertEquals(View.VISIBLE, view(R.id.qingxud_box).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.speed_view).getVisibility());
        assertEquals(View.GONE, view(R.id.menu_view).getVisibility());
        TextView slow = view(R.id.speed_item0);
        assertEquals("Slow", slow.getText().toString());
        assertEquals("Fast", ((TextView) view(R.id.speed_item1)).getText().toString());
        assertEquals(View.GONE, view(R.id.speed_item2).getVisibility());
        // Picking an item sets its speed, copies its name onto the button and closes the box.
        slow.performClick();
        assertEquals(0.5f, player.getCurrentSpeed(), 0);
        assertEquals("Slow", speedBtn.getText().toString());
        assertEquals(View.GONE, view(R.id.qingxud_box).getVisibility());
        // Clicking Fast confirms the fallback speed for an entry without one.
        view(R.id.speed_item1).performClick();
        assertEquals(1.25f, player.getCurrentSpeed(), 0);
    }

    @Test
    public void withoutConfiguredSpeedsTheMenuHasFourDefaults() throws Exception {
        openPlaying(HD);
        // With no default speed and no menu data, the button reads X1 and the player runs at 1x.
        assertEquals("X1", ((TextView) view(R.id.app_video_speed)).getText().toString());
        assertEquals(1f, player.getCurrentSpeed(), 0);
        String[] names = {"X1", "X1.25", "X1.5", "X2.0"};
        int[] items = {R.id.speed_item0, R.id.speed_item1, R.id.speed_item2, R.id.speed_item3};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) view(items[i])).getText().toString());
        }
        // Four defaults fill items 0 to 3, so item4 and speed_line4 are hidden while speed_line3
        // shows; X2.0 maps to 2x.
        assertEquals(View.GONE, view(R.id.speed_item4).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.speed_line3).getVisibility());
        assertEquals(View.GONE, view(R.id.speed_line4).getVisibility());
        view(R.id.speed_item3).performClick();
        assertEquals(2f, player.getCurrentSpeed(), 0);
    }

    // Quality
    @Test
    public void pickingAnotherQualityResumesThereAtTheCachedPosition() throws Exception {
        // setSmallShowQxd(true) lets the quality button show in the small screen.
        player.setSmallShowQxd(true);
        openPlaying(HD, SD);
        idle(3000);
        tap(videoView(), 320, 180);
        TextView quality = view(R.id.app_video_qingxidu);
        TextView q1 = view(R.id.menu_item1);
        View q2 = view(R.id.menu_item2);
        assertEquals(View.VISIBLE, quality.getVisibility());
        quality.performClick();
        assertEquals(View.VISIBLE, view(R.id.menu_view).getVisibility());
        assertEquals("Q1", q1.getText().toString());
        // Two sources fill items 0 and 1, so item2 stays hidden.
        assertEquals(View.GONE, q2.getVisibility());
        long before = player.getCurrentPosition();
        q1.performClick();
        idle(0);
        assertTrue(control.calls.contains("onSelectQingxidu(0,1)"));
        assertEquals("Q1", ((TextView) view(R.id.app_video_qingxidu)).getText().toString());
        // The new source resumes at the cached position cut to whole seconds, so 3350 resumes near
        // 3000, and it then plays on past it.
        assertEquals(before / 1000 * 1000, player.getCurrentPosition(), 100);
        idle(1000);
        assertTrue(player.getCurrentPosition() > before);
    }

    @Test
    public void theQualityMenuListsAtMostFourEntries() throws Exception {
        // Five sources are given, but the menu fills only items 0 to 3.
        openPlaying(HD, SD, HD, SD, HD);
        TextView[] items = {view(R.id.menu_item0), view(R.id.menu_item1), view(R.id.menu_item2), view(R.id.menu_item3)};
        view(R.id.app_video_qingxidu).performClick();
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, items[i].getVisibility());
            assertEquals("Q" + i, items[i].getText().toString());
        }
        assertEquals(View.VISIBLE, view(R.id.menu_line3).getVisibility());

        // A two-source list rebuilds the menu: items 2 and 3 and menu_line2 go, so nothing remains
        // from the five-entry list.
        player.playUrl("Two", PlayerHarness.urls(HD, SD), 0, control);
        idle(0);
        TextView[] two = {view(R.id.menu_item0), view(R.id.menu_item1), view(R.id.menu_item2), view(R.id.menu_item3)};
        view(R.id.app_video_qingxidu).performClick();
        assertEquals(View.VISIBLE, two[1].getVisibility());
        assertEquals(View.GONE, two[2].getVisibility());
        assertEquals(View.GONE, two[3].getVisibility());
        assertEquals(View.GONE, view(R.id.menu_line2).getVisibility());
    }

    // Control panel
    @Test
    public void aTapShowsThePanelWhichHidesItselfAfterFiveSeconds() throws Exception {
        openPlaying(HD);
        // After autoplay the panel starts hidden.
        assertEquals(View.GONE, view(R.id.ll_bottom_bar).getVisibility());
        tap(videoView(), 320, 180);
        assertTrue(control.calls.contains("isShowControlView(0,true)"));
        assertTrue(control.calls.contains("onSingleTapUp(0)"));
        assertEquals(View.VISIBLE, view(R.id.ll_bottom_bar).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.app_video_top_box).getVisibility());
        // Five seconds later the panel hides on its own, and the hide is the last call recorded.
        idle(5000);
        assertEquals(View.GONE, view(R.id.ll_bottom_bar).getVisibility());
        assertEquals("isShowControlView(0,false)", control.calls.get(control.calls.size() - 1));
        // Two quick taps show the panel and then hide it again.
        tap(videoView(), 320, 180);
        tap(videoView(), 320, 180);
        assertEquals(View.GONE, view(R.id.ll_bottom_bar).getVisibility());
    }

    @Test
    public void theFullScreenButtonSwitchesBetweenTheSmallAndFullPanels() throws Exception {
        player.setShowPre(true);
        player.setShowNext(true);
        openPlaying(HD);
        tap(videoView(), 320, 180);
        View bar = view(R.id.ll_bottom_bar);
        ImageView full = view(R.id.app_video_full);
        // Small screen: a 38 dp bar, pre and lock hidden even though pre was enabled, and the
        // maximise icon.
        assertEquals(UZUtility.dipToPix(38), bar.getLayoutParams().height);
        assertEquals(View.GONE, view(R.id.app_video_pre).getVisibility());
        assertEquals(View.GONE, view(R.id.app_video_lock).getVisibility());
        assertEquals(R.drawable.mo_playmodule_player_icon_media_max, icon(full));

        // The full-screen button reports clickFullBtn(0,true). The bar grows to 48 dp and adds
        // pre, next, lock and finish.
        full.performClick();
        assertTrue(control.calls.contains("clickFullBtn(0,true)"));
        assertTrue(player.isScreenFull());
        tap(videoView(), 320, 180);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(UZUtility.dipToPix(48), bar.getLayoutParams().height);
        assertEquals(View.VISIBLE, view(R.id.app_video_pre).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.app_video_next).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.app_video_lock).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.app_video_finish).getVisibility());
        assertEquals(R.drawable.mo_playmodule_player_icon_media_small, icon(full));

        // syncScreenFullState(false, true) returns to the small panel without a click, with the 38
        // dp bar and pre hidden again.
        player.syncScreenFullState(false, true);
        assertFalse(player.isScreenFull());
        tap(videoView(), 320, 180);
        assertEquals(UZUtility.dipToPix(38), bar.getLayoutParams().height);
        assertEquals(View.GONE, view(R.id.app_video_pre).getVisibility());
    }

    @Test
    public void theLockHidesThePanelAndBlocksGesturesUntilReleased() throws Exception {
        openPlaying(HD);
        view(R.id.app_video_full).performClick();
        tap(videoView(), 320, 180);
        ImageView lock = view(R.id.app_video_lock);
        // Locking shows the off icon, keeps the lock button and hides the bar.
        lock.performClick();
        assertEquals(R.drawable.mo_playmodule_player_landscape_screen_off_normal, icon(lock));
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, view(R.id.ll_bottom_bar).getVisibility());
        long before = player.getCurrentPosition();
        // While locked, a 400 px swipe shows no seek feedback.
        swipe(videoView(), 100, 180, 500, 180);
        assertEquals(View.GONE, view(R.id.video_progress_layout).getVisibility());
        assertTrue(player.getCurrentPosition() >= before);
        int taps = control.count("onSingleTapUp(0)");
        // A tap while locked only switches the lock button to INVISIBLE and records no
        // onSingleTapUp.
        tap(videoView(), 320, 180);
        assertEquals(View.INVISIBLE, lock.getVisibility());
        assertEquals(taps, control.count("onSingleTapUp(0)"));

        // Unlocking restores the on icon and the bar.
        lock.performClick();
        assertEquals(R.drawable.mo_playmodule_player_landscape_screen_on_normal, icon(lock));
        assertEquals(View.VISIBLE, view(R.id.ll_bottom_bar).getVisibility());
    }

    @Test
    public void panelButtonsReachTheirCallbacks() throws Exception {
        player.setBackBtn(true);
        player.setShowXuanji(true);
        player.setShowTouping(true);
        player.setShowFenxiang(true);
        player.setShowMore(true);
        openPlaying(HD);
        // These buttons show in the full-screen panel, where xuanji is visible and the full-screen
        // button is hidden.
        view(R.id.app_video_full).performClick();
        tap(videoView(), 320, 180);
        assertEquals(View.VISIBLE, view(R.id.app_video_xuanji).getVisibility());
        assertEquals(View.GONE, view(R.id.app_video_full).getVisibility());
        int[] buttons = {R.id.app_video_finish, R.id.app_video_pre, R.id.app_video_next, R.id.app_video_xuanji,
                R.id.app_video_touping, R.id.app_video_fengxiang, R.id.app_video_more};
        for (int id : buttons) {
            view(id).performClick();
        }
        List<String> expected = List.of("clickBackBtn(0,true)", "clickPreBtn(0)", "clickNextBtn(0)",
                "clickXuanJiBtn(0)", "clickToupingBtn(0)", "clickFenxiangBtn(0)", "clickMoreBtn(0)");
        // The last seven recorded calls match the clicks one to one, in click order.
        assertEquals(expected, control.calls.subList(control.calls.size() - 7, control.calls.size()));
    }

    @Test
    public void logoSizesFollowTheLogoStyleOfTheScreenMode() throws Exception {
        PlayConfig config = h.config(false);
        // The small-screen left-top logo gets 30 by 20 dp. The full-screen right-bottom logo sets
        // only a width of 90, and the test expects its height to come out as 60 dp.
        config.setLogoStyle(new JSONObject()
                .put("leftTopUnFull", new JSONObject().put("width", 30).put("height", 20))
                .put("rightBottomFull", new JSONObject().put("width", 90)));
        // A new service is built so it takes the config that carries the logo style.
        player = new IjkPlayerService(0, config, h.activity);
        openPlaying(HD);
        View leftTop = view(R.id.app_video_logoimage_left1);
        View rightBottom = view(R.id.app_video_logoimage_right2);
        assertEquals(UZUtility.dipToPix(30), leftTop.getLayoutParams().width);
        assertEquals(UZUtility.dipToPix(20), leftTop.getLayoutParams().height);
        view(R.id.app_video_full).performClick();
        assertEquals(UZUtility.dipToPix(90), rightBottom.getLayoutParams().width);
        assertEquals(UZUtility.dipToPix(60), rightBottom.getLayoutParams().height);
    }

    // Loading view
    @Test
    public void theLoadingViewShowsWithItsSpeedLineWhileLoadingAndBuffering() throws Exception {
        // Opens without openPlaying so the loading state can be checked before any idle.
        View view = player.initVideoView("Title", PlayerHarness.urls(HD), 0, control);
        player.addRootViewByChildview(view);
        TCVideoLoaddingLayout loading = control.loading;
        assertSame(view.findViewById(R.id.app_video_loading), loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Child 1 of the loading layout is its speed line, shown while the source loads; 300 ms of
        // idle hides the whole layout.
        assertEquals(View.VISIBLE, loading.getChildAt(1).getVisibility());
        idle(300);
        assertEquals(View.GONE, loading.getVisibility());

        // Buffering info events from the media are recorded as bufferingStart and bufferingEnd and
        // show, then hide, the loading layout.
        h.media.invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertTrue(control.calls.contains("bufferingStart(0)"));
        assertEquals(View.VISIBLE, loading.getVisibility());
        h.media.invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertTrue(control.calls.contains("bufferingEnd(0)"));
        assertEquals(View.GONE, loading.getVisibility());

        // With network speed off, the next buffering shows the spinner without the speed line.
        player.setNetworkSpeed(false);
        h.media.invokeInfoListener(android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, loading.getChildAt(1).getVisibility());
    }

    // Gestures
    @Test
    public void aDoubleTapReachesTheCaller() throws Exception {
        openPlaying(HD);
        View v = videoView();
        long t = SystemClock.uptimeMillis();
        // Two down and up pairs 150 ms apart fall within the platform's double-tap timeout; 400 ms
        // of idle lets the detector report the double tap.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 180, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 180, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 300, 180, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 300, 180, 0));
        idle(400);
        assertTrue(control.calls.contains("onDoubleTap(0)"));
    }

    @Test
    public void aHorizontalSwipeSeeksOnRelease() throws Exception {
        openPlaying(HD);
        // The swipe acts in full screen; the small-screen test below shows the default there.
        view(R.id.app_video_full).performClick();
        tap(videoView(), 320, 180);
        // VideoGestureUtil scales 100000 ms per view width, so the expected 30000 ms from 192 px
        // of travel corresponds to a 640 px wide view. The feedback shows target over duration.
        swipe(videoView(), 100, 180, 292, 180);
        TCVideoProgressLayout feedback = view(R.id.video_progress_layout);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        assertEquals("00:30 / 01:00", ((TextView) feedback.getChildAt(0)).getText().toString());
        assertEquals(30000, player.getCurrentPosition(), 1000);
        // GestureProgressLayout hides the feedback one second after its last show.
        idle(1000);
        assertEquals(View.GONE, feedback.getVisibility());
    }

    @Test
    public void verticalSwipesChangeBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
        // Gestures are opened for the small screen so that the vertical swipes act.
        player.setSmallOpenGesture(true);
        openPlaying(HD);
        float before = h.activity.getWindow().getAttributes().screenBrightness;
        // Upward travel counts positive, so this swipe adds 200 px on the left half and raises the
        // window brightness.
        swipe(videoView(), 100, 300, 100, 100);
        float after = h.activity.getWindow().getAttributes().screenBrightness;
        // after > 0 shows that a real value was written over the window's default of -1, which
        // means no override.
        assertTrue(after > 0 && after > before);
        TCVolumeBrightnessProgressLayout feedback = view(R.id.gesture_progress);
        assertEquals(View.VISIBLE, feedback.getVisibility());
        assertEquals(R.drawable.mo_playmodule_player_brightness_6_white_36dp,
                icon((ImageView) feedback.getChildAt(0)));

        AudioManager audio = (AudioManager) h.activity.getSystemService(Context.AUDIO_SERVICE);
        // Volume starts at 0; the same swipe on the right half raises it and switches the icon to
        // volume.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        swipe(videoView(), 600, 300, 600, 100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
        assertEquals(R.drawable.mo_playmodule_player_volume_up_white_36dp,
                icon((ImageView) feedback.getChildAt(0)));

        // Once the feedback has shown, later swipes still move in proportion to their length.
        float[] brightness = new float[2];
        int[] volume = new int[2];
        // Each round resets brightness to 0.3 and volume to 5, then swipes up 60 px and then 120
        // px. The longer swipe must move both further, still short of the maximum, because
        // brightness is 0.3 plus the travel over the height.
        for (int i = 0; i < 2; i++) {
            WindowManager.LayoutParams attributes = h.activity.getWindow().getAttributes();
            attributes.screenBrightness = 0.3f;
            h.activity.getWindow().setAttributes(attributes);
            swipe(videoView(), 100, 300, 100, 240 - 60 * i);
            brightness[i] = h.activity.getWindow().getAttributes().screenBrightness;
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
            swipe(videoView(), 600, 300, 600, 240 - 60 * i);
            volume[i] = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        assertTrue(0.3f < brightness[0] && brightness[0] < brightness[1] && brightness[1] < 1f);
        assertTrue(5 < volume[0] && volume[0] < volume[1]
                && volume[1] < audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void smallScreenGesturesAreOffUnlessOpened() throws Exception {
        openPlaying(HD);
        // With small-screen gestures left off, a 400 px swipe shows no feedback, and the position
        // stays under 5 s.
        swipe(videoView(), 100, 180, 500, 180);
        assertEquals(View.GONE, view(R.id.video_progress_layout).getVisibility());
        assertTrue(player.getCurrentPosition() < 5000);
    }

    // Orientation
    @Test
    public void inFullScreenTheSensorTurnsThePlayerToEitherSide() throws Exception {
        SensorManager sensors = (SensorManager) h.activity.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer has to exist before opening so that orientation can be detected.
        shadowSensors.addSensor(accelerometer);
        openPlaying(HD);
        // Another source rebuilds the player; only the new sensor helper may still listen.
        player.playUrl("Other", PlayerHarness.urls(SD), 0, control);
        idle(300);
        float[] right = {9.81f, 0, 0};
        float[] left = {-9.81f, 0, 0};
        // In the small screen a landscape tilt is not reported.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, right).build());
        idle(0);
        assertFalse(control.calls.contains("landscapeRight"));

        view(R.id.app_video_full).performClick();
        // Once in full screen, the left tilt must be recorded exactly once; a count of 2 would
        // reveal a helper still listening from the first layout. The right tilt is then reported
        // too.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, left).build());
        idle(0);
        assertEquals(1, control.count("landscapeLeft"));
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, right).build());
        idle(0);
        assertTrue(control.calls.contains("landscapeRight"));
    }

    // Danmu
    @Test
    public void danmuViewToggleSendsAndInput() throws Exception {
        player.setShowDanmu(true);
        openPlaying(HD);
        TCDanmuView danmu = view(R.id.danmakuView);
        ImageView danmuBtn = view(R.id.app_video_danmu);
        assertTrue(danmu.isShowDanmu());
        assertEquals(View.VISIBLE, danmu.getVisibility());
        assertEquals(R.drawable.mo_playmodule_player_icon_danmu_open, icon(danmuBtn));

        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> one = new HashMap<>();
        one.put("text", "first");
        one.put("color", "#00FF00");
        list.add(one);
        // The two paths add one text view each; the list entry's color and the single call's color
        // parse to pure green and red.
        player.sendDanmu(false, false, list);
        player.sendDanmu("second", "#FF0000", 20f);
        assertEquals(2, danmu.getChildCount());
        TextView first = (TextView) danmu.getChildAt(0);
        TextView second = (TextView) danmu.getChildAt(1);
        assertEquals("first", first.getText().toString());
        assertEquals(Color.GREEN, first.getCurrentTextColor());
        assertEquals("second", second.getText().toString());
        assertEquals(Color.RED, second.getCurrentTextColor());
        // Seven seconds outlast the 6 s scroll, after which each comment removes itself.
        idle(7000);
        assertEquals(0, danmu.getChildCount());

        // The danmu button toggles. Off records danmuBtnClick(0,false), hides the view and swaps
        // to the closed icon, and on reverses it.
        danmuBtn.performClick();
        assertTrue(control.calls.contains("danmuBtnClick(0,false)"));
        assertFalse(danmu.isShowDanmu());
        assertEquals(View.GONE, danmu.getVisibility());
        assertEquals(R.drawable.mo_playmodule_player_icon_danmu_close, icon(danmuBtn));
        danmuBtn.performClick();
        assertTrue(control.calls.contains("danmuBtnClick(0,true)"));
        assertEquals(View.VISIBLE, danmu.getVisibility());

        EditText input = view(R.id.app_video_texterae_full);
        input.setText("hello");
        // Sending from the full-screen input records the text and clears the field; a second send
        // on the now empty field records nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(control.calls.contains("sendDanmuMessage(hello)"));
        assertEquals("", input.getText().toString());
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals(1, control.count("sendDanmuMessage(hello)"));
        assertEquals(1, control.calls.stream().filter(c -> c.startsWith("sendDanmuMessage")).count());
    }

    @Test
    public void theSmallScreenDanmuInputRowShowsOnlyForAFixedRect() throws Exception {
        player.setShowDanmu(true);
        openPlaying(HD);
        tap(videoView(), 320, 180);
        // With a rect that is not fixed, the small-screen input row stays hidden.
        assertEquals(View.GONE, view(R.id.app_video_edittext_buttom).getVisibility());

        // config(true) gives a fixed rect; there the row shows and the bar grows to 76 dp.
        IjkPlayerService fixed = new IjkPlayerService(1, h.config(true), h.activity);
        fixed.setShowDanmu(true);
        h.open(fixed, 0, SD);
        tap(fixed.getRootView().getChildAt(0), 320, 180);
        assertEquals(View.VISIBLE, fixed.getRootView().findViewById(R.id.app_video_edittext_buttom).getVisibility());
        assertEquals(UZUtility.dipToPix(76), fixed.getRootView().findViewById(R.id.ll_bottom_bar).getLayoutParams().height);
    }

    // Mute
    @Test
    public void muteBeforeStartAndMuteOffDuringPlay() throws Exception {
        player.setMute(true);
        openPlaying(HD);
        // Muted before opening, the media's left volume is 0. setIsMuteOff(false) restores 1 and
        // clears isMute, and true mutes again.
        assertEquals(0f, h.media.getLeftVolume(), 0);
        player.setIsMuteOff(false);
        assertEquals(1f, h.media.getLeftVolume(), 0);
        assertFalse(player.isMute());
        player.setIsMuteOff(true);
        assertEquals(0f, h.media.getLeftVolume(), 0);
    }

    // Audio track
    @Test
    public void audioTrackSwitchesAreRefusedWithoutSeveralTracks() throws Exception {
        openPlaying(HD);
        // With fewer than two tracks, getAudioTrack gives -1 and both switches are refused, while
        // playback goes on.
        assertEquals(-1, player.getAudioTrack());
        assertFalse(player.setAudioTrack(1, 0));
        assertFalse(player.setAudioTrack(0, 0));
        idle(1000);
        assertTrue(player.getCurrentPosition() >= 1000);
    }

    // Snapshot
    @Test
    public void aSnapshotHandsOverABitmapOfThePlayerView() throws Exception {
        openPlaying(HD);
        Bitmap[] shot = new Bitmap[1];
        // The bitmap arrives after idle and matches the surfaceView's width and height.
        player.takeSnapshot(bitmap -> shot[0] = bitmap);
        idle(0);
        assertNotNull(shot[0]);
        View kernel = view(R.id.surfaceView);
        assertEquals(kernel.getWidth(), shot[0].getWidth());
        assertEquals(kernel.getHeight(), shot[0].getHeight());
    }

    // Lifecycle
    @Test
    public void pauseResumeAndDestroyFollowTheLifecycle() throws Exception {
        openPlaying(HD);
        // onPause freezes the position and onResume lets it advance. onDestroy ends with
        // keepScreenOn(false) and zeroes the position and duration.
        player.onPause();
        long paused = player.getCurrentPosition();
        idle(1000);
        assertEquals(paused, player.getCurrentPosition());
        player.onResume();
        idle(1000);
        assertTrue(player.getCurrentPosition() > paused);
        player.onDestroy();
        assertEquals("keepScreenOn(false)", control.calls.get(control.calls.size() - 1));
        assertEquals(0, player.getCurrentPosition());
        assertEquals(0, player.getDuration());
    }
}
