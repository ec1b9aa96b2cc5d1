// Stand-in for the sign-in service behind ApiService (POST login, POST reg), which can't be had: serves both
// on loopback (a free port; point the Koin property "api_url" at url).
// It holds accounts (login to password, added by reg). Replies use the ApiResponse envelope: responseCode "0"
// with a body of token and sessionToken (fresh per reply) on success; "1" (login: unknown login or wrong
// password) or "2" (reg: login taken) with no body on refusal.
// Every request body it received is kept in received as (path, JSON).
package servers

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class SignInServer : AutoCloseable {
    private val accounts = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap<String, String>()
    private val gson = Gson()
    val received = CopyOnWriteArrayList<Pair<String, JsonObject>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/login") { answer(it) { login, password ->
            if (accounts[login] == password) "0" else "1"
        } }
        server.createContext("/reg") { answer(it) { login, password ->
            if (accounts.putIfAbsent(login, password) == null) "0" else "2"
        } }
        server.start()
    }

    private fun answer(exchange: HttpExchange, check: (String, String) -> String) = exchange.use {
        val body = gson.fromJson(it.requestBody.reader().readText(), JsonObject::class.java)
        received += it.requestURI.path to body
        val login = body["login"]?.asString.orEmpty()
        val code = check(login, body["password"]?.asString.orEmpty())
        val reply = JsonObject().apply {
            addProperty("responseCode", code)
            if (code == "0") add("body", JsonObject().apply {
                addProperty("token", tokens.getOrPut(login) { UUID.randomUUID().toString() })
                addProperty("sessionToken", UUID.randomUUID().toString())
            })
        }
        val bytes = gson.toJson(reply).toByteArray()
        it.responseHeaders.add("Content-Type", "application/json")
        it.sendResponseHeaders(200, bytes.size.toLong())
        it.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
