/*
 * Checks two inputs of the activity_forget layout under Robolectric: the cv_get_code countdown
 * button and the ret_forget_code field. Both tests take their views from a root that JUnit
 * inflates again for each test instance, and both move time forward with the main looper's shadow.
 */
package com.garlador.productcenter.ui.widget

import android.app.Activity
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.garlador.productcenter.R
import com.garlador.productcenter.ui.widget.view.CountdownView
import com.garlador.productcenter.ui.widget.view.RegexEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InputWidgetsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The plain activity gets an AppCompat light theme around it for inflation, so the layout's
     * views can resolve AppCompat theme attributes.
     */
    private val root = LayoutInflater.from(
        ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
    ).inflate(R.layout.activity_forget, null).also { activity.setContentView(it) }

    @Test
    fun sendCodeButtonCountsDownThenComesBack() {
        val button = root.findViewById<CountdownView>(R.id.cv_get_code)
        val label = button.text.toString()
        button.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(button.isEnabled)
        assertEquals("60 s", button.text.toString())
        // 61 simulated seconds run past the 60 s shown at the start, so the button is expected to
        // be enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(button.isEnabled)
        assertEquals(label, button.text.toString())
    }

    @Test
    fun codeFieldTakesDigitsAndRefusesALetter() {
        val code = root.findViewById<RegexEditText>(R.id.ret_forget_code)
        code.append("138")
        // The field's pattern is expected to refuse the letter, which leaves 138.
        code.append("a")
        assertEquals("138", code.text.toString())
    }
}
