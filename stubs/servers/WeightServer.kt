// Stand-in for the weight server behind WeightApi (POST toLoad), which can't be had: serves it on loopback
// (a free port; point the Koin property "weight_url" at url).
// Takes the WeightRequest body {"weight": number}, keeps each weight in weights and answers the
// WeightResponse body {"success": true} for a finite weight not below zero, {"success": false} otherwise.
package servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class WeightServer : AutoCloseable {
    private val gson = Gson()
    val weights = CopyOnWriteArrayList<Float>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/toLoad") { exchange -> exchange.use {
            val weight = gson.fromJson(it.requestBody.reader().readText(), JsonObject::class.java)
                ?.get("weight")?.takeIf { w -> w.isJsonPrimitive }?.asFloat
            weight?.let { w -> weights += w }
            val reply = JsonObject().apply { addProperty("success", weight != null && weight.isFinite() && weight >= 0f) }
            val bytes = gson.toJson(reply).toByteArray()
            it.responseHeaders.add("Content-Type", "application/json")
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.write(bytes)
        } }
        server.start()
    }

    override fun close() = server.stop(0)
}
