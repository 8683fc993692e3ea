/*
 * Activity base for the app's pages. The status-bar height lets pages that draw behind the bar pad
 * their content. The static helpers set bar colours, icon shades and whether content goes edge to
 * edge, and events are recorded under the activity's class name.
 */
package base

import android.app.Activity
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import statistics.StatisticsWrapper

/**
 * Base activity of the app's own pages: system-bar set-up, the status bar's height for pages drawn
 * behind it, and page events.
 */
open class AdController : AppCompatActivity() {

    /** Height of the status bar in pixels, 0 where the system names none. */
    val statusBarHeight: Int
        get() {
            // Resolved by name at run time from the framework's resources; getIdentifier gives 0
            // when the name is unknown.
            val id = resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }

    /** Colours the status bar of this page; lightStatusBar asks for dark status-bar icons. */
    fun setStatusBarColor(color: Int, lightStatusBar: Boolean) {
        window.statusBarColor = color
        // Changes only the status bar's colour and icon shade; the decor-fits setting and the
        // navigation bar stay as setupSystemBars left them.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    /** Records a user action on this page (the fragments' showToast does the same). */
    fun showToast(action: String) = logEvent(this, action)

    companion object {
        /**
         * Colours the system bars; a status-bar colour that is not opaque lets the page draw
         * behind the status bar. lightStatusBar / lightNavigationBar ask for dark icons.
         */
        @JvmStatic
        fun setupSystemBars(
            activity: Activity,
            lightStatusBar: Boolean,
            lightNavigationBar: Boolean,
            color: Int = Color.TRANSPARENT,
            navigationColor: Int = Color.WHITE
        ) {
            // Opacity picks the layout: Color.TRANSPARENT has alpha 0, so fullScreen is true,
            // while Color.WHITE has alpha 255 and keeps content below the bar. A Boolean fourth
            // argument selects the overload below instead.
            setupSystemBars(activity, lightStatusBar, lightNavigationBar, Color.alpha(color) < 255, color, navigationColor)
        }

        /**
         * As above, with fullScreen saying whether the page draws behind the system bars.
         */
        @JvmStatic
        fun setupSystemBars(
            activity: Activity,
            lightStatusBar: Boolean,
            lightNavigationBar: Boolean,
            fullScreen: Boolean,
            color: Int = Color.TRANSPARENT,
            navigationColor: Int = Color.WHITE
        ) {
            val window = activity.window
            // With decor fitting turned off the content is laid out under the system bars, so such
            // pages must inset themselves, for example by statusBarHeight.
            WindowCompat.setDecorFitsSystemWindows(window, !fullScreen)
            window.statusBarColor = color
            window.navigationBarColor = navigationColor
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightStatusBars = lightStatusBar
            controller.isAppearanceLightNavigationBars = lightNavigationBar
        }

        /** Records a user action on the activity's page (e.g. which button was tapped). */
        @JvmStatic
        fun logEvent(activity: Activity, action: String) {
            // The page name is the runtime class's simple name, so each subclass reports under its
            // own name.
            StatisticsWrapper.statisticsUserPathReal(activity, activity.javaClass.simpleName, action)
        }
    }
}
