package com.garlador.productcenter.ui.login

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.network.ApiService
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account's jobs from the screens the user starts them on, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule val standIn = StandIn()

    private fun <A : Activity> open(cls: Class<A>) = Robolectric.buildActivity(cls).setup().get()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.press(id: Int) = findViewById<android.view.View>(id).performClick()
    private fun kv(key: String) = KvStore.mmkv().decodeString(key)

    @Test
    fun passwordLoginStoresTheUserAndOpensMain() {
        val login = open(LoginActivity::class.java)
        login.type(R.id.ret_login_username, "13800000000")
        login.type(R.id.ret_login_password, "123456")
        login.press(R.id.bt_login)
        // the protocol box is not ticked: no request, no user
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(kv("token"))
        login.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        login.press(R.id.bt_login)
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals("Demo", kv("username"))
        assertEquals("demo@example.com", kv("email"))
        // the stored token is one the server knows
        assertEquals("Demo", runBlocking { ApiService.fetchUserInfo(kv("token")!!).await() }.name)
    }
}
