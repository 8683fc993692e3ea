/*
 * Exercises the activity-result contracts without launching anything: createIntent builds each
 * request, getSynchronousResult may answer before a launch, and parseResult turns the returned
 * code and Intent into the caller's value. Permission state comes from Robolectric's shadow of the
 * application.
 */
package app.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContractsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val camera = "android.permission.CAMERA"
    private val audio = "android.permission.RECORD_AUDIO"

    @Test
    fun permissionsAnswerAtOnceOnlyWhenNothingIsMissing() {
        val contract = RequestPermissionsContract()
        assertEquals(emptyMap<String, Boolean>(), contract.getSynchronousResult(context, arrayOf())?.value)
        // Null means the contract has to launch, since camera is not yet granted.
        assertNull(contract.getSynchronousResult(context, arrayOf(camera)))
        shadowOf(context).grantPermissions(camera)
        assertEquals(mapOf(camera to true), contract.getSynchronousResult(context, arrayOf(camera))?.value)
        // One missing permission sends the whole request through a launch, even with camera
        // already granted.
        assertNull(contract.getSynchronousResult(context, arrayOf(camera, audio)))
    }

    @Test
    fun permissionsIntentAndResultPairNamesWithGrants() {
        val contract = RequestPermissionsContract()
        val intent = contract.createIntent(context, arrayOf(camera, audio))
        assertEquals("androidx.activity.result.contract.action.REQUEST_PERMISSIONS", intent.action)
        // The two extras are parallel arrays; parseResult pairs them by index, so camera meets
        // GRANTED and audio DENIED.
        val result = Intent()
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(camera, audio))
            .putExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS",
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
            )
        assertEquals(mapOf(camera to true, audio to false), contract.parseResult(Activity.RESULT_OK, result))
        // Any code but RESULT_OK gives an empty map, whatever the data holds.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_CANCELED, result))
        // A missing Intent also gives an empty map rather than an error.
        assertEquals(emptyMap<String, Boolean>(), contract.parseResult(Activity.RESULT_OK, null))
    }

    @Test
    fun captureContractsWriteToTheGivenUriAndReportByResultCode() {
        val uri = Uri.parse("content://media/external/images/media/1")
        val picture = TakePictureContract().createIntent(context, uri)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, picture.action)
        // The picture goes to the passed Uri through EXTRA_OUTPUT, so the result carries no data
        // of its own.
        assertEquals(uri, picture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, TakeVideoContract().createIntent(context, uri).action)
        // Only the result code decides: OK with a null Intent is true, CANCELED with an Intent is
        // false.
        assertTrue(TakePictureContract().parseResult(Activity.RESULT_OK, null))
        assertFalse(TakeVideoContract().parseResult(Activity.RESULT_CANCELED, Intent()))
    }

    @Test
    fun startIntentPassesTheIntentAndResultThrough() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The same Intent instance goes out, not a copy.
        assertSame(intent, StartIntentContract().createIntent(context, intent))
        val data = Intent()
        val result = StartIntentContract().parseResult(Activity.RESULT_OK, data)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertSame(data, result.data)
    }
}
