package com.dorrobex.filedetect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.dorrobex.filedetect.Utils.FileChooseUtil
import com.dorrobex.filedetect.Utils.MouleUtil
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import org.json.JSONObject
import java.util.HashMap

class SelectActivity : Activity() {
    val REQUEST_CHOOSEFILE = 1001
    var type: String = "*/*";
    /**
     * The activity only hosts the system picker, which is launched at once in onCreate. When the
     * activity is re-created, the picker launched before is still open and reports here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type1 = intent.getStringExtra("type")
        // An empty extra counts as absent, so the picker falls back to any file type.
        if (type1 != null && !TextUtils.isEmpty(type1)){
            type = type1;
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // 设置文件类型
        intent.type = type
        // 位于类别之下
        intent.addCategory (Intent.CATEGORY_OPENABLE)
        if (savedInstanceState == null) startActivityForResult(intent,REQUEST_CHOOSEFILE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 为系统定义的数值 表示操作成功
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CHOOSEFILE -> {
                    if (data != null) {
                        callBack(FileChooseUtil.getInstance(this).getChooseFileResultPath(data.data))
                    }
                }
            }
        } else {
            // 取消选择: the script is told that nothing was chosen
            FileDetectKTModule.callback?.success(JSONObject().put("status", false), true)
        }
        // Runs for every result, so this activity never stays on screen after the picker.
        finish()
    }

    private fun callBack(chooseFilePath: String?) {
        val callback: UZModuleContext? = FileDetectKTModule.callback;
        if (callback != null) {
            val map = HashMap<String, Any>(4);
            // When the path cannot be resolved, success is still reported with an empty map.
            if (chooseFilePath != null) {
                map.put("path", chooseFilePath)
            }
            MouleUtil.succes(callback, map, true)
        }
    }
}
