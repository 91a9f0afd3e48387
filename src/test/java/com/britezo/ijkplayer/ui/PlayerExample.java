/*
 * Builds a video service and a music service on one harness, registers both in the shared
 * PlayerPublicData view array, then drives the video through opening, a tap, a seek, a quality
 * pick and the full-screen button before starting the music and clearing the registry. Time moves
 * only when idle advances the simulated main looper, so each print reads state after a fixed
 * number of simulated milliseconds. Both services report to one printing RecordingControl, whose
 * player field open points at the video.
 */
package com.britezo.ijkplayer.ui;

import static com.britezo.ijkplayer.ui.PlayerHarness.HD;
import static com.britezo.ijkplayer.ui.PlayerHarness.SD;
import static com.britezo.ijkplayer.ui.PlayerHarness.idle;
import static com.britezo.ijkplayer.ui.PlayerHarness.tap;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The caller's part, run with `mvn -q test -Dtest=PlayerExample`: a video player and a music
 * player registered in PlayerPublicData and driven through PlayerviceInterface, every callback
 * printed as it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerExample {

    @Test
    public void run() throws Exception {
        // Calls super first so calls still fills as it does in the tests, then echoes each entry.
        RecordingControl control = new RecordingControl() {
            @Override
            protected void record(String call) {
                super.record(call);
                System.out.println("callback " + call);
            }
        };
        PlayerHarness h = new PlayerHarness(control);
        IjkPlayerService video = new IjkPlayerService(0, h.config(false), h.activity);
        PlayConfig musicConfig = h.config(false);
        musicConfig.setPlayMusic(true);
        IjkMusicService music = new IjkMusicService(1, musicConfig, h.activity);
        // Registered so the final cleanViewList reaches both services.
        PlayerPublicData.obtain().getViewArray().put(0, video);
        PlayerPublicData.obtain().getViewArray().put(1, music);

        video.setSmallShowQxd(true);
        h.open(video, 0, HD, SD);
        idle(3300);
        System.out.println("video at " + video.getCurrentPosition() + " of " + video.getDuration() + " ms");

        View videoView = video.getRootView().getChildAt(0);
        // (320, 180) is the centre of the 640 by 360 layout that open gives the root view; tap
        // then idles 400 ms.
        tap(videoView, 320, 180);
        video.seekTo(20000);
        idle(1000);
        System.out.println("after seekTo(20000): " + video.getCurrentPosition() + " ms");

        // Looked up before the quality button is clicked; the control's onSelectQingxidu hands the
        // pick to selectVrView on the video.
        View otherQuality = videoView.findViewById(R.id.menu_item1);
        videoView.findViewById(R.id.app_video_qingxidu).performClick();
        otherQuality.performClick();
        idle(1000);
        System.out.println("quality 1 at " + video.getCurrentPosition() + " ms");

        video.getRootView().getChildAt(0).findViewById(R.id.app_video_full).performClick();
        System.out.println("full screen: " + video.isScreenFull());

        music.initVideoView("Music", PlayerHarness.urls(SD), 0, control);
        idle(2300);
        System.out.println("music at " + music.getCurrentPosition() + " of " + music.getDuration() + " ms");

        PlayerPublicData.obtain().cleanViewList();
        System.out.println("after cleanViewList: video attached " + (video.getRootView().getParent() != null)
                + ", music at " + music.getCurrentPosition() + " ms");
    }
}
