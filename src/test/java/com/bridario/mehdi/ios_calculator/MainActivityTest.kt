/*
 * Robolectric tests that drive MainActivity by clicking its keys and reading the input and output
 * text lines. Each test starts from a freshly created activity. The tests check the layout, how
 * the keys build an expression, result formatting, clearing, and the order of the interstitial
 * ad's log lines.
 */
package com.bridario.mehdi.ios_calculator

import android.graphics.Rect
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * JUnit creates a new instance of this class for each test, so each test gets its own created
     * and resumed activity with empty lines.
     */
    private val activity = Robolectric.setupActivity(MainActivity::class.java)
    private fun view(id: Int) = activity.findViewById<TextView>(id)
    /**
     * These are getters, so every read returns the text as it stands after the latest press.
     */
    private val input get() = view(R.id.tvInput).text.toString()
    private val output get() = view(R.id.tvOutput).text.toString()

    private fun press(vararg ids: Int) = ids.forEach { view(it).performClick() }

    @Test
    fun startShowsBothLinesAndAllKeysOnScreen() {
        val root = activity.window.decorView
        val keys = root.touchables
        // The layout must have exactly 19 touchable views, so adding or removing a key means
        // changing this count.
        assertEquals(19, keys.size)
        for (view in keys + view(R.id.tvInput) + view(R.id.tvOutput)) {
            val shown = Rect()
            assertTrue(view.isShown && view.getGlobalVisibleRect(shown))
            // The visible rect must lie inside the window and be as wide as the view, so a key
            // that is cut off at a side fails.
            assertTrue(Rect(0, 0, root.width, root.height).contains(shown) && view.width == shown.width())
        }
    }

    @Test
    fun keysBuildTheInputAndADigitAfterAResultStartsAnew() {
        press(R.id.buttonOne, R.id.buttonDot, R.id.buttonFive, R.id.buttonMul, R.id.buttonOpenPar,
            R.id.buttonTwo, R.id.buttonMinus, R.id.buttonZero, R.id.buttonClosePar)
        assertEquals("1.5*(2-0)", input)
        press(R.id.buttonResult, R.id.buttonSeven)
        assertEquals("7", input)
        assertEquals("", output)
    }

    @Test
    fun anOperatorAfterAResultGoesOnFromIt() {
        press(R.id.buttonNine, R.id.buttonSum, R.id.buttonSix, R.id.buttonResult, R.id.buttonDiv)
        // The result is 9+6=15, and the operator is appended to it instead of starting a new
        // input.
        assertEquals("15/", input)
        assertEquals("", output)
    }

    @Test
    fun acClearsBothLines() {
        press(R.id.buttonEight, R.id.buttonResult, R.id.buttonAC)
        assertEquals("", input)
        assertEquals("", output)
    }

    @Test
    fun resultIsWholeOrDecimalAndRejectedInputKeepsTheOutput() {
        press(R.id.buttonSix, R.id.buttonDiv, R.id.buttonThree, R.id.buttonResult)
        assertEquals("2", output)
        press(R.id.buttonSeven, R.id.buttonDiv, R.id.buttonTwo, R.id.buttonResult)
        assertEquals("3.5", output)
        // Setting the text directly, without pressing keys, puts an unfinished expression into the
        // input.
        view(R.id.tvInput).text = "5+"
        press(R.id.buttonResult)
        assertEquals("3.5", output)
        assertTrue(ShadowLog.getLogsForTag("Exception").isNotEmpty())
    }

    @Test
    fun equalsShowsALoadedAdAndReloadsOnTheSecondPressWithout() {
        press(R.id.buttonResult, R.id.buttonResult, R.id.buttonResult, R.id.buttonResult)
        val ads = ShadowLog.getLogsForTag("InterstitialAd").map { it.msg }
        // The list fixes the exact order of log lines across the four presses, so any extra load
        // or show makes this test fail.
        assertEquals(listOf("loaded", "shown", "loaded", "shown"), ads)
    }
}
