package com.garlador.productcenter

import com.sun.net.httpserver.HttpServer
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** Serves the older version's feeds and files on 127.0.0.1:8765/old/, with ETag and byte ranges. */
class OldFeeds(private val files: Map<String, ByteArray>, held: Boolean = false) : AutoCloseable {
    val requests = mutableListOf<String>()
    /** A held server answers once released: a screen's service is bound by then, as on a device. */
    private val gate = java.util.concurrent.CountDownLatch(if (held) 1 else 0)
    fun release() = gate.countDown()
    private val server = bindPort().apply {
        createContext("/old/") { ex ->
            gate.await()
            val path = ex.requestURI.path.removePrefix("/old/")
            requests += path + (ex.requestHeaders.getFirst("Range")?.let { " $it" } ?: "")
            val body = files[path]
            if (body == null) { ex.sendResponseHeaders(404, -1); ex.close(); return@createContext }
            ex.responseHeaders.add("ETag", etag(body))
            val range = ex.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split("-")
            if (range == null) {
                ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.write(body)
            } else {
                val from = range[0].toInt(); val to = minOf(range[1].toInt(), body.size - 1)
                ex.responseHeaders.add("Content-Range", "bytes $from-$to/${body.size}")
                ex.sendResponseHeaders(206, (to - from + 1).toLong()); ex.responseBody.write(body, from, to - from + 1)
            }
            ex.close()
        }
        start()
    }

    override fun close() = server.stop(0)

    /** The port is the app's setting; another run on this machine may hold it for a while. */
    private fun bindPort(): HttpServer {
        repeat(300) {
            try { return HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0) } catch (e: java.net.BindException) { Thread.sleep(100) }
        }
        return HttpServer.create(InetSocketAddress("127.0.0.1", 8765), 0)
    }

    companion object {
        const val URL = "http://127.0.0.1:8765/old/"

        fun etag(body: ByteArray) = "\"e${body.contentHashCode()}\""

        /** Binds the real service to the screens that bind it, as the system does. */
        fun bind(service: Class<out Service>) {
            val app = RuntimeEnvironment.getApplication()
            val binder = Robolectric.buildService(service).create().get().onBind(null)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, service), ComponentName(app, service), binder)
        }

        /** Sets the active network (type name "WIFI" or "MOBILE"), or none for a null name. */
        fun network(type: Int, name: String?) {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            shadowOf(cm).setActiveNetworkInfo(name?.let {
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED)
                    .also { info -> ReflectionHelpers.setField(info, "mTypeName", name) }
            })
        }

        /** Runs the main looper until the background work of a screen has made [done] true. */
        fun waitFor(done: () -> Boolean) {
            repeat(250) {
                shadowOf(Looper.getMainLooper()).idle()
                if (done()) return
                Thread.sleep(20)
            }
            throw AssertionError("timed out")
        }
    }
}
