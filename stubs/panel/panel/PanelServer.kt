// Stand-in for the IPTV panel (player_api.php, stream URLs) and its admin API (admin/api/api.php, epg_fallback.php),
// which cannot be reached from this host. Every answer is computed from catalog.json and the request.
package panel

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import kotlinx.serialization.json.*

class PanelServer private constructor(catalogPath: String) {
    private val data = Json.parseToJsonElement(File(catalogPath).readText(Charsets.UTF_8)).jsonObject
    private val settings = data.obj("settings")
    private val paid = ConcurrentHashMap.newKeySet<String>()
    private val counts = ConcurrentHashMap<String, Int>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Latest app version the update check announces; from the data, a test may publish a newer one. */
    @Volatile var latestVersionCode: Int = settings.str("latest_version_code").toInt()

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"
    val adminApiUrl: String get() = "${baseUrl}admin/api/api.php"

    /** The subscription is billing: an account is paid only once this is called for it. */
    fun markPaid(username: String) { paid += username }

    /** Requests served per action/route (player_api and api.php) or per first path segment (streams, images...). */
    fun hits(route: String): Int = counts[route] ?: 0

    fun stop() = server.stop(0)

    companion object {
        fun start(catalogPath: String = "stubs/panel/catalog.json"): PanelServer =
            PanelServer(catalogPath).also { it.server.createContext("/") { ex -> it.handle(ex) }; it.server.start() }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val path = ex.requestURI.path.trim('/').split('/')
            when (path.joinToString("/")) {
                "player_api.php" -> playerApi(ex, q)
                "admin/api/api.php" -> adminApi(ex, q)
                "admin/api/epg_fallback.php" -> {
                    count("epg_fallback")
                    val name = q["channel"].orEmpty()
                    val ch = items("live").firstOrNull { it.str("name").replace(Regex(" (FHD|HD|4K)\\b"), "").trim().equals(name.trim(), true) }
                    json(ex, 200, epg(ch, null))
                }
                "downloads/app.apk" -> { count("downloads"); send(ex, 200, "APK v$latestVersionCode".toByteArray(), "application/vnd.android.package-archive") }
                else -> { count(path[0]); stream(ex, path) }
            }
        } catch (e: Exception) {
            json(ex, 500, JsonObject(mapOf("error" to JsonPrimitive(e.toString()))))
        } finally {
            ex.close()
        }
    }

    // ---- player_api.php ----
    private fun playerApi(ex: HttpExchange, q: Map<String, String>) {
        val action = q["action"].orEmpty()
        count(action.ifEmpty { "user_info" })
        val account = account(q["username"], q["password"])
            ?: return json(ex, 200, obj("user_info" to obj("auth" to JsonPrimitive(0))))
        val now = System.currentTimeMillis() / 1000
        val answer: JsonElement = when (action) {
            "" -> {
                val exp = LocalDate.parse(account.str("exp_date")).atStartOfDay(ZoneOffset.UTC).toEpochSecond()
                obj("user_info" to obj(
                    "username" to account["username"]!!, "status" to JsonPrimitive(if (exp > now) "Active" else "Expired"),
                    "exp_date" to JsonPrimitive(exp.toString()),
                    // A stream answer is short and leaves no connection open.
                    "active_cons" to JsonPrimitive("0"), "max_connections" to account["max_connections"]!!,
                    "auth" to JsonPrimitive(1)))
            }
            "get_vod_streams", "get_series" -> {
                val type = if (action == "get_series") "series" else "movie"
                JsonArray(items(type).filter { q["category_id"] == null || it.str("category_id") == q["category_id"] }.map { listed(type, it) })
            }
            "get_vod_info" -> items("movie").firstOrNull { it.str("stream_id") == q["vod_id"] }?.let { m ->
                val secs = m.str("duration_secs").toLong()
                obj("info" to obj(
                    "name" to m["name"]!!, "plot" to m["plot"]!!, "cast" to m["cast"]!!, "rating" to m["rating"]!!,
                    "releasedate" to m["releasedate"]!!, "movie_image" to img("movie_${m.str("stream_id")}"),
                    "backdrop_path" to JsonArray(listOf(img("backdrop_${m.str("stream_id")}"))),
                    "duration" to JsonPrimitive("%02d:%02d:%02d".format(secs / 3600, secs / 60 % 60, secs % 60))),
                    "movie_data" to obj("stream_id" to m["stream_id"]!!, "name" to m["name"]!!, "container_extension" to m["container_extension"]!!))
            } ?: JsonArray(emptyList())
            "get_series_info" -> items("series").firstOrNull { it.str("series_id") == q["series_id"] }?.let { s ->
                val infoKeys = listOf("name", "cover", "plot", "cast", "director", "genre", "releaseDate", "rating")
                obj("info" to JsonObject(listed("series", s).filterKeys { it in infoKeys }),
                    "episodes" to JsonObject(s.obj("seasons").mapValues { (_, eps) ->
                        JsonArray(eps.jsonArray.map { e -> e.jsonObject.let { ep ->
                            obj("id" to ep["id"]!!, "episode_num" to ep["episode_num"]!!, "title" to ep["title"]!!,
                                "container_extension" to ep["container_extension"]!!,
                                "info" to obj("movie_image" to img("episode_${ep.str("id")}"),
                                    "duration_secs" to ep["duration_secs"]!!, "plot" to ep["plot"]!!))
                        } })
                    }))
            } ?: JsonArray(emptyList())
            // Each channel's "epg" says which of the two actions knows it ("both", "table", "short" or none).
            "get_simple_data_table", "get_short_epg" -> {
                val ch = items("live").firstOrNull { it.str("stream_id") == q["stream_id"] }
                val source = if (action == "get_short_epg") "short" else "table"
                val known = ch != null && ch["epg"]?.jsonPrimitive?.content.let { it == source || it == "both" }
                epg(if (known) ch else null, if (action == "get_short_epg") q["limit"]?.toIntOrNull() ?: 4 else null)
            }
            else -> obj("error" to JsonPrimitive("unknown action"))
        }
        json(ex, 200, answer)
    }

    // ---- admin/api/api.php ----
    private fun adminApi(ex: HttpExchange, q: Map<String, String>) {
        val route = q["route"].orEmpty()
        count(route)
        // Credentials are checked where the caller sends them.
        if (q["password"] != null && account(q["username"], q["password"]) == null)
            return json(ex, 401, obj("error" to JsonPrimitive("Identifiants invalides")))
        val type = q["type"].orEmpty()
        val answer: JsonElement = when (route) {
            "get_settings" -> obj("is_expired" to JsonPrimitive(q["username"].orEmpty() !in paid), "xtream_url" to JsonPrimitive(baseUrl),
                "force_sync" to settings["force_sync"]!!, "app_message" to settings["app_message"]!!)
            "get_categories" -> JsonArray(data.obj("categories")[type]?.jsonArray.orEmpty().map { c ->
                JsonObject(mapOf("parent_id" to JsonPrimitive("0"), "is_hidden" to JsonPrimitive(0)) + c.jsonObject)
            })
            "get_streams" -> JsonArray(items(type).filter { q["category_id"] == null || it.str("category_id") == q["category_id"] }.map { listed(type, it) })
            "search" -> {
                val term = q["q"].orEmpty().trim()
                JsonArray(items(type).filter { term.isNotEmpty() && it.str("name").contains(term, ignoreCase = true) }.map { listed(type, it) })
            }
            "get_featured" -> JsonArray(data["featured"]!!.jsonArray.mapNotNull { id ->
                items("movie").firstOrNull { it["stream_id"] == id }?.let {
                    obj("stream_id" to it["stream_id"]!!, "title" to it["name"]!!, "backdrop_url" to img("backdrop_${it.str("stream_id")}"))
                }
            })
            "ping" -> if (ex.requestMethod == "POST") obj("status" to JsonPrimitive("ok"))
                else return json(ex, 405, obj("error" to JsonPrimitive("POST attendu")))
            "check_update" -> obj("version_code" to JsonPrimitive(latestVersionCode), "apk_url" to JsonPrimitive("${baseUrl}downloads/app.apk"))
            else -> return json(ex, 404, obj("error" to JsonPrimitive("unknown route")))
        }
        json(ex, 200, answer)
    }

    // ---- streams <base>movie|series|live/U/P/<id>.<ext>, m3u sources <base>direct/<id>.<ext>, images <base>img/<name>.png ----
    private fun stream(ex: HttpExchange, path: List<String>) {
        val file = path.last()
        val id = file.substringBeforeLast('.')
        val ext = file.substringAfterLast('.', "")
        val found: JsonObject? = when {
            path.size == 2 && path[0] == "img" && ext == "png" -> return send(ex, 200, png(id), "image/png")
            path.size == 2 && path[0] == "direct" -> items("live").firstOrNull { it.str("stream_id") == id && isM3u(it) && ext == "ts" }
            path.size != 4 || account(path[1], path[2]) == null -> null
            path[0] == "movie" -> items("movie").firstOrNull { it.str("stream_id") == id && it.str("container_extension") == ext }
            path[0] == "series" -> items("series").flatMap { s -> s.obj("seasons").values.flatMap { it.jsonArray.map { e -> e.jsonObject } } }
                .firstOrNull { it.str("id") == id && it.str("container_extension") == ext }
            path[0] == "live" -> items("live").firstOrNull { it.str("stream_id") == id && ext in listOf("ts", "m3u8") }
            else -> null
        }
        if (found == null) return send(ex, 404, "Not found".toByteArray(), "text/plain")
        // Live streams have no length; VOD announce theirs and their audio tracks.
        found["duration_secs"]?.let { ex.responseHeaders.add("X-Duration-Ms", (it.jsonPrimitive.long * 1000).toString()) }
        found["audio"]?.let { a -> ex.responseHeaders.add("X-Audio-Tracks", a.jsonArray.joinToString(",") { it.jsonPrimitive.content }) }
        // A real panel sends the media itself, but here the body is one line of text, and the
        // length and audio tracks travel in this stub's own X- headers instead.
        send(ex, 200, "stand-in stream ${path[0]} $id".toByteArray(), if (ext == "m3u8") "application/vnd.apple.mpegurl" else "video/$ext")
    }

    /** An item as the lists give it: the data without its inner keys, plus its picture and, for m3u channels, its own URL. */
    private fun listed(type: String, item: JsonObject): JsonObject {
        val out = item.toMutableMap()
        listOf("seasons", "programmes", "epg", "audio", "duration_secs").forEach { out.remove(it) }
        when (type) {
            "series" -> out["cover"] = img("series_${item.str("series_id")}")
            else -> out["stream_icon"] = img("${type}_${item.str("stream_id")}")
        }
        if (type == "live" && isM3u(item)) {
            val url = JsonPrimitive("${baseUrl}direct/${item.str("stream_id")}.ts")
            out["direct_source"] = url
            out["container_extension"] = url
        }
        return JsonObject(out)
    }

    /**
     * The channel's programmes ([title, minutes]) laid end to end from the day before's midnight (UTC), so one is on air
     * now: the listings from 3 h ago to 9 h ahead, or, with [limit], the one on air and the next ones.
     */
    private fun epg(channel: JsonObject?, limit: Int?): JsonObject {
        val progs = channel?.get("programmes")?.jsonArray.orEmpty().map { it.jsonArray }
        val now = System.currentTimeMillis() / 1000
        val out = mutableListOf<JsonObject>()
        var start = now - now % 86400 - 86400
        var i = 0
        while (progs.isNotEmpty() && start < now + 9 * 3600) {
            val p = progs[i++ % progs.size]
            val stop = start + p[1].jsonPrimitive.long * 60
            if (stop > (if (limit != null) now else now - 3 * 3600)) out += obj(
                "title" to JsonPrimitive(Base64.getEncoder().encodeToString(p[0].jsonPrimitive.content.toByteArray(Charsets.UTF_8))),
                "start_timestamp" to JsonPrimitive(start.toString()), "stop_timestamp" to JsonPrimitive(stop.toString()))
            start = stop
        }
        return obj("epg_listings" to JsonArray(if (limit != null) out.take(limit) else out))
    }

    /** A plain poster whose colour follows its name. */
    private fun png(name: String): ByteArray {
        val image = BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(name.hashCode() or 0x404040)
        g.fillRect(0, 0, 200, 300)
        g.color = java.awt.Color(255, 255, 255, 90)
        g.fillRect(0, 220, 200, 80)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun account(u: String?, p: String?) =
        data["accounts"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it.str("username") == u && it.str("password") == p }

    private fun items(type: String) = data[type]?.jsonArray.orEmpty().map { it.jsonObject }
    private fun isM3u(item: JsonObject) = item.str("category_id").startsWith("m3u_cat_")
    private fun img(name: String) = JsonPrimitive("${baseUrl}img/$name.png")
    private fun count(key: String) { counts.merge(key, 1) { a, b -> a + b } }
    private fun obj(vararg pairs: Pair<String, JsonElement>) = JsonObject(mapOf(*pairs))
    private fun JsonObject.obj(key: String) = this[key]!!.jsonObject
    private fun JsonObject.str(key: String) = this[key]?.jsonPrimitive?.content.orEmpty()

    private fun json(ex: HttpExchange, code: Int, body: JsonElement) =
        send(ex, code, body.toString().toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    private fun send(ex: HttpExchange, code: Int, body: ByteArray, contentType: String) {
        ex.responseHeaders.set("Content-Type", contentType)
        val head = ex.requestMethod == "HEAD"
        ex.sendResponseHeaders(code, if (head) -1 else body.size.toLong())
        if (!head) ex.responseBody.write(body)
    }
}
