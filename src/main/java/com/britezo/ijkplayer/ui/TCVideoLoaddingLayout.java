package com.britezo.ijkplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中的菊花控件: a spinner with the network speed line under it.
 */
public class TCVideoLoaddingLayout extends LinearLayout {
    private TextView mSpeedText;

    public TCVideoLoaddingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mSpeedText = new TextView(context);
        mSpeedText.setTextColor(Color.WHITE);
        addView(mSpeedText);
        setVisibility(GONE);
    }

    /**
     * Shows the spinner; the speed line shows only when showSpeed is true.
     */
    public void startLoading(boolean showSpeed) {
        mSpeedText.setVisibility(showSpeed ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }

    public void updateLoading(String speed) {
        mSpeedText.setText(speed);
    }
}
