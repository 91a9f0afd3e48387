/*
 * Checks that PlayerPublicData hands out one shared instance and that cleanViewList tears down
 * every registered service: a video opened into the harness window and a music service started
 * without a view both end at position 0, the video's root view is detached, and both registries
 * end empty.
 */
package com.britezo.ijkplayer.ui;

import static com.britezo.ijkplayer.ui.PlayerHarness.HD;
import static com.britezo.ijkplayer.ui.PlayerHarness.SD;
import static com.britezo.ijkplayer.ui.PlayerHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Registry
@RunWith(RobolectricTestRunner.class)
public class PlayerPublicDataTest {

    @Test
    public void cleanViewListRemovesVideoViewsAndDestroysEveryService() throws Exception {
        RecordingControl control = new RecordingControl();
        PlayerHarness h = new PlayerHarness(control);
        PlayerPublicData data = PlayerPublicData.obtain();
        assertSame(data, PlayerPublicData.obtain());

        IjkPlayerService video = new IjkPlayerService(0, h.config(false), h.activity);
        PlayConfig musicConfig = h.config(false);
        musicConfig.setPlayMusic(true);
        IjkMusicService music = new IjkMusicService(1, musicConfig, h.activity);
        data.getViewArray().put(0, video);
        data.getViewArray().put(1, music);
        // Seeded so the final size check shows cleanViewList empties the xh list too, not just the
        // view array.
        data.getXhList().add(0);
        h.open(video, 0, HD);
        music.initVideoView("Music", PlayerHarness.urls(SD), 0, control);
        idle(1000);

        data.cleanViewList();
        assertNull(video.getRootView().getParent());
        assertEquals(0, video.getCurrentPosition());
        assertEquals(0, music.getCurrentPosition());
        // keepScreenOn(false) has to be the last callback recorded, so nothing reaches the control
        // after teardown.
        assertEquals("keepScreenOn(false)", control.calls.get(control.calls.size() - 1));
        assertEquals(0, data.getViewArray().size());
        assertEquals(0, data.getXhList().size());
    }
}
