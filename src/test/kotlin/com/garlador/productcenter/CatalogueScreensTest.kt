/*
 * Drives the catalogue screens under Robolectric against the server the StandIn rule starts for
 * each test: the product grid, the products tab of the main screen and the series list. Each test
 * builds a real activity and lets waitFor run the main looper until the screen's background
 * loading has filled an adapter. It then clicks an item and reads the Intent that the shadow
 * recorded.
 */
package com.garlador.productcenter

import android.content.Intent
import android.net.ConnectivityManager
import android.widget.GridView
import android.widget.ListView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CatalogueScreensTest {
    /**
     * Public and annotated on the getter, as JUnit needs for a rule in Kotlin; feeds.old is the
     * prefix the expected URLs below are built from.
     */
    @get:Rule val feeds = StandIn()

    @Test
    fun productsGridShowsTheSeriesAndOpensOne() {
        val activity = Robolectric.buildActivity(ActivityProducts::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.gview)
        // The adapter fills asynchronously, so the count is polled until the two series the test
        // expects are present.
        waitFor { grid.adapter.count == 2 }
        grid.performItemClick(null, 0, 0)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ActivitySeries::class.java.name, next.component!!.className)
        // The series screen gets its feed as the "url" extra, the older feed address plus
        // serie/<id>.xml.
        assertEquals("${feeds.old}serie/1.xml", next.getStringExtra("url"))
        assertEquals("Generator controllers", next.getStringExtra("title"))
    }

    @Test
    fun productsTabOfTheMainScreenShowsTheSeriesWithTheirPictures() {
        // The network and the service binding are registered before the activity is built, so its
        // setup already sees them.
        network(ConnectivityManager.TYPE_WIFI, "WIFI")
        bind(com.garlador.productcenter.service.UpdateService::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking rd0 switches to the products tab; the grid may not exist until then, hence the
        // safe calls below.
        main.findViewById<android.view.View>(R.id.rd0).performClick()
        waitFor { main.findViewById<GridView>(R.id.gview)?.adapter?.count == 2 }
        // Waits until a file with the c2_ prefix has been written under the cache folder on the
        // external storage directory.
        waitFor { java.io.File(android.os.Environment.getExternalStorageDirectory(), "ProductCenter/cache").list()!!.any { it.startsWith("c2_") } }
        // A last idle lets the UI work posted after the picture arrived run before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun seriesUnfoldsAFolderAndFallsBackToTheCacheOffline() {
        // The same intent is used twice: first online so the screen loads and caches, then
        // offline.
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivitySeries::class.java)
            .putExtra("url", "${feeds.old}serie/1.xml").putExtra("title", "Generator controllers")
        network(ConnectivityManager.TYPE_WIFI, "WIFI")
        Robolectric.buildActivity(ActivitySeries::class.java, intent).setup().get()
            .findViewById<ListView>(R.id.viewContent).let { list -> waitFor { list.adapter.count == 2 } }
        // network(0, null) clears the active network, so the second screen must show what the
        // first one cached.
        network(0, null)
        val series = Robolectric.buildActivity(ActivitySeries::class.java, intent).setup().get()
        val list = series.findViewById<ListView>(R.id.viewContent)
        waitFor { list.adapter.count == 2 }
        // Clicking the first row unfolds a folder in place, growing the count from 2 to 4 without
        // starting an activity.
        list.performItemClick(null, 0, 0)
        assertEquals(4, list.adapter.count)
        // Position 1 is now the first child of the unfolded folder, which opens the product
        // details.
        list.performItemClick(null, 1, 0)
        val details = shadowOf(series).nextStartedActivity
        assertEquals(ActivityDetials::class.java.name, details.component!!.className)
        assertEquals("${feeds.old}product/1.xml", details.getStringExtra("url"))
    }
}
