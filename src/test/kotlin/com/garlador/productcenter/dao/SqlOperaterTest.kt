/*
 * Checks SqlOperater's resume-file rows and DBOpenHelper's upgrade on Robolectric's SQLite
 * database. JUnit builds a new instance for each test, so each test gets its own SqlOperater with
 * the resume table emptied first. Rows are made by row(), which the tests then update, look up by
 * series and URL, or prune against a list of URLs.
 */
package com.garlador.productcenter.dao

import android.database.DatabaseUtils
import com.garlador.productcenter.entity.ResumeFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SqlOperaterTest {
    /**
     * Emptying the table first keeps rows left by another test out of the counts asserted here.
     */
    private val db = SqlOperater(RuntimeEnvironment.getApplication()).apply { deleteResumeFiles() }

    /**
     * Saves a row in series "Controllers" whose local path is "/card/" plus the URL and whose size
     * is 100, and returns the saved file with its id.
     */
    private fun row(url: String) = db.saveOrUpdateResumeFile(ResumeFile().apply {
        serieName = "Controllers"; fileUrl = url; fileLoc = "/card/$url"; setFileSize(100) })

    @Test
    fun resumeRowsAreUpdatedInPlaceAndFoundByUrl() {
        val file = row("a.pdf")
        // A completed size of 100 out of a file size of 100 gives a percentage of 100. Saving the
        // same file again updates its row, so the table still has one row.
        file.setCompleteSize(100)
        file.flag = 1
        db.saveOrUpdateResumeFile(file)
        val found = db.findResumeFileByUrl("Controllers", "a.pdf")
        assertEquals(file.id, found.id)
        assertEquals(100, found.percentage)
        assertEquals(1, db.resumeFiles.size)
    }

    @Test
    fun rowsWhoseUrlLeftTheTreeAreDeleted() {
        // Keeping only "a.pdf" leaves b and c redundant: their local files are listed, and the
        // delete reports 2 rows removed.
        row("a.pdf"); row("b.pdf"); row("c.pdf")
        assertEquals(listOf(File("/card/b.pdf"), File("/card/c.pdf")),
            db.getResumeFileRedundance(arrayOf("a.pdf")).sortedBy { it.path })
        assertEquals(2, db.deleteResumeFileRedundance(arrayOf("a.pdf")))
        assertNull(db.findResumeFileByUrl("Controllers", "b.pdf"))
        assertEquals(listOf("a.pdf"), db.resumeFiles.map { it.fileUrl })
    }

    @Test
    fun anUpgradedDatabaseKeepsItsCleanDateAndOpens() {
        val app = RuntimeEnvironment.getApplication()
        // Setting the stored version to 3 makes the next open run the upgrade to 4, which must
        // leave exactly one "clean_date" row in the setting table.
        DBOpenHelper(app).apply { writableDatabase.version = 3 }.close()
        val upgraded = DBOpenHelper(app).writableDatabase
        assertEquals(4, upgraded.version)
        assertEquals(1L, DatabaseUtils.queryNumEntries(upgraded, "setting", "key = ?", arrayOf("clean_date")))
    }
}
