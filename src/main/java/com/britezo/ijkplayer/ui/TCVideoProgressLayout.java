/*
 * Seek feedback whose head is a white TextView holding the target time; the base class places it
 * as child 0, which both methods read back.
 */
package com.britezo.ijkplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 滑动调节进度的手势反馈: the target time over a percent bar.
 */
public class TCVideoProgressLayout extends GestureProgressLayout {

    public TCVideoProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs, new TextView(context));
        ((TextView) getChildAt(0)).setTextColor(Color.WHITE);
    }

    public void setTimeText(String text) {
        ((TextView) getChildAt(0)).setText(text);
    }
}
