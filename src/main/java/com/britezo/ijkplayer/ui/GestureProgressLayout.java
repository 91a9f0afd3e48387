/*
 * A vertical, centred stack: child 0 is the head view a subclass passes in, and child 1 is a
 * horizontal bar scaled 0 to 100. Subclasses reach their head through getChildAt(0). The layout
 * starts hidden. show() makes it visible and posts mHide, so it disappears one second after the
 * last show.
 */
package com.britezo.ijkplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Gesture feedback shared by the volume / brightness and the seek layouts: a head view over a
 * percent bar, hidden again shortly after show().
 */
abstract class GestureProgressLayout extends LinearLayout {
    private static final int HIDE_DELAY_MS = 1000;
    private final ProgressBar mProgressBar;
    private final Runnable mHide = () -> setVisibility(GONE);

    GestureProgressLayout(Context context, AttributeSet attrs, View head) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(head);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setProgress(int percent) {
        mProgressBar.setProgress(percent);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Dropping the pending hide first restarts the timer, so repeated calls during a swipe
        // keep the layout up until a second after the last one.
        removeCallbacks(mHide);
        postDelayed(mHide, HIDE_DELAY_MS);
    }
}
