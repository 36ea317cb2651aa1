// Stand-in for the app's backend (https://appserver.example, com.dordalin.datalayer.network.api) and, through its modules, the tracking SDK's.
package com.dordalin.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * A small HTTP server with real in-memory state ([ServerState]) serving the endpoints the app's Retrofit interfaces call.
 *
 * In a test: `val server = AppServer().start()` (127.0.0.1, a free port), then point the app at [url] with
 * `System.setProperty(AppServer.URL_PROPERTY, server.url)` before Koin starts; `server.stop()` at the end.
 * On its own: `java -cp <app classpath> com.dordalin.server.AppServerKt [port]` (port 8090 by default).
 */
class AppServer(val state: ServerState = ServerState()) {
    private class Route(val method: String, val pattern: Regex, val handler: (Call) -> Any?)

    private val routes = mutableListOf<Route>()
    private var http: HttpServer? = null

    /** Base URL, without a trailing slash, e.g. `http://127.0.0.1:40123`. */
    lateinit var url: String
        private set

    init {
        // Each module registers its endpoints. The SDK's module is one more entry here (e.g. `SdkApi::install`), written
        // with [route], [ServerState.userByDeviceToken] for the DeviceToken header, [ServerState.recordTrack] for uploaded
        // tracks (they become drives) and `user.locations += Sample(...)` for real-time locations.
        listOf<(AppServer) -> Unit>(AppApi::install, SdkApi::install).forEach { it(this) }
    }

    /**
     * Registers [handler] for [method] and [path]; `{}` in the path matches one segment, handed over in [Call.params].
     * The handler answers null/Unit (204), a [Raw] body, or any object sent as JSON with 200; it throws [HttpError] for errors.
     */
    fun route(method: String, path: String, handler: (Call) -> Any?) {
        val regex = Regex("/?" + path.trimStart('/').split("{}").joinToString("([^/]+)") { Regex.escape(it) } + "/?")
        routes += Route(method, regex, handler)
    }

    fun start(port: Int = 0, host: String = "127.0.0.1"): AppServer {
        val server = HttpServer.create(InetSocketAddress(host, port), 0)
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "app-server").apply { isDaemon = true } }
        server.createContext("/") { handle(it) }
        server.start()
        http = server
        url = "http://$host:${server.address.port}"
        state.baseUrl = url
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun handle(ex: HttpExchange) {
        ex.use {
            val path = ex.requestURI.rawPath
            val candidates = routes.mapNotNull { r -> r.pattern.matchEntire(path)?.let { r to it } }
            val (status, body) = try {
                val (route, match) = candidates.firstOrNull { it.first.method == ex.requestMethod }
                    ?: throw HttpError(if (candidates.isEmpty()) 404 else 405)
                val call = Call(ex, this, match.groupValues.drop(1).map { decode(it) })
                val result = synchronized(state) { route.handler(call) }
                if (result == null || result == Unit) 204 to null else 200 to result
            } catch (e: HttpError) {
                e.status to e.body
            } catch (e: Exception) {
                e.printStackTrace()
                500 to mapOf("message" to e.toString())
            }
            val bytes = when (body) {
                null -> null
                is Raw -> { ex.responseHeaders.add("Content-Type", body.contentType); body.bytes }
                else -> { ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8"); gson.toJson(body).toByteArray() }
            }
            ex.sendResponseHeaders(status, bytes?.size?.toLong()?.takeIf { it > 0 } ?: -1)
            bytes?.let { b -> ex.responseBody.use { it.write(b) } }
        }
    }

    companion object {
        /** The system property that points the app (ProductionMode.server) at a stand-in. */
        const val URL_PROPERTY = "dordalin.server"
        val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")
    }
}

class HttpError(val status: Int, val body: Any? = null) : RuntimeException("HTTP $status")

class Raw(val contentType: String, val bytes: ByteArray)

/** A 400 whose first string value names the string resource of the message; [data] are its format arguments. */
fun badRequest(key: String, data: Map<String, Any>? = null) =
    HttpError(400, LinkedHashMap<String, Any>().apply { put("error", key); data?.let { put("_data", it) } })

/** A 403 `{message, code}`; bit 0 of code means a subscription is needed. */
fun forbidden(message: String, code: Int = 0) = HttpError(403, mapOf("message" to message, "code" to code))

const val SUBSCRIPTION_NEEDED = 1

class Call(private val ex: HttpExchange, val server: AppServer, val params: List<String>) {
    val state get() = server.state
    val bytes: ByteArray by lazy { ex.requestBody.readBytes() }
    val text get() = String(bytes, Charsets.UTF_8)
    val query: Map<String, String> by lazy { form(ex.requestURI.rawQuery) }
    val form: Map<String, String> by lazy { form(text) }
    val contentType: String get() = ex.requestHeaders.getFirst("Content-Type") ?: ""

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)

    fun json(): JsonObject = try {
        if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    } catch (e: Exception) {
        throw badRequest("error.invalid_body")
    }

    fun intParam(i: Int): Int = params[i].toIntOrNull() ?: throw HttpError(404)

    /** The user whose bearer access token came with the call; 401 otherwise. */
    val user: User by lazy {
        val token = header("Authorization")?.removePrefix("Bearer ")?.trim() ?: throw HttpError(401)
        state.userOfAccessToken(token) ?: throw HttpError(401)
    }

    /** [user], who must be the one named by path parameter [i] (`{current_user_id}`). */
    fun me(i: Int = 0): User = user.also { if (params[i] != it.id.toString()) throw forbidden("Not your account") }

    private fun form(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}

fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.int(key: String): Int? = get(key)?.takeUnless { it.isJsonNull }?.asInt
fun JsonObject.dbl(key: String): Double? = get(key)?.takeUnless { it.isJsonNull }?.asDouble
fun JsonObject.bool(key: String): Boolean? = get(key)?.takeUnless { it.isJsonNull }?.asBoolean
fun JsonObject.ints(key: String): List<Int>? = get(key)?.takeUnless { it.isJsonNull }?.asJsonArray?.map(JsonElement::getAsInt)

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8090
    val server = AppServer().start(port)
    server.state.smsListener = { phone, code -> println("SMS to $phone: code $code") }
    println("App server stand-in on ${server.url}")
    Thread.currentThread().join()
}
