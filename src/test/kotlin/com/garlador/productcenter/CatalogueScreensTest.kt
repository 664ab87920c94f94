package com.garlador.productcenter

import android.widget.GridView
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
}
