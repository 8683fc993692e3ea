/*
 * Smoke test of the start path: the application is the app's App with its graph built, the launch
 * intent resolves to SplashActivity, and that activity survives create, start and resume without
 * finishing.
 */
package com.wt.applocker

import com.wt.applocker.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun appBuildsItsGraphAndTheLauncherActivityStarts() {
        val app = RuntimeEnvironment.getApplication() as App
        assertNotNull(app.appContext)
        // The !! fails the test if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        assertFalse(splash.isFinishing)
    }
}
