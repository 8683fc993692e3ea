/*
 * Opens the agreement pages the way a first-run user reaches them. follow builds a SplashActivity,
 * finds the privacy dialog, taps the link whose text matches, and builds AgreementActivity from
 * the Intent that tap started. The tests then check the title, the WebView's url and the back
 * button, the remote-debugging flag through the DebuggingWebView shadow, and that both page
 * activities finish when the url extra is missing.
 */
package com.melvivex.base.agreement

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J17: the agreement pages, opened from the links of the first run's privacy dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AgreementPagesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * A second of main-looper time lets the dialog and the page finish their posted work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Taps the link over [text] in the privacy dialog's tip and opens the page it starts. */
    private fun follow(text: String): AgreementActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val dialog = splash.supportFragmentManager.findFragmentByTag("privacy") as DialogFragment
        val tip = dialog.requireView().findViewById<TextView>(R.id.tv_tip)
        // Keys each ClickableSpan by the text it covers, so a link is found by its wording.
        val spans = (tip.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).associateBy { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) } }
        // getValue throws if no link carries that text, failing the test at once.
        spans.getValue(text).onClick(tip)
        val intent = shadowOf(app).nextStartedActivity
        // setup runs create, start and resume before the second idle.
        return Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get().also { idle() }
    }

    @Test
    fun j17TheAgreementLinkOpensItsPageWithTitleAndUrlAndBackCloses() {
        val page = follow("User Agreement")
        assertEquals("User Agreement", page.findViewById<TextView>(R.id.tv_title).text)
        val web = page.findViewById<WebView>(R.id.web)
        // The asset url carries # and the app name, App Lock here.
        assertEquals("file:///android_asset/agreement/user_agreement.html#App Lock", web.url)
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    @Config(shadows = [DebuggingWebView::class])
    fun theAgreementPageInAReleaseBuildLeavesRemoteDebuggingOff() {
        follow("Privacy Policy")
        // The page did call the setter: an untouched shadow holds null, which would not equal
        // false.
        assertEquals(false, DebuggingWebView.debugging)
    }

    @Test
    fun withoutAUrlTheAgreementPageCloses() {
        val intent = Intent(app, AgreementActivity::class.java).putExtra("title", "User Agreement")
        // With no url extra the page finishes during setup.
        assertTrue(Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get().isFinishing)
    }

    /** WebActivity: no screen of the app starts it; it is opened here with the extras it reads. */
    @Test
    fun webPageShowsTheTitleAndUrlOfItsExtrasBackClosesNoUrlCloses() {
        val intent = Intent(app, com.melvivex.base.setting.WebActivity::class.java)
            .putExtra("title", "Help").putExtra("url", "file:///android_asset/agreement/user_agreement.html")
        val page = Robolectric.buildActivity(com.melvivex.base.setting.WebActivity::class.java, intent).setup().get()
        assertEquals("Help", page.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("file:///android_asset/agreement/user_agreement.html", page.findViewById<WebView>(R.id.web).url)
        page.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(page.isFinishing)
        // The same Intent without its url gives a page that finishes at once.
        intent.removeExtra("url")
        assertTrue(Robolectric.buildActivity(com.melvivex.base.setting.WebActivity::class.java, intent).setup().get().isFinishing)
    }
}
