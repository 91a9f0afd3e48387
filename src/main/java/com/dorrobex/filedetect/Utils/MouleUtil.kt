package com.dorrobex.filedetect.Utils

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject

/**
 * Reports results back to the script through its module context.
 */
object MouleUtil {

    /** {"status": true} */
    fun succes(uzModuleContext: UZModuleContext) {
        uzModuleContext.success(JSONObject().put("status", true), true)
    }

    /** {"status": true} with the map's entries; delete is passed on to the context. */
    fun succes(uzModuleContext: UZModuleContext, map: Map<String, Any>, delete: Boolean) {
        val result = JSONObject().put("status", true)
        for ((key, value) in map) {
            result.put(key, value)
        }
        uzModuleContext.success(result, delete)
    }
}
