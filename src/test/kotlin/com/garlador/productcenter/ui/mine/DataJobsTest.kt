package com.garlador.productcenter.ui.mine

import android.content.Intent
import android.view.View
import com.garlador.productcenter.R
import com.garlador.productcenter.StandIn
import com.garlador.productcenter.app.ext.KvStore
import com.garlador.productcenter.app.util.FileOpener
import com.garlador.productcenter.data.response.DataModel
import com.garlador.productcenter.data.response.DataRepose
import com.garlador.productcenter.app.network.ApiConfig
import com.garlador.productcenter.ui.main.StartActivity
import com.garlador.productcenter.ui.mine.activity.LanguageChangeActivity
import com.garlador.productcenter.ui.nav.activity.DataPdfActivity
import org.robolectric.Shadows.shadowOf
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Issue 10: data centre, document download, my documents, app update, language. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {
    @get:Rule val standIn = StandIn()
    private val app = RuntimeEnvironment.getApplication()

    private fun pdf(url: String) = Robolectric.buildActivity(DataPdfActivity::class.java,
        Intent(app, DataPdfActivity::class.java).putExtra("title", "C110").putExtra("modelId", "1")
            .putExtra("downName", "Manual").putExtra("downType", "1").putExtra("downUrl", url)
            .putExtra("downVersion", "1.2").putExtra("downModel", "0").putExtra("productImg", "")
            .putExtra("downDesc", "")).setup().get()

    @Test
    fun documentDownloadSavesTheFileAndItsRecord() {
        val screen = pdf("uploads/doc/c110-manual.pdf")
        screen.mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_success) }
        val file = File(FileOpener().getDownloadDir(), "c110-manual_1.2.pdf")
        assertTrue(file.length() > 0)
        val doc = KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java)!!.doclist.single()
        assertEquals("Manual_1.2" to file.toString(), doc.docName to doc.docPath)
        assertEquals("C110", KvStore.mmkv().decodeParcelable("docone", DataModel::class.java)!!.modelList.single().modelName)
        // opened again, the screen reads the stored file instead of offering the download
        assertEquals(View.GONE, pdf("uploads/doc/c110-manual.pdf").mBind.llDataDownload.visibility)
    }

    @Test
    fun downloadOfAMissingFileLeavesNothingBehind() {
        val screen = pdf("uploads/doc/none")
        screen.mBind.llDataDownload.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.data_download_error) }
        assertEquals(View.VISIBLE, screen.mBind.llDataDownload.visibility)
        assertFalse(File(FileOpener().getDownloadDir(), "none_1.2.pdf").exists())
        assertEquals(null, KvStore.mmkv().decodeParcelable("docthree", DataRepose::class.java))
    }

    @Test
    fun languageChangeSignsOutAndRestartsOnTheStandIn() {
        KvStore.mmkv().encode("token", "t1")
        val screen = Robolectric.buildActivity(LanguageChangeActivity::class.java).setup().get()
        assertTrue(screen.mBind.rbLanguageEn.isChecked)
        // the language in effect again: nothing changes
        screen.mBind.rbLanguageEn.performClick()
        assertEquals(null to "t1", shadowOf(screen).nextStartedActivity to KvStore.mmkv().decodeString("token"))
        screen.mBind.rbLanguageTw.performClick()
        assertEquals(StartActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(null to "zh-TW", KvStore.mmkv().decodeString("token") to KvStore.mmkv().decodeString("language"))
        assertEquals(standIn.base to standIn.base + "mobile/?lang=hk#/pages", ApiConfig.getBaseUrl() to ApiConfig.getWebUrl())
    }
}
