/*
 * Checks the document tree, product search and catalogue list against the StandIn server, with
 * DownLoadService0 bound before every test. Tests seed state through SqlOperater and through files
 * under the external storage directory, build the screen, then wait for its background work before
 * clicking rows and reading child views. Where a screen starts its network work during setup,
 * feeds.hold() blocks every connection at proxy selection until feeds.release(). That way the
 * screen is fully built and bound first.
 */
package com.garlador.productcenter

import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import com.garlador.productcenter.dao.SqlOperater
import com.garlador.productcenter.entity.ResumeFile
import com.garlador.productcenter.service.DownLoadService0
import com.garlador.qr_codescan.ActivityScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val card = Environment.getExternalStorageDirectory()
    @get:Rule val feeds = StandIn()

    /**
     * Runs before each test so the binder is registered before any screen binds the service.
     */
    @Before
    fun service() = bind(DownLoadService0::class.java)

    @Test
    fun documentTreeShowsTheSeriesAndDeletesFilesNoLongerInIt() {
        // Connections block from here until the release below, so loading cannot finish before the
        // screen is built.
        feeds.hold()
        val gone = File(card, "ProductCenter/download/C100 series/old.pdf").apply { parentFile!!.mkdirs(); writeText("old") }
        val stale = File(card, "ProductCenter/cache/stale.png").apply { parentFile!!.mkdirs(); writeText("x") }
        val db = SqlOperater(app)
        // Puts the last clean 31 days back; the Long literal matters, as 31 * 86400000 =
        // 2,678,400,000 would overflow an Int. The test expects building the screen to run its
        // cleanup.
        db.setSetting("clean_date", System.currentTimeMillis() - 31 * 86400000L)
        // Records old.pdf as a finished download (flag 1) of the C100 series, so the cleanup must
        // delete both the file and this row.
        db.saveOrUpdateResumeFile(ResumeFile().apply {
            serieName = "C100 series"; fileUrl = "${feeds.old}files/old.pdf"; fileLoc = gone.path; flag = 1 })

        val activity = Robolectric.buildActivity(ActivityDocumentTree::class.java).setup().get()
        feeds.release()
        val content = activity.findViewById<LinearLayout>(R.id.viewContent)
        // The settled state is three top-level rows from the feed plus both seeded files deleted
        // by the cleanup.
        waitFor { content.childCount == 3 && !gone.exists() && !stale.exists() }
        assertEquals("C100 series", content.getChildAt(0).findViewById<TextView>(R.id.itemName).text.toString())
        // The resume row of the deleted file must be gone too.
        assertNull(db.findResumeFileByUrl("C100 series", "${feeds.old}files/old.pdf"))
        // The clean date must have been reset to within the last minute.
        assertTrue(db.settingCleanDateFlag > System.currentTimeMillis() - 60000)

        // Clicking a row's clickArea fills and shows its childLine with that series' two products.
        content.getChildAt(0).findViewById<View>(R.id.clickArea).performClick()
        val products = content.getChildAt(0).findViewById<LinearLayout>(R.id.childLine)
        assertEquals(2, products.childCount)
        assertEquals(View.VISIBLE, products.visibility)
        // One level down, clicking a product's clickArea does the same with its files.
        products.getChildAt(0).findViewById<View>(R.id.clickArea).performClick()
        val files = products.getChildAt(0).findViewById<LinearLayout>(R.id.childLine)
        assertTrue(files.childCount > 0 && files.visibility == View.VISIBLE)
    }

    @Test
    fun searchFindsAScannedProductAndAnEmptyKeyListsThemAll() {
        val search = Robolectric.buildActivity(ActivitySearch::class.java).setup().get()
        val grid = search.findViewById<GridView>(R.id.gview)
        // With no key the grid lists all four products.
        waitFor { grid.adapter.count == 4 }
        search.findViewById<View>(R.id.scanButton).performClick()
        val scan = shadowOf(search).nextStartedActivity
        assertEquals(ActivityScanner::class.java.name, scan.component!!.className)
        // The scan comes back as the "result" extra; the screen puts it into the search box and
        // searches at once, narrowing the grid to one product.
        shadowOf(search).receiveResult(scan, android.app.Activity.RESULT_OK, Intent().putExtra("result", "6210"))
        assertEquals("6210", search.findViewById<TextView>(R.id.searchView).text.toString())
        assertEquals(1, grid.adapter.count)
        grid.performItemClick(null, 0, 0)
        val details = shadowOf(search).nextStartedActivity
        assertEquals(ActivityDetials::class.java.name, details.component!!.className)
        assertEquals("${feeds.old}product/3.xml", details.getStringExtra("url"))

        val box = search.findViewById<EditText>(R.id.searchView)
        // A key of only spaces counts as empty after the search action, so all four products come
        // back.
        box.setText("  ")
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertEquals(4, grid.adapter.count)
    }

    @Test
    fun catalogueAsksBeforeDownloadingOverTheMobileNetwork() {
        feeds.hold()
        // A mobile connection is the case in which the screen asks before downloading.
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE")
        val list = Robolectric.buildActivity(ActivityCatelogueList::class.java).setup().get()
        feeds.release()
        val content = list.findViewById<LinearLayout>(R.id.viewContent)
        waitFor { content.childCount == 2 }
        val row = content.getChildAt(0)
        // The row title joins the catalogue name with its size in parentheses.
        assertEquals("Product catalogue 2024(0.01M)", row.findViewById<TextView>(R.id.tVtitle).text.toString())
        // Before any download the status shows the string resource lable_wxz.
        assertEquals(app.getString(R.string.lable_wxz), row.findViewById<TextView>(R.id.catedown).text.toString())
        row.findViewById<View>(R.id.buttonAbstract).performClick()
        val ask = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.lable_sjxzts), shadowOf(ask).message.toString())
        // Declining with the negative button must leave no Catelogue folder under the download
        // folder.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertFalse(File(card, "ProductCenter/download/Catelogue").exists())
    }
}
