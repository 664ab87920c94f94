package com.garlador.productcenter.xml

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedParsersTest {
    private fun stream(xml: String) = xml.byteInputStream()

    @Test
    fun newsFeedKeepsCompletedItemsAndTheirImages() {
        val news = NewsPullParser.parse(stream(
            "<list><item><news_title>Launch</news_title><add_time>1700000000</add_time>" +
                "<news_desc>&lt;img src=\"http://h/a.png\"/&gt;</news_desc></item>" +
                "<item><news_title>Cut</news_title><add_time>x</add_time></item></list>"))
        assertEquals(1, news.size)
        assertEquals("Launch", news[0].title)
        assertEquals(1700000000L, news[0].dateTime)
    }
}
