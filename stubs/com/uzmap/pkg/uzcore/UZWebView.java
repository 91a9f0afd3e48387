/*
 * Stand-in for the hybrid-app host's web view (the host program is not part of this project):
 * a plain view that lives in the host's Activity, enough to construct a module on.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.widget.FrameLayout;

public class UZWebView extends FrameLayout {

    public UZWebView(Activity activity) {
        super(activity);
    }
}
