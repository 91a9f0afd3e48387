package com.britezo.ijkplayer.kernel;

/**
 * Events a kernel reports to its player service; the int argument that ends each call is the
 * videoType given to the kernel's startVideo.
 */
public interface IjkKernelListener {
    void onPrepared(int videoType);

    void onRenderingView(int videoType);

    void onVideoProcess(int currentPosition, int videoType);

    void onCompletion(int videoType);

    void onError(int what, int extra, int videoType);

    void onBufferStart(int videoType);

    void onBufferEnd(int videoType);

    void onSeekComplete(int videoType);
}
