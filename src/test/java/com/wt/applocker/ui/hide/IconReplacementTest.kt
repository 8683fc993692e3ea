/*
 * Walks from the main screen to the disguise page for a fake installed app and checks what its
 * done button does. It pins a shortcut with a new name and icon, updates one already pinned,
 * refuses while the name or icon is missing, and cuts long names. Pinned shortcuts are read back
 * from ShortcutManager through pinned(). Pages and dialogs are found by type in the child managers
 * of host, which openDisguise sets, so tests that use host must call it first. Short fixed idles
 * of fake time let each step settle.
 */
package com.wt.applocker.ui.hide

import host.TestDevice.install
import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.CustomAlertDialogFragment
import app.ui.hideapps.SelectIconFromRecommendAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.ShortCutCompatActivity
import fragments.HideAppListFragment
import fragments.HideAppsFragment
import fragments.ReplaceIconFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** J13: disguising an app as a pinned shortcut with a new name and icon, and the rules it rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IconReplacementTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by openDisguise. It stays uninitialized in the compat shortcut test, which never
     * opens the main screen.
     */
    private lateinit var host: NavHostFragment

    /**
     * Half a second of fake time per idle. Because frames are paused, a tip's timed animation only
     * advances this much per call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Frames run as the clock goes, so a tip plays for its seconds instead of at once. */
    @Before
    fun framesFollowTheClock() = ShadowChoreographer.setPaused(true)

    /** From the main screen: Hide tab, Downloaded apps, tap Notes. */
    private fun openDisguise(): IconReplacementFragment {
        install("com.example.notes", "Notes")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.nav_hide
        idle()
        val hide = host.childFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is HideAppsFragment } as HideAppsFragment
        hide.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).currentItem = 1
        var row: View? = null
        // Polls up to 100 times, idling and then sleeping 100 ms of real time, because the app
        // list fills asynchronously.
        repeat(100) {
            idle()
            row = hide.childFragmentManager.fragments.filterIsInstance<HideAppListFragment>()
                .firstOrNull { it.arguments?.getInt("position") == 1 }
                ?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
            if (row != null) return@repeat
            Thread.sleep(100)
        }
        row!!.performClick()
        idle()
        return host.childFragmentManager.fragments.first { it is IconReplacementFragment } as IconReplacementFragment
    }

    private fun recommended(page: IconReplacementFragment): SelectIconFromRecommendAdapter {
        // Tab 1 of the page holds the recommended icons, shown by a ReplaceIconFragment whose
        // adapter is returned.
        page.binding.tabLayout.getTabAt(1)!!.select()
        idle()
        val fragment = page.childFragmentManager.fragments.first { it is ReplaceIconFragment } as ReplaceIconFragment
        return fragment.binding.recyclerView.adapter as SelectIconFromRecommendAdapter
    }

    private fun pickFirstRecommended(page: IconReplacementFragment): SelectIconFromRecommendAdapter {
        val adapter = recommended(page)
        val fragment = page.childFragmentManager.fragments.first { it is ReplaceIconFragment } as ReplaceIconFragment
        // Taps the first cell, which picks the first recommended icon. The name test matches it
        // against the first name in the "icon" assets folder.
        fragment.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        return adapter
    }

    private fun done(page: IconReplacementFragment) {
        page.binding.doneButton.performClick()
        idle()
    }

    private fun pinned() = app.getSystemService(ShortcutManager::class.java).pinnedShortcuts

    /**
     * Gathers the text of every TextView under a view, depth-first, so tips and labels can be
     * found without knowing their ids.
     */
    private fun texts(root: View): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Readiness is read from the done button's tint: the disabled color until both a name and an
     * icon are set, the main color after.
     */
    private fun tint(page: IconReplacementFragment) = page.binding.doneButton.backgroundTintList!!.defaultColor

    @Test
    fun nameAndRecommendedIconPinAShortcutThatLaunchesTheApp() {
        val page = openDisguise()
        assertEquals("com.example.notes", page.packageName)
        assertNotNull(page.binding.nowIcon.drawable)
        page.binding.newNameEdit.setText("Weather")
        val adapter = pickFirstRecommended(page)
        // The recommended icons come from the assets folder "icon", and the adapter keeps the
        // first name marked.
        val first = app.assets.list("icon")!!.first()
        // The chosen icon stays marked after the album tab hears of the new path.
        assertEquals(first, adapter.selectedPath)
        done(page)

        val shortcut = pinned().single()
        assertEquals("com.example.notes", shortcut.id)
        assertEquals("Weather", shortcut.shortLabel)
        assertEquals("com.example.notes", shortcut.intent!!.component!!.packageName)
        // After the pin, a confirmation dialog is added to the nav host's children.
        assertTrue(host.childFragmentManager.fragments.any { it is CustomAlertDialogFragment })
    }

    @Test
    fun chooseAppReturnsWithThePickedAppToDisguise() {
        install("com.example.mail", "Mail")
        openDisguise().binding.appIconText.performClick()
        idle()
        val select = host.childFragmentManager.fragments.first { it is SelectAppFragment } as SelectAppFragment
        select.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).currentItem = 1
        var rows: androidx.recyclerview.widget.RecyclerView? = null
        repeat(100) {
            idle()
            rows = select.childFragmentManager.fragments.filterIsInstance<HideAppListFragment>()
                .firstOrNull { it.arguments?.getInt("position") == 1 }?.binding?.recyclerView
            // Waits for at least two rows, so Mail is listed beside Notes before it is picked.
            if ((rows?.childCount ?: 0) >= 2) return@repeat
            Thread.sleep(100)
        }
        // Rows are matched by label text, not position, so the test assumes no list order.
        rows!!.children().first { "Mail" in texts(it) }.performClick()
        idle()
        val page = host.childFragmentManager.fragments.first { it is IconReplacementFragment } as IconReplacementFragment
        assertEquals("com.example.mail", page.packageName)
    }

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun newNameIsCutAtTwentyCharactersWithATip() {
        val page = openDisguise()
        page.binding.newNameEdit.setText("A name that is far too long")
        idle()
        // Exactly 20 characters are kept: "A name that is far t" is the first 20 of the input. The
        // tip is formatted with "20".
        assertEquals("A name that is far t", page.binding.newNameEdit.text.toString())
        assertTrue(texts(page.binding.content).contains(app.getString(R.string.done_word_count, "20")))
    }

    @Test
    fun doneIsReadyOnlyWithANameAndAnIcon() {
        val page = openDisguise()
        val off = ContextCompat.getColor(app, R.color.btn_disable_color)
        assertEquals(off, tint(page))
        // Done with neither a name nor an icon shows the name tip. With a name but no icon it
        // still pins nothing.
        done(page)
        assertTrue(texts(page.binding.content).contains(app.getString(R.string.app_new_name_input_tip)))
        page.binding.newNameEdit.setText("Weather")
        assertEquals(off, tint(page))
        done(page)
        assertTrue(pinned().isEmpty())
        pickFirstRecommended(page)
        assertEquals(ContextCompat.getColor(app, R.color.main_color), tint(page))
    }

    @Test
    fun aSecondDisguiseOfThePinnedAppUpdatesItsShortcut() {
        val page = openDisguise()
        page.binding.newNameEdit.setText("Weather")
        pickFirstRecommended(page)
        done(page)
        // A pin request answers through its result broadcast; an update sends none.
        val broadcasts = shadowOf(app).broadcastIntents.size
        // Dialogs from the first pin are dismissed so the second done runs on a clear page.
        host.childFragmentManager.fragments.filterIsInstance<CustomAlertDialogFragment>().forEach { it.dismissNow() }
        page.binding.newNameEdit.setText("Mail")
        done(page)
        // An unchanged broadcast count means the second done updated the existing shortcut rather
        // than requesting a new pin. The single shortcut now carries the new label.
        assertEquals(broadcasts, shadowOf(app).broadcastIntents.size)
        assertEquals("Mail", pinned().single().shortLabel)
    }

    @Test
    fun compatShortcutStartsTheAppItNamesAndCloses() {
        install("com.example.notes", "Notes")
        val intent = Intent(app, ShortCutCompatActivity::class.java).putExtra("packageName", "com.example.notes")
        val activity = Robolectric.buildActivity(ShortCutCompatActivity::class.java, intent).setup().get()
        // generateSequence stops at the first null, so this drains every recorded start. Filtering
        // out the app's own package leaves only the app the shortcut names.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertEquals(listOf("com.example.notes"), started.map { it.component!!.packageName }.filter { it != app.packageName })
        assertTrue(activity.isFinishing)
    }
}
