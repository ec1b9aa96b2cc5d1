/*
 * Validates and parses an imported configuration: processJsonText first looks up the document's
 * display name through the content resolver and rejects it unless the text after its last dot
 * equals ShareConfigManager.EXTENSION. Only then is the already-read text deserialized with Gson,
 * where any parse error is swallowed and yields an empty list.
 */
package com.jalbevan.limpoffals.domain.util.shareConfig

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ParseConfigManager(
    private val gson: Gson = Gson()
) {

    private fun readJsonFile(json: String?): List<TransportEntity> {
        return try {
            // The TypeToken keeps the element type, so Gson builds TransportEntity objects rather
            // than maps.
            val listType = object : TypeToken<List<TransportEntity>>() {}.type
            gson.fromJson(json, listType)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private fun checkExtension(name: String): Boolean{
        return getExtension(name) == ShareConfigManager.EXTENSION
    }

    private fun getExtension(name: String): String{
        // For "ALS_config_car.v2.alsconf" the last dot gives "alsconf". A name without dots never
        // matches, and the comparison is case-sensitive.
        val pointPos = name.indices.filter { name[it] == '.' }
        return if(pointPos.isNotEmpty()) name.substring(pointPos.last() + 1, name.length) else ""
    }

    private fun getFilename(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        if (cursor != null) {
            cursor.use {
                val fileIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                return it.getString(fileIndex)
            }
        }
        return null
    }

    @Throws(InvalidFileExtension::class)
    fun processJsonText(context: Context, uri: Uri, jsonText: String?): List<TransportEntity> {
        val filename = getFilename( context, uri)
        // A missing display name is checked as an empty name and is therefore rejected.
        if(!checkExtension(filename ?: "")) throw InvalidFileExtension(context.getString(R.string.invalid_file_extension_msg))

        return readJsonFile(jsonText)
    }

}
