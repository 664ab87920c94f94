/*
 * Exercises file downloads from the product details screen, with a real DownLoadService0 bound,
 * Wi-Fi active and the resume table emptied before each test. One test seeds a partial .tmp file
 * and its resume row. It then checks that a click fetches only the missing bytes and appends them.
 * The other downloads from nothing, checks the stored file and row, then checks that a second
 * click opens the viewer. Native graphics mode makes Robolectric decode images with real graphics
 * code.
 */
package com.garlador.productcenter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.garlador.productcenter.dao.SqlOperater
import com.garlador.productcenter.entity.ResumeFile
import com.garlador.productcenter.service.DownLoadService0
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val feeds = StandIn()
    /**
     * Lazy because feeds.base is only known once the rule has started the server, which happens
     * after the fields are initialised.
     */
    private val wiring by lazy { feeds.base + "uploads/doc/c110-wiring.png" }
    private val folder = File(Environment.getExternalStorageDirectory(), "ProductCenter/download/C100 series")

    @Before
    fun wifiAndService() {
        network(ConnectivityManager.TYPE_WIFI, "WIFI")
        bind(DownLoadService0::class.java)
        // Every test starts with no resume rows, so only what it seeds is on record.
        SqlOperater(app).deleteResumeFiles()
    }

    /**
     * Opens the details of product 1 from the older feed, the product whose wiring PNG these tests
     * fetch.
     */
    private fun details() = Robolectric.buildActivity(ActivityDetials::class.java,
        android.content.Intent(app, ActivityDetials::class.java).putExtra("url", "${feeds.old}product/1.xml").putExtra("title", "C110 controller")).setup().get()

    @Test
    fun aStoppedDownloadResumesFromTheBytesOnDisk() {
        // Reads the whole document and its ETag straight from the server, so the seeded row
        // carries the server's current ETag as uuid.
        val served = java.net.URL(wiring).openConnection()
        val doc = served.getInputStream().use { it.readBytes() }
        // The .tmp file holds 100 zero bytes, the amount the resume row below records as complete.
        val part = File(folder, "c110-wiring.png.tmp").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(100)) }
        SqlOperater(app).saveOrUpdateResumeFile(ResumeFile().apply {
            serieName = "C100 series"; fileUrl = wiring; fileName = "c110-wiring.png"; fileLoc = part.path
            uuid = served.getHeaderField("ETag"); setFileSize(doc.size.toLong()); setCompleteSize(100) })
        val files = details().findViewById<LinearLayout>(R.id.listViewFiles)
        // Four file rows are expected once the details load; row 1 is the wiring PNG.
        waitFor { files.childCount == 4 }
        val label = files.getChildAt(1).findViewById<TextView>(R.id.downButtonName)
        // Progress is a whole percentage, 100 * 100 / size with integer division: for a 1000-byte
        // file that is 10%.
        assertEquals("${100 * 100 / doc.size}%", label.text.toString())
        files.getChildAt(1).findViewById<View>(R.id.downButton).performClick()
        // Waits for the label to turn to lable_dk, which it shows once the download has completed.
        waitFor { label.text == app.getString(R.string.lable_dk) }
        // the bytes already on disk stay; only the rest is fetched
        assertArrayEquals(ByteArray(100) + doc.copyOfRange(100, doc.size), File(folder, "c110-wiring.png").readBytes())
    }

    @Test
    fun detailsDownloadTheFileByRangeThenOpenIt() {
        val activity = details()
        val files = activity.findViewById<LinearLayout>(R.id.listViewFiles)
        waitFor { files.childCount == 4 }
        // Row 0 of the parameter list shows the product's first parameter value.
        assertEquals("8-35 V DC", activity.findViewById<LinearLayout>(R.id.listViewParams)
            .getChildAt(0).findViewById<TextView>(R.id.itemValue).text)
        val row = files.getChildAt(1)
        // The document name is the lable_jxt string followed by the size in parentheses.
        assertEquals(app.getString(R.string.lable_jxt) + "(0.01M)", row.findViewById<TextView>(R.id.documentName).text.toString())
        row.findViewById<View>(R.id.downButton).performClick()
        val label = row.findViewById<TextView>(R.id.downButtonName)
        waitFor { label.text == app.getString(R.string.lable_dk) }

        // The stored file must match the server's bytes exactly, and its row must be marked flag
        // 1.
        assertArrayEquals(java.net.URL(wiring).readBytes(), File(folder, "c110-wiring.png").readBytes())
        assertEquals(1, SqlOperater(app).findResumeFileByUrl("C100 series", wiring).flag)

        // a file that is already complete opens in the app instead of downloading again
        row.findViewById<View>(R.id.downButton).performClick()
        // The click starts ActivityDocView, which the test builds from the recorded Intent.
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDocView::class.java.name, open.component!!.className)
        val viewer = Robolectric.buildActivity(ActivityDocView::class.java, open).setup().get()
        // For this PNG the viewer shows the photo view and leaves the PDF view gone.
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.photoView).visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.pdfView).visibility)
    }
}
