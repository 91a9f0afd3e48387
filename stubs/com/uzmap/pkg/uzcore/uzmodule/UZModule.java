/*
 * Stand-in for the hybrid-app host's module base class: a module is built on a UZWebView and
 * reaches the host's Activity through it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    /** The Activity the web view lives in. */
    public Activity context() {
        return (Activity) mWebView.getContext();
    }

    public void startActivity(Intent intent) {
        context().startActivity(intent);
    }

    /** Takes the view out of the window it was added to. */
    public void removeViewFromCurWindow(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
