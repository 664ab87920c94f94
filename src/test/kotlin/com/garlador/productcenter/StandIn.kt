package com.garlador.productcenter

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.core.content.FileProvider
import com.garlador.productcenter.app.util.FileOpener
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import server.StandInServer
import java.net.Proxy
import java.net.ProxySelector
import java.util.concurrent.CountDownLatch

/** The server stand-in on a free port, which the app's setting productcenter.server names while a test runs. */
class StandIn : ExternalResource() {
    lateinit var server: StandInServer
    private val proxies = ProxySelector.getDefault()
    private val gate = CountDownLatch(1)
    /** The server's address, and that of the older version's feeds, as the feeds give them. */
    val base get() = server.baseUrl()
    val old get() = base + "old/"

    override fun before() {
        server = StandInServer.start(0)
        System.setProperty("productcenter.server", server.baseUrl())
    }

    override fun after() {
        server.stop()
        System.clearProperty("productcenter.server")
        gate.countDown()
        ProxySelector.setDefault(proxies)
    }

    /** Holds the app's connections until [release]: a screen's service is bound by then, as on a device. */
    fun hold() = ProxySelector.setDefault(object : ProxySelector() {
        override fun select(uri: java.net.URI?) = gate.await().let { listOf(Proxy.NO_PROXY) }
        override fun connectFailed(uri: java.net.URI?, sa: java.net.SocketAddress?, e: java.io.IOException?) {}
    })

    fun release() = gate.countDown()
}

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
    val end = System.currentTimeMillis() + 15_000 // a busy machine answers slowly
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Puts the card where the download folder stands, as on a device, and drops the roots FileProvider keeps from an earlier test's card. */
fun cardAtTheDownloadFolder() {
    ShadowEnvironment.setExternalStorageDirectory(FileOpener().downloadDir().parentFile!!.toPath())
    ReflectionHelpers.setStaticField(FileProvider::class.java, "sCache", HashMap<String, Any>())
}
