/*
 * Boots the main activity with a user app and a system app installed, switches the bottom
 * navigation to the hide tab and its pager to page 1, and waits until both list pages hold rows.
 * It then checks that each list shows only its own kind, that the progress and empty views are
 * gone and that the ad container holds a view. Finally it taps the first user row and expects
 * navigation to the disguise destination for that package. Every step that posts work is followed
 * by idle so the main looper runs it before anything is read.
 */
package fragments

import host.TestDevice.install
import host.TestDevice.until
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.hideapps.HideAppListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.MainActivity
import com.wt.applocker.ui.hide.IconReplacementFragment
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

/** J12: the Hide tab lists the installed apps by kind; tapping one opens the disguise screen for it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HideAppsPageTest {

    /**
     * Runs the main looper's due tasks over 500 ms of its own clock, so posted work and short
     * delays complete.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Reads the names from the adapter's submitted list, which is what the list holds, whether or
     * not its rows are drawn.
     */
    private fun names(list: HideAppListFragment) =
        (list.binding.recyclerView.adapter as HideAppListAdapter).currentList.map { it.item.appName }

    @Test
    fun hideTabListsEachAppOnceByKindAndATapOpensItsDisguise() {
        // The third argument marks the app as a system app: Notes is a user app, Clock a system
        // app.
        install("com.example.notes", "Notes", false)
        install("com.android.clock", "Clock", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        main.findViewById<BottomNavigationView>(R.id.nav).selectedItemId = R.id.nav_hide
        idle()
        // The hide fragment is a child of the nav host's first child fragment, not of the nav host
        // itself.
        val hide = host.childFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is HideAppsFragment } as HideAppsFragment
        // Selects the pager's second page; the wait below expects two list fragments, each with at
        // least one name.
        hide.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager).currentItem = 1
        fun lists() = hide.childFragmentManager.fragments.filterIsInstance<HideAppListFragment>()
        until { lists().size == 2 && lists().all { names(it).isNotEmpty() } }
        // Every sync started on the way in (database open, lock page refresh) has landed.
        repeat(20) { idle(); Thread.sleep(100) }
        // The list whose "position" argument is 1 is taken as the user-app list; the other one is
        // the system list.
        val user = lists().first { it.arguments?.getInt("position") == 1 }
        val system = lists().first { it !== user }
        assertEquals(listOf("Notes"), names(user))
        assertEquals(listOf("Clock"), names(system))
        assertEquals(View.GONE, user.binding.progressBar.visibility)
        assertEquals(View.GONE, user.binding.emptyTip.visibility)
        assertTrue(hide.requireView().findViewById<android.view.ViewGroup>(R.id.ad_container).childCount > 0)

        val recycler = user.binding.recyclerView
        (recycler.findViewHolderForAdapterPosition(0) as RecyclerView.ViewHolder).itemView.performClick()
        idle()
        assertEquals(R.id.iconReplacementFragment, host.navController.currentDestination!!.id)
        val disguise = host.childFragmentManager.fragments.first { it is IconReplacementFragment } as IconReplacementFragment
        // The disguise screen must be for the tapped app's package, not just any package.
        assertEquals("com.example.notes", disguise.packageName)
    }
}
