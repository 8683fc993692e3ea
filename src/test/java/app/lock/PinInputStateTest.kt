/*
 * Feeds PinInputState one key at a time and reads processAction's code after each press: mode 1
 * sets a PIN in two passes, and modes 4 and 5 check against the stored hash. The digits and the
 * first entry, kept as "1, 2, 3, 4, 5, 6", are read straight off the state.
 */
package app.lock

import android.view.View
import app.di.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PIN rules both PIN screens rest on: PinInputState's result codes for setting and verifying. */
@RunWith(RobolectricTestRunner::class)
class PinInputStateTest {
    private val context = RuntimeEnvironment.getApplication()
    private val appContext = AppContext(context)
    private val state = PinInputState(appContext)
    private val key = View(context)

    /**
     * One code per key: press the key, then ask the state what that press amounts to in the given
     * mode.
     */
    private fun enter(digits: String, mode: Int): List<Int> = digits.map {
        state.onKeyPressed(key, it.toString())
        state.processAction(mode)
    }

    @Test
    fun settingTakesSixDigitsTwiceAMismatchStartsAgain() {
        // Five 0s while the digits gather; the sixth digit completes the first pass with 3.
        assertEquals(listOf(0, 0, 0, 0, 0, 3), enter("123456", 1))
        assertEquals("1, 2, 3, 4, 5, 6", state.firstEntry)
        // A differing second pass gives 2 and wipes both the first entry and the digits.
        assertEquals(2, enter("123457", 1).last())
        assertEquals("", state.firstEntry)
        assertTrue(state.digits.value!!.isEmpty())
        enter("123456", 1)
        assertEquals(1, enter("123456", 1).last())
        assertEquals(appContext.passwordEncoder.hashPassword("1, 2, 3, 4, 5, 6", false), appContext.password)
    }

    @Test
    fun verifyingGives1OnTheRightPinAnd4WithTheDigitsClearedOnAWrongOne() {
        appContext.password = appContext.passwordEncoder.hashPassword("1, 2, 3, 4, 5, 6", true)
        assertEquals(4, enter("123455", 4).last())
        assertTrue(state.digits.value!!.isEmpty())
        assertEquals(1, enter("123456", 5).last())
    }

    @Test
    fun aSeventhDigitIsIgnoredAndDeleteRemovesTheLast() {
        "1234567".forEach { state.onKeyPressed(key, it.toString()) }
        assertEquals(listOf("1", "2", "3", "4", "5", "6"), state.digits.value)
        state.onKeyPressed(key, "D")
        assertEquals(0, state.processAction(4))
        assertEquals(listOf("1", "2", "3", "4", "5"), state.digits.value)
    }
}
