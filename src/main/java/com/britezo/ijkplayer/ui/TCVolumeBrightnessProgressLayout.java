package com.britezo.ijkplayer.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 音量和亮度的手势反馈: the volume or brightness icon over a percent bar.
 */
public class TCVolumeBrightnessProgressLayout extends GestureProgressLayout {

    public TCVolumeBrightnessProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs, new ImageView(context));
    }

    public void setImageResource(int resId) {
        ((ImageView) getChildAt(0)).setImageResource(resId);
    }
}
