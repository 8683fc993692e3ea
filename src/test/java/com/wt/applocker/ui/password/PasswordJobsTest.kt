/*
 * Robolectric tests for PasswordActivity in its modes, SecurityQuestionActivity and the biometric
 * prompt, each reached as a user would. The mode goes in the "key_mode" extra: these tests open 1
 * to set a PIN, 2 to change it, 4 to unlock, and expect 3 from the question page to reset it.
 * open() builds an activity and idles one second, pin() taps keypad keys by their text,
 * protectedBy() stores a hashed PIN and turns protection on, and next() pops the activities the
 * app started. Because Choreographer frames are paused, tips and animations move only as idle()
 * advances the looper clock, which lets a test wait out a tip.
 */
package com.wt.applocker.ui.password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.lock.KeypadAdapter
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J3–J8: the PIN screen, the security question and the biometric prompt, as a user reaches them. */
@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {
    /**
     * Read on each access, so it always returns the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val prefs get() = app.appContext.prefs

    @Before
    fun agreed() {
        // Written with commit() so the flag is stored before the first activity is built.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("user_protocol_showed", true).commit()
        // Frames run as the clock goes, so a tip plays for its seconds instead of at once.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Advances the main looper clock by whole seconds; with frames paused, this is the only way a
     * tip's time passes.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * setClass retargets any intent at A, so an intent popped by next() or a bare Intent carrying
     * only extras both open A; reified lets A::class.java be used here.
     */
    private inline fun <reified A : Activity> open(intent: Intent = Intent(app, A::class.java)): A =
        Robolectric.buildActivity(A::class.java, intent.setClass(app, A::class.java)).setup().get().also { idle() }

    /**
     * The keys are looked up again for every digit, and idle() after each press lets the screen
     * handle it before the next.
     */
    private fun pin(activity: PasswordActivity, digits: String) = digits.forEach { d ->
        val keys = activity.findViewById<RecyclerView>(R.id.rv_btns)
        (0 until keys.childCount).map { keys.getChildAt(it) }.flatMap(::texts).first { it.text == d.toString() }.performClick()
        idle()
    }

    /**
     * Depth-first over the view tree; buttons are included because Button extends TextView.
     */
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a tip
     * that has faded out and been hidden no longer counts.
     */
    private fun shows(activity: Activity, res: Int, vararg args: Any) =
        texts(activity.window.decorView).any { it.isShown && it.text.toString() == activity.getString(res, *args) }

    /**
     * "123456" becomes "1, 2, 3, 4, 5, 6" before hashing, the form tested against stored keys
     * below.
     */
    private fun protectedBy(digits: String) {
        app.appContext.password = app.appContext.passwordEncoder.hashPassword(digits.toList().joinToString(), true)
        app.appContext.setPasswordEnabled(true)
        idle()
    }

    /**
     * enrolled = false makes the shadow report that biometrics cannot authenticate.
     */
    private fun sensor(enrolled: Boolean) =
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(enrolled)

    /**
     * Pops the oldest unread started activity, or null when there is none.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun j3SetPasswordMismatchStartsAgainMatchSavesAndAsksTheQuestion() {
        val screen = open<PasswordActivity>(Intent().putExtra("key_mode", 1))
        // After the first entry the title asks for the PIN again.
        pin(screen, "123456")
        assertEquals(screen.getString(R.string.set_password_again), screen.findViewById<TextView>(R.id.tv_title).text)
        // A different second entry shows the mismatch tip.
        pin(screen, "654321")
        assertTrue(shows(screen, R.string.password_not_match))
        // The tip leaves the screen once it has played (3 s).
        idle(4)
        assertFalse(shows(screen, R.string.password_not_match))
        // After a mismatch the screen starts over from the first entry.
        assertEquals(screen.getString(R.string.set_password), screen.findViewById<TextView>(R.id.tv_title).text)
        pin(screen, "123456")
        pin(screen, "123456")
        // The stored "key" matches hashPassword with false over the same digit string, and a
        // "user_salt" is stored beside it.
        assertEquals(prefs.getString("key", null), app.appContext.passwordEncoder.hashPassword("1, 2, 3, 4, 5, 6", false))
        assertNotNull(prefs.getString("user_salt", null))
        // Saving a new PIN leads on to the security question and closes the PIN screen.
        assertEquals(SecurityQuestionActivity::class.java.name, next()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j4QuestionEmptyShowsItsTipSavedTurnsProtectionOn() {
        val page = open<SecurityQuestionActivity>()
        // Done with both fields empty shows the tip and keeps the page open.
        page.findViewById<View>(R.id.btn_done).performClick()
        idle()
        assertTrue(shows(page, R.string.answer_done_tip))
        assertFalse(page.isFinishing)
        page.findViewById<EditText>(R.id.et_question).setText("Name of my first pet?")
        page.findViewById<EditText>(R.id.et_answer).setText("Tom")
        idle(2)
        page.findViewById<View>(R.id.btn_done).performClick()
        idle()
        assertEquals("Name of my first pet?", prefs.getString("sp_question", null))
        assertEquals("Tom", prefs.getString("sp_answer", null))
        // Saving the question is what turns password protection on.
        assertTrue(app.appContext.isPasswordEnabled())
        assertTrue(page.isFinishing)
    }

    @Test
    fun j5UnlockWrongPinShowsForgotRightPinOpensTheMainScreen() {
        protectedBy("123456")
        // With protection on, the splash screen starts the PIN screen; idle(3) gives it time to do
        // so.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(3)
        val screen = open<PasswordActivity>(next()!!)
        pin(screen, "111111")
        // A wrong PIN shows the forget button, clears the entered digits and shows a toast, but
        // keeps the screen open.
        assertTrue(screen.findViewById<View>(R.id.btn_forget).isShown)
        assertTrue(screen.pinState.digits.value!!.isEmpty())
        assertNotNull(ShadowToast.getLatestToast())
        assertFalse(screen.isFinishing)
        pin(screen, "123456")
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j6ForgotRightAnswerSetsANewPinWrongAnswerShowsItsTip() {
        protectedBy("123456")
        // The question and answer are put straight into the preferences the question page reads.
        prefs.edit().putString("sp_question", "Name of my first pet?").putString("sp_answer", "Tom").commit()
        val lock = open<PasswordActivity>(Intent().putExtra("key_mode", 4))
        lock.findViewById<View>(R.id.btn_forget).performClick()
        idle()
        val page = open<SecurityQuestionActivity>(next()!!)
        assertEquals("Name of my first pet?", page.findViewById<TextView>(R.id.tv_question_desc).text.toString())
        // The answer is compared with the stored one, so "Jerry" against "Tom" shows the error
        // tip.
        page.findViewById<EditText>(R.id.et_answer).setText("Jerry")
        page.findViewById<View>(R.id.btn_done).performClick()
        idle()
        assertTrue(shows(page, R.string.answer_error_tip))
        page.findViewById<EditText>(R.id.et_answer).setText("Tom")
        idle(2)
        page.findViewById<View>(R.id.btn_done).performClick()
        idle()
        val reset = next()!!
        // The right answer starts the PIN screen in mode 3 to set a new PIN.
        assertEquals(3, reset.getIntExtra("key_mode", -1))
        val old = prefs.getString("key", null)
        val screen = open<PasswordActivity>(reset)
        pin(screen, "999999")
        pin(screen, "999999")
        // Entering the new PIN twice replaces the stored key and keeps protection on.
        assertNotEquals(old, prefs.getString("key", null))
        assertEquals(prefs.getString("key", null), app.appContext.passwordEncoder.hashPassword("9, 9, 9, 9, 9, 9", false))
        assertTrue(app.appContext.isPasswordEnabled())
    }

    @Test
    fun j7ChangePasswordSavesTheNewPinAndToasts() {
        protectedBy("123456")
        val screen = open<PasswordActivity>(Intent().putExtra("key_mode", 2))
        // Mode 2 takes the new PIN twice; this flow does not ask for the old one.
        pin(screen, "246802")
        pin(screen, "246802")
        assertEquals(prefs.getString("key", null), app.appContext.passwordEncoder.hashPassword("2, 4, 6, 8, 0, 2", false))
        // The toast text is checked against the exact string the app shows.
        assertEquals("更改密码成功", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j8BiometricKeyAndPromptSuccessUnlocksAFailedTryKeepsThePad() {
        protectedBy("123456")
        sensor(enrolled = true)
        prefs.edit().putBoolean("biometricUnlock", true).commit()
        // startHomeActivity asks for MainActivity to be opened once unlocking succeeds.
        val screen = open<PasswordActivity>(Intent().putExtra("key_mode", 4).putExtra("startHomeActivity", true))
        // Index 9 of the keypad list holds "S" when biometric unlock is offered.
        assertEquals("S", (screen.findViewById<RecyclerView>(R.id.rv_btns).adapter as KeypadAdapter).currentList[9].key)
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt())
        // A single failed try leaves the screen open for another attempt.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertFalse(screen.isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun j8ASensorWithoutAFingerTurnsBiometricOffAndShowsThePlainPad() {
        protectedBy("123456")
        sensor(enrolled = false)
        prefs.edit().putBoolean("biometricUnlock", true).commit()
        val screen = open<PasswordActivity>(Intent().putExtra("key_mode", 4))
        // Without an enrolled sensor, index 9 holds "." and the stored biometric preference is set
        // to false.
        assertEquals(".", (screen.findViewById<RecyclerView>(R.id.rv_btns).adapter as KeypadAdapter).currentList[9].key)
        assertFalse(prefs.getBoolean("biometricUnlock", true))
    }

    @Test
    fun questionIsCutAt30AndAnswerAt15WithTheWordCountTip() {
        val page = open<SecurityQuestionActivity>()
        // 31 characters are cut to 30, and the word-count tip shows the limit, 30.
        page.findViewById<EditText>(R.id.et_question).setText("q".repeat(31))
        idle()
        assertEquals(30, page.findViewById<EditText>(R.id.et_question).text!!.length)
        assertTrue(shows(page, R.string.done_word_count, "30"))
        page.findViewById<EditText>(R.id.et_answer).setText("a".repeat(15))
        assertEquals(15, page.findViewById<EditText>(R.id.et_answer).text!!.length)
        // 15 characters are kept as typed; a 16th is cut off.
        page.findViewById<EditText>(R.id.et_answer).setText("a".repeat(16))
        assertEquals(15, page.findViewById<EditText>(R.id.et_answer).text!!.length)
    }
}
