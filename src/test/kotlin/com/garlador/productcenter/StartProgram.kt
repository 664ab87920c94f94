package com.garlador.productcenter

import android.app.Activity
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The README's start command: `mvn test -Dtest=StartProgram [-Dstart=ActivityWelcome]`.
 * Starts the server stand-in on the port the app's settings name, then the launcher (or the named activity) in Robolectric, lets the main looper run,
 * prints the texts the screen shows and writes target/screen-<name>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen
class StartProgram {
    @Test
    fun start() {
        val name = System.getProperty("start").takeUnless { it.isNullOrBlank() } ?: "ui.main.StartActivity"
        val cls = Class.forName(if (name.startsWith("android.")) name else "com.garlador.productcenter.$name")
        // the port of the app's setting (-Dproductcenter.server=...), else the stand-in's default
        val setting = System.getProperty("productcenter.server")?.let { java.net.URI(it).port }
        val server = StandInServer.start(setting ?: StandInServer.DEFAULT_PORT)
        System.setProperty("productcenter.server", server.baseUrl())
        // the system binds the app's services: real instances of those the manifest declares
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES).services?.forEach { info ->
            val service = Class.forName(info.name).asSubclass(Service::class.java)
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, service), ComponentName(app, service),
                Robolectric.buildService(service).create().get().onBind(Intent(app, service)))
        }
        val controller = Robolectric.buildActivity(cls.asSubclass(Activity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val shown = generateSequence(controller) { c -> shadowOf(c.get()).nextStartedActivity?.takeIf { it.component != null }?.let { next ->
            if (c.get().isFinishing) c.pause().stop().destroy() // as the system does with a finished screen
            Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup()
                .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)) } } }.last().get()
        val root = shown.window.decorView
        println("== ${shown.javaClass.name}")
        texts(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen-${shown.javaClass.simpleName}.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${png.absolutePath}")
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
