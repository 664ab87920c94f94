/*
 * Checks start-up and the main screen's four tabs in Robolectric against the StandIn server. Each
 * test builds the screen through resume and then polls its view tree with waitFor until the
 * expected texts appear, because the content comes from server replies. tab() switches the main
 * pager to a page and reads the texts of the fragment tagged for that page. Two tests store or use
 * a login to check what the user tab and the feedback tile do with and without a user.
 */
package com.garlador.productcenter.ui.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.base.BaseFragment
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.network.ApiService
import com.garlador.productcenter.ui.main.fragment.FrontPageFragment
import com.garlador.productcenter.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The program's start and the main screen's four tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val standIn = StandIn()

    /**
     * Collects every TextView's text in the tree, including hidden and blank ones.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the main screen on tab [page] and waits until it shows [expected]. */
    private fun tab(page: Int, vararg expected: String): List<String> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The fragment for a page is looked up by the tag "f" plus the page index, so it may be
        // absent until the pager creates it; the texts from the last poll are returned.
        main.mBind.vpMain.currentItem = page
        var shown = emptyList<String>()
        waitFor {
            val f = main.supportFragmentManager.findFragmentByTag("f$page") as BaseFragment<*, *>?
            shown = f?.view?.let { texts(it) } ?: emptyList()
            expected.all { it in shown }
        }
        return shown
    }

    @Test
    fun startOpensMainScreen() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // The start screen opens the main screen and finishes without any wait.
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun mainScreenOffersTheServersNewerRelease() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the front page's data is waited for too, so that no reply lands in the next test
        waitFor { texts(main.window.decorView).containsAll(listOf("V2.0.0", "C110 controller")) }
        assertEquals(0, ShadowToast.shownToastCount()) // Umeng finds its asms library and a new enough share SDK
    }

    @Test
    fun frontPageShowsNavigationNewProductsAndCases() {
        // The wait is for one new product and one case; the navigation tiles are then checked from
        // the same texts.
        val shown = tab(0, "C110 controller", "City hospital")
        // ten tiles, and of the new products at most four
        assertTrue(shown.containsAll(listOf("Cases", "ECU fault codes", "VR showroom")))
        assertTrue("Harbour data centre" in shown)
    }

    @Test
    fun feedbackTileAsksALoggedOutUserToLogIn() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = (main.supportFragmentManager.findFragmentByTag("f0") as FrontPageFragment).mBind.rvHomeNavigation
        // Scrolling to position 8 and idling lays out that tile, so its view holder exists before
        // it is clicked.
        nav.scrollToPosition(8)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        nav.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<View>(R.id.item_home_nav).performClick()
        // Logged out, the tile shows the please-log-in text and starts no screen.
        waitFor { main.getString(R.string.mine_please_login) in texts(main.window.decorView) }
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun programTabShowsClassesAndSchemes() {
        tab(1, "Standby power", "Parallel systems", "Hospital standby power")
    }

    @Test
    fun productTabShowsCategories() {
        tab(2, "Generator controllers", "Switch controllers")
    }

    @Test
    fun userTabLoggedOutOffersLogin() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        tab(3, app.getString(R.string.login_now))
    }

    @Test
    fun userTabShowsTheUserOfTheStoredToken() {
        // With a valid token stored, the user tab shows the account's server data.
        val user = runBlocking { ApiService.login("13800000000", "123456").await() }
        KvStore.mmkv().encode("token", user.utoken)
        tab(3, "Demo", "Field engineer")
    }
}
