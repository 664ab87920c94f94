package tmpcheck

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.garlador.productcenter.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTmpTest {
    @Test
    fun inflateAll() {
        val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val inf = LayoutInflater.from(ctx)
        val names = java.io.File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val sb = StringBuilder()
        for (n in names) {
            val id = R.layout::class.java.getField(n).getInt(null)
            try {
                val v = inf.inflate(id, null, false)
                sb.append("OK $n tag=${v.tag}\n")
                val impl = n.split("_").joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
                try {
                    val c = Class.forName("com.garlador.productcenter.databinding.$impl")
                    val b = c.getConstructor(androidx.databinding.DataBindingComponent::class.java, View::class.java).newInstance(null, v)
                    sb.append("   BOUND ${b.javaClass.simpleName}\n")
                } catch (e: ClassNotFoundException) { sb.append("   (no impl compiled)\n") }
                catch (e: Throwable) { sb.append("   BINDFAIL ${e.cause ?: e}\n") }
            } catch (e: Throwable) {
                var c: Throwable? = e; var msg = ""
                while (c != null) { msg = c.toString(); c = c.cause }
                sb.append("FAIL $n: ${msg.take(200)}\n")
            }
        }
        java.io.File("/tmp/bnd/inflate.txt").writeText(sb.toString())
    }
}
