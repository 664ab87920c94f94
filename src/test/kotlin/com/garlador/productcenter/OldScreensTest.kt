/*
 * Covers the older screens under Robolectric: welcome, the main screen with its tabs and drawer,
 * about, app sharing, news, cases, schemes, and the scanner reached from the starter screen. Each
 * test builds an activity against the StandIn server and waits wherever the screen loads in the
 * background. It then performs a click and checks the started Intent through the started helper or
 * the shadow. Some tests go on to build the next activity from that Intent to check what it shows.
 */
package com.garlador.productcenter

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.RadioButton
import com.garlador.productcenter.setting.ActivitySettingPanel
import com.garlador.qr_codescan.ActivityScanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val feeds = StandIn()
    /**
     * Returns the class name of the next started activity; if nothing was started, the dereference
     * throws and fails the test.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity.component!!.className

    @Test
    fun welcomeShowsTheRemotePictureThenSkipsToTheMainScreen() {
        // With Wi-Fi on, the welcome screen fetches its remote picture.
        network(ConnectivityManager.TYPE_WIFI, "WIFI")
        val welcome = Robolectric.buildActivity(ActivityWelcome::class.java).setup().get()
        // The test takes icon_root turning gone as the sign that loading has finished.
        waitFor { welcome.findViewById<View>(R.id.icon_root).visibility == View.GONE }
        // Exactly one welcome_ file is expected in the welcomePage cache folder.
        assertEquals(1, File(Environment.getExternalStorageDirectory(), "ProductCenter/cache/welcomePage")
            .listFiles { f -> f.name.startsWith("welcome_") }!!.size)
        welcome.findViewById<View>(R.id.welcome_clickable).performClick()
        assertEquals(MainActivity::class.java.name, started(welcome))
    }

    @Test
    fun welcomeGoesToTheNewsWithoutNetwork() {
        // Without a network the welcome screen still offers the way to the news list.
        network(0, null)
        val welcome = Robolectric.buildActivity(ActivityWelcome::class.java).setup().get()
        welcome.findViewById<View>(R.id.welcome_toNews).performClick()
        assertEquals(ActivityNewsList::class.java.name, started(welcome))
    }

    @Test
    fun mainScreenHasTheHomeGridTabsAndDrawer() {
        bind(com.garlador.productcenter.service.UpdateService::class.java)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = main.findViewById<GridView>(R.id.gview)
        // The home grid has ten entries; entry 6 opens the ECU screen with paramECU as its url.
        assertEquals(10, grid.adapter.count)
        grid.performItemClick(null, 6, 0)
        val ecu = shadowOf(main).nextStartedActivity
        assertEquals(ActivityECU::class.java.name, ecu.component!!.className)
        assertEquals(app.getString(R.string.paramECU), ecu.getStringExtra("url"))
        // rd3 selects the FAQ tab; idling lets the switch finish before the title, the loaded page
        // and the hidden tb_main are checked.
        main.findViewById<RadioButton>(R.id.rd3).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.lable_faqs), main.findViewById<android.widget.TextView>(R.id.main_title).text)
        assertEquals(feeds.base + "old/faqs.html", shadowOf(main.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tb_main).visibility)
        // The drawer's setting entry opens the setting panel.
        main.findViewById<View>(R.id.sliding_menu_setting).performClick()
        assertEquals(ActivitySettingPanel::class.java.name, started(main))
    }

    @Test
    fun aboutOpensItsPagesInTheWebView() {
        val about = Robolectric.buildActivity(ActivityAbout::class.java).setup().get()
        // About starts the web view screen, which is built from the recorded Intent to check its
        // title and loaded page.
        about.findViewById<View>(R.id.buttonLaboratory).performClick()
        val page = Robolectric.buildActivity(ActivityWebView::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals(app.getString(R.string.lable_zzsys), page.findViewById<android.widget.TextView>(R.id.main_title).text)
        assertEquals(feeds.base + "old/testingcenter.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun appShareSharesThePageOnceTheLogoIsCached() {
        network(ConnectivityManager.TYPE_WIFI, "WIFI")
        val intent = Intent(app, ActivityAPPShare::class.java)
            .putExtra("url", app.getString(R.string.paramAPPShare)).putExtra("title", "share")
        val share = Robolectric.buildActivity(ActivityAPPShare::class.java, intent).setup().get()
        val icon = share.findViewById<View>(R.id.main_share_ico)
        // The share icon only turns visible once the logo is cached, so the click waits for it.
        waitFor { icon.visibility == View.VISIBLE }
        icon.performClick()
        val chooser = shadowOf(share).nextStartedActivity
        // Sharing goes through a chooser wrapping the send Intent, whose text must end with the
        // shared page address.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.getString(R.string.paramAPPShare)))
    }

    @Test
    fun newsListOpensAPieceOfNews() {
        val list = Robolectric.buildActivity(ActivityNewsList::class.java).setup().get()
        val view = list.findViewById<ListView>(R.id.listView)
        // The adapter is only set once the news have loaded, so null is checked before the count.
        waitFor { view.adapter != null && view.adapter.count == 3 }
        view.performItemClick(null, 0, 0)
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ActivityNews::class.java.name, open.component!!.className)
        // The news body travels as HTML in the desc extra.
        assertEquals("<p>The C120 is available now.</p>", open.getStringExtra("desc"))
        val news = Robolectric.buildActivity(ActivityNews::class.java, open).setup().get()
        assertEquals("New C120 released", news.findViewById<android.widget.TextView>(R.id.main_title).text.toString())
    }

    @Test
    fun caseListOpensACase() {
        val list = Robolectric.buildActivity(ActivityCaseList::class.java).setup().get()
        val view = list.findViewById<ListView>(R.id.listView)
        waitFor { view.adapter != null && view.adapter.count == 3 }
        view.performItemClick(null, 0, 0)
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ActivityCase::class.java.name, open.component!!.className)
        val case = Robolectric.buildActivity(ActivityCase::class.java, open).setup().get()
        // The case screen shows the case name as its title.
        assertEquals("City hospital", case.findViewById<android.widget.TextView>(R.id.main_title).text.toString())
    }

    @Test
    fun schemeListOpensTheSchemeImages() {
        // Points external storage at the download folder's parent and clears FileProvider's cached
        // roots, so content URIs resolve against this test's card.
        cardAtTheDownloadFolder()
        val list = Robolectric.buildActivity(ActivitySchemeList::class.java).setup().get()
        val view = list.findViewById<ListView>(R.id.listView)
        waitFor { view.adapter != null && view.adapter.count == 3 }
        view.performItemClick(null, 0, 0)
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ActivityScheme::class.java.name, open.component!!.className)
        val scheme = Robolectric.buildActivity(ActivityScheme::class.java, open).setup().get()
        val images = scheme.findViewById<ListView>(R.id.listView)
        // Two scheme images are listed; the first view's tag becomes a File once its image is on
        // disk.
        assertEquals(2, images.adapter.count)
        waitFor { images.getChildAt(0)?.tag is File }
        // a finished view handed back for the other image is not shown as its own
        assertNotEquals(images.getChildAt(0).tag, images.adapter.getView(1, images.getChildAt(0), images).tag)
        // The picture opens through a content URI whose flags are exactly the read grant.
        images.performItemClick(images.getChildAt(0), 0, 0)
        val picture = shadowOf(scheme).nextStartedActivity
        assertEquals("content", picture.data!!.scheme)
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, picture.flags)
    }

    @Test
    fun starterScanButtonReachesTheScanner() {
        val starter = Robolectric.buildActivity(ActivityStarter::class.java).setup().get()
        starter.findViewById<Button>(R.id.Test_QRScan).performClick()
        val scan = shadowOf(starter).nextStartedActivity
        // The activity built from the recorded scanner Intent must be an ActivityScanner.
        val scanner = Robolectric.buildActivity(com.garlador.qr_codescan.MainActivity::class.java, scan).setup().get()
        assertTrue(scanner is ActivityScanner)
        // The content root holds a box whose first child is an entry field and second a button;
        // typing a code and clicking it returns the code.
        scanner.window.decorView.findViewById<View>(android.R.id.content).let { root ->
            val box = (root as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
            (box.getChildAt(0) as EditText).setText("6120")
            box.getChildAt(1).performClick()
        }
        // The code comes back in the "result" extra, the key the search screen reads.
        assertEquals("6120", shadowOf(scanner).resultIntent.getStringExtra("result"))
    }
}
