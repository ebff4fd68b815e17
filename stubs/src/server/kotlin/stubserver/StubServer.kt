// Stand-in for the app's server (and for the Google Directions call of the route search), which
// can't be had here: a small HTTP server on this machine's loopback that serves the data set in
// stubserver/data.json and computes every answer from the request (see Site). Tests and the start
// command run it in-process: `val port = StubServer(0).start()`, then the system property
// easy.testserver=http://127.0.0.1:<port>/ points the app at it.
package stubserver

import com.google.gson.GsonBuilder
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.TreeMap
import java.net.URLDecoder
import java.time.Clock
import java.time.ZoneId
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import java.awt.image.BufferedImage

class StubServer(private var port: Int = 0, private val clock: Clock = Clock.system(ZoneId.of("Asia/Jerusalem"))) {
    private var site = Site(clock)
    private var server: ServerSocket? = null
    private val pool = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }

    /** The requests answered so far, in order (tests read what the app sent). */
    val requests: MutableList<Req> = java.util.concurrent.CopyOnWriteArrayList()

    /**
     * Starts serving and returns the port it listens on (after a stop, the same port and data as before).
     * It reads HTTP/1.1 itself, one request a connection: the JDK's own server refuses a request line
     * whose query holds characters such as `{` raw, which the app's list request sends (the route's line).
     */
    fun start(): Int {
        val socket = ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) }
        server = socket
        port = socket.localPort
        pool.execute { while (!socket.isClosed) runCatching { socket.accept() }.onSuccess { pool.execute { serve(it) } } }
        return port
    }

    fun stop() {
        server?.close()
    }

    /** Back to the data set as shipped, with no request answered yet. */
    fun reset() {
        synchronized(site) { site = Site(clock) }
        requests.clear()
    }

    private fun serve(socket: Socket) = socket.use { s ->
        val input = BufferedInputStream(s.getInputStream())
        val (method, target) = line(input).split(' ').takeIf { it.size == 3 } ?: return@use
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        while (true) {
            val header = line(input).ifEmpty { break }
            headers[header.substringBefore(':').trim()] = header.substringAfter(':').trim()
        }
        val body = input.readNBytes(headers["Content-Length"]?.toIntOrNull() ?: 0)
        val reply = try {
            val req = Req.of(method, target, headers, body, s.localPort, s.inetAddress.hostAddress)
            requests.add(req)
            synchronized(site) { site.answer(req) }
        } catch (e: Exception) {
            Reply.error(500, "500", e.toString())
        }
        val head = "HTTP/1.1 ${reply.status} \r\nContent-Type: ${reply.type}\r\n" + (reply.location?.let { "Location: $it\r\n" } ?: "") +
            "Content-Length: ${reply.body.size}\r\nConnection: close\r\n\r\n"
        s.getOutputStream().apply { write(head.toByteArray()); write(reply.body); flush() }
    }

    /** A line of the request's head, without its CRLF. */
    private fun line(input: InputStream): String {
        val out = ByteArrayOutputStream()
        while (true) when (val b = input.read()) { -1, '\n'.code -> break; else -> out.write(b) }
        return out.toString(Charsets.UTF_8).removeSuffix("\r")
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val port = StubServer(args.firstOrNull()?.toInt() ?: 8080).start()
            println("Stand-in server on http://127.0.0.1:$port/")
            Thread.currentThread().join()
        }
    }
}

/** A request: its path (no leading "/"), the query and body fields, uploaded files and its own base URL. */
class Req(val method: String, val path: String, val fields: Map<String, String>, val files: List<ByteArray>, val base: String, val client: String) {
    operator fun get(key: String): String? = fields[key]?.takeIf { it.isNotEmpty() }
    fun p(key: String) = this[key] ?: ""
    fun flag(key: String) = this[key] == "true" || this[key] == "1"
    val uid get() = p("uid")

    companion object {
        fun of(method: String, target: String, headers: Map<String, String>, body: ByteArray, port: Int, client: String): Req {
            val fields = LinkedHashMap<String, String>()
            parseQuery(target.substringAfter('?', ""), fields)
            val files = ArrayList<ByteArray>()
            val type = headers["Content-Type"] ?: ""
            when {
                type.startsWith("multipart/") -> parseMultipart(body, type.substringAfter("boundary=").trim('"'), fields, files)
                type.contains("json") && body.isNotEmpty() -> readJson(String(body), fields)
                body.isNotEmpty() -> parseQuery(String(body), fields)
            }
            val host = headers["Host"] ?: "127.0.0.1:$port"
            return Req(method, target.substringBefore('?').trimStart('/'), fields, files, "http://$host/", client)
        }

        private fun parseQuery(query: String?, into: MutableMap<String, String>) {
            query?.split('&')?.filter { it.isNotEmpty() }?.forEach { pair ->
                val key = decode(pair.substringBefore('='))
                into.putIfAbsent(key, decode(pair.substringAfter('=', "")))
            }
        }

        private fun decode(s: String) = try { URLDecoder.decode(s, "UTF-8") } catch (e: IllegalArgumentException) { s }

        private fun readJson(json: String, into: MutableMap<String, String>) {
            val obj = GsonBuilder().create().fromJson(json, Map::class.java) ?: return
            for ((k, v) in obj) into[k.toString()] = when (v) {
                is Double -> if (v == Math.floor(v)) v.toLong().toString() else v.toString()
                is String -> v
                else -> GsonBuilder().create().toJson(v)
            }
        }

        /** multipart/form-data: text parts become fields, file parts (those with a filename) files. */
        private fun parseMultipart(body: ByteArray, boundary: String, fields: MutableMap<String, String>, files: MutableList<ByteArray>) {
            val text = String(body, Charsets.ISO_8859_1)
            for (part in text.split("--$boundary").drop(1)) {
                if (part.startsWith("--")) break
                val headers = part.substringBefore("\r\n\r\n")
                val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: continue
                if (headers.contains("filename=")) files.add(content.toByteArray(Charsets.ISO_8859_1))
                else fields.putIfAbsent(name, String(content.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
            }
        }
    }
}

class Reply(val status: Int, val body: ByteArray, val type: String, val location: String? = null) {
    companion object {
        private val gson = GsonBuilder().disableHtmlEscaping().create()

        fun json(value: Any?, status: Int = 200) = Reply(status, gson.toJson(value).toByteArray(), "application/json; charset=utf-8")

        /** The server's error body, as the app reads it (JsonError). */
        fun error(status: Int, code: String, description: String) = json(mapOf("error" to mapOf("code" to code, "description" to description)), status)

        fun html(title: String, body: String) = Reply(200,
            "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head><body><h1>$title</h1>$body</body></html>".toByteArray(),
            "text/html; charset=utf-8")

        fun redirect(url: String) = Reply(302, ByteArray(0), "text/plain", url)

        fun bytes(data: ByteArray, type: String) = Reply(200, data, type)

        /** A small solid image whose colour follows its name, for the data set's pictures. */
        fun picture(name: String): Reply {
            val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = java.awt.Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.45f, 0.85f)
            g.fillRect(0, 0, 96, 96)
            g.dispose()
            val out = ByteArrayOutputStream()
            ImageIO.write(image, "png", out)
            return bytes(out.toByteArray(), "image/png")
        }
    }
}
