/*
 * Checks the app's XML pull parsers under Robolectric by feeding each one a small inline document
 * and checking the models it returns. The tests cover news items, the document tree, one product,
 * version entries and the series list. They pin rules such as dropping incomplete items and
 * reading a tag by the depth it sits at.
 */
package com.garlador.productcenter.xml

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedParsersTest {
    /**
     * byteInputStream encodes in UTF-8, so the Chinese download types reach the parsers intact.
     */
    private fun stream(xml: String) = xml.byteInputStream()

    @Test
    fun newsFeedKeepsCompletedItemsAndTheirImages() {
        // The second item's add_time is not a number, so that item is expected to be dropped. The
        // image URL comes from the escaped img tag inside news_desc.
        val news = NewsPullParser.parse(stream(
            "<list><item><news_title>Launch</news_title><add_time>1700000000</add_time>" +
                "<news_desc>&lt;img src=\"http://h/a.png\"/&gt;</news_desc></item>" +
                "<item><news_title>Cut</news_title><add_time>x</add_time></item></list>"))
        assertEquals(1, news.size)
        assertEquals("Launch", news[0].title)
        assertEquals(1700000000L, news[0].dateTime)
        assertEquals(listOf("http://h/a.png"), news[0].urls)
    }

    @Test
    fun documentTreeTellsProductCodesFromFileCodesByDepth() {
        // A garlador_code directly under item is the product's code, and one under download_item
        // is the file's code. The second download_item has none, so null is expected for it.
        val tree = DocumentTreePullPaser.parse(stream("<root><series><series_name>Controllers</series_name><item>" +
            "<product_name>SG72</product_name><garlador_code>6120</garlador_code><download_item>" +
            "<garlador_code>6120-1</garlador_code><download_type>英文方案</download_type>" +
            "<download_address>http://h/a.pdf</download_address></download_item><download_item>" +
            "<download_type>other</download_type><download_address>http://h/b.pdf</download_address>" +
            "</download_item></item></series></root>"))
        assertEquals("6120", tree.products[0].garladorCode)
        assertEquals(listOf("6120-1", null), tree.resumeFiles.map { it.garladorCode })
        // The first download type is expected to map to 6, and "other" to -1.
        assertEquals(listOf(6, -1), tree.resumeFiles.map { it.fileType })
        assertEquals(listOf("Controllers", "Controllers"), tree.findResumeFiles("Controllers", "SG72").map { it.serieName })
        assertArrayEquals(arrayOf("http://h/a.pdf", "http://h/b.pdf"), tree.fileUrls)
    }

    @Test
    fun productFeedGivesParametersAndTypedDownloads() {
        val product = ProductPullParser.parse(stream("<product><product_name>SG72</product_name><download>" +
            "<series_name>Controllers</series_name><download_item><download_type>测试软件</download_type>" +
            "<download_address>http://h/t.zip</download_address></download_item></download>" +
            "<para><para_item><para_name>Voltage</para_name><para_value>24 V</para_value></para_item></para></product>"))
        assertEquals(3, product.resumeFiles[0].fileType)
        assertEquals("Controllers", product.resumeFiles[0].serieName)
        assertEquals("24 V", product.params[0].value)
    }

    @Test
    fun versionFeedKeepsTheLatestOnlyWhenTheUpdateCloses() {
        // The update's latestVsnCode is filed under the key latestVsn, and each version element
        // under its vsn text.
        val versions = VersionInfoPullParser.parse(stream("<update><latestVsnCode>3</latestVsnCode><loc>http://h/a.apk</loc>" +
            "<version><vsn>1.2</vsn><vsnCode>2</vsnCode></version></update>"))
        assertEquals(3, versions["latestVsn"]!!.vsnCode)
        assertEquals(2, versions["1.2"]!!.vsnCode)
        // A latestVsnCode that is not a number is expected to leave no latestVsn entry.
        assertNull(VersionInfoPullParser.parse(stream("<update><latestVsnCode>x</latestVsnCode></update>"))["latestVsn"])
    }

    @Test
    fun seriesFeedNestsProductsInFolders() {
        val items = SmallSeriePullParser.parse(stream("<list><item><item_name>AMF</item_name><product>" +
            "<product_name>SG72</product_name><address>http://h/p.xml</address></product></item></list>"))
        items[0].unFold = true
        // With the folder open, 1 folder plus 1 product gives 2 visible rows, and visible row 1 is
        // the product.
        assertEquals(2, SmallSerie.getVisibleSize(items))
        assertEquals("http://h/p.xml", SmallSerie.getVisibleItem(items, 1)!!.url)
    }
}
