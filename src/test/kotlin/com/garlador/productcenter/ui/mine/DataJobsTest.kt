/*
 * Robolectric tests that drive the data centre, document, language, update and my-documents
 * screens against the StandIn rule's server, then check the files in FileOpener().getDownloadDir()
 * and the parcelable records KvStore.mmkv() keeps under docone, doctwo and docthree. Each test
 * builds real activities with Robolectric.buildActivity(...).setup() and clicks their views. Loads
 * and downloads finish later, so each test polls with waitFor for a toast, a filled list or a file
 * before it asserts. Clicks are guarded against repeats on the real clock, so tap and several
 * tests sleep 600 ms before clicking again.
 */
package com.garlador.productcenter.ui.mine

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.data.response.DataModel
import com.garlador.productcenter.data.response.DataRepose
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.ui.main.StartActivity
import com.garlador.productcenter.ui.mine.activity.LanguageChangeActivity
import com.garlador.productcenter.ui.mine.activity.DocumentActivity
import com.garlador.productcenter.ui.mine.activity.DocumentDownActivity
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import com.garlador.productcenter.ui.nav.activity.DataManageActivity
import com.garlador.productcenter.ui.nav.activity.DataSearchActivity
import com.garlador.productcenter.ui.nav.activity.DataProductActivity
import com.garlador.productcenter.ui.nav.activity.DataProductDetailsActivity
import com.garlador.productcenter.ui.nav.fragment.DataProductFragment
import com.garlador.productcenter.ui.nav.entity.productSeriesBean
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.nav.fragment.DataManageFragment
import com.garlador.productcenter.ui.widget.view.CustomImageViewerPopup
import com.drake.brv.utils.models
import org.robolectric.Shadows.shadowOf
import com.garlador.productcenter.waitFor
import com.garlador.productcenter.cardAtTheDownloadFolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.util.ReflectionHelpers
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale
import android.content.res.Configuration

/** Data centre, document download, my documents, app update, language. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    /**
     * A fresh rule for each test. Its base is the address prefix that shared links and ApiConfig's
     * URLs are expected to start with.
     */
    @get:Rule val standIn = StandIn()
    /**
     * Used to build intents and read strings. shadowOf(app) also reports the activities started
     * from the application context rather than from a screen.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs the shared cardAtTheDownloadFolder helper before every test, ahead of any file these
     * tests look for in FileOpener().getDownloadDir().
     */
    @Before
    fun card() = cardAtTheDownloadFolder()

    /**
     * Builds the document screen with fixed extras; only downUrl and downType vary, and downType
     * defaults to "1". The saved name comes from the URL and the version:
     * "uploads/doc/c110-manual.pdf" with downVersion "1.2" is stored as c110-manual_1.2.pdf, under
     * the record name Manual_1.2. setup() takes the activity through create, start and resume, so
     * its views can be clicked at once.
     */
    private fun pdf(url: String, type: String = "1") = Robolectric.buildActivity(DataPdfActivity::class.java,
        Intent(app, DataPdfActivity::class.java).putExtra("title", "C110").putExtra("modelId", "1")
            .putExtra("downName", "Manual").putExtra("downType", type).putExtra("downUrl", url)
            .putExtra("downVersion", "1.2").putExtra("downModel", "0").putExtra("productImg", "")
            .putExtra("downDesc", "")).setup().get()

    @Test
    fun documentDownloadSavesTheFileAndItsRecord() {
        val screen = pdf("uploads/doc/c110-manual.pdf")
        // Starts the download. It completes later, so the next line polls for the success toast
        // instead of asserting straight away.
        screen.mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_success) }
        // The file name joins the URL's file stem, an underscore and downVersion: c110-manual +
        // _1.2 + .pdf.
        val file = File(FileOpener().getDownloadDir(), "c110-manual_1.2.pdf")
        assertTrue(file.length() > 0)
        // single() fails unless docthree holds exactly one record, so a second entry for the same
        // download would break this test.
        val doc = KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)!!.doclist.single()
        // The record name is downName plus "_" plus downVersion. The path is the absolute path of
        // the saved file.
        assertEquals("Manual_1.2" to file.toString(), doc.docName to doc.docPath)
        // The download also files its model under docone, named after the screen's title extra.
        assertEquals("C110", KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)!!.modelList.single().modelName)
        // opened again, the screen reads the stored file instead of offering the download, and shares the file itself
        val again = pdf("uploads/doc/c110-manual.pdf")
        // A second screen for the same URL finds the stored file, so the download button is
        // hidden.
        assertEquals(View.GONE, again.mBind.llDataDownload.visibility)
        again.mToolbar.rightImageView.performClick()
        // The toolbar action starts a chooser. Its EXTRA_INTENT holds the intent actually handed
        // on, here a view of the local file.
        val view = shadowOf(again).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf" to file.name, view.type to view.data!!.lastPathSegment)
    }

    /** The share sheet's choice of the first platform, and what it hands on. */
    private fun share(screen: DataPdfActivity): Intent {
        // Opens the share sheet from the toolbar's right icon.
        screen.mToolbar.rightImageView.performClick()
        // The sheet is attached under the window's decor view rather than the activity's content,
        // so it is searched for from there.
        screen.window.decorView.findViewById<View>(R.id.ll_share_wx).performClick()
        // The first target is wrapped in a chooser. The inner intent is unwrapped and returned so
        // that tests can read its text, type or stream.
        return shadowOf(screen).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun anImageDocumentShowsAsAnImageAndIsSharedAsLinkThenAsPicture() {
        // downType "3" marks the document as an image, so the screen shows the image view and
        // hides the PDF view.
        val screen = pdf("uploads/doc/c110-wiring.png", "3")
        assertEquals(View.VISIBLE to View.GONE, screen.mBind.wbImage.visibility to screen.mBind.wbPdf.visibility)
        screen.mBind.wbImage.performClick() // shown large
        // The enlarged image is a popup added as the last child of the activity's content frame,
        // so the last child is the one checked.
        val content = screen.findViewById<ViewGroup>(android.R.id.content)
        assertTrue(content.getChildAt(content.childCount - 1) is CustomImageViewerPopup)
        // shared as its link before the download, as the picture after it
        assertEquals(standIn.base + "uploads/doc/c110-wiring.png", share(screen).getStringExtra(Intent.EXTRA_TEXT)!!.lines().last())
        screen.mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_success) }
        // The image keeps its own name, c110-wiring.png, with no _1.2 version suffix, unlike the
        // PDF in the first test.
        val file = File(FileOpener().getDownloadDir(), "c110-wiring.png")
        // The record name is plain downName, "Manual", without the version appended.
        assertEquals("Manual" to file.toString(), KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)!!.doclist.single().let { it.docName to it.docPath })
        val picture = share(screen)
        assertEquals("image/*" to file.name, picture.type to picture.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }

    @Test
    fun downloadOfAMissingFileLeavesNothingBehind() {
        // This URL has no file behind it on the server, so the download is expected to fail.
        val screen = pdf("uploads/doc/none")
        screen.mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_error) }
        // The download button stays visible after the failure, so the user can try again.
        assertEquals(View.VISIBLE, screen.mBind.llDataDownload.visibility)
        // The failed download leaves no file behind, not even an empty one.
        assertFalse(File(FileOpener().getDownloadDir(), "none_1.2.pdf").exists())
        // Nothing was ever written to docthree, so decoding it gives null rather than an empty
        // list.
        assertEquals(null, KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java))
    }

    @Test
    fun languageChangeSignsOutAndRestartsOnTheStandIn() {
        // A stored token lets the test see whether the language change signs the user out.
        KvStore.mmkv().encode("token", "t1")
        val screen = Robolectric.buildActivity(LanguageChangeActivity::class.java).setup().get()
        // English is the language in effect at the start, so its button starts out checked.
        assertTrue(screen.mBind.rbLanguageEn.isChecked)
        // the language in effect again: nothing changes
        screen.mBind.rbLanguageEn.performClick()
        // Clicking the current language starts no screen and keeps the token.
        assertEquals(null to "t1", shadowOf(screen).nextStartedActivity to KvStore.mmkv().decodeString("token"))
        screen.mBind.rbLanguageTw.performClick()
        // Choosing zh-TW restarts the app at StartActivity.
        assertEquals(StartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The change clears the token and stores the choice as "zh-TW" under the language key.
        assertEquals(null to "zh-TW", KvStore.mmkv().decodeString("token") to KvStore.mmkv().decodeString("language"))
        // The API base stays the same, while the web URL gains the language parameter lang=hk.
        assertEquals(standIn.base to standIn.base + "mobile/?lang=hk#/pages", ApiConfig.getBaseUrl() to ApiConfig.getWebUrl())
        // a new start comes up in the system's language, and the app's start applies the stored choice
        Locale.setDefault(Locale.ENGLISH)
        // The system and the app's resources are forced back to English. Without this, the next
        // check could pass on the leftover configuration alone.
        app.resources.updateConfiguration(Configuration(app.resources.configuration).apply { setLocale(Locale.ENGLISH) }, null)
        // Re-running the application's onCreate stands in for a new start, which has to reapply
        // the stored language.
        app.onCreate()
        // The string is expected in its zh-TW text, so the stored choice, not the English system
        // locale, decides the language.
        assertEquals("離線資料", Robolectric.buildActivity(DataManageActivity::class.java).setup().get().getString(R.string.mine_document_five))
    }

    /**
     * Collects the texts under v depth-first in child order. A view that is not VISIBLE is skipped
     * together with its whole subtree, and blank texts are dropped, so a visible TextView showing
     * " " adds nothing.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun dataCentreShowsProductDataAndSearchesIt() {
        // Builds the start screen first, as the user passes it. The activities it starts are
        // cleared on the next line, so later reads of nextStartedActivity see only the test's
        // clicks.
        Robolectric.buildActivity(StartActivity::class.java).setup() // the program's start, which the user passes first
        shadowOf(app).clearNextStartedActivities()
        val screen = Robolectric.buildActivity(DataManageActivity::class.java).setup().get()
        var tab: DataManageFragment? = null
        waitFor {
            // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, so
            // the first tab's fragment is found as "f0" once it is attached.
            tab = screen.supportFragmentManager.findFragmentByTag("f0") as DataManageFragment?
            !tab?.mBind?.rcyDataManage?.models.isNullOrEmpty()
        }
        val bar = tab!!.mBind
        // The first category in the list comes from the server's data, and the row's model is a
        // ProductDataBean.
        assertEquals("Generator controllers", (bar.rcyDataManage.models!!.first() as com.garlador.productcenter.ui.main.entity.ProductDataBean).cat_name)
        // an empty key starts no search
        bar.tvDataSearch.performClick()
        // With an empty key, tapping search starts no screen.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        Thread.sleep(600) // past the repeat guard
        // The key is set through the view model's observable field, which the search click then
        // reads.
        bar.viewModel!!.searchQues.set("C110")
        bar.tvDataSearch.performClick()
        // The search is started from the activity, so the activity's shadow is read here, not the
        // application's.
        val search = shadowOf(screen).nextStartedActivity
        assertEquals(DataSearchActivity::class.java.name to "C110", search.component!!.className to search.getStringExtra("key"))
        // a category opens its series
        val category = tap(bar.rcyDataManage, 0, R.id.sb_product_item)!!
        assertEquals(DataProductActivity::class.java.name to "1", category.component!!.className to category.getStringExtra("catId"))
    }

    /** Taps [id] in row [row] of [list] (past the list's repeat guard) and gives the screen that the tap starts. */
    private fun tap(list: RecyclerView, row: Int, id: Int): Intent? {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun dataCentreTabsOpenCataloguesDrawingsAndOfflineDataAndDownloadATool() {
        // Granted before any tap, so the screens see the storage permission as already held.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        val screen = Robolectric.buildActivity(DataManageActivity::class.java).setup().get()
        // Switches the pager to page i, then waits until that page's fragment, tagged "f$i", has
        // its list filled.
        fun tab(i: Int): RecyclerView {
            screen.mBind.vpDataManage.currentItem = i
            var list: RecyclerView? = null
            waitFor {
                list = (screen.supportFragmentManager.findFragmentByTag("f$i") as DataManageFragment?)?.mBind?.rcyDataManage
                !list?.models.isNullOrEmpty()
            }
            return list!!
        }
        // Gives the started screen's simple class name followed by the values of the named string
        // extras. A missing extra comes out as null.
        fun Intent.extras(vararg keys: String) = listOf(component!!.shortClassName.substringAfterLast('.')) + keys.map { getStringExtra(it) }
        // a catalogue opens as a document of its own (downModel 1), a drawing under the product opened before it, offline data its product
        val catalogue = tap(tab(1), 0, R.id.ll_document_two)!!
        // A catalogue opens the document screen with downModel "1" and its own title and URL.
        assertEquals(listOf("DataPdfActivity", "Product catalogue 2024", "uploads/catalogue/catalogue-2024.pdf", "1"), catalogue.extras("title", "downUrl", "downModel"))
        val drawings = tab(3)
        // Row 0 of the drawings tab starts no screen. It selects the product whose name the
        // drawing in row 1 then carries as its title.
        assertEquals(null, tap(drawings, 0, R.id.ll_item_product))
        val drawing = tap(drawings, 1, R.id.tv_item_feedback)!!
        assertEquals(listOf("DataPdfActivity", "C110 controller", "C110 wiring", "uploads/doc/c110-wiring.pdf"), drawing.extras("title", "downName", "downUrl"))
        // The intent the drawing tap produced is replayed directly into a new document screen, and
        // the download is started from there.
        Robolectric.buildActivity(DataPdfActivity::class.java, drawing).setup().get().mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_success) }
        // The first four bytes of the saved file are the standard PDF header, so the saved
        // download is a real PDF rather than a placeholder.
        assertEquals("%PDF", File(FileOpener().getDownloadDir(), "c110-wiring.pdf").readText().take(4)) // a real PDF, as the viewer opens it
        val offline = tap(tab(4), 0, R.id.sb_product_item)!!
        assertEquals(listOf("DataProductDetailsActivity", "1", "C110 controller"), offline.extras("productId", "title"))
        // each of a tool's two downloads lands in the download folder
        val tools = tab(2)
        tap(tools, 0, R.id.tv_document_three_down_two)
        waitFor { File(FileOpener().getDownloadDir(), "config-en.apk").length() > 0 }
        tap(tools, 0, R.id.tv_document_three_down_one)
        waitFor { File(FileOpener().getDownloadDir(), "config-cn.apk").length() > 0 }
    }

    @Test
    fun productDataIsFoundByCategoryAndSearchAndItsDownloadsOpenOrAskForLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The lowercase key "c1" still brings up both products whose names start with C1.
        val search = Robolectric.buildActivity(DataSearchActivity::class.java, Intent(app, DataSearchActivity::class.java).putExtra("key", "c1")).setup().get()
        waitFor { listOf("C110 controller", "C120 controller") == search.mBind.recyWhiteItem.models?.map { (it as productSeriesBean.productSeries).product_name } }
        // a category shows its series as tabs, each listing its products
        val products = Robolectric.buildActivity(DataProductActivity::class.java, Intent(app, DataProductActivity::class.java).putExtra("catId", "1")).setup().get()
        var list: RecyclerView? = null
        waitFor {
            list = (products.supportFragmentManager.findFragmentByTag("f0") as DataProductFragment?)?.mBind?.rcyDataManage
            // Two products in the first series' fragment mark the point where the category has
            // loaded.
            list?.models?.size == 2
        }
        // The category's tab bar shows one tab per series, in the server's order.
        assertEquals(listOf("C100 series", "C200 series"), texts(products.mBind.tbDataProduct))
        val open = tap(list!!, 0, R.id.item_document)!!
        val details = Robolectric.buildActivity(DataProductDetailsActivity::class.java, open).setup().get()
        // The product's details screen lists four download rows.
        waitFor { details.mBind.recyProductDown.models?.size == 4 }
        // Idled once more, so the rows' sizes are bound before their texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val rows = details.mBind.recyProductDown
        // Row 0 shows name, "_V" and version, then the size in KB with one decimal, such as "C110
        // manual_V1.2 (12.3KB)". The row's text doubles as the failure message.
        assertTrue(texts(rows)[0], texts(rows)[0].matches(Regex("""C110 manual_V1\.2 \(\d+\.\dKB\)""")))
        // a service manual asks a logged-out user to log in first
        tap(rows, 3, R.id.tv_item_down)
        details.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Confirming opens the login screen and leaves downDoct set to true in the store.
        assertTrue(KvStore.mmkv().getBoolean("downDoct", false))
        // a manual opens on the document screen, a tool is downloaded
        assertEquals("uploads/doc/c110-manual.pdf", tap(rows, 0, R.id.tv_item_down)!!.getStringExtra("downUrl"))
        // Row 2 is a tool, so its tap downloads the file straight into the download folder.
        tap(rows, 2, R.id.tv_item_down)
        waitFor { File(FileOpener().getDownloadDir(), "c110-tool.apk").length() > 0 }
    }

    @Test
    fun updateCheckOffersTheNewerVersionAndNotAnOlder() {
        Robolectric.buildActivity(StartActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        val set = Robolectric.buildActivity(com.garlador.productcenter.ui.mine.activity.SetActivity::class.java).setup().get()
        // The update check is a view in the binding with no public name, so ReflectionHelpers
        // reads it from the field mboundView2.
        val check = org.robolectric.util.ReflectionHelpers.getField<View>(set.mBind, "mboundView2")
        check.performClick()
        // The newer version's dialog shows the server's version name.
        waitFor { "V2.0.0" in texts(set.window.decorView) }
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.REQUEST_INSTALL_PACKAGES")
        // Allowing package installs, together with the permissions above, lets the update go from
        // download straight to install.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        set.window.decorView.findViewById<View>(R.id.tv_update_update).performClick()
        val apk = File(FileOpener().getDownloadDir(), "SGPRODUCT_V2.0.0.apk")
        var install: Intent? = null
        // The install intent may be started through either the application or the settings screen,
        // so both shadows are polled.
        waitFor { install = shadowOf(app).nextStartedActivity ?: shadowOf(set).nextStartedActivity; install != null }
        // The install is offered for an APK that has actually been downloaded.
        assertEquals("application/vnd.android.package-archive" to true, install!!.type to (apk.length() > 0))
        // the server's version is no newer than the app's: only a toast
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 20
        Thread.sleep(600)
        check.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.about_version) }
    }

    /**
     * The two records below stand for one earlier download: a model with id 1 in docone and its
     * document in docthree.
     */
    @Test
    fun myDocumentsSelectAllDeletesRecordsAndFiles() {
        // Creates the parent folders, then a small file that the delete must remove.
        val file = File(FileOpener().getDownloadDir(), "c110-manual_1.2.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        KvStore.mmkv().encode("docone", DataModel(arrayListOf(DataModel.modelBean(1, "C110", "", ""))))
        KvStore.mmkv().encode("docthree", DataRepose(arrayListOf(DataRepose.dacBean(1, "Manual_1.2", "1", file.toString(), "1.2"))))
        Robolectric.buildActivity(StartActivity::class.java).setup()
        // the screen is recreated, as on a rotation, and its tabs are the pager's restored fragments
        val docs = Robolectric.buildActivity(com.garlador.productcenter.ui.mine.activity.DocumentActivity::class.java).setup().recreate().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // deleting with nothing selected leaves the file and its record
        docs.mBind.tvDocumentManage.performClick()
        // Nothing is selected yet, so this delete must leave both the file and the model record.
        docs.mBind.tvDocumentDel.performClick()
        assertTrue(file.exists())
        assertEquals(1, KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)!!.modelList.size)
        docs.mBind.cbDocumentAll.performClick()
        docs.mBind.tvDocumentDel.performClick()
        // Selecting all, then deleting, shows the data_del toast, removes the file and empties
        // docone's model list.
        assertEquals(app.getString(R.string.data_del), ShadowToast.getTextOfLatestToast())
        assertFalse(file.exists())
        assertEquals(0, KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)!!.modelList.size)
    }

    @Test
    fun myCataloguesOpenAndSelectAllDeletesThemWithTheirFiles() {
        // a catalogue downloaded from the data centre's catalogue tab (the extras its row hands on) is kept under doctwo
        val catalogue = Robolectric.buildActivity(DataPdfActivity::class.java, Intent(app, DataPdfActivity::class.java).putExtra("modelId", "1")
            .putExtra("title", "Product catalogue 2024").putExtra("productImg", "uploads/catalogue/cat1.png").putExtra("downDesc", "All controllers")
            .putExtra("downName", "").putExtra("downType", "-1").putExtra("downUrl", "uploads/catalogue/catalogue-2024.pdf")
            .putExtra("downVersion", "").putExtra("downModel", "1")).setup().get()
        // This screen was opened with downModel "1", so the download is kept under doctwo instead
        // of docone and docthree.
        catalogue.mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_success) }
        // A catalogue keeps its URL's file name, with no version suffix, since downVersion is
        // empty.
        val file = File(FileOpener().getDownloadDir(), "catalogue-2024.pdf")
        val docs = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The second tab of the document screen holds the catalogues. It is selected by clicking
        // the tab bar's second child.
        docs.mBind.tbDocument.getChildAt(1).performClick()
        waitFor { !docs.two.mBind.rvDocument.models.isNullOrEmpty() }
        assertTrue("Product catalogue 2024" in texts(docs.two.mBind.rvDocument))
        val open = tap(docs.two.mBind.rvDocument, 0, R.id.ll_document_two)!!
        // Opened from my documents, the catalogue passes downModel "3" and its local file path as
        // downUrl, not the server address.
        assertEquals(listOf("3", file.toString()), listOf(open.getStringExtra("downModel"), open.getStringExtra("downUrl")))
        docs.mBind.tvDocumentManage.performClick()
        docs.mBind.cbDocumentAll.performClick()
        docs.mBind.tvDocumentDel.performClick()
        assertFalse(file.exists())
        // Deleting all removes the file and leaves doctwo with an empty model list rather than no
        // record.
        assertEquals(0, KvStore.mmkv().decodeParcelable("doctwo", DataModel::class.java)!!.modelList.size)
        // leaving manage mode offers it again
        docs.mBind.llDocumentManage.performClick()
        // Clicking the manage bar leaves manage mode, which shows the manage button again.
        assertTrue(docs.mBind.tvDocumentManage.isShown)
    }

    @Test
    fun aModelsDocumentsOpenAndSelectAllDeletesThemWithTheirFiles() {
        val file = File(FileOpener().getDownloadDir(), "c110-manual_1.2.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        KvStore.mmkv().encode("docone", DataModel(arrayListOf(DataModel.modelBean(1, "C110", "", ""))))
        KvStore.mmkv().encode("docthree", DataRepose(arrayListOf(DataRepose.dacBean(1, "Manual_1.2", "1", file.toString(), "1.2"))))
        val docs = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        // The first tab lists the models from docone. Its list fills only after a load, so the
        // test waits for it.
        waitFor { !docs.one.mBind.rvDocument.models.isNullOrEmpty() }
        // The intent from tapping the model row is replayed into the model's documents screen.
        val down = Robolectric.buildActivity(DocumentDownActivity::class.java, tap(docs.one.mBind.rvDocument, 0, R.id.item_document)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The last visible text of the top bar is the model name. It is followed by one document
        // row, named as in docthree.
        assertEquals(listOf("C110", "Manual_1.2"), texts(down.mBind.tbDownTop).takeLast(1) + texts(down.mBind.recyProductDown))
        val open = tap(down.mBind.recyProductDown, 0, R.id.ll_down_item)!!
        // As for catalogues, the document opens with downModel "3" and its local path.
        assertEquals(listOf("3", file.toString()), listOf(open.getStringExtra("downModel"), open.getStringExtra("downUrl")))
        // cancelled manage mode offers it again
        down.mBind.tvDownManage.performClick()
        down.mBind.llDownManage.performClick()
        assertTrue(down.mBind.tvDownManage.isShown)
        // Waits out the repeat guard, so the second click on the manage button is not dropped.
        Thread.sleep(600)
        down.mBind.tvDownManage.performClick()
        down.mBind.cbDownAll.performClick()
        down.mBind.tvDownDel.performClick()
        assertFalse(file.exists())
        // Deleting the model's only document empties both docthree's list and docone's model list.
        assertEquals(0 to 0, KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)!!.doclist.size to
            KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)!!.modelList.size)
    }
}
