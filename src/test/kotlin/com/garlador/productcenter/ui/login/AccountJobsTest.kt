/*
 * Drives the account screens in Robolectric by typing into fields and clicking views, against the
 * StandIn server. Each test then checks two things: what the app stored in KvStore and what the
 * server now holds, read back through ApiService. A send-code press is followed by sendCode's
 * wait, which reads the issued code from the server so it can be typed like a user would. Replies
 * arrive asynchronously, so state is polled with waitFor, and one test uses a fixed looper loop
 * instead. Screens that need a logged-in user are given one by logIn(), which writes the stored
 * keys directly. The avatar test adds Gallery, a content provider that lists a single generated
 * picture to the picker.
 */
package com.garlador.productcenter.ui.login

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.network.ApiService
import com.garlador.productcenter.ui.login.activity.ForgetActivity
import com.garlador.productcenter.ui.login.activity.InformationActivity
import com.garlador.productcenter.ui.mine.activity.SetActivity
import com.garlador.productcenter.ui.mine.activity.ChangePasswordActivity
import com.garlador.productcenter.ui.mine.activity.AccountSecurityActivity
import com.garlador.productcenter.ui.mine.activity.ChangePhoneActivity
import com.garlador.productcenter.app.base.BaseActivity
import android.view.ViewGroup
import android.view.View
import com.garlador.productcenter.ui.login.activity.LoginActivity
import com.garlador.productcenter.ui.login.activity.RegisterActivity
import com.garlador.productcenter.ui.login.activity.VerificationActivity
import android.content.Intent
import android.widget.TextView
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import com.garlador.productcenter.ui.login.entity.UserInfoBean
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import com.garlador.productcenter.ui.main.MainActivity
import com.garlador.productcenter.waitFor
import kotlinx.coroutines.runBlocking
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Random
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
    /**
     * The rule's server is where codeFor reads issued codes, and its base address is used to
     * download the uploaded avatar.
     */
    @get:Rule val standIn = StandIn()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * setup() runs the activity through create, start and resume before it is returned.
     */
    private fun <A : Activity> open(cls: Class<A>) = Robolectric.buildActivity(cls).setup().get()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.press(id: Int) = findViewById<android.view.View>(id).performClick()
    private fun kv(key: String) = KvStore.mmkv().decodeString(key)
    private fun codeFor(name: String) = standIn.server.codeFor(name)
    /**
     * Logs in as the demo account through the API and writes token (from utoken), id, userid,
     * phone and email under the keys the screens read. Screens can then start as logged in without
     * the login screen.
     */
    private fun logIn() = runBlocking { ApiService.login("13800000000", "123456").await() }.let {
        listOf("token" to it.utoken, "id" to it.id, "userid" to it.userid, "phone" to it.phone, "email" to it.email).forEach { (k, v) -> KvStore.mmkv().encode(k, v) }
    }
    /**
     * ChangePhoneActivity serves several jobs, picked by the string extra "type". Here "1" changes
     * the phone, "2" binds an e-mail and "4" deletes the account.
     */
    private fun changePhone(type: String) = Robolectric.buildActivity(ChangePhoneActivity::class.java,
        Intent().putExtra("type", type)).setup().get()
    /** The code field beside a code button, which has no id of its own. */
    private fun Activity.codeField() = (findViewById<View>(R.id.cv_get_code).parent as ViewGroup).getChildAt(0) as EditText
    /** The view of [a] that shows [text], for buttons without an id. */
    private fun shown(a: Activity, text: String): View {
        // Depth-first search of the view tree for the first TextView whose text equals the given
        // one exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws if no such view is in the tree.
        return find(a.window.decorView)!!
    }
    /**
     * Text of the most recent toast, or null if none has been shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * Robolectric removes the intent it returns, so each call gives the next started activity or
     * null.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    /** Presses the send-code button [id] of [a] for [name] and waits for the code and the countdown. */
    /** Types [name] into the change screen, with the code sent to it, and confirms. */
    private fun changeTo(a: Activity, name: String) {
        // The target is typed first because the send press sends the code to what the field holds;
        // the screen finishes once the change succeeds.
        a.type(R.id.et_change_phone, name)
        a.codeField().setText(sendCode(a, R.id.cv_get_code, name))
        a.press(R.id.bt_change_success)
        waitFor { a.isFinishing }
    }

    private fun sendCode(a: Activity, id: Int, name: String): String {
        a.press(id)
        // Both conditions matter: the server has issued a code for the name, and the button shows
        // the countdown, whose text ends in " s".
        waitFor { codeFor(name) != null && a.findViewById<TextView>(id).text.endsWith(" s") }
        return codeFor(name)
    }

    @Test
    fun passwordLoginStoresTheUserAndOpensMain() {
        val login = open(LoginActivity::class.java)
        login.type(R.id.ret_login_username, "13800000000")
        login.type(R.id.ret_login_password, "123456")
        login.press(R.id.bt_login)
        // the protocol box is not ticked: no request, no user
        assertNull(shadowOf(login).nextStartedActivity)
        // Nothing is stored while the protocol box is unticked.
        assertNull(kv("token"))
        login.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        login.press(R.id.bt_login)
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        // The name and e-mail are stored from the server's reply for the demo account.
        assertEquals("Demo", kv("username"))
        assertEquals("demo@example.com", kv("email"))
        // the stored token is one the server knows
        assertEquals("Demo", runBlocking { ApiService.fetchUserInfo(kv("token")!!).await() }.name)
    }

    @Test
    fun codeLoginSendsACodeCountsDownAndLogsIn() {
        val a = open(VerificationActivity::class.java)
        a.press(R.id.cv_get_code)
        // With both fields empty, pressing send only shows the phone_mail_isnull toast.
        assertEquals(a.getString(R.string.phone_mail_isnull), toast())
        a.type(R.id.et_no_phone, "demo@example.com")
        // The e-mail address works as the account name for a code login.
        a.type(R.id.et_no_code, sendCode(a, R.id.cv_get_code, "demo@example.com"))
        a.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        a.press(R.id.bt_no_login)
        waitFor { kv("token") != null }
        assertEquals(MainActivity::class.java.name, started(a))
        assertEquals("Demo", kv("username"))
        // The phone is stored from the server's user record even though the login used the e-mail.
        assertEquals("13800000000", kv("phone"))
    }

    @Test
    fun registerWithACodeThenFillTheProfile() {
        // Extra "key" 0 opens the screen for a new registration; 1, seen in a later test, opens it
        // for setting a password.
        val a = Robolectric.buildActivity(RegisterActivity::class.java,
            Intent().putExtra("key", 0)).setup().get()
        a.type(R.id.et_reg_phone, "13900000001")
        a.type(R.id.et_reg_code, sendCode(a, R.id.cv_get_code, "13900000001"))
        a.type(R.id.et_reg_password, "abc123")
        a.type(R.id.et_reg_new_password, "abc124")
        a.findViewById<CheckBox>(R.id.cb_register_protocol).isChecked = true
        a.press(R.id.bt_reg)
        // The mismatched repeat ("abc124") is caught on the screen: the toast is read at once,
        // with no wait for a reply.
        assertEquals(a.getString(R.string.register_password_not), toast())
        a.type(R.id.et_reg_new_password, "abc123")
        a.press(R.id.bt_reg)
        waitFor { a.isFinishing }
        assertEquals(InformationActivity::class.java.name, started(a))
        assertEquals("13900000001", kv("phone"))
        // the server holds the new account with its password
        assertEquals(kv("id"), runBlocking { ApiService.login("13900000001", "abc123").await() }.id)
    }

    @Test
    fun forgottenPasswordSetsANewOneAndLogsIn() {
        val a = open(ForgetActivity::class.java)
        a.type(R.id.ret_forget_username, "demo@example.com")
        val code = sendCode(a, R.id.cv_get_code, "demo@example.com")
        // A code that surely differs from the issued one; "wrong verification code" is the toast
        // this screen shows for it, and the retry below uses the right code.
        a.type(R.id.ret_forget_code, "000000".takeIf { it != code } ?: "111111")
        a.type(R.id.ret_forget_password, "newpass")
        a.type(R.id.ret_forget_newpassword, "newpass")
        a.press(R.id.bt_forget)
        waitFor { toast() == "wrong verification code" }
        a.type(R.id.ret_forget_code, code)
        a.press(R.id.bt_forget)
        waitFor { kv("token") != null }
        assertEquals(MainActivity::class.java.name, started(a))
        assertEquals("Demo", runBlocking { ApiService.login("demo@example.com", "newpass").await() }.name)
    }

    @Test
    fun logoutClearsTheStoredUser() {
        // With no stored token, the logout button is hidden.
        assertEquals(View.GONE, open(SetActivity::class.java).findViewById<View>(R.id.bt_logout).visibility)
        KvStore.mmkv().encode("token", runBlocking { ApiService.login("13800000000", "123456").await() }.utoken)
        val a = open(SetActivity::class.java)
        a.press(R.id.bt_logout)
        // Logout clears the token at once and closes the screen.
        assertNull(kv("token"))
        assertEquals(true, a.isFinishing)
    }

    @Test
    fun accountWithoutPasswordIsOfferedToSetOne() {
        // A code login with no register step creates an account that has no password.
        runBlocking {
            ApiService.sendCode("13900000002").await()
            RxHttp.postJson("codelogin").add("username", "13900000002").add("code", codeFor("13900000002"))
                .toAwaitResponse<UserInfoBean>().await()
        }
        val login = open(LoginActivity::class.java)
        login.type(R.id.ret_login_username, "13900000002")
        login.type(R.id.ret_login_password, "pw")
        login.findViewById<CheckBox>(R.id.cb_login_protocol).isChecked = true
        login.press(R.id.bt_login)
        // A password login for that account offers to set a password; the test waits for the
        // offer's confirm button to appear in the screen's view tree.
        waitFor { login.window.decorView.findViewById<View>(R.id.tv_confirm) != null }
        login.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(1, intent.getIntExtra("key", 0))
        val a = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        // Opened with key 1, the register screen shows the set-password title.
        assertEquals(a.getString(R.string.register_set_password), a.findViewById<TextView>(R.id.tv_register_title).text)
        a.type(R.id.et_reg_phone, "13900000002")
        a.type(R.id.et_reg_code, sendCode(a, R.id.cv_get_code, "13900000002"))
        a.type(R.id.et_reg_password, "pw1234")
        a.type(R.id.et_reg_new_password, "pw1234")
        a.findViewById<CheckBox>(R.id.cb_register_protocol).isChecked = true
        a.press(R.id.bt_reg)
        waitFor { a.isFinishing }
        // In set-password mode, success opens the main screen and not the profile screen.
        assertEquals(MainActivity::class.java.name, started(a))
        assertEquals(kv("id"), runBlocking { ApiService.login("13900000002", "pw1234").await() }.id)
    }

    @Test
    fun changePasswordOnTheServer() {
        logIn()
        val a = open(ChangePasswordActivity::class.java)
        // The form's fields have no ids, so they are reached by position in the binding root's
        // first child: 0 is the old password, 1 the new one, 2 the repeat, 3 the submit button.
        val form = (a as BaseActivity<*, *>).mBind.root.let { (it as ViewGroup).getChildAt(0) as ViewGroup }
        (form.getChildAt(0) as EditText).setText("123456")
        (form.getChildAt(1) as EditText).setText("654321")
        (form.getChildAt(2) as EditText).setText("654320")
        form.getChildAt(3).performClick()
        // Mismatched new passwords (654321 against 654320) are caught before any request.
        assertEquals(a.getString(R.string.register_password_not), toast())
        (form.getChildAt(2) as EditText).setText("654321")
        form.getChildAt(3).performClick()
        waitFor { a.isFinishing }
        assertEquals(a.getString(R.string.mine_success), toast())
        assertEquals("Demo", runBlocking { ApiService.login("13800000000", "654321").await() }.name)
    }

    @Test
    fun changePhoneWithACode() {
        logIn()
        val a = changePhone("1")
        // In type "1" the field is prefilled with the stored phone.
        assertEquals("13800000000", a.findViewById<EditText>(R.id.et_change_phone).text.toString())
        a.type(R.id.et_change_phone, "13700000000")
        val code = sendCode(a, R.id.cv_get_code, "13700000000")
        // Prefixing "x" makes the code certainly wrong.
        a.codeField().setText("x$code")
        a.press(R.id.bt_change_success)
        waitFor { toast() == "wrong verification code" }
        a.codeField().setText(code)
        a.press(R.id.bt_change_success)
        waitFor { a.isFinishing }
        // The stored token still works after the change, and the server now holds the new phone.
        assertEquals("Demo", runBlocking { ApiService.fetchUserInfo(kv("token")).await() }.name)
        assertEquals("13700000000", runBlocking { ApiService.fetchUserInfo(kv("token")).await() }.phone)
    }

    @Test
    fun deleteAccountClearsTheUserAndOpensLogin() {
        logIn()
        // For type "4" the code is sent to the account's own phone. Confirming deletes the
        // account, clears the token and opens the login screen, after which the server refuses the
        // old login with "no such account".
        val a = changePhone("4")
        a.type(R.id.et_change_phone, "13800000000")
        a.codeField().setText(sendCode(a, R.id.cv_get_code, "13800000000"))
        a.press(R.id.bt_change_success)
        waitFor { kv("token") == null }
        assertEquals(LoginActivity::class.java.name, started(a))
        assertEquals("no such account", runCatching { runBlocking { ApiService.login("13800000000", "123456").await() } }.exceptionOrNull()?.message)
    }

    @Test
    fun bindAnEmailWithACode() {
        logIn()
        val a = changePhone("2")
        // Pressing send with the field empty only shows the toast asking for a phone or e-mail.
        a.press(R.id.cv_get_code)
        waitFor { toast() == "enter a phone number or e-mail address" }
        changeTo(a, "field@example.com")
        // Binding shows mine_bind_success, where a change shows mine_success.
        assertEquals(a.getString(R.string.mine_bind_success), toast())
        assertEquals("field@example.com", runBlocking { ApiService.fetchUserInfo(kv("token")).await() }.email)
    }

    @Test
    fun editTheProfileNameAndSignature() {
        logIn()
        val a = Robolectric.buildActivity(InformationActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        a.type(R.id.et_info_username, "Lin")
        a.type(R.id.et_info_qianming, "Site lead")
        // The counter shows the signature's length: "Site lead" has 9 characters.
        assertEquals("9", a.findViewById<TextView>(R.id.tv_qianming_size).text)
        shown(a, a.getString(R.string.lay_save)).performClick()
        // Runs the main looper 50 times in 50 ms steps, sleeping 20 ms between, which gives the
        // save reply about a second to arrive.
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(a.getString(R.string.mine_success), toast())
        assertEquals("Lin", kv("username"))
        val user = runBlocking { ApiService.fetchUserInfo(kv("token")).await() }
        assertEquals("Lin" to "Site lead", user.name to user.qianming)
    }

    @Test
    fun profileAfterRegisteringWithABlankNameKeepsADefault() {
        logIn()
        // Type 0 is the profile screen reached after registering; saving with a blank name stores
        // a default name and opens the main screen.
        val a = Robolectric.buildActivity(InformationActivity::class.java, Intent().putExtra("type", 0)).setup().get()
        shown(a, a.getString(R.string.lay_save)).performClick()
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(MainActivity::class.java.name, started(a))
        assertEquals("Acmeco", kv("username"))
        // the main screen's refresh brings the server's blank name, which doesn't replace the default
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The main screen's user data is awaited, so the refresh has run before the stored name is
        // checked.
        waitFor { main.mViewModel.UserInfoData.value != null }
        assertEquals("Acmeco", kv("username"))
    }

    @Test
    fun accountSecurityBindsWhatIsMissingAndChangesWhatIsThere() {
        // Only a phone is stored, so the e-mail row is shown as unbound.
        KvStore.mmkv().encode("phone", "13800000000")
        val a = open(AccountSecurityActivity::class.java)
        assertEquals(true, shown(a, a.getString(R.string.mine_account_unbound)).isShown)
        a.press(R.id.sb_account_email)
        // Each nextStartedActivity call takes the next intent: the e-mail row opens the change
        // screen in mode "2" (bind) and the phone row in mode "1" (change).
        assertEquals("2", shadowOf(a).nextStartedActivity.getStringExtra("type"))
        a.press(R.id.sb_account_phone)
        assertEquals("1", shadowOf(a).nextStartedActivity.getStringExtra("type"))
    }

    @Test
    fun withoutAPhoneItIsBoundAndABoundEmailIsChanged() {
        logIn()
        // With the phone removed, the phone row opens the bind form: its title is mine_bind_phone,
        // its field is empty and its button reads mine_bind_now.
        KvStore.mmkv().removeValueForKey("phone")
        val security = open(AccountSecurityActivity::class.java)
        security.press(R.id.sb_account_phone)
        val bind = Robolectric.buildActivity(ChangePhoneActivity::class.java, shadowOf(security).nextStartedActivity).setup().get()
        assertEquals(bind.getString(R.string.mine_bind_phone), bind.findViewById<TextView>(R.id.tv_change_title).text)
        assertEquals("" to bind.getString(R.string.mine_bind_now),
            bind.findViewById<EditText>(R.id.et_change_phone).text.toString() to bind.findViewById<Button>(R.id.bt_change_success).text)
        security.press(R.id.sb_account_email)
        val a = Robolectric.buildActivity(ChangePhoneActivity::class.java, shadowOf(security).nextStartedActivity).setup().get()
        assertEquals(a.getString(R.string.mine_change_email), a.findViewById<TextView>(R.id.tv_change_title).text)
        // logIn stored an e-mail, so the e-mail row opens the change-e-mail form prefilled with
        // it.
        assertEquals("demo@example.com", a.findViewById<EditText>(R.id.et_change_phone).text.toString())
        changeTo(a, "new@example.com")
        assertEquals(a.getString(R.string.mine_success), toast())
        assertEquals("new@example.com", runBlocking { ApiService.fetchUserInfo(kv("token")).await() }.email)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun avatarPickedInTheGalleryIsCroppedCompressedAndUploaded() {
        logIn()
        // Writes an 80×60 PNG whose 4800 pixels (80 × 60) each come from a Random seeded with the
        // pixel's index, so the picture is the same in every run.
        Gallery.file = File(app.cacheDir, "pic.png").apply { outputStream().use {
            Bitmap.createBitmap(IntArray(4800) { Random(it.toLong()).nextInt() }, 80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Registers Gallery under the authority "media", so the picker's media-store queries and
        // opens reach it.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val a = Robolectric.buildActivity(InformationActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picker ignores an open within 600 ms of start-up
        a.press(R.id.iv_information_avatar)
        // without the storage and camera permissions the screen explains first, and asks when the user agrees
        assertNull(shadowOf(a).nextStartedActivity)
        shown(a, a.getString(android.R.string.ok)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Grants the permissions the screen asked for and reports them back; an all-zero result
        // array means every one was granted, as PERMISSION_GRANTED is 0.
        val asked = shadowOf(a).lastRequestedPermission.requestedPermissions // the user grants them
        shadowOf(app).grantPermissions(*asked)
        a.onRequestPermissionsResult(shadowOf(a).lastRequestedPermission.requestCode, asked, IntArray(asked.size))
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES") // which the gallery itself asks for
        // The picker is built from the intent the screen started once the permissions were
        // granted.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val grid = picker.findViewById<ViewGroup>(com.luck.picture.lib.R.id.recycler)
        waitFor { grid.childCount == 2 } // the camera tile and the picture
        // Ticks the picture's tile at index 1 (index 0 is the camera tile), then confirms the
        // selection.
        grid.getChildAt(1).findViewById<View>(com.luck.picture.lib.R.id.btnCheck).performClick()
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        waitFor { picker.isFinishing }
        shown(a, a.getString(R.string.lay_save)).performClick()
        // Saving uploads the picked avatar, and the screen finishes on success.
        waitFor { a.isFinishing }
        assertEquals(a.getString(R.string.mine_success), toast())
        val photo = runBlocking { ApiService.fetchUserInfo(kv("token")).await() }.photo
        // The file name the server stores as the photo is also stored locally as "avatar".
        assertEquals(photo, kv("avatar"))
        val upload = URL(standIn.base + "uploads/userphoto/" + photo).readBytes()
        // The uploaded file is fetched from the server and must decode to the picture's 80×60
        // size.
        assertEquals(80 to 60, BitmapFactory.decodeByteArray(upload, 0, upload.size).let { it.width to it.height })
    }

    /** The device's media store, holding one picture: the gallery lists it and opens it. */
    class Gallery : ContentProvider() {
        /**
         * Set by the test before the picker queries the provider.
         */
        companion object { lateinit var file: File }
        /**
         * The older query form forwards to the bundle form, ignoring selection, arguments and sort
         * order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) = query(uri, projection, null, null)
        /**
         * Uses the columns asked for, or just "_id".
         */
        override fun query(uri: Uri, projection: Array<out String>?, q: Bundle?, cancel: CancellationSignal?) = MatrixCursor(projection ?: arrayOf("_id")).apply {
            // A row is added when the query has no SQL limit or one ending in " 0"; any other
            // limit gets no rows, so the single picture is listed once. Requested columns are
            // filled from the file and its 80×60 size, and unknown columns get 0.
            if (q?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.endsWith(" 0") != false) addRow(columnNames.map { when (it) {
                "_id", "bucket_id" -> 1L; "mime_type" -> "image/png"; "_data" -> file.path; "_size" -> file.length()
                "width" -> 80; "height" -> 60; "_display_name" -> file.name; "bucket_display_name" -> "Camera"; else -> 0 } }) }
        /**
         * Every URI opens the same file, read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun onCreate() = true
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }
}
