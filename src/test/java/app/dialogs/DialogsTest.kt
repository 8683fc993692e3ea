/*
 * Runs real app screens under Robolectric on a fixed 360 by 640 dp xhdpi screen and checks each
 * dialog from the caller's side: the first-run privacy dialog and its links, the
 * overlay-permission tip on the lock page, the review dialog driven by CommentManager, and the
 * picker's capture sheet. idle advances the main looper by half a second to run posted work, shown
 * finds the first CustomAlertDialogFragment on a manager, until waits for state that appears
 * later, and db runs Room work on a joined thread.
 */
package app.dialogs

import host.TestDevice.until
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.backup.LockedApp
import app.lock.ui.LockAppFragment
import app.media.SysMediaActivity
import com.rallevex.media.MediaFragment
import host.HostMediaStore
import com.melvivex.base.agreement.AgreementActivity
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.SplashActivity
import comment.CommentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J21: the shared dialogs as their callers show them, and each result reaching its caller. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DialogsTest {
    private val app get() = RuntimeEnvironment.getApplication() as App

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Null when no CustomAlertDialogFragment is attached to that manager, which is how the tests
     * see a dismissal.
     */
    private fun shown(fm: FragmentManager) = fm.fragments.filterIsInstance<CustomAlertDialogFragment>().firstOrNull()

    @Test
    fun j21PrivacyDialogShowsTitleContentAndTheTipWithItsTwoLinksInPlace() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        val view = (splash.supportFragmentManager.findFragmentByTag("privacy") as DialogFragment).requireView()
        val name = app.getString(R.string.app_name)
        assertEquals(name, view.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(app.getString(R.string.privacy_content, name), view.findViewById<TextView>(R.id.tv_content).text)
        val tipView = view.findViewById<TextView>(R.id.tv_tip)
        val tip = tipView.text as Spanned
        val parts = listOf(R.string.privacy_tip_header, R.string.privacy_tip_userAgreement, R.string.privacy_tip_and,
            R.string.privacy_tip_privacyPolicy, R.string.privacy_tip_tail).map { app.getString(it) }
        // The tip is the five strings joined in order: the header, the agreement link text, the
        // joiner, the policy link text and the tail.
        assertEquals(parts.joinToString(""), tip.toString())
        assertEquals("Please read the User Agreement and the Privacy Policy. Tap Agree to accept them and go on.", tip.toString())
        // Sorting by span start puts the User Agreement link first and the Privacy Policy link
        // second.
        val links = tip.getSpans(0, tip.length, ClickableSpan::class.java).sortedBy { tip.getSpanStart(it) }
        assertEquals(listOf(parts[1], parts[3]), links.map { tip.substring(tip.getSpanStart(it), tip.getSpanEnd(it)) })
        // Taps the policy link, which starts AgreementActivity with a title and a url extra.
        links[1].onClick(tipView)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, next.component!!.className)
        assertEquals(app.getString(R.string.setting_policy), next.getStringExtra("title"))
        // The url is the privacy_policy_link string with # and the app name appended.
        assertEquals("${app.getString(R.string.privacy_policy_link)}#$name", next.getStringExtra("url"))
    }

    /** Room refuses the main thread. */
    private fun db(block: () -> Unit) = Thread(block).apply { start(); join() }

    @Test
    fun lockOnAsksForTheOverlayPermissionCancelClosesTheTipOpensNothingAndLocksNothing() {
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("user_protocol_showed", true).commit()
        // Stores a PIN hash in the comma-separated form PinInputState builds.
        app.appContext.password = app.appContext.passwordEncoder.hashPassword("1, 2, 3, 4, 5, 6", true)
        // lockedAppsLiveData is later waited on for this inserted row; the finally block deletes
        // every row so other tests start from an empty table.
        db { app.lockRepository.dao.insert(LockedApp(label = "Bank", packageName = "com.example.bank")) }
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
            // The nav host's first fragment holds the pages in its own child manager;
            // LockAppFragment is found among them by type.
            val page = host.childFragmentManager.fragments.first().childFragmentManager.fragments.first { it is LockAppFragment } as LockAppFragment
            until { page.lockAppsViewModel.lockedAppsLiveData.value?.isNotEmpty() == true }
            page.requireView().findViewById<View>(R.id.btn_lock_on).performClick()
            idle()
            // The tip is a dialog of the page's child manager, and its views are looked up through
            // the dialog window's decor view.
            val tip = shown(page.childFragmentManager)!!.requireDialog().window!!.decorView
            assertEquals(app.getString(R.string.permission_draw_overlays_tip), tip.findViewById<TextView>(R.id.tv_tip).text.toString())
            // Clears earlier starts so the check below sees only what the cancel tap started.
            shadowOf(app).clearNextStartedActivities()
            tip.findViewById<View>(R.id.btn_cancel).performClick()
            idle()
            assertNull(shown(page.childFragmentManager))
            assertNull(shadowOf(app).nextStartedActivity)
            // Cancel leaves the lock state untouched: no foreground skip is armed and locking
            // stays off.
            assertFalse(app.lockState.skipNextForeground)
            assertFalse(app.appContext.isLockEnabled())
        } finally {
            db { app.lockRepository.dao.getAll().forEach { app.lockRepository.dao.deleteById(it.id) } }
        }
    }

    @Test
    fun theCustomReviewDialogHandsDislikeAndAnOutsideTapToCommentManager() {
        // The theme is set before setup so the dialog layouts inflate under AppTheme.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val results = ArrayList<action.ActionType>()
        fun ask(): View {
            // Cleared before each request so what the previous request stored doesn't change how
            // the next one behaves.
            CommentManager.getPreferences(activity).edit().clear().commit()
            CommentManager.requestReview(activity, 1, "Dialogs", { results += it })
            until { shown(activity.supportFragmentManager)?.view != null }
            return shown(activity.supportFragmentManager)!!.requireView()
        }
        // btn_done2 opens the store page for this package through a market: link.
        ask().findViewById<View>(R.id.btn_done2).performClick()
        idle()
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        ask().findViewById<View>(R.id.full_bg).performClick()
        idle()
        // Each request reports SHOWING first, then the outcome: DONE2 for the button, DISMISS for
        // the outside tap.
        assertEquals(listOf(action.ActionType.SHOWING, action.ActionType.DONE2, action.ActionType.SHOWING, action.ActionType.DISMISS), results)
        assertNull(shown(activity.supportFragmentManager))
    }

    /** ChoiceBottomSheetFragment: only the picker shows it, for mediaType ALL, which no screen of the app passes. */
    @Test
    fun thePickersCaptureChooserShowsTwoOptionsAndHandsTheChosenVideoBack() {
        // HostMediaStore serves the media authority so the picker's queries have a provider to
        // reach.
        Robolectric.setupContentProvider(HostMediaStore::class.java, "media")
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.CAMERA")
        val intent = Intent(app, SysMediaActivity::class.java).putExtra("mediaType", "ALL")
        val picker = Robolectric.buildActivity(SysMediaActivity::class.java, intent).setup().get()
        val host = picker.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Waits for the media page's view; its cancel button is what opens the capture sheet.
        until { (host.childFragmentManager.fragments.firstOrNull() as? MediaFragment)?.view != null }
        (host.childFragmentManager.fragments.first() as MediaFragment).binding.cancel.performClick()
        until { picker.supportFragmentManager.fragments.any { it is ChoiceBottomSheetFragment && it.view != null } }
        val sheet = picker.supportFragmentManager.fragments.first { it is ChoiceBottomSheetFragment }.requireView()
        assertEquals(app.getString(R.string.sys_album_take_photo), sheet.findViewById<TextView>(R.id.btn_one).text)
        assertEquals(app.getString(R.string.sys_album_video), sheet.findViewById<TextView>(R.id.btn_two).text)
        // Only two options apply here; the third is GONE.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btn_three).visibility)
        sheet.findViewById<View>(R.id.btn_two).performClick()
        idle()
        // The video option makes the picker start ACTION_VIDEO_CAPTURE for a result.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, shadowOf(picker).nextStartedActivityForResult.intent.action)
        assertTrue(picker.supportFragmentManager.fragments.none { it is ChoiceBottomSheetFragment })
    }
}
