package com.garlador.productcenter

import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import com.garlador.productcenter.OldFeeds.Companion.URL
import com.garlador.productcenter.OldFeeds.Companion.waitFor
import com.garlador.productcenter.dao.SqlOperater
import com.garlador.productcenter.entity.ResumeFile
import com.garlador.productcenter.service.DownLoadService0
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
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
    private val doc = java.io.ByteArrayOutputStream().also { out ->
        val noise = java.awt.image.BufferedImage(160, 160, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val random = java.util.Random(1)
        for (x in 0 until 160) for (y in 0 until 160) noise.setRGB(x, y, random.nextInt())
        javax.imageio.ImageIO.write(noise, "png", out)
    }.toByteArray()
    private val product = ("<product><product_name>SG72</product_name><desc>Panel</desc>" +
        "<para><para_item><para_name>Voltage</para_name><para_value>24 V</para_value></para_item></para>" +
        "<download><series_name>Controllers</series_name><download_item><download_type>接线图</download_type>" +
        "<download_size>0.07</download_size><download_address>${URL}files/wiring.png</download_address>" +
        "</download_item></download></product>").toByteArray()

    @Before
    fun wifiAndService() {
        OldFeeds.network(ConnectivityManager.TYPE_WIFI, "WIFI")
        OldFeeds.bind(DownLoadService0::class.java)
        SqlOperater(app).deleteResumeFiles()
    }

    private fun details() = Robolectric.buildActivity(ActivityDetials::class.java,
        android.content.Intent(app, ActivityDetials::class.java).putExtra("url", "${URL}p.xml").putExtra("title", "SG72")).setup().get()

    @Test
    fun aStoppedDownloadResumesFromTheBytesOnDisk() = OldFeeds(mapOf("p.xml" to product, "files/wiring.png" to doc)).use { feeds ->
        val part = File(Environment.getExternalStorageDirectory(), "ProductCenter/download/Controllers/wiring.png.tmp")
        part.parentFile!!.mkdirs()
        part.writeBytes(doc.copyOf(32768))
        SqlOperater(app).saveOrUpdateResumeFile(ResumeFile().apply {
            serieName = "Controllers"; fileUrl = "${URL}files/wiring.png"; fileName = "wiring.png"; fileLoc = part.path
            uuid = OldFeeds.etag(doc); setFileSize(doc.size.toLong()); setCompleteSize(32768) })
        val files = details().findViewById<LinearLayout>(R.id.listViewFiles)
        waitFor { files.childCount == 1 }
        val label = files.getChildAt(0).findViewById<TextView>(R.id.downButtonName)
        assertEquals("${32768 * 100 / doc.size}%", label.text.toString())
        files.getChildAt(0).findViewById<View>(R.id.downButton).performClick()
        waitFor { label.text == app.getString(R.string.lable_dk) }
        assertArrayEquals(doc, File(part.parentFile, "wiring.png").readBytes())
        assertEquals("files/wiring.png bytes=32768-65535", feeds.requests.first { it.contains("bytes=") })
    }

    @Test
    fun detailsDownloadTheFileInRangesThenOpenIt() = OldFeeds(mapOf("p.xml" to product, "files/wiring.png" to doc)).use { feeds ->
        val activity = details()
        val files = activity.findViewById<LinearLayout>(R.id.listViewFiles)
        waitFor { files.childCount == 1 }
        assertEquals("24 V", activity.findViewById<LinearLayout>(R.id.listViewParams)
            .getChildAt(0).findViewById<TextView>(R.id.itemValue).text)
        val row = files.getChildAt(0)
        assertEquals(app.getString(R.string.lable_jxt) + "(0.07M)", row.findViewById<TextView>(R.id.documentName).text.toString())
        row.findViewById<View>(R.id.downButton).performClick()
        val label = row.findViewById<TextView>(R.id.downButtonName)
        waitFor { label.text == app.getString(R.string.lable_dk) }

        val saved = File(Environment.getExternalStorageDirectory(), "ProductCenter/download/Controllers/wiring.png")
        assertArrayEquals(doc, saved.readBytes())
        assertEquals(1, SqlOperater(app).findResumeFileByUrl("Controllers", "${URL}files/wiring.png").flag)
        assertEquals((doc.size + 32767) / 32768, feeds.requests.count { it.startsWith("files/wiring.png bytes=") })

        // a file that is already complete opens in the app instead of downloading again
        row.findViewById<View>(R.id.downButton).performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityDocView::class.java.name, open.component!!.className)
        val viewer = Robolectric.buildActivity(ActivityDocView::class.java, open).setup().get()
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.photoView).visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.pdfView).visibility)
        assertEquals((doc.size + 32767) / 32768, feeds.requests.count { it.startsWith("files/wiring.png bytes=") })
    }
}
