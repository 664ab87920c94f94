/*
 * Robolectric tests that drive the search, scheme, case, news, FAQ, fault-code, contact, company,
 * investor, about, share and feedback screens against the StandIn rule's server, asserting on the
 * texts they show, the URLs their web views load and the intents they start. Helpers build a
 * screen and wait until expected texts appear (open, openRow, scheme), walk the view tree for
 * texts, popups or a labelled view, and send key or looper events. Throttled clicks need real time
 * to pass, so pastThrottle sleeps and also advances the looper between repeated clicks. Tests that
 * need a user call login(), which calls ApiService directly and stores its token and id in
 * KvStore.
 */
package com.garlador.productcenter.ui.nav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.network.ApiService
import kotlinx.coroutines.runBlocking
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.ui.main.SearchActivity
import com.garlador.productcenter.ui.nav.activity.CaseDetailsActivity
import com.garlador.productcenter.ui.nav.activity.ContactActivity
import com.garlador.productcenter.ui.nav.activity.ContactDetailsActivity
import com.garlador.productcenter.ui.nav.activity.ContactUsActivity
import com.garlador.productcenter.ui.mine.activity.AboutUsActivity
import com.garlador.productcenter.ui.mine.activity.ShareGarladorActivity
import com.garlador.productcenter.ui.nav.activity.CompanyActivity
import com.garlador.productcenter.ui.nav.activity.EcuActivity
import com.garlador.productcenter.ui.program.activity.ProgramDetailsActivity
import com.garlador.productcenter.ui.nav.activity.FeedbackActivity
import com.garlador.productcenter.ui.nav.activity.FeedbackHisActivity
import com.garlador.productcenter.ui.widget.SettingBar
import com.garlador.productcenter.ui.nav.activity.InvestorRelationsActivity
import com.garlador.productcenter.ui.nav.activity.WebViewActivity
import com.garlador.productcenter.ui.nav.activity.NewsDetailsActivity
import com.garlador.productcenter.ui.nav.activity.CaseActivity
import com.garlador.productcenter.ui.nav.activity.FaqActivity
import com.garlador.productcenter.ui.nav.activity.NewsActivity
import com.garlador.productcenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.garlador.productcenter.ui.widget.view.PopupCommentEditView
import com.garlador.productcenter.ui.widget.view.PopupCommentMoreView
import java.time.Duration
import android.graphics.Bitmap
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.URL

/** The jobs of schemes, search, cases, news, FAQ, fault codes, contacts and the other pages, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavJobsTest {
    /**
     * A fresh rule for each test. Its base is the address prefix expected at the start of the
     * loaded and shared URLs, and its server records the feedback it receives.
     */
    @get:Rule val standIn = StandIn()

    /**
     * Collects the texts under v depth-first. Unlike DataJobsTest's version, blank texts are kept,
     * while any view that is not VISIBLE is skipped with its subtree.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * All the visible texts of the activity's window, including dialogs and popups attached to its
     * decor view.
     */
    private fun shown(a: Activity) = texts(a.window.decorView)

    /**
     * Builds and resumes the screen, then polls until every expected string is one of its exact
     * texts. With no expected strings, all() is true at once and the screen returns without
     * waiting.
     */
    private fun <T : Activity> open(c: Class<T>, vararg expected: String): T =
        Robolectric.buildActivity(c).setup().get().also { a -> waitFor { expected.all { it in shown(a) } } }

    /**
     * Sends only an ENTER key-up event, so the search runs through listeners that react to the
     * release of the key.
     */
    private fun enter(v: View) = v.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the click throttles (up to a second, on the real clock) pass. */
    private fun pastThrottle() = Thread.sleep(1100).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** Logs the stand-in's demo user in, as the login screen stores it. */
    private fun login() = runBlocking { ApiService.login("13800000000", "123456").await() }.let {
        // The token and id are stored as the login screen stores them, so later screens treat the
        // user as logged in.
        KvStore.mmkv().encode("token", it.utoken)
        KvStore.mmkv().encode("id", it.id)
    }

    /** The popup of type [c] shown over [a], if any. */
    private fun <T : View> popup(a: Activity, c: Class<T>): T? {
        // Searches depth-first from v in child order and returns the first view of type c, or null
        // if there is none.
        fun find(v: View): View? = if (c.isInstance(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(a.window.decorView)?.let(c::cast)
    }

    /** The view under [v] that shows [text]. */
    private fun withText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    /** Scheme 1's details, opened from the scheme tab. */
    private fun scheme(): ProgramDetailsActivity {
        // The main screen is built first, as the user opens schemes from it.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val intent = Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity::class.java).putExtra("schemeId", "1")
        // The details are ready once the scheme's case "City hospital" is shown.
        return Robolectric.buildActivity(ProgramDetailsActivity::class.java, intent).setup().get().also { a -> waitFor { "City hospital" in shown(a) } }
    }

    /** Clicks [id] in row [row] of [list] and opens the screen that the click starts, showing [expected] in its texts. */
    private fun openRow(list: RecyclerView, row: Int, id: Int, vararg expected: String): Activity {
        // Idles the looper so the row is bound. The !! on the next line fails if the row is not
        // laid out.
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(id).performClick()
        // Takes the activity the click started through the application. The !! on its component
        // fails if the click started nothing.
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val c = Class.forName(next.component!!.className) as Class<Activity>
        // Builds the started screen with its own intent. Unlike open, an expected string only has
        // to be part of a shown text.
        return Robolectric.buildActivity(c, next).setup().get()
            .also { a -> waitFor { expected.all { e -> shown(a).any { e in it } } } }
    }

    @Test
    fun searchFindsProductsAndKeepsAndClearsTheHistory() {
        Robolectric.buildActivity(MainActivity::class.java).setup() // the main screen the user opens it from
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchActivity::class.java).putExtra("current", 1)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // The "current" extra of 1 puts the pager on its second page, the products tab.
        assertEquals(1, search.mBind.vpSearchPage.currentItem) // the products tab asks for its own page
        enter(search.mBind.searchEditText) // no key: nothing is searched
        // The empty key leaves the results view hidden.
        assertFalse(search.mBind.llSearchView.isShown)
        search.mBind.searchEditText.setText("C110")
        enter(search.mBind.searchEditText)
        waitFor { "C110 controller" in shown(search) }
        // The key is kept as a string set under searchhis, so searching the same key again adds no
        // duplicate.
        assertEquals(setOf("C110"), KvStore.getInstance().decodeStringSet("searchhis"))
        search.mBind.searchEditText.setText("") // back to the history, which is then cleared
        waitFor { search.mBind.llSearchHis.isShown }
        search.mBind.ivSearchHisDel.performClick()
        // Deleting the history first asks for confirmation in a dialog. The history is cleared
        // only after the confirm is clicked.
        waitFor { search.window.decorView.findViewById<View>(R.id.tv_confirm)?.isShown == true }
        search.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { search.mBind.tvSearchHis.isShown }
        // The confirmed delete empties the stored set.
        assertTrue(KvStore.getInstance().decodeStringSet("searchhis").isNullOrEmpty())
    }

    @Test
    fun faqListSearchesByKeywordAndOpensAnAnswer() {
        val faq = open(FaqActivity::class.java, "How do I reset the controller?", "Why does the set not start?")
        // With an empty box the search button leaves the list as it was.
        faq.mBind.tvFaqSearch.performClick() // empty search: nothing changes
        faq.mBind.etFaqSearch.setText("battery")
        enter(faq.mBind.etFaqSearch)
        // Checking that the old item is gone as well as the new one present shows the list was
        // replaced, not appended to.
        waitFor { "How do I reset the controller?" !in shown(faq) && "Which battery voltage is supported?" in shown(faq) }
        // The first matching question opens its answer, which is checked as part of the shown
        // text.
        openRow(faq.mBind.recyFaqList, 0, R.id.ll_item_product, "Any DC supply from 8 V to 35 V.")
    }

    @Test
    fun faultCodeSearchBySpnAndFmiOpensTheAnswer() {
        val ecu = open(EcuActivity::class.java, "SPN:100 FMI:1 Oil pressure low-Generic ECU")
        // Only the SPN box is filled, so the search narrows by SPN alone.
        ecu.mBind.etSpn.setText("110")
        enter(ecu.mBind.etSpn)
        // Rows read "SPN:<n> FMI:<n> <description>-<ECU>". Searching 110 removes SPN 100's row.
        waitFor { "SPN:100 FMI:1 Oil pressure low-Generic ECU" !in shown(ecu) && "SPN:110 FMI:0 Coolant temperature high-Generic ECU" in shown(ecu) }
        openRow(ecu.mBind.recyEcu, 0, R.id.ll_item_product, "Check the radiator and the fan belt.")
    }

    @Test
    fun newsListSearchesByKeyword() {
        val news = open(NewsActivity::class.java, "New C120 released", "Service centre opened")
        // The news list searches on the button click, not on ENTER as the FAQ list does.
        news.mBind.etFaqSearch.setText("fair")
        news.mBind.tvFaqSearch.performClick()
        waitFor { "New C120 released" !in shown(news) && "Trade fair in spring" in shown(news) }
        val page = openRow(news.mBind.recyFaqList, 0, R.id.ll_collect_item) as NewsDetailsActivity
        // The details page loads base plus the item's path, with id 2, the matching item, and
        // type=phone.
        assertEquals(standIn.base + "xinwen/xiangqing/xiangqing?id=2&type=phone", shadowOf(page.mBind.wbNewsDetails).lastLoadedUrl)
        // a page closed while it loads takes its loading dialog with it
        Robolectric.buildActivity(NewsDetailsActivity::class.java, page.intent).setup().destroy()
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun caseListSearchesByKeyword() {
        val cases = open(CaseActivity::class.java, "City hospital", "Mountain farm")
        cases.mBind.etFaqSearch.setText("harbour")
        cases.mBind.tvFaqSearch.performClick()
        waitFor { "City hospital" !in shown(cases) && "Harbour data centre" in shown(cases) }
        val page = openRow(cases.mBind.recyFaqList, 0, R.id.ll_collect_item) as CaseDetailsActivity
        // Cases open their details the same way as news, under their own path and with the id of
        // the matching case, 2.
        assertEquals(standIn.base + "navlist/anlixiangqing/anlixiangqing?id=2&type=phone", shadowOf(page.mBind.wbCaseDetails).lastLoadedUrl)
    }

    @Test
    fun contactsLeadFromClassesToPeopleAndDialAPerson() {
        val classes = open(ContactActivity::class.java, "Sales", "Service")
        // Two steps of rows lead from contact classes to regions, then to the people of the first
        // region.
        val people = openRow(classes.mBind.recyContact, 0, R.id.sb_product_item, "North region", "South region") as ContactUsActivity
        val person = openRow(people.mBind.recyContact, 0, R.id.sb_product_item, "Li Ming") as ContactDetailsActivity
        val call = person.mBind.recyContactItem.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.bt_contact_item_call)
        // The call button is in the first person's row.
        call.performClick() // without the permission it is asked for first, and nothing is dialled
        waitFor { "开启拨打电话权限，联系我们" in shown(person) }
        // Only the explanation is shown; no dialler is started until the permission is granted.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE)
        Thread.sleep(1000) // past the list's click throttle
        call.performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial intent carries the person's number as a tel: URI.
        assertEquals("tel:010-10000001", dial.data.toString())
    }

    @Test
    fun investorRelationsShowTheQuoteRefreshItEvery45sAndOpenALink() {
        val ir = open(InvestorRelationsActivity::class.java, "25.80", "0.36(1.42%)")
        // Moving the main looper 45 s forward triggers the next refresh, and the server's next
        // quote differs from the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45)) // the next tick asks again, and the market has moved
        waitFor { "25.81" in shown(ir) && "0.37(1.45%)" in shown(ir) }
        ir.mBind.llHomeInvestorOne.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        // The first investor link opens the in-app web view at base plus its path.
        assertEquals(standIn.base + "norm/301361", shadowOf(web.mBind.wvWeb).lastLoadedUrl)
    }

    @Test
    fun aboutUsOpensTheUserAgreementAndFeedbackOnlyAfterLogin() {
        val about = open(AboutUsActivity::class.java)
        val label = about.getString(R.string.login_agreement)
        // Collects the SettingBar views under v, without looking inside a bar that has already
        // matched.
        fun bars(v: View): List<View> = if (v is SettingBar) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { bars(v.getChildAt(it)) } else emptyList()
        // The feedback bar is found by its label, not by an id.
        bars(about.mBind.root).first { about.getString(R.string.lay_feedback) in texts(it) }.performClick()
        // Logged out, the feedback bar shows only the login toast and starts nothing.
        assertEquals(about.getString(R.string.mine_please_login), ShadowToast.getTextOfLatestToast()) // feedback needs a login
        assertEquals(null, shadowOf(about).nextStartedActivity)
        bars(about.mBind.root).first { label in texts(it) }.performClick()
        val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        // The agreement URL is the base without its trailing slash plus a path that starts with
        // "/", so the two parts join with a single slash.
        assertEquals(standIn.base.trimEnd('/') + "/my/xieyi?type=phone", shadowOf(web.mBind.wvWeb).lastLoadedUrl)
    }

    @Test
    fun shareTheAppShowsTheSharePage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareGarladorActivity::class.java)
            .putExtra("url", "/my/fenxiang?type=phone").putExtra("title", "Share")
        val share = Robolectric.buildActivity(ShareGarladorActivity::class.java, intent).setup().get()
        assertEquals(standIn.base.trimEnd('/') + "/my/fenxiang?type=phone", shadowOf(share.mBind.wvWeb).lastLoadedUrl)
        // The share page hides the main_leftArea back area.
        assertFalse(share.findViewById<View>(R.id.main_leftArea).isShown) // the older screens' "<" stays out
        share.mToolbar.rightImageView.performClick()
        // Idled so the share sheet is attached before its target is looked up.
        idle()
        share.window.decorView.findViewById<View>(R.id.ll_share_wx).performClick()
        val sent = shadowOf(share).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text ends with the full page address, base plus the path without its leading
        // slash.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(standIn.base + "my/fenxiang?type=phone"))
    }

    @Test
    fun feedbackWithoutImagesIsSentAndListedInTheHistory() {
        // Logs in through the API directly. Unlike login(), only the token is stored here.
        val user = runBlocking { ApiService.login("13800000000", "123456").await() }
        KvStore.mmkv().encode("token", user.utoken)
        val form = open(FeedbackActivity::class.java)
        form.mBind.edFeedbackModel.setText("C110")
        form.mBind.etFeedbackType.setText("Fault")
        form.mBind.edFeedbackDes.setText("Screen stays dark")
        form.mBind.btFeedbackSubmit.performClick()
        // The form finishing is the sign that the submit succeeded.
        waitFor { form.isFinishing }
        // The history screen, opened afterwards, shows the new feedback's description.
        open(FeedbackHisActivity::class.java, "Screen stays dark")
    }

    @Test
    fun schemeDetailsShowItsCasesProductsAndVideos() {
        Robolectric.buildActivity(MainActivity::class.java).setup() // the scheme tab the user opens it from
        val intent = Intent(RuntimeEnvironment.getApplication(), ProgramDetailsActivity::class.java).putExtra("schemeId", "1")
        val scheme = Robolectric.buildActivity(ProgramDetailsActivity::class.java, intent).setup().get()
        waitFor { listOf("City hospital", "C110 controller", "C110 wiring video").all { it in shown(scheme) } }
        // imageTop holds the top picture's path prefixed with the server's base.
        assertEquals(standIn.base + "uploads/scheme/s1-a.png", scheme.imageTop) // the top picture, at the server's address
        // Scheme 3 has no picture, and its screen must still load and show its case.
        val farm = Robolectric.buildActivity(ProgramDetailsActivity::class.java, Intent(intent).putExtra("schemeId", "3")).setup().get()
        waitFor { "Mountain farm" in shown(farm) } // the scheme that had no picture opens too
    }

    @Test
    fun companyMapShowsASiteAndOffersTheRoute() {
        val company = open(CompanyActivity::class.java)
        waitFor { company.mMapView.childCount == 2 }
        company.mMapView.getChildAt(1).performClick()
        waitFor { company.getString(R.string.nav_company_map_newtitle) in shown(company) }
        company.window.decorView.findViewById<View>(R.id.ll_map_to).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == company.getString(R.string.no_baidu_gaodde_map) } // no map app on the phone
    }

    @Test
    fun schemeFavouriteIsTakenBackAndTheSchemeShared() {
        val scheme = scheme()
        val collect = scheme.mBind.ivProgramDetailCollect
        // Logged out, the favourite button shows only the login toast.
        collect.performClick() // logged out: asked to log in
        assertEquals(scheme.getString(R.string.mine_please_login), ShadowToast.getTextOfLatestToast())
        login()
        // Each further click on the button must first wait out its throttle, or the click would be
        // dropped.
        pastThrottle()
        collect.performClick()
        // The icon's drawable resource shows the state: pressed after adding the favourite, normal
        // after taking it back.
        waitFor { shadowOf(collect.drawable).createdFromResId == R.drawable.ic_collection_pressed }
        pastThrottle()
        collect.performClick()
        waitFor { shadowOf(collect.drawable).createdFromResId == R.drawable.ic_collection_normal }
        // The server agrees that the favourite was taken back: the scheme's info now reports gem
        // as 0.
        assertEquals(0, runBlocking { ApiService.getSchemeInfo("1").await() }.info.gem)
        // The share action is the title bar's third child. The next line checks it shows an icon
        // at its start.
        val share = scheme.mBind.tbProgramDetailTab.getChildAt(2) as TextView // the title bar's share, shown by its icon
        assertTrue(share.compoundDrawables[0] != null)
        share.performClick()
        idle()
        scheme.window.decorView.findViewById<View>(R.id.ll_share_wx).performClick()
        val sent = shadowOf(scheme).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text starts with the scheme's title twice, each on its own line, and ends
        // with the scheme's page path for id 1.
        assertTrue(text.startsWith("Hospital standby power\nHospital standby power\n") && text.endsWith("/fangan/xiangqing/xiangqing?id=1"))
    }

    @Test
    fun schemeCommentIsPostedRepliedToAndItsReplyLiked() {
        val scheme = scheme()
        // Logged out, the comment button shows the login prompt and opens no editor.
        scheme.mBind.icComment.performClick() // logged out: asked to log in, no editor opens
        waitFor { scheme.getString(R.string.mine_please_login) in shown(scheme) }
        assertEquals(null, popup(scheme, PopupCommentEditView::class.java))
        login()
        pastThrottle()
        scheme.mBind.icComment.performClick()
        // Idles so the editor popup is attached, then fills its content and sends it.
        fun send(text: String) {
            idle()
            val editor = popup(scheme, PopupCommentEditView::class.java)!!
            editor.findViewById<TextView>(R.id.et_comment_content).text = text
            editor.findViewById<View>(R.id.tv_comment_send).performClick()
        }
        send("Clear layout")
        val list = scheme.mBind.recyProgramDetailsComment
        waitFor { "Clear layout" in texts(list) }
        // The reply icon on the first comment opens the editor again, this time for a reply.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_comment_reply).performClick()
        send("Agreed")
        waitFor { texts(list).any { "Agreed" in it } }
        pastThrottle()
        // Tapping the reply's text opens the popup with the comment and its replies.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_comment_reply_content).performClick()
        idle()
        val more = popup(scheme, PopupCommentMoreView::class.java)!!.findViewById<RecyclerView>(R.id.recy_comment_detail)
        idle()
        // Row 0 of the popup is the comment, so row 1 is the reply that is liked, then answered.
        more.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.iv_comment_like).performClick() // the reply's like
        more.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_comment_content).performClick() // answers the reply
        send("Thanks")
        // Waits until the server's first comment on this list has two replies, the first one and
        // the answer to it.
        waitFor { runBlocking { ApiService.getCommentList("1", "3").await() }.list[0].get_reply.size == 2 }
        val replies = runBlocking { ApiService.getCommentList("1", "3").await() }.list[0].get_reply
        // The like counts on the first reply.
        assertEquals(1, replies[0].like_num)
        // The second reply is addressed to the author of the first, so its form_name is that
        // reply's user_name.
        assertEquals(replies[0].user_name, replies[1].form_name)
        // The popup, still open, shows the new reply without being reopened.
        waitFor { "Thanks" in texts(more).joinToString() } // the open popup follows the list
    }

    @Test
    fun feedbackWithImagesUploadsEachPickedImageOnce() {
        login()
        val app = RuntimeEnvironment.getApplication()
        val form = open(FeedbackActivity::class.java)
        val grid = form.mBind.recyFeedbackSelectPhoto
        // Idles so the grid is bound, then takes the add button from its last tile.
        fun addTile() = idle().let { grid.findViewHolderForAdapterPosition(grid.adapter!!.itemCount - 1)!!.itemView.findViewById<View>(R.id.iv_select_pic) }
        addTile().performClick() // no permissions yet: they are explained first, and the picker waits for the confirm
        waitFor { "开启文件管理权限、相机权限上传图片" in shown(form) }
        // No picker has been started yet; it waits for the explanation to be confirmed.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
            android.Manifest.permission.MANAGE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
        pastThrottle() // the picker drops calls within 600 ms of the clock's start, as a double tap
        withText(form.window.decorView, form.getString(android.R.string.ok))!!.performClick() // the explanation's OK asks for them and opens the picker
        // The confirm opens the picker's own activity.
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", shadowOf(app).nextStartedActivity.component!!.className)
        // Writes a 4×4 PNG to the cache and wraps it as the picker's media item. compressPath
        // points at the same file, so the upload reads these bytes.
        fun image(name: String) = File(app.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.let { f -> LocalMedia.generateLocalMedia(app, f.path).apply { compressPath = f.path } }
        val a = image("a.png")
        /** The picker's answer, handed to the callback that the app gave it. */
        fun picked(vararg m: LocalMedia) = SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(*m))
        picked(a)
        pastThrottle()
        addTile().performClick() // now granted: the picker opens at once
        assertTrue(shadowOf(app).nextStartedActivity != null)
        // The second answer repeats a with b, so only b is new. The two images asserted below show
        // a was not uploaded twice.
        picked(a, image("b.png")) // the picker hands back the earlier pick with the new one
        form.mBind.edFeedbackModel.setText("C110")
        form.mBind.etFeedbackType.setText("Fault")
        form.mBind.edFeedbackDes.setText("Display cracked")
        form.mBind.btFeedbackSubmit.performClick()
        waitFor { form.isFinishing }
        // The last feedback body the server received, as JSON.
        val sent = standIn.server.feedback().last()
        assertEquals("Display cracked", sent.get("wenti").asString)
        val images = sent.getAsJsonArray("images").map { it.asString }
        assertEquals(2, images.size)
        // Each uploaded path, fetched from the server, gives back the bytes of its local file, a
        // first and then b.
        assertEquals(listOf("a.png", "b.png").map { File(app.cacheDir, it).readBytes().toList() }, images.map { URL(standIn.base + it).readBytes().toList() })
    }
}
