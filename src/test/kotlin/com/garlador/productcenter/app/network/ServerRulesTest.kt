/*
 * Checks the server behaviour the app's jobs depend on by calling it through the app's own
 * ApiService and RxHttp request code, not through screens. The StandIn rule supplies the server,
 * and tests read issued codes back from it. Failures are told apart from successes by the code of
 * the ParseException the request code throws. The stock-quote test goes through NavViewModel and
 * polls with waitFor, because its reply arrives off the test thread.
 */
package com.garlador.productcenter.app.network

import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.ui.main.entity.ProductDataBean
import com.garlador.productcenter.ui.nav.viewmodel.NavViewModel
import com.garlador.productcenter.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

/** The server's rules that the jobs rest on, through the app's own request code. */
@RunWith(RobolectricTestRunner::class)
class ServerRulesTest {
    @get:Rule val standIn = StandIn()

    /**
     * Returns -1 when the call succeeds and the ParseException's code when it is rejected, so
     * asserting a result above 0 fails on an unexpected success; any other exception reaches the
     * test.
     */
    private fun failure(call: suspend () -> Any?): Int = runBlocking {
        try { call(); -1 } catch (e: ParseException) { e.code }
    }

    @Test
    fun codeIsIssuedThenChecked() = runBlocking {
        val phone = "13900000001"
        ApiService.sendCode(phone).await()
        val code = standIn.server.codeFor(phone)
        // The wrong code is picked to differ from the issued one: an issued "000000" is tried as
        // "111111", so the first register attempt can only fail on the code.
        val wrong = if (code == "000000") "111111" else "000000"
        assertTrue(failure { ApiService.register(phone, wrong, "pw1", "pw1").await() } > 0)
        // The right code then registers the account, so "pw1" logs in and "pw2" is refused.
        ApiService.register(phone, code, "pw1", "pw1").await()
        assertEquals(phone, ApiService.login(phone, "pw1").await().phone)
        assertTrue(failure { ApiService.login(phone, "pw2").await() } > 0)
    }

    @Test
    fun pagesFollowOneAnother() = runBlocking {
        // With an empty keyword, the first page holds the whole list (total equals its size), so
        // page 2 must come back empty.
        val first = ApiService.caseList(1, "").await()
        assertTrue(first.list!!.isNotEmpty())
        assertEquals(first.total, first.list!!.size)
        assertTrue(ApiService.caseList(2, "").await().list!!.isEmpty())
        // Searching by the first project's title must find that project alone.
        val found = ApiService.caseList(1, first.list!![0].project_title).await().list!!
        assertEquals(listOf(first.list!![0].project_id), found.map { it.project_id })
    }

    @Test
    fun favouriteIsAddedListedAndRemoved() = runBlocking {
        // The id is stored under "id", the key call() reads back, so the requests carry the
        // logged-in user's id.
        KvStore.mmkv().encode("id", ApiService.login("13800000000", "123456").await().id)
        fun call(path: String) = RxHttp.postJson(path).add("user_id", KvStore.getMmkv().decodeString("id"))
        suspend fun listed() = call("productGemList").toAwaitResponse<ArrayList<ProductDataBean.Children>>().await().map { it.product_id }
        // After adding product 2 the list must be exactly [2], so this user starts with no
        // favourites; removing it empties the list again.
        call("productGemAdd").add("product_id", "2").toAwaitResponse<Any>().await()
        assertEquals(listOf(2), listed())
        call("productGemDel").add("product_id", "2").toAwaitResponse<Any>().await()
        assertEquals(emptyList<Int>(), listed())
    }

    @Test
    fun stockQuoteComesFromTheServerOfTheSetting() {
        // The quote is filled in asynchronously, so waitFor polls until the value is set before
        // its text is checked.
        val quote = NavViewModel().getInvestor()!!
        waitFor { quote.value != null }
        assertTrue(quote.value!!.contains("~301361~"))
    }
}
