/*
 * Drives PermissionRequestFragment.requestPermissions against a Robolectric activity and checks
 * which single callback it fires: completion when everything is already granted, a list of
 * denials, or a list needing a rationale. Each test hosts a plain Fragment in a FragmentActivity
 * and records every callback as a string. It answers the system dialog by feeding the last
 * recorded request, with chosen grant results, back through onRequestPermissionsResult.
 */
package permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The config swaps in the plain Application, so the app's own Application class does not run in
 * these tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PermissionRequestFragmentTest {
    private val camera = "android.permission.CAMERA"
    private val audio = "android.permission.RECORD_AUDIO"

    /**
     * commitNow attaches the fragment before returning, so requestPermissions always gets a
     * fragment that is already in its activity.
     */
    private fun hostFragment(): Pair<FragmentActivity, Fragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        return activity to fragment
    }

    /**
     * The list is returned at once and filled as callbacks arrive, so a test can answer the dialog
     * first and then read what was recorded.
     */
    private fun request(fragment: Fragment, vararg permissions: String): MutableList<String> {
        val events = mutableListOf<String>()
        PermissionRequestFragment.requestPermissions(fragment, arrayOf(*permissions)) {
            it.onCompleted = { granted -> events += "completed:$granted" }
            it.onDenied = { denied -> events += "denied:" + denied.joinToString() }
            it.onRationaleNeeded = { asked -> events += "rationale:" + asked.joinToString() }
        }
        return events
    }

    private fun answer(activity: FragmentActivity, vararg results: Int) {
        // Replays the request the shadow activity last recorded, so the request code matches
        // whatever requestPermissions chose; results pair by position with its
        // requestedPermissions.
        val asked = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results)
    }

    @Test
    fun grantedPermissionsCompleteWithoutAsking() {
        val (activity, fragment) = hostFragment()
        shadowOf(activity.application).grantPermissions(camera)
        // Duplicates and an empty string are passed too; with camera granted, the call completes
        // with true at once and records no request.
        assertEquals(listOf("completed:true"), request(fragment, camera, camera, ""))
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun missingPermissionsAreAskedOnceEachAndTheAnswerReported() {
        val (activity, fragment) = hostFragment()
        val events = request(fragment, camera, camera, audio)
        // Camera is passed twice but asked once: the recorded request holds camera, then audio.
        assertArrayEquals(arrayOf(camera, audio), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        // Results pair by position: camera is granted and audio denied, so only audio is reported
        // as denied and no completion event appears.
        answer(activity, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("denied:$audio"), events)
    }

    @Test
    fun aGrantedAnswerCompletes() {
        val (activity, fragment) = hostFragment()
        val granted = request(fragment, camera)
        answer(activity, PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf("completed:true"), granted)
    }

    @Test
    fun aRationaleWinsOverDenials() {
        val (activity, fragment) = hostFragment()
        // With a rationale flagged for camera and both permissions then denied, the only event is
        // a rationale naming camera, with no denial event.
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(camera, true)
        val denied = request(fragment, camera, audio)
        answer(activity, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("rationale:$camera"), denied)
    }
}
