/*
 * Checks the setting panel, language and version screens, with DownLoadService0 and UpdateService
 * bound before every test. Cache and file clearing go through confirm, which clicks a button,
 * accepts the latest dialog and idles the main looper. Other tests read back what the screens
 * stored through SqlOperater, shared preferences, the started Intent or the latest toast.
 */
package com.garlador.productcenter

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.garlador.productcenter.dao.SqlOperater
import com.garlador.productcenter.entity.ResumeFile
import com.garlador.productcenter.service.DownLoadService0
import com.garlador.productcenter.service.UpdateService
import com.garlador.productcenter.setting.ActivityLanguage
import com.garlador.productcenter.setting.ActivitySettingPanel
import com.garlador.productcenter.setting.ActivityVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val card = Environment.getExternalStorageDirectory()
    @get:Rule val feeds = StandIn()

    @Before
    fun services() {
        bind(DownLoadService0::class.java)
        bind(UpdateService::class.java)
    }

    /**
     * Clicks a panel button and then the positive button of the dialog it opened; the final idle
     * lets work posted on confirming run before the caller checks files.
     */
    private fun confirm(panel: ActivitySettingPanel, button: Int) {
        panel.findViewById<View>(button).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsClearTheCacheAndTheDownloadedFiles() {
        // Seeds a cached news image, a downloaded file and its finished resume row, so each
        // clearing has something to remove.
        val cached = File(card, "ProductCenter/cache/NewsImg/a_1.png").apply { parentFile!!.mkdirs(); writeText("x") }
        val loaded = File(card, "ProductCenter/download/Controllers/w.pdf").apply { parentFile!!.mkdirs(); writeText("x") }
        val db = SqlOperater(app)
        db.saveOrUpdateResumeFile(ResumeFile().apply { serieName = "Controllers"; fileUrl = "${feeds.old}w.pdf"; fileLoc = loaded.path; flag = 1 })
        val panel = Robolectric.buildActivity(ActivitySettingPanel::class.java).setup().get()
        confirm(panel, R.id.settingButton_cleanCache)
        // Cache clearing is polled, while file clearing is checked at once after confirm.
        waitFor { !cached.exists() }
        confirm(panel, R.id.settingButton_cleanFile)
        assertFalse(loaded.exists())
        // Clearing files empties the resume table but keeps the download folder itself.
        assertTrue(db.resumeFiles.isEmpty())
        assertTrue(File(card, "ProductCenter/download").exists())
    }

    @Test
    fun networkReminderDialogStartsAtItsOwnSettingAndStoresTheChoice() {
        val db = SqlOperater(app)
        db.setSettingBaseSDcard(0)
        // The stored reminder choice is 1, so the dialog must open with row 1 checked.
        db.setSettingNetReminder(1)
        val panel = Robolectric.buildActivity(ActivitySettingPanel::class.java).setup().get()
        panel.findViewById<View>(R.id.settingButton_netReminder).performClick()
        val choice = (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).listView
        assertEquals(1, choice.checkedItemPosition)
        // Picking row 0 must store 0 straight away.
        choice.performItemClick(choice.getChildAt(0), 0, 0)
        assertEquals(0, db.netReminder)
    }

    @Test
    fun languageSwitchesToEnglishAndRestartsTheMainScreen() {
        val language = Robolectric.buildActivity(ActivityLanguage::class.java).setup().get()
        // radio_cn stores CN under the language key and switches the app's resources, so
        // lable_lang now reads CN.
        language.findViewById<View>(R.id.radio_cn).performClick()
        assertEquals("CN", app.getSharedPreferences("language", Context.MODE_PRIVATE).getString("language", ""))
        assertEquals("CN", app.getString(R.string.lable_lang))
        // The screen finishes itself and restarts the main screen.
        assertTrue(language.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(language).nextStartedActivity.component!!.className)
    }

    @Test
    fun versionFindsTheUpdateAndRefusesAnApkThatIsNotThisApp() {
        network(ConnectivityManager.TYPE_WIFI, "WIFI")
        val version = Robolectric.buildActivity(ActivityVersion::class.java).setup().get()
        val comment = version.findViewById<TextView>(R.id.txtComment)
        // With Wi-Fi the screen checks for an update and, once one is found, shows the version and
        // its notes in txtComment.
        waitFor { comment.visibility == View.VISIBLE }
        assertEquals("New version found: 2.0.0\nNew product search and documents.", comment.text.toString())
        // The offered APK is refused: the lable_xzccl toast appears, the check button shows again
        // and no ProductCenter.apk stays on the card.
        version.findViewById<View>(R.id.btnUpdate).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.lable_xzccl) }
        assertEquals(View.VISIBLE, version.findViewById<View>(R.id.btnCheck).visibility)
        assertFalse(File(card, "ProductCenter.apk").exists())
    }

    @Test
    fun versionWithoutNetworkFindsNoUpdate() {
        // With no network the check ends in the lable_mfxxbb toast.
        network(0, null)
        Robolectric.buildActivity(ActivityVersion::class.java).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.lable_mfxxbb) }
    }
}
