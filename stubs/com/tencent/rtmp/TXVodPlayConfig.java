/*
 * Stand-in for the player engine's play settings: the request headers that the player sends; the
 * stand-in player keeps no cache, so the cache settings are taken and not used.
 */
package com.tencent.rtmp;

import java.util.Map;

public class TXVodPlayConfig {
    private Map<String, String> mHeaders;

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void setCacheFolderPath(String path) {
    }

    public void setMaxCacheItems(int maxCacheItems) {
    }
}
