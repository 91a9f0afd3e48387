/*
 * Stand-in for the hybrid-app host's call context: the host makes one from the script's JSON
 * parameters for each jsmethod_ call, and a result handed to success goes back to the script.
 * The last result is kept so that the host can read it.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {
    private final JSONObject mParams;
    private JSONObject mResult;
    private boolean mDelete;

    public UZModuleContext(JSONObject params) {
        mParams = params;
    }

    /** The named parameter as a string, or null where the script gave none. */
    public String optString(String name) {
        return mParams.optString(name, null);
    }

    public void success(JSONObject result, boolean delete) {
        mResult = result;
        mDelete = delete;
    }

    public JSONObject getResult() {
        return mResult;
    }

    /** Whether the script's callback was released with the last result. */
    public boolean isDelete() {
        return mDelete;
    }
}
