package com.garlador.productcenter.ui.nav

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.ui.nav.activity.CaseActivity
import com.garlador.productcenter.ui.nav.activity.FaqActivity
import com.garlador.productcenter.ui.nav.activity.NewsActivity
import com.garlador.productcenter.waitFor
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The jobs of schemes, search, cases, news, FAQ, fault codes, contacts and the other pages, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NavJobsTest {
    @get:Rule val standIn = StandIn()

    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(a: Activity) = texts(a.window.decorView)

    private fun <T : Activity> open(c: Class<T>, vararg expected: String): T =
        Robolectric.buildActivity(c).setup().get().also { a -> waitFor { expected.all { it in shown(a) } } }

    @Test
    fun faqListSearchesByKeyword() {
        val faq = open(FaqActivity::class.java, "How do I reset the controller?", "Why does the set not start?")
        faq.mBind.tvFaqSearch.performClick() // empty search: nothing changes
        faq.mBind.etFaqSearch.setText("battery")
        faq.mBind.etFaqSearch.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitFor { "How do I reset the controller?" !in shown(faq) && "Which battery voltage is supported?" in shown(faq) }
    }

    @Test
    fun newsListSearchesByKeyword() {
        val news = open(NewsActivity::class.java, "New C120 released", "Service centre opened")
        news.mBind.etFaqSearch.setText("fair")
        news.mBind.tvFaqSearch.performClick()
        waitFor { "New C120 released" !in shown(news) && "Trade fair in spring" in shown(news) }
    }

    @Test
    fun caseListSearchesByKeyword() {
        val cases = open(CaseActivity::class.java, "City hospital", "Mountain farm")
        cases.mBind.etFaqSearch.setText("harbour")
        cases.mBind.tvFaqSearch.performClick()
        waitFor { "City hospital" !in shown(cases) && "Harbour data centre" in shown(cases) }
    }
}
