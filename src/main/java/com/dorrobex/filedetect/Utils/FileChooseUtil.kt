/*
 * Resolves a picked URI to a path by its shape. File URIs give their own path. Document URIs are
 * sorted by provider authority. Other content URIs are looked up directly. Every lookup reads the
 * _data column through getDataColumn.
 */
package com.dorrobex.filedetect.Utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Turns the URI that the system picker returned into a file-system path.
 */
class FileChooseUtil private constructor(private val context: Context) {

    /** The path of the picked file, or null where none can be found. */
    fun getChooseFileResultPath(uri: Uri?): String? {
        if (uri == null) return null
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        // A document URI always returns from this block, so an unmatched authority gives null
        // instead of falling through to the content lookup below.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            val docId = DocumentsContract.getDocumentId(uri)
            val split = docId.split(":")
            return when (uri.authority) {
                "com.android.externalstorage.documents" ->
                    if ("primary".equals(split[0], ignoreCase = true) && split.size > 1)
                        // Example: docId primary:Download/a.pdf gives the external storage
                        // directory plus /Download/a.pdf; any other volume gives null.
                        Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    else null
                "com.android.providers.downloads.documents" ->
                    docId.toLongOrNull()?.let {
                        // A non-numeric docId makes toLongOrNull null, so this branch yields null.
                        getDataColumn(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), it), null, null)
                    }
                "com.android.providers.media.documents" -> {
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    // Example: image:42 queries the image table for _id 42; an unknown type or a
                    // missing id part gives null.
                    if (contentUri == null || split.size < 2) null
                    else getDataColumn(contentUri, "_id=?", arrayOf(split[1]))
                }
                else -> null
            }
        }
        if ("content".equals(uri.scheme, ignoreCase = true)) return getDataColumn(uri, null, null)
        return null
    }

    private fun getDataColumn(uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        return try {
            // A null cursor, an empty result or any thrown exception, such as a missing _data
            // column, ends as null; use closes the cursor.
            context.contentResolver.query(uri, arrayOf(DATA), selection, selectionArgs, null)?.use {
                if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(DATA)) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val DATA = "_data"

        /**
         * Each call builds a new instance that holds the application context, not the caller's.
         */
        fun getInstance(context: Context): FileChooseUtil = FileChooseUtil(context.applicationContext)
    }
}
