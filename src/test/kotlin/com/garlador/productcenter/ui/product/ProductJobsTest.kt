/*
 * Drives the product screens end to end under Robolectric, then checks both what they show and,
 * through ApiService, what the server has stored. Each test builds its activities with setup() and
 * then clicks views. It reads results from the view tree through texts, row and find, and from the
 * intents the shadows record. Shared state lives outside the screens: login() writes the token and
 * id into KvStore, the comparison picks sit under "contrastIds", and comments and favourites
 * persist on the server, so a freshly built screen can confirm what an earlier one sent. Clicks
 * that follow too closely are throttled, so repeated taps are spaced by pastThrottle().
 */
package com.garlador.productcenter.ui.product

import android.content.Intent
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.angcyo.tablayout.DslTabLayout
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.network.ApiService
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.app.util.ImageBridge
import com.lxj.xpopup.core.ImageViewerPopupView
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowToast
import com.garlador.productcenter.ui.product.activity.ProductContrastActivity
import com.garlador.productcenter.ui.product.activity.ProductContrastEditActivity
import com.garlador.productcenter.ui.product.activity.ProductDetailsActivity
import com.garlador.productcenter.ui.product.activity.ProductModelActivity
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.activity.NewsDetailsActivity
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView
import com.garlador.productcenter.waitFor
import com.garlador.productcenter.cardAtTheDownloadFolder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The product jobs, from the screen each starts on, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    @get:Rule val standIn = StandIn()
    /**
     * This is a getter, so each read returns the application from RuntimeEnvironment for the
     * current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Collects the text of every TextView in a tree, depth first and in child order. Buttons and
     * edit fields count too, because they are TextViews. Views of other kinds add nothing. For
     * example, a layout holding TextView "A" and a group holding TextView "B" gives ["A", "B"].
     * Checks with `in` therefore need one view's whole text, not a fragment.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Runs the main looper's pending tasks, so posted results, popups and adapter binds take
     * effect before the test reads the views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the lists' click throttles (up to a second) pass. */
    private fun pastThrottle() = Thread.sleep(1100).also { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }

    /** Logs the stand-in's demo user in, as the login screen stores it. */
    private fun login() = runBlocking { ApiService.login("13800000000", "123456").await() }.let {
        // The awaited login result supplies utoken and id. The screens in these tests are checked
        // after these two keys are written.
        KvStore.mmkv().encode("token", it.utoken)
        // The id is kept under its own key next to the token, in the same mmkv instance.
        KvStore.mmkv().encode("id", it.id)
    }

    /**
     * setup() takes the activity through create, start and resume, so the screen sends its first
     * requests. The catId "1" is the same category that the main screen's tap passes in the first
     * test.
     */
    private fun models() = Robolectric.buildActivity(ProductModelActivity::class.java,
        Intent(app, ProductModelActivity::class.java).putExtra("title", "Generator controllers").putExtra("catId", "1")).setup().get()

    /** The details of product [id], opened from the models screen that comes before them. */
    private fun details(id: String) = models().let { Robolectric.buildActivity(ProductDetailsActivity::class.java,
        Intent(app, ProductDetailsActivity::class.java).putExtra("productId", id)).setup().get() }

    /** The first view of type [T] within [v], such as a popup shown over a screen. */
    private fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** The comment editor popup shown over [v], if any. */
    private fun editor(v: View): PopupCommentEditView? = find(v, PopupCommentEditView::class.java)

    /** Taps [screen]'s comment bar logged out (asked to log in, no editor opens), then logged in, and gives the editor. */
    private fun commentEditor(screen: android.app.Activity): PopupCommentEditView {
        // The comment bar of the given screen. Details, case and scheme screens all use this one
        // id.
        val bar = screen.findViewById<View>(R.id.ic_comment)
        // This first tap is made while logged out.
        bar.performClick()
        // The login request appears as text in the window's view tree, not as a toast.
        waitFor { screen.getString(R.string.mine_please_login) in texts(screen.window.decorView) }
        // The editor popup must not have opened while logged out.
        assertEquals(null, editor(screen.window.decorView))
        login()
        // Without this wait, the second tap would fall inside the bar's click throttle and be
        // dropped.
        pastThrottle()
        bar.performClick()
        // Lets the popup attach to the window before it is looked up.
        idle()
        // The `!!` fails the test with a NullPointerException if no editor opened after login.
        return editor(screen.window.decorView)!!
    }

    /** The row of [rv] showing [text]. */
    private fun row(rv: RecyclerView, text: String): View {
        // Binds and lays out pending adapter changes, so the children reflect the latest data.
        idle()
        // Only attached children are searched, so a row scrolled out of view is not found. first
        // throws NoSuchElementException when no row holds exactly that text.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in texts(it) }
    }

    /**
     * Follows a category from the main screen's product page into its models, then on to the
     * comparison and to a model's details. The opened intent is reused to build the models screen,
     * so the extras it carries are the ones being tested.
     */
    @Test
    fun categoryUnfoldsItsModelsWhichPickForComparisonAndOpenDetails() {
        val main = Robolectric.buildActivity(com.garlador.productcenter.ui.main.MainActivity::class.java).setup().get()
        // Page index 2 of the main pager is set directly, instead of tapping the bottom bar.
        main.mBind.vpMain.currentItem = 2
        var tab: RecyclerView? = null
        // The list may not exist until that page is created, so it is looked up again on each
        // check.
        waitFor { tab = main.findViewById(R.id.rcy_product); tab != null && "Generator controllers" in texts(tab!!) }
        row(tab!!, "Generator controllers").findViewById<View>(R.id.sb_product_item).performClick()
        // nextStartedActivity removes the intent it returns, so later checks see only newer
        // starts.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("1", opened.getStringExtra("catId"))
        val models = Robolectric.buildActivity(ProductModelActivity::class.java, opened).setup().get()
        val rv = models.findViewById<RecyclerView>(R.id.rcy_product_model)
        waitFor { "C100 series" in texts(rv) }
        row(rv, "C100 series").performClick()
        // Tapping the series unfolds its two models into the same list.
        waitFor { "C110 controller" in texts(rv) && "C120 controller" in texts(rv) }
        // fewer than two picked: the title bar's comparison opens only with a pick
        models.mToolbar.rightTextView.performClick()
        // A null here means the toolbar tap started nothing.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        row(rv, "C110 controller").findViewById<View>(R.id.tv_product_model_contrast).performClick()
        row(rv, "C120 controller").findViewById<View>(R.id.tv_product_model_contrast).performClick()
        // Each pick adds that model's id to a string set in KvStore: "1" for C110 and "2" for
        // C120.
        assertEquals(setOf("1", "2"), KvStore.getInstance().decodeStringSet("contrastIds"))
        models.mToolbar.rightTextView.performClick()
        // With the picks stored, the same toolbar tap now starts the comparison.
        assertEquals(ProductContrastActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The row tap comes right after the toolbar tap, so it waits out the throttle first.
        pastThrottle()
        row(rv, "C110 controller").performClick()
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, details.component!!.className)
        // The row passes its model's id, "1" for C110, as "productId".
        assertEquals("1", details.getStringExtra("productId"))
    }

    /**
     * Loads the details of product 1, then toggles its favourite. The server's gem field is read
     * directly after each toggle.
     */
    @Test
    fun detailsShowTheProductAndItsFavouriteIsKeptOnTheServer() {
        val d = details("1")
        // A lambda, so each call reads the view tree as it is at that moment.
        val shown = { texts(d.window.decorView) }
        waitFor { shown().containsAll(listOf("C110 controller", "Single unit, LCD, RS485", "Supply voltage", "8-35 V DC", "City hospital",
            "Hospital standby power", "C110 manual_V1.2 (0.6KB)", "C110 wiring (0.3KB)", "C120 controller", "C110 wiring video")) }
        // The favourite icon. Its state is read from the drawable resource it was last given.
        val collect = d.findViewById<android.widget.ImageView>(R.id.iv_product_detail_collect)
        // logged out: asked to log in, and the server keeps nothing
        collect.performClick()
        // Unlike the comment bar, the favourite icon reports the missing login as a toast.
        assertEquals(d.getString(R.string.mine_please_login), ShadowToast.getTextOfLatestToast())
        login()
        pastThrottle()
        collect.performClick()
        waitFor { shadowOf(collect.drawable).createdFromResId == R.drawable.ic_collection_pressed }
        // gem is read from the server through ApiService, not from the screen: 1 after the first
        // logged-in tap.
        assertEquals(1, runBlocking { ApiService.getProductInfo("1").await() }.info.gem)
        pastThrottle()
        collect.performClick()
        waitFor { shadowOf(collect.drawable).createdFromResId == R.drawable.ic_collection_normal }
        // The second tap takes the favourite back, so gem returns to 0.
        assertEquals(0, runBlocking { ApiService.getProductInfo("1").await() }.info.gem)
    }

    /**
     * Opens the comparison from picks stored directly in KvStore. It then uses the edit screen to
     * drop one pick, and finally the last one.
     */
    @Test
    fun comparisonShowsThePickedModelsSideBySideAndItsEditKeepsTheChoice() {
        models()
        // Seeds the same key that the models screen's picks write, which skips the picking step.
        KvStore.getInstance().encode("contrastIds", setOf("1", "2"))
        // No extras are passed, so the comparison builds its list from "contrastIds" alone.
        val contrast = Robolectric.buildActivity(ProductContrastActivity::class.java).setup().get()
        // "Display" and "LCD 132x64" are a spec row, showing that the columns are filled from the
        // server.
        waitFor { texts(contrast.window.decorView).containsAll(listOf("C110 controller", "C120 controller", "Display", "LCD 132x64")) }
        contrast.mToolbar.rightTextView.performClick()
        assertEquals(ProductContrastEditActivity::class.java.name, shadowOf(contrast).nextStartedActivity.component!!.className)
        // Built fresh, since the started intent carries nothing the edit screen needs.
        val edit = Robolectric.buildActivity(ProductContrastEditActivity::class.java).setup().get()
        val rv = edit.findViewById<RecyclerView>(R.id.brv_contrast_product_list)
        waitFor { "C120 controller" in texts(rv) }
        // Tapping the C120 row takes it out of the choice, leaving {"1"} once confirmed.
        row(rv, "C120 controller").performClick()
        edit.findViewById<View>(R.id.bt_contact_ok).performClick()
        assertEquals(setOf("1"), KvStore.getInstance().decodeStringSet("contrastIds"))
        // With a pick still left, confirming starts the comparison again.
        assertEquals(ProductContrastActivity::class.java.name, shadowOf(edit).nextStartedActivity.component!!.className)
        // none left: the edit only closes
        val again = Robolectric.buildActivity(ProductContrastEditActivity::class.java).setup().get()
        val rv2 = again.findViewById<RecyclerView>(R.id.brv_contrast_product_list)
        waitFor { "C110 controller" in texts(rv2) }
        // Keeps this tap outside the click throttle.
        pastThrottle()
        row(rv2, "C110 controller").performClick()
        again.findViewById<View>(R.id.bt_contact_ok).performClick()
        // With nothing left to compare, confirming starts no activity.
        assertEquals(null, shadowOf(again).nextStartedActivity)
        org.junit.Assert.assertTrue(again.isFinishing)
    }

    @Test
    fun commentOnAProductIsPostedListedAndLiked() {
        // A var, because the screen is rebuilt later to read what the server kept.
        var d = details("1")
        waitFor { "C110 controller" in texts(d.window.decorView) }
        val bar = d.findViewById<View>(R.id.ic_comment)
        // Logs in as part of opening the editor.
        var editor = commentEditor(d)
        // an empty comment is not sent
        editor.findViewById<View>(R.id.tv_comment_send).performClick()
        // After the empty send, the bar is tapped again once the throttle has passed.
        pastThrottle()
        bar.performClick()
        idle()
        // The editor is looked up again rather than reused.
        editor = editor(d.window.decorView)!!
        editor.findViewById<TextView>(R.id.et_comment_content).text = "Runs our standby set well"
        editor.findViewById<View>(R.id.tv_comment_send).performClick()
        val list = d.findViewById<RecyclerView>(R.id.recy_product_details_comment)
        waitFor { "Runs our standby set well" in texts(list) }
        // The list holds just the new comment, so product 1 starts this test without comments.
        assertEquals(1, list.adapter!!.itemCount)
        pastThrottle()
        // The like is tapped after the throttle, since the send happened just before.
        row(list, "Runs our standby set well").findViewById<View>(R.id.iv_comment_like).performClick()
        // the server keeps the comment and its like
        d = details("1")
        // The rebuilt screen loads its list from the server, so a like count of "1" shows the like
        // was stored.
        val again = d.findViewById<RecyclerView>(R.id.recy_product_details_comment)
        waitFor { "Runs our standby set well" in texts(again) }
        waitFor { row(again, "Runs our standby set well").findViewById<TextView>(R.id.tv_comment_like_number).text.toString() == "1" }
    }

    /**
     * A favourite set on product 1 shows up on the favourites screen's first page, and an
     * unfavourited model does not.
     */
    @Test
    fun favouriteProductIsListedInTheFavouritesProductTab() {
        // Logged in first, so the single favourite tap is sent.
        login()
        val d = details("1")
        waitFor { "C110 controller" in texts(d.window.decorView) }
        d.findViewById<View>(R.id.iv_product_detail_collect).performClick()
        // Polls the server until the favourite is stored, before the favourites screen loads its
        // list.
        waitFor { runBlocking { ApiService.getProductInfo("1").await() }.info.gem == 1 }
        val favourites = Robolectric.buildActivity(com.garlador.productcenter.ui.mine.activity.FavoriteActivity::class.java).setup().get()
        waitFor { "C110 controller" in texts(favourites.window.decorView) }
        // C120 was never favourited, so it must be absent.
        assertEquals(false, "C120 controller" in texts(favourites.window.decorView))
    }

    /**
     * Opens a document, a related product and a video from the detail lists, with downloads
     * refused while logged out.
     */
    @Test
    fun detailsOpenADocumentARelatedProductAndAVideo() {
        val d = details("1")
        waitFor { "C110 wiring video" in texts(d.window.decorView) }
        val downloads = d.findViewById<RecyclerView>(R.id.recy_product_details_download)
        // logged out: asked to log in, nothing opens
        row(downloads, "C110 manual_V1.2 (0.6KB)").findViewById<View>(R.id.tv_item_down).performClick()
        // The login request appears in the view tree.
        waitFor { d.getString(R.string.mine_please_login) in texts(d.window.decorView) }
        assertEquals(null, shadowOf(d).nextStartedActivity)
        login()
        // Grants the all-files permission, so the logged-in tap is not stopped on storage access.
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        pastThrottle()
        row(downloads, "C110 manual_V1.2 (0.6KB)").findViewById<View>(R.id.tv_item_down).performClick()
        val pdf = shadowOf(d).nextStartedActivity
        assertEquals(com.garlador.productcenter.ui.nav.activity.DataPdfActivity::class.java.name, pdf.component!!.className)
        // The document opens with the server's relative path in "downUrl".
        assertEquals("uploads/doc/c110-manual.pdf", pdf.getStringExtra("downUrl"))
        pastThrottle()
        // a document without a version opens too
        row(downloads, "C110 wiring (0.3KB)").findViewById<View>(R.id.tv_item_down).performClick()
        // The started intent is used to build the viewer, so its extras are what it renders.
        val wiring = Robolectric.buildActivity(com.garlador.productcenter.ui.nav.activity.DataPdfActivity::class.java, shadowOf(d).nextStartedActivity).setup().get()
        // The viewer shows the product name and the document name joined in one TextView.
        waitFor { "C110 controllerC110 wiring" in texts(wiring.window.decorView) }
        pastThrottle()
        row(d.findViewById(R.id.recy_product_details_products), "C120 controller").performClick()
        // The related C120 row opens details with its id, "2".
        assertEquals("2", shadowOf(d).nextStartedActivity.getStringExtra("productId"))
        pastThrottle()
        row(d.findViewById(R.id.recy_product_details_video), "C110 wiring video").performClick()
        // The video starts an intent whose data is the absolute page address, built from base.
        assertEquals(standIn.base + "x/page/v0001.html", shadowOf(d).nextStartedActivity.dataString)
    }

    /**
     * Replies to a comment stored through ApiService, then likes it and takes the like back. A
     * rebuilt screen then confirms the reply and the zero count on the server.
     */
    @Test
    fun commentGetsAReplyAndALikeTakenBack() {
        login()
        // The second argument selects the kind of page. In these tests, 1 is a product, 2 news, 3
        // a scheme and 4 a case, matching the getCommentList calls.
        runBlocking { ApiService.addComment("1", "1", "Good controller").await() }
        var d = details("1")
        var list = d.findViewById<RecyclerView>(R.id.recy_product_details_comment)
        waitFor { "Good controller" in texts(list) }
        // The reply icon opens the editor for that comment.
        row(list, "Good controller").findViewById<View>(R.id.iv_comment_reply).performClick()
        idle()
        val editor = editor(d.window.decorView)!!
        editor.findViewById<TextView>(R.id.et_comment_content).text = "Thanks"
        editor.findViewById<View>(R.id.tv_comment_send).performClick()
        // The reply can be part of a longer text, so a contained match is used.
        waitFor { texts(list).any { "Thanks" in it } }
        // A lambda that finds the row each time. It reads the var `list`, so after the screen is
        // rebuilt it looks in the new list.
        val like = { row(list, "Good controller").findViewById<TextView>(R.id.tv_comment_like_number).text.toString() }
        pastThrottle()
        row(list, "Good controller").findViewById<View>(R.id.iv_comment_like).performClick()
        // The first tap raises the count to 1; the tap after the throttle takes it back to 0.
        waitFor { like() == "1" }
        pastThrottle()
        row(list, "Good controller").findViewById<View>(R.id.iv_comment_like).performClick()
        waitFor { like() == "0" }
        // the server keeps the reply and no like
        d = details("1")
        // Reassigning `list` makes the like lambda read the rebuilt screen.
        list = d.findViewById(R.id.recy_product_details_comment)
        waitFor { texts(list).any { "Thanks" in it } }
        // The like count loaded from the server is "0".
        assertEquals("0", like())
    }

    /**
     * Sharing sends the product's text through a chooser.
     */
    @Test
    fun detailsShareTheProductPage() {
        val d = details("1")
        waitFor { "C110 controller" in texts(d.window.decorView) }
        (d.findViewById<ViewGroup>(R.id.title_product_detail_bar)).getChildAt(2).performClick()
        // Lets the share popup attach before its option is looked up.
        idle()
        d.window.decorView.findViewById<View>(R.id.ll_share_wx).performClick()
        // The started intent wraps the actual send intent under EXTRA_INTENT.
        val sent = shadowOf(d).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text begins with the product name and its summary, each followed by a line break.
        assertEquals(true, text.startsWith("C110 controller\nSingle unit, LCD, RS485\n"))
        // It ends with the product's page path for id 1.
        assertEquals(true, text.endsWith("/chanpin/xiangqing/xiangqing?id=1"))
    }

    /**
     * A comment stored on scheme 1 is liked from the scheme screen, and the server's count is
     * checked.
     */
    @Test
    fun commentOnASchemeIsLikedOnTheServer() {
        login()
        // Kind 3 is a scheme.
        runBlocking { ApiService.addComment("1", "3", "Clear layout").await() }
        models()
        val scheme = Robolectric.buildActivity(com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity::class.java,
            Intent(app, com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity::class.java).putExtra("schemeId", "1")).setup().get()
        val list = scheme.findViewById<RecyclerView>(R.id.recy_program_details_comment)
        waitFor { "Clear layout" in texts(list) }
        pastThrottle()
        row(list, "Clear layout").findViewById<View>(R.id.iv_comment_like).performClick()
        // Polls the server's first comment on scheme 1 until its like count is 1.
        waitFor { runBlocking { ApiService.getCommentList("1", "3").await() }.list[0].like_num.toString() == "1" }
    }

    /**
     * Favourites a scheme and a case from their screens, then finds each on its own page of the
     * favourites screen.
     */
    @Test
    fun favouriteSchemeAndCaseAreListedInTheirTabs() {
        login()
        models()
        val program = com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity::class.java
        val scheme = Robolectric.buildActivity(program, Intent(app, program).putExtra("schemeId", "1")).setup().get()
        waitFor { "C110 controller" in texts(scheme.window.decorView) } // tapped once the scheme is shown
        val collect = scheme.findViewById<android.widget.ImageView>(R.id.iv_program_detail_collect)
        collect.performClick()
        // The `?.` covers a drawable that has not been set yet while polling.
        waitFor { shadowOf(collect.drawable)?.createdFromResId == R.drawable.ic_collection_pressed }
        val case = com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity::class.java
        // The case screen takes "catId", as the case comment test does.
        val project = Robolectric.buildActivity(case, Intent(app, case).putExtra("catId", "1")).setup().get()
        waitFor { project.mViewModel.caseCollectionData.value != null } // tapped once the case is loaded
        val caseCollect = project.findViewById<android.widget.ImageView>(R.id.iv_case_collect)
        caseCollect.performClick()
        waitFor { shadowOf(caseCollect.drawable)?.createdFromResId == R.drawable.ic_collection_pressed }
        val favourites = Robolectric.buildActivity(com.garlador.productcenter.ui.mine.activity.FavoriteActivity::class.java).setup().get()
        // Page 1 of the favourites pager holds schemes and page 2 holds cases, as the expected
        // names show.
        val pages = favourites.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_collect)
        pages.currentItem = 1
        // "Hospital standby power" is the scheme's title.
        waitFor { "Hospital standby power" in texts(favourites.window.decorView) }
        pages.currentItem = 2
        // "City hospital" is the case's title.
        waitFor { "City hospital" in texts(favourites.window.decorView) }
    }

    /**
     * Downloads the PC tool into the download folder. Storage access is first refused and then
     * allowed; the file is then downloaded again, and finally a missing file is tried.
     */
    @Test
    fun detailsDownloadAType2FileIntoTheDownloadFolder() {
        login()
        val d = details("1")
        val downloads = d.findViewById<RecyclerView>(R.id.recy_product_details_download)
        // The row text carries the version and more after the name, so a prefix match is used.
        waitFor { texts(downloads).any { it.startsWith("C110 PC tool_V2.0") } }
        // Finds the row again on each call, since the list can rebind between taps.
        val tool = { (0 until downloads.childCount).map { downloads.getChildAt(it) }.first { row -> texts(row).any { it.startsWith("C110 PC tool") } } }
        // The file is expected under the name from the server path, inside FileOpener's download
        // folder.
        val file = File(FileOpener().downloadDir(), "c110-tool.apk")
        // storage access not granted: its settings open, nothing is fetched
        cardAtTheDownloadFolder()
        // The all-files access app-op is set through the AppOpsManager shadow.
        val ops = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // With the op refused, the tap opens the storage access settings instead of downloading.
        ops.setMode("android:manage_external_storage", Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        tool().findViewById<View>(R.id.tv_item_down).performClick()
        // The settings screen for this app's all-files access is started.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(d).nextStartedActivity.action)
        // And nothing was written.
        assertEquals(false, file.exists())
        ops.setMode("android:manage_external_storage", Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        pastThrottle()
        tool().findViewById<View>(R.id.tv_item_down).performClick()
        var opened: Intent? = null
        // The download finishes asynchronously, so the test waits for the opening intent.
        waitFor { opened = shadowOf(d).nextStartedActivity; opened != null }
        // The saved bytes must equal what the same URL serves.
        assertArrayEquals(URL(standIn.base + "uploads/soft/c110-tool.apk").readBytes(), file.readBytes())
        assertEquals(Intent.ACTION_CHOOSER, opened!!.action)
        // The chooser wraps a view intent whose data ends in the saved file's name.
        assertEquals("c110-tool.apk", opened!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data!!.lastPathSegment)
        // the finished download's popup is gone; a second download on this screen still runs
        file.delete()
        pastThrottle()
        tool().findViewById<View>(R.id.tv_item_down).performClick()
        // The file is written again and another intent is started.
        waitFor { file.exists() && shadowOf(d).nextStartedActivity != null }
        // a failed download says so and leaves no file to be opened later as if complete
        d.downSpecial(standIn.base + "uploads/soft/missing.zip")
        // The failure is reported with the data_download_error toast.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_error) }
        // And no partial file is left behind under the target name.
        assertEquals(false, File(FileOpener().downloadDir(), "missing.zip").exists())
    }

    /**
     * The description page registers a script interface. Its finished-page script calls that
     * interface, and calls into it open an image viewer. Links are handed to another screen.
     */
    @Test
    fun descriptionImagesOpenTheViewerThroughTheScriptBridge() {
        val d = details("1")
        waitFor { "C110 controller" in texts(d.window.decorView) }
        val web = shadowOf(d.findViewById<WebView>(R.id.iv_product_detail_details))
        // The object registered under "imagelistener" is the ImageBridge.
        val bridge = web.getJavascriptInterface("imagelistener") as ImageBridge
        // the script the finished page gets calls the bridge under that name
        web.webViewClient.onPageFinished(d.findViewById(R.id.iv_product_detail_details), "about:blank")
        // The script is loaded through loadUrl, so it shows up as the last loaded URL.
        assertEquals(true, "window.imagelistener.openImage(this.src,array)" in web.lastLoadedUrl)
        // Opens image b with the list [a, b], making b the current image.
        bridge.openImage(standIn.base + "uploads/img/b.png", arrayOf(standIn.base + "uploads/img/a.png", standIn.base + "uploads/img/b.png"))
        idle()
        // The viewer counts b as image 2 of 2.
        assertEquals(true, "2/2" in texts(find(d.window.decorView, ImageViewerPopupView::class.java)!!))
        // a link in the description opens in its own page; the bridged view keeps the product
        val shown = web.lastLoadedUrl
        // Returning true means the view does not load the link itself.
        assertEquals(true, web.webViewClient.shouldOverrideUrlLoading(d.findViewById(R.id.iv_product_detail_details), standIn.base + "x/page/v0001.html"))
        assertEquals(shown, web.lastLoadedUrl)
        // The link is passed on in the started intent's "url" extra.
        assertEquals(standIn.base + "x/page/v0001.html", shadowOf(d).nextStartedActivity.getStringExtra("url"))
    }

    /**
     * Posts a comment on case 1, replies to it, then likes and unlikes it, checking both the rows
     * and the server.
     */
    @Test
    fun commentOnACaseIsPostedRepliedLikedAndUnliked() {
        models()
        val page = Robolectric.buildActivity(CaseDetailsActivity::class.java,
            Intent(app, CaseDetailsActivity::class.java).putExtra("catId", "1")).setup().get()
        // commentEditor logs in before the editor opens.
        commentEditor(page).findViewById<TextView>(R.id.et_comment_content).text = "Neat switchboard"
        editor(page.window.decorView)!!.findViewById<View>(R.id.tv_comment_send).performClick()
        val list = page.findViewById<RecyclerView>(R.id.recy_case_details_comment)
        waitFor { "Neat switchboard" in texts(list) }
        // The reply icon opens the editor for this comment.
        row(list, "Neat switchboard").findViewById<View>(R.id.iv_comment_reply).performClick()
        idle()
        // The editor is found again for each step rather than held.
        editor(page.window.decorView)!!.findViewById<TextView>(R.id.et_comment_content).text = "Thanks"
        editor(page.window.decorView)!!.findViewById<View>(R.id.tv_comment_send).performClick()
        waitFor { texts(list).any { "Thanks" in it } }
        // Reads the first comment on case 1 (kind 4) fresh from the server on each call.
        val server = { runBlocking { ApiService.getCommentList("1", "4").await() }.list[0] }
        // The reply is stored under the comment's get_reply list.
        assertEquals("Thanks", server().get_reply[0].content)
        pastThrottle()
        row(list, "Neat switchboard").findViewById<View>(R.id.iv_comment_like).performClick()
        // the row shows the like before it is tapped again, as a user sees it
        waitFor { server().like_num == 1 && row(list, "Neat switchboard").findViewById<TextView>(R.id.tv_comment_like_number).text.toString() == "1" }
        pastThrottle()
        row(list, "Neat switchboard").findViewById<View>(R.id.iv_comment_like).performClick()
        // After the second tap the server count returns to 0, and then the row shows it.
        waitFor { server().like_num == 0 }
        waitFor { row(list, "Neat switchboard").findViewById<TextView>(R.id.tv_comment_like_number).text.toString() == "0" }
    }

    /**
     * Prepares a news comment with two replies. It then opens the full reply list, answers one
     * reply and likes another.
     */
    @Test
    fun newsCommentRepliesOpenWhereAReplyIsAnsweredAndLiked() {
        login()
        // Kind 2 is news.
        runBlocking { ApiService.addComment("1", "2", "Good news").await() }
        val server = { runBlocking { ApiService.getCommentList("1", "2").await() }.list[0] }
        // Each reply is sent to the first comment by its id, through the server lambda.
        runBlocking { listOf("When?", "Which markets?").forEach { ApiService.addCommentReply(server().id, "2", server().id, it).await() } }
        KvStore.mmkv().encode("token", "")
        models()
        val page = Robolectric.buildActivity(NewsDetailsActivity::class.java,
            Intent(app, NewsDetailsActivity::class.java).putExtra("newsId", "1")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recy_news_details_comment)
        waitFor { "Good news" in texts(list) }
        // logged out: a like asks to log in and is not sent
        row(list, "Good news").findViewById<View>(R.id.iv_comment_like).performClick()
        // The login request appears in the view tree.
        waitFor { page.getString(R.string.mine_please_login) in texts(page.window.decorView) }
        // The server still shows no like.
        assertEquals(0, server().like_num)
        login()
        pastThrottle()
        // The more-replies control opens the popup with all replies.
        row(list, "Good news").findViewById<View>(R.id.tv_comment_reply_more).performClick()
        idle()
        val more = find(page.window.decorView, PopupCommentMoreView::class.java)!!
        val replies = more.findViewById<RecyclerView>(R.id.recy_comment_detail)
        // The popup lists the parent comment followed by its replies.
        waitFor { texts(replies).containsAll(listOf("Good news", "When?", "Which markets?")) }
        // answering the reply "When?" names its writer
        row(replies, "When?").findViewById<View>(R.id.tv_comment_content).performClick()
        // Lets the editor attach before it is looked up.
        idle()
        editor(page.window.decorView)!!.findViewById<TextView>(R.id.et_comment_content).text = "In May"
        editor(page.window.decorView)!!.findViewById<View>(R.id.tv_comment_send).performClick()
        // the popup follows the refreshed list; its new last row is scrolled to
        waitFor { replies.adapter!!.itemCount == 4 }
        // row only sees attached children, so the list is scrolled to the new fourth item first.
        replies.scrollToPosition(3)
        // The expected line is the comment_reply_why string with its "@我" marker swapped for the
        // writer's name "Demo", followed by a full-width colon and the answer.
        waitFor { page.getString(R.string.comment_reply_why).replace("@我", "Demo") + "：In May" in texts(replies) }
        pastThrottle()
        row(replies, "Which markets?").findViewById<View>(R.id.iv_comment_like).performClick()
        // get_reply[1] is "Which markets?", the second reply added.
        waitFor { server().get_reply[1].like_num == 1 }
    }

    /**
     * Scrolling the details to a section selects that section's tab, and tapping a tab scrolls to
     * its section.
     */
    @Test
    fun scrollingToASectionSelectsItsTab() {
        val d = details("1")
        // Waits for the last section's content, so the headings have their final positions.
        waitFor { "C110 wiring video" in texts(d.window.decorView) }
        val tabs = d.findViewById<DslTabLayout>(R.id.tb_product_detail)
        val scroll = d.findViewById<NestedScrollView>(R.id.sv_product_details)
        // Scrolls so the cases heading sits at the top.
        scroll.scrollTo(0, d.findViewById<View>(R.id.tv_product_details_cases).top)
        // The selected tab's text is the program_detail_cases string.
        assertEquals(d.getString(R.string.program_detail_cases), (tabs.getChildAt(tabs.currentItemIndex) as TextView).text.toString())
        // and a tapped tab scrolls to its section
        tabs.findViewWithTag<View>(4).performClick()
        // Tab 4 brings the scroll position to the download heading's top.
        assertEquals(d.findViewById<View>(R.id.tv_product_details_download).top, scroll.scrollY)
    }
}
