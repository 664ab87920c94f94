package com.garlador.productcenter

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.GridView
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.garlador.productcenter.OldFeeds.Companion.URL
import com.garlador.productcenter.OldFeeds.Companion.waitFor

@RunWith(RobolectricTestRunner::class)
class CatalogueScreensTest {
    private val series = ("<list><item><cat_name>Controllers</cat_name><app_img>${URL}c.png</app_img>" +
        "<address>${URL}s1.xml</address></item></list>").toByteArray()

    @Test
    fun productsGridShowsTheSeriesAndOpensOne() = OldFeeds(mapOf("series.xml" to series)).use {
        val activity = Robolectric.buildActivity(ActivityProducts::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.gview)
        waitFor { grid.adapter.count == 1 }
        grid.performItemClick(null, 0, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitySeries::class.java.name, next.component!!.className)
        assertEquals("${URL}s1.xml", next.getStringExtra("url"))
        assertEquals("Controllers", next.getStringExtra("title"))
    }

    @Test
    fun productsTabOfTheMainScreenShowsTheSeriesWithTheirPictures() = OldFeeds(mapOf("series.xml" to series, "c.png" to ByteArray(16))).use {
        OldFeeds.network(ConnectivityManager.TYPE_WIFI, "WIFI")
        OldFeeds.bind(com.garlador.productcenter.service.UpdateService::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.rd0).performClick()
        waitFor { main.findViewById<GridView>(R.id.gview)?.adapter?.count == 1 }
        waitFor { java.io.File(android.os.Environment.getExternalStorageDirectory(), "ProductCenter/cache").list()!!.any { it.startsWith("c_") } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun seriesUnfoldsAFolderAndFallsBackToTheCacheOffline() {
        val folders = ("<list><item><item_name>AMF</item_name><product><product_name>SG72</product_name>" +
            "<address>${URL}p.xml</address></product></item></list>").toByteArray()
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivitySeries::class.java)
            .putExtra("url", "${URL}s1.xml").putExtra("title", "Controllers")
        OldFeeds(mapOf("s1.xml" to folders)).use {
            OldFeeds.network(ConnectivityManager.TYPE_WIFI, "WIFI")
            Robolectric.buildActivity(ActivitySeries::class.java, intent).setup().get()
                .findViewById<ListView>(R.id.viewContent).let { list -> waitFor { list.adapter.count == 1 } }
        }
        OldFeeds.network(0, null)
        val series = Robolectric.buildActivity(ActivitySeries::class.java, intent).setup().get()
        val list = series.findViewById<ListView>(R.id.viewContent)
        waitFor { list.adapter.count == 1 }
        list.performItemClick(null, 0, 0)
        assertEquals(2, list.adapter.count)
        list.performItemClick(null, 1, 0)
        val details = shadowOf(series).nextStartedActivity
        assertEquals(ActivityDetials::class.java.name, details.component!!.className)
        assertEquals("${URL}p.xml", details.getStringExtra("url"))
    }
}
