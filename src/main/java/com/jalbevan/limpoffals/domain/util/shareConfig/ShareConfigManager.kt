/*
 * Writes transport configurations to a file and shares it. generateAndShareFile rejects an empty
 * list, serializes each entity with Gson into one JSON array, and writes it to the app's external
 * Downloads folder as ALS_config_<name>.alsconf. shareTextFile then exposes that file through
 * FileProvider and opens a chooser. EXTENSION is also the extension ParseConfigManager requires on
 * import, so exported files can be read back.
 */
package com.jalbevan.limpoffals.domain.util.shareConfig

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import com.jalbevan.limpoffals.R
import com.jalbevan.limpoffals.data.local.model.transport.TransportEntity
import com.google.gson.Gson
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

class ShareConfigManager(
    private val gson: Gson = Gson()
) {

    companion object {
        const val PATTERN = "dd.MM.yyyy"
        const val PREFIX_NAME = "ALS_config_"
        const val EXTENSION = "alsconf"
    }

    private fun create(context: Context, jsonString: String, name: String): File? {
        // For the name "work" this gives "ALS_config_work.alsconf", and an existing file with that
        // name is overwritten.
        val filename = "$PREFIX_NAME$name" + ".$EXTENSION"

        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)

        val file = File(externalFilesDir, filename)

        return try {
            BufferedWriter(OutputStreamWriter(FileOutputStream(file))).use { writer ->
                writer.write(jsonString)
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            // A null result makes generateAndShareFile throw, so a write error reaches the caller
            // as NoVehiclesAvailable.
            null
        }
    }

    private fun createJsonFile(transportEntities: List<TransportEntity>): String {
        val rawTextList = transportEntities.map { vehicle ->
            gson.toJson(vehicle)
        }

        // Two entities yield "[{...},{...}]", the same array shape that readJsonFile parses.
        return "[${rawTextList.joinToString(",")}]"
    }

    fun shareTextFile(context: Context, file: File) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", or getUriForFile fails.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file
        )

        // шаринг через интент
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        val chooser = Intent.createChooser(shareIntent, "Share File")
        // This flag lets the receiving app read the content Uri.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // If no app can handle the send, the method returns without any feedback.
        if (shareIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(chooser)
        }
    }

    @Throws(NoVehiclesAvailable::class)
    fun generateAndShareFile(context: Context, vehicles: List<TransportEntity>, name: String): File {

        if(vehicles.isEmpty()) throw NoVehiclesAvailable(context.getString(R.string.empty_transport_config_msg))

        val jsonFile = createJsonFile(vehicles)
        val (name, jsonText) = Pair(name, jsonFile)

        val file = create(
            context = context,
            jsonString = jsonText,
            name = name
        ) ?: throw NoVehiclesAvailable(context.getString(R.string.empty_transport_config_msg))

        return file

    }

}
