/*
 * Drives an IjkMusicService built with id 1 from a config(false) set to play music.
 * RecordingControl's calls list records each callback as a string carrying that id. PlayerHarness
 * supplies the sources and idle, which advances the clock so playback and posted work run. The
 * tests cover start, pause, seek and speed, then the free preview limit, then completion and a
 * failing source.
 */
package com.britezo.ijkplayer.ui;

import static com.britezo.ijkplayer.ui.PlayerHarness.DURATION_MS;
import static com.britezo.ijkplayer.ui.PlayerHarness.HD;
import static com.britezo.ijkplayer.ui.PlayerHarness.SD;
import static com.britezo.ijkplayer.ui.PlayerHarness.idle;
import static com.britezo.ijkplayer.ui.PlayerHarness.urls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Audio playback
@RunWith(RobolectricTestRunner.class)
public class IjkMusicServiceTest {
    private RecordingControl control;
    private PlayerHarness h;
    private IjkMusicService music;

    @Before
    public void setUp() {
        control = new RecordingControl();
        h = new PlayerHarness(control);
        PlayConfig config = h.config(false);
        config.setPlayMusic(true);
        music = new IjkMusicService(1, config, h.activity);
    }

    @Test
    public void playsTheEntryAfterPrepareAndFollowsStartPauseAndSeek() throws Exception {
        assertNotNull(music.initVideoView("Music", urls(HD, SD), 1, control));
        // Prepare is recorded by idle(0), but the autoplay start only after 300 ms of idle time.
        idle(0);
        assertTrue(control.calls.contains("onPrepared(1)"));
        idle(300);
        assertTrue(control.calls.contains("clickPlayBtn(1)"));
        assertEquals(DURATION_MS, music.getDuration());
        idle(2000);
        assertTrue(music.getCurrentPosition() >= 2000);

        music.pause();
        assertTrue(control.calls.contains("clickPauseBtn(1)"));
        long paused = music.getCurrentPosition();
        idle(1000);
        assertEquals(paused, music.getCurrentPosition());
        // Seeks land on whole seconds: 40500 ends within 100 ms of 40000, and a target past the
        // end goes to 0.
        music.seekTo(40500);
        idle(0);
        assertEquals(40000, music.getCurrentPosition(), 100);
        music.seekTo(DURATION_MS + 1);
        idle(0);
        assertEquals(0, music.getCurrentPosition(), 100);
        music.start();
        music.setSpeed(2f);
        assertEquals(2f, music.getCurrentSpeed(), 0);
        idle(1000);
        assertTrue(music.getCurrentPosition() > 0);

        // A second source prepares again and keeps the 2x speed chosen for the first.
        music.playUrl("Music", urls(SD), 0, control);
        idle(300);
        assertEquals(2, control.count("onPrepared(1)"));
        assertEquals(2f, music.getCurrentSpeed(), 0);
        music.onDestroy();
        assertEquals(0, music.getCurrentPosition());
    }

    @Test
    public void theFreePreviewLimitPausesOnceAndRefusesStartUntilASeekBelowIt() throws Exception {
        // Set before the source opens. After about 5 s of play, one playerErrorEnd(1,5721) is
        // recorded and the position freezes.
        music.setFreeProcess(3000);
        music.initVideoView("Music", urls(HD), 0, control);
        idle(300);
        idle(5000);
        assertEquals(1, control.count("playerErrorEnd(1,5721)"));
        long stopped = music.getCurrentPosition();
        idle(1000);
        assertEquals(stopped, music.getCurrentPosition());
        // Each start at or past the limit records another report instead of playing, even after a
        // seek to exactly 3000. Only the seek to 1000 lets it run.
        music.start();
        assertEquals(2, control.count("playerErrorEnd(1,5721)"));
        music.seekTo(3000);
        music.start();
        assertEquals(3, control.count("playerErrorEnd(1,5721)"));
        music.seekTo(1000);
        music.start();
        idle(1000);
        assertTrue(music.getCurrentPosition() > 1000);
    }

    @Test
    public void completionAndErrorsReachTheCaller() throws Exception {
        music.setLoop(false);
        // With autoplay off, the prepared source reports clickPauseBtn and never clickPlayBtn
        // until start() is called.
        music.setAutoPlay(false);
        music.initVideoView("Music", urls(HD), 0, control);
        idle(300);
        assertTrue(control.calls.contains("clickPauseBtn(1)"));
        assertFalse(control.calls.contains("clickPlayBtn(1)"));
        music.start();
        idle(DURATION_MS + 1000);
        assertTrue(control.calls.contains("playerCompletion(1)"));

        // The missing.mp3 source fails and is recorded as playerErrorEnd(1,-1).
        music.playUrl("Music", urls("http://media.test/missing.mp3"), 0, control);
        idle(0);
        assertTrue(control.calls.contains("playerErrorEnd(1,-1)"));
    }
}
