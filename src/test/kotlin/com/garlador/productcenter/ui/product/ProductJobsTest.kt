package com.garlador.productcenter.ui.product

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.ui.product.activity.ProductContrastActivity
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity
import com.garlador.productcenter.ui.product.activity.ProductModelActivity
import com.garlador.productcenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The product jobs of issue 8, from the screen each starts on, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    @get:Rule val standIn = StandIn()
    private val app get() = RuntimeEnvironment.getApplication()

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the list's half-second click throttle pass. */
    private fun pastThrottle() = Thread.sleep(600).also { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }

    /** The row of [rv] showing [text]. */
    private fun row(rv: RecyclerView, text: String): View {
        idle()
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    @Test
    fun categoryUnfoldsItsModelsWhichPickForComparisonAndOpenDetails() {
        val intent = Intent(app, ProductModelActivity::class.java).putExtra("title", "Generator controllers").putExtra("catId", "1")
        val models = Robolectric.buildActivity(ProductModelActivity::class.java, intent).setup().get()
        val rv = models.findViewById<RecyclerView>(R.id.rcy_product_model)
        waitFor { "C100 series" in texts(rv) }
        row(rv, "C100 series").performClick()
        waitFor { "C110 controller" in texts(rv) && "C120 controller" in texts(rv) }
        // fewer than two picked: the title bar's comparison opens only with a pick
        models.mToolbar.rightTextView.performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        row(rv, "C110 controller").findViewById<View>(R.id.tv_product_model_contrast).performClick()
        row(rv, "C120 controller").findViewById<View>(R.id.tv_product_model_contrast).performClick()
        assertEquals(setOf("1", "2"), KvStore.getInstance().decodeStringSet("contrastIds"))
        models.mToolbar.rightTextView.performClick()
        assertEquals(ProductContrastActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        pastThrottle()
        row(rv, "C110 controller").performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("1", details.getStringExtra("productId"))
    }
}
