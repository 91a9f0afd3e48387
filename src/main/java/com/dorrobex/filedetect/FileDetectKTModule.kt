/*
 * Opens SelectActivity, which runs the system file picker, from script calls; select first keeps
 * its context in the shared callback, so that the activity can later answer that call with the
 * chosen path or a cancel.
 */
package com.dorrobex.filedetect

import android.content.Intent
import com.dorrobex.filedetect.Utils.MouleUtil
import com.uzmap.pkg.uzcore.UZWebView
import com.uzmap.pkg.uzcore.uzmodule.UZModule
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext

class FileDetectKTModule(webView: UZWebView) : UZModule(webView) {

    fun jsmethod_test(uzModuleContext: UZModuleContext) {
        startActivity(Intent(context(), SelectActivity::class.java))
        MouleUtil.succes(uzModuleContext)
    }


    fun jsmethod_select(uzModuleContext: UZModuleContext) {
        callback = uzModuleContext
        // type 要选择的文件类型 image video audio*/*
        val type = uzModuleContext.optString("type");
        val intent = Intent(context(), SelectActivity::class.java)
        if (type != null) {
            intent.putExtra("type", type)
        }
        startActivity(intent)
    }

    companion object {
        /**
         * Only the latest select call is kept; a newer one replaces it.
         */
        var callback: UZModuleContext? = null;
    }

}
