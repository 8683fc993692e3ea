/*
 * Sets up apps on Robolectric's shadow package manager and waits for work that other threads post
 * back to the main thread. install registers the package and its launcher activity, then
 * broadcasts ACTION_PACKAGE_ADDED so receivers in the app under test hear of it. until polls a
 * condition while running the paused main looper, which is how results from Room, loaders and
 * coroutines reach the test.
 */
package host

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the tests and the device driver share: a launchable app on the device, and waiting for the app's own threads. */
object TestDevice {
    /** Installs [pkg] with a launcher activity and tells the app, as the package manager does. */
    fun install(pkg: String, label: String, system: Boolean = false) {
        val app = RuntimeEnvironment.getApplication()
        val info = ApplicationInfo().apply {
            packageName = pkg
            name = label
            nonLocalizedLabel = label
            // A system app gets FLAG_SYSTEM and no other flag; any other app gets no flags at all.
            flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
        }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        val resolve = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = pkg
                name = "$pkg.MainActivity"
                applicationInfo = info
                nonLocalizedLabel = label
            }
            nonLocalizedLabel = label
        }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Registered under both the package-bound and the plain launcher intent, so a lookup of
        // this app's launcher and a query over all launchers both find it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(launcher).setPackage(pkg), resolve)
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, resolve)
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg")))
    }

    /** Room, loaders and coroutines answer on their own threads: idle the main looper until [done], 10 s at most. */
    fun until(done: () -> Boolean) {
        // Each of the 100 rounds moves the main looper's clock on by 300 ms, running whatever
        // falls due, then sleeps 100 ms of real time for the worker threads. A condition that is
        // already met returns after the first idle, and a condition that never is gives up after
        // about 10 s of sleep and 30 s of looper time.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            if (done()) return
            Thread.sleep(100)
        }
        // Throws IllegalStateException when done never turned true.
        error("timed out")
    }
}
