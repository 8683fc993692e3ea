/*
 * Robolectric tests that drive the Lock page, the app-list page and LockService the way a user
 * reaches them, then check what gets covered. Every test starts from agreed(), which records the
 * user protocol as shown, empties the locked-apps table and installs two apps labelled Bank and
 * Chat. Helpers build MainActivity and dig the Lock or list fragment out of the nav host, insert
 * locked rows through the DAO on a worker thread, and add resume events to the shadow
 * UsageStatsManager so LockService sees an app come to the front. Permission state is faked
 * through ShadowSettings, the shadow AppOpsManager and the "sp_Permission_tip1" preference.
 * Whether an app was covered is read from app.lockView, app.lockedApp and the activities or
 * services the app started.
 */
package com.wt.applocker.ui.lock

import host.TestDevice.install
import host.TestDevice.until
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.backup.LockedApp
import app.lock.adapter.LockingListAdapter
import app.lock.adapter.UnlockListAdapter
import app.lock.ui.LockAppFragment
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.service.LockService
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.password.PasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * J9 (choose apps), J10 (lock on/off with the permission wizard) and J11 (LockService covering a
 * locked app) from the Lock page as the user reaches them; then the rules of what is locked, the
 * let-through and lock off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LockJobsTest {
    /**
     * A getter, not a stored value, so each access returns the application Robolectric built for
     * the running test, cast to App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * The preference store the app code reads; tests write permission and wizard flags here before
     * building pages.
     */
    private val prefs get() = app.appContext.prefs

    @Before
    fun agreed() {
        // commit() rather than apply() so the flag is written before any activity is built.
        app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("user_protocol_showed", true).commit()
        // The database outlives a test (AppDatabase.instance): start with no app locked.
        db { app.lockRepository.dao.getAll().forEach { app.lockRepository.dao.deleteById(it.id) } }
        // The list assertions expect exactly these two labels among the unlocked apps.
        install("com.example.bank", "Bank")
        install("com.example.chat", "Chat")
    }

    /** Room refuses the main thread. */
    private fun <T> db(block: () -> T): T {
        // Holds the block's outcome, so an exception thrown on the worker is rethrown on the test
        // thread by getOrThrow instead of being lost there.
        var result: Result<T>? = null
        // join() blocks the test until the worker has finished and makes its write to result
        // visible, so result is never null on the next line.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    /**
     * Advances the main looper's clock by 500 ms and runs every task due in that window, delayed
     * ones included.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Grants the overlay permission and sets the preference that the wizard sets once its steps
     * are done (j10 checks it), so lock-on skips the wizard.
     */
    private fun allowed() {
        ShadowSettings.setCanDrawOverlays(true)
        prefs.edit().putBoolean("sp_Permission_tip1", true).commit()
    }

    private fun password() {
        // "123456".toList().joinToString() gives "1, 2, 3, 4, 5, 6", the form hashed here, so
        // tapping 1 to 6 on the keypad is the right PIN.
        app.appContext.password = app.appContext.passwordEncoder.hashPassword("1, 2, 3, 4, 5, 6", true)
    }

    /**
     * Each row uses the package name as its label too, so a label shown as "Bank" on screen comes
     * from the installed app, not from this row.
     */
    private fun locked(vararg pkgs: String) = db {
        pkgs.forEach { app.lockRepository.dao.insert(LockedApp(label = it, packageName = it)) }
    }

    private fun lockPage(): Pair<MainActivity, LockAppFragment> {
        // setup() takes the activity through create, start, resume and visible; idle() then lets
        // the navigation and first fragments settle.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The Lock page sits two levels down: inside the nav host's first child fragment; first
        // throws if it is not there.
        val page = host.childFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is LockAppFragment } as LockAppFragment
        return main to page
    }

    private fun listPage(main: MainActivity): LockAppListFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // The list page is a direct child of the nav host and exists only after the select-apps
        // tap has navigated to it.
        return host.childFragmentManager.fragments.first { it is LockAppListFragment } as LockAppListFragment
    }

    /**
     * currentList changes only after the adapter's diff has been applied, which is why callers
     * poll it with until.
     */
    private fun lockedNames(list: LockAppListFragment) =
        (list.binding.rvLocking.adapter as LockingListAdapter).currentList.map { it.item.label }

    /** The unlocked list as far as this test's apps go (other tests' apps may still be in backup_apps). */
    private fun unlockedNames(list: LockAppListFragment) =
        (list.binding.rvUnlock.adapter as UnlockListAdapter).currentList.map { it.item.label }.filter { it == "Bank" || it == "Chat" }

    /**
     * Only rows attached to the RecyclerView at this moment are searched; first throws when no row
     * has that name.
     */
    private fun row(rv: RecyclerView, name: String): View =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tv_name).text == name }

    /**
     * Depth-first, so the order follows the view tree; a view that is neither a group nor a
     * TextView adds nothing, and buttons count because Button extends TextView.
     */
    private fun texts(v: View): List<TextView> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull(v as? TextView)

    /**
     * Takes the last fragment in the Lock page's child manager as the dialog just shown; the cast
     * fails if another fragment was added after it.
     */
    private fun dialog(page: LockAppFragment): View =
        (page.childFragmentManager.fragments.last() as DialogFragment).requireDialog().window!!.decorView

    /**
     * An app's activity resumes. The service reads events up to now (its clock is the real one), so
     * as on a device the switch lies in a millisecond of its own, before the next read.
     */
    private fun comesToFront(pkg: String) {
        // Keeps this event's timestamp after the service's previous read.
        Thread.sleep(2)
        shadowOf(app.getSystemService(UsageStatsManager::class.java))
            .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
        // Keeps the service's next read strictly later than the event, so that read includes it.
        Thread.sleep(2)
    }

    /**
     * The keys are looked up again for every digit, and idle() runs after each press so the press
     * is handled before the next key is found.
     */
    private fun pin(lockView: View, digits: String) = digits.forEach { d ->
        val keys = lockView.findViewById<RecyclerView>(R.id.rv_btns)
        (0 until keys.childCount).flatMap { texts(keys.getChildAt(it)) }.first { it.text == d.toString() }.performClick()
        idle()
    }

    private fun service(): LockService {
        // Flags 0 and start id 1 are passed to onStartCommand, as for a first plain start.
        val service = Robolectric.buildService(LockService::class.java).create().startCommand(0, 1).get()
        // Waits until the service has loaded its locked set, so later events are checked against
        // it and not against an empty set.
        until { service.lockedPackages.isNotEmpty() }
        return service
    }

    @Test
    fun j9AddMovesAnAppToTheLockedListRemoveMovesItBackAndTheListsPersist() {
        allowed()
        val (main, page) = lockPage()
        // Opening the list without the wizard relies on allowed() having been called above.
        page.requireView().findViewById<View>(R.id.select_apps_button).performClick()
        idle()
        val list = listPage(main)
        // The unlocked list fills asynchronously, so the test polls until both apps are listed.
        until { unlockedNames(list) == listOf("Bank", "Chat") }
        row(list.binding.rvUnlock, "Bank").findViewById<View>(R.id.btn_add).performClick()
        until { lockedNames(list) == listOf("Bank") && unlockedNames(list) == listOf("Chat") }
        // The add must also reach the table: the stored row holds the package name, while the list
        // shows the label.
        assertEquals(listOf("com.example.bank"), db { app.lockRepository.dao.getAll().map { it.packageName } })

        // A new start reads the same lists back from locked_apps.
        val again = listPage(lockPage().first.also { it.findViewById<View>(R.id.select_apps_button).performClick(); idle() })
        until { lockedNames(again) == listOf("Bank") && unlockedNames(again) == listOf("Chat") }

        val bank = row(again.binding.rvLocking, "Bank")
        // Removing takes two taps on the same row, btn_remove and then btn_delete, with the looper
        // run in between.
        bank.findViewById<View>(R.id.btn_remove).performClick()
        idle()
        bank.findViewById<View>(R.id.btn_delete).performClick()
        until { lockedNames(again).isEmpty() && unlockedNames(again) == listOf("Bank", "Chat") }
        assertTrue(db { app.lockRepository.dao.getAll().isEmpty() })
    }

    @Test
    fun j10WizardAsksUsageThenOverlayThenAutoStartLockOnStartsTheServiceLockOffTurnsItOff() {
        // MODE_DEFAULT leaves usage access ungranted, so the wizard's first step is needed.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_DEFAULT)
        // Registers a settings activity for the usage-access action so that intent resolves in the
        // shadow package manager.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.settings.USAGE_ACCESS_SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "UsageAccess" } })
        password()
        // A password and a locked app are both present, so once the wizard is done lock-on goes
        // straight to turning the lock on; the next test shows where each missing one leads
        // instead.
        locked("com.example.bank")
        val (_, page) = lockPage()
        // Each pair is the tip the dialog must show and the settings action its done button must
        // start, in the order the wizard asks.
        val steps = listOf(
            R.string.permission_get_usage_stats_tip to "android.settings.USAGE_ACCESS_SETTINGS",
            R.string.permission_draw_overlays_tip to "android.settings.action.MANAGE_OVERLAY_PERMISSION",
            R.string.permission_auto_start_background_run_tip1 to android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        )
        // Each round taps lock-on, checks the tip, taps done, checks the started intent, then
        // grants that step as the user would; auto-start has nothing to grant.
        steps.forEachIndexed { i, (tip, settings) ->
            page.requireView().findViewById<View>(R.id.btn_lock_on).performClick()
            idle()
            val shown = dialog(page)
            assertEquals(app.getString(tip), shown.findViewById<TextView>(R.id.tv_tip).text.toString())
            shown.findViewById<View>(R.id.btn_done).performClick()
            idle()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(settings, started.action)
            // The overlay screen, started for a result, answers when the user returns: in a new
            // task it would answer at once and the wizard would ask again over it.
            if (i == 1) assertEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            // The user allows it on the settings screen.
            if (i == 0) shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
            // Granted after round 1, so the next lock-on tap moves past the overlay step.
            if (i == 1) ShadowSettings.setCanDrawOverlays(true)
            idle()
        }
        // After the three rounds the wizard is marked done but the lock is still off; a further
        // tap is needed.
        assertTrue(prefs.getBoolean("sp_Permission_tip1", false))
        assertFalse(app.appContext.isLockEnabled())

        page.requireView().findViewById<View>(R.id.btn_lock_on).performClick()
        idle()
        assertTrue(app.appContext.isLockEnabled())
        // nextStartedService consumes the start intent the tap produced; the j11 test builds its
        // service from that intent.
        assertEquals(LockService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(page.requireView().findViewById<View>(R.id.btn_lock_off).isShown)

        page.requireView().findViewById<View>(R.id.btn_lock_off).performClick()
        idle()
        assertFalse(app.appContext.isLockEnabled())
        assertTrue(page.requireView().findViewById<View>(R.id.btn_lock_on).isShown)
    }

    @Test
    fun j10LockOnWithoutAppsOpensTheListWithoutAPasswordOpensPinSetup() {
        allowed()
        val (main, page) = lockPage()
        // No locked app yet, so lock-on opens the app list and leaves the lock off.
        page.requireView().findViewById<View>(R.id.btn_lock_on).performClick()
        idle()
        assertNotNull(listPage(main))
        assertFalse(app.appContext.isLockEnabled())

        locked("com.example.bank")
        val (_, again) = lockPage()
        // Waits for the new page's view model to load the locked app; tapping earlier could still
        // see an empty list and open the list page again.
        until { again.lockAppsViewModel.lockedAppsLiveData.value?.isNotEmpty() == true }
        again.requireView().findViewById<View>(R.id.btn_lock_on).performClick()
        idle()
        val setup = shadowOf(app).nextStartedActivity
        assertEquals(PasswordActivity::class.java.name, setup.component!!.className)
        // Mode 1 is the same mode the Settings switch uses to open PIN setup.
        assertEquals(1, setup.getIntExtra("key_mode", -1))
        assertFalse(app.appContext.isLockEnabled())
    }

    @Test
    fun j11ALockedAppInFrontIsCoveredWrongPinKeepsTheLockRightPinLetsItThrough() {
        allowed()
        password()
        locked("com.example.bank")
        val (_, page) = lockPage()
        until { page.lockAppsViewModel.lockedAppsLiveData.value?.isNotEmpty() == true }
        page.requireView().findViewById<View>(R.id.btn_lock_on).performClick()
        idle()
        val started = shadowOf(app).nextStartedService
        // The service is built from the intent the page actually started, not from a bare one.
        val service = Robolectric.buildService(LockService::class.java, started).create().startCommand(0, 1).get()
        until { service.lockedPackages.isNotEmpty() }

        comesToFront("com.example.bank")
        idle()
        val lock = app.lockView!!
        assertEquals("com.example.bank", app.lockedApp)
        // The tip is formatted with the installed label "Bank", though the locked row's label is
        // the package name.
        until { texts(lock).any { it.text == app.getString(R.string.unlock_other_app_tip, "Bank") } }
        // A wrong PIN keeps the cover attached and brings up the forget button.
        pin(lock, "111111")
        assertTrue(lock.isAttachedToWindow)
        assertTrue(lock.findViewById<View>(R.id.btn_forget).isShown)
        // The right PIN removes the cover, clears app.lockView and records the app as unlocked.
        pin(lock, "123456")
        assertNull(app.lockView)
        assertFalse(lock.isAttachedToWindow)
        assertTrue(app.appContext.isAppUnlocked("com.example.bank"))
    }

    @Test
    fun onlyLockedAppsAreCoveredOtherAppsAndThisAppPass() {
        allowed()
        // Turns the lock on directly, skipping the Lock page and its wizard.
        app.appContext.setLockEnabled(true)
        locked("com.example.bank")
        val service = service()
        // Chat is not in the locked set and this app's own package is never covered, so neither
        // brings up a cover.
        comesToFront("com.example.chat")
        idle()
        assertNull(app.lockView)
        comesToFront(app.packageName)
        idle()
        assertNull(app.lockView)
        comesToFront("com.example.bank")
        idle()
        assertEquals("com.example.bank", service.coveredPackage)
        assertNotNull(app.lockView)
        // This app's own pages (the question page reached by "forgot") are never covered.
        comesToFront(app.packageName)
        idle()
        assertNull(app.lockView)
    }

    @Test
    fun anUnlockedAppPassesUntilAnotherAppComesToTheFront() {
        allowed()
        password()
        app.appContext.setLockEnabled(true)
        locked("com.example.bank")
        service()
        comesToFront("com.example.bank")
        idle()
        pin(app.lockView!!, "123456")
        assertNull(app.lockView)
        // With no new event, further looper time does not bring the cover back.
        idle()
        assertNull(app.lockView)
        // Another app in front ends the let-through, so Bank is covered again when it returns.
        comesToFront("com.example.chat")
        idle()
        comesToFront("com.example.bank")
        idle()
        assertNotNull(app.lockView)
    }

    @Test
    fun withoutTheOverlayPermissionTheUnlockActivityCoversTheApp() {
        // allowed() is not called, so there is no overlay permission and no overlay view is made.
        app.appContext.setLockEnabled(true)
        locked("com.example.bank")
        service()
        comesToFront("com.example.bank")
        idle()
        assertNull(app.lockView)
        val cover = shadowOf(app).nextStartedActivity
        assertEquals(com.wt.applocker.ui.password.UnlockAppActivity::class.java.name, cover.component!!.className)
        // The unlock activity is told which app it covers through the "packageName" extra.
        assertEquals("com.example.bank", cover.getStringExtra("packageName"))
    }

    @Test
    fun lockOffStopsTheServiceAndNothingIsCovered() {
        allowed()
        app.appContext.setLockEnabled(true)
        locked("com.example.bank")
        val service = service()
        // The lock is turned off after the service has loaded its locked set, so the later event
        // finds it off.
        app.appContext.setLockEnabled(false)
        comesToFront("com.example.bank")
        idle()
        assertNull(app.lockView)
        // isStoppedBySelf is true only if the service called stopSelf.
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
