/*
 * Joins import and export of transport configurations: import reads the document's text and passes
 * it with its Uri to ParseConfigManager, while export has ShareConfigManager write a file before
 * sharing it.
 */
package com.jalbevan.limpoffals.domain.util.shareConfig

import android.content.Context
import android.net.Uri
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity

class ConfigFileManager(
    private val parseManager: ParseConfigManager,
    private val shareManager: ShareConfigManager
) {

    @Throws(InvalidFileExtension::class)
    fun processFile(context: Context, uri: Uri): List<TransportEntity> {
        var jsonText: String? = null

        // 1. Чтение сырого файла (Android Layer)
        context.contentResolver.openInputStream(uri)?.bufferedReader()?.use { reader ->
            jsonText = reader.readText()
        }

        // 2. Передача данных на разбор
        return parseManager.processJsonText(context, uri, jsonText)
    }

    @Throws(NoVehiclesAvailable::class)
    fun shareConfig(context: Context, vehicles: List<TransportEntity>, name: String){
        val file = shareManager.generateAndShareFile(context, vehicles, name)
        // Reached only when writing succeeded, since an empty list or a write failure throws
        // NoVehiclesAvailable first.
        shareManager.shareTextFile(context, file)

    }

}
