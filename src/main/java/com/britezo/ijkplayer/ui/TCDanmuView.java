package com.britezo.ijkplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 弹幕: comments that scroll across the video from right to left, one text view each, spread over
 * a few rows; a comment is dropped once it has left the view.
 */
public class TCDanmuView extends FrameLayout {
    private static final int ROWS = 4;
    private static final long SCROLL_MS = 6000;
    private static final float DEFAULT_SIZE_SP = 14;
    private boolean isShowDanmu = false;
    private int nextRow = 0;

    public TCDanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one comment in the given colour (white where none or an unknown one is given) and text
     * size in sp.
     */
    public void addDanmaku(String text, String color, boolean isSelf, float size) {
        if (TextUtils.isEmpty(text)) return;
        final TextView item = new TextView(getContext());
        item.setText(text);
        item.setSingleLine(true);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, size > 0 ? size : DEFAULT_SIZE_SP);
        int textColor = Color.WHITE;
        try {
            if (!TextUtils.isEmpty(color)) textColor = Color.parseColor(color);
        } catch (IllegalArgumentException ignored) {
        }
        item.setTextColor(textColor);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (nextRow * item.getTextSize() * 1.5f);
        nextRow = (nextRow + 1) % ROWS;
        addView(item, lp);
        item.setTranslationX(getWidth());
        item.animate().translationX(-getWidth()).setDuration(SCROLL_MS)
                .withEndAction(() -> removeView(item)).start();
    }

    /**
     * Adds each map's "text" in its "color" at the default size.
     */
    public void sendDanmu(boolean isLive, boolean isHeader, List<HashMap<String, String>> danmus) {
        if (danmus == null) return;
        for (HashMap<String, String> danmu : danmus) {
            addDanmaku(danmu.get("text"), danmu.get("color"), false, DEFAULT_SIZE_SP);
        }
    }

    public void toggle(boolean show) {
        isShowDanmu = show;
        setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isShowDanmu() {
        return isShowDanmu;
    }

    public void release() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }
}
