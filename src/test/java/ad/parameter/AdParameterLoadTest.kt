/*
 * Runs asyLoadAdParameter against a MockWebServer under Robolectric. It collects the
 * interstitialAdIntervalLockApp value from each parameter set delivered, and whether the failure
 * callback ran. The cache is the "encryptSrc" entry of the "ad_parameter" preferences, filled
 * through cache(). Each test queues the server responses in the order its load calls request them.
 */
package ad.parameter

import adconfig.AdParameter
import android.content.Context
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** J19: cached parameters first, the download replaces them, a failure keeps them; overrides merge by channel. */
@RunWith(RobolectricTestRunner::class)
class AdParameterLoadTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Runs asyLoadAdParameter on the main dispatcher as App does; returns the intervals delivered, and whether it failed. */
    private fun load(key: String = ""): Pair<List<Int>, Boolean> {
        // App's own load starts first on the main looper; this one then begins from its cache.
        shadowOf(Looper.getMainLooper()).idle()
        AdParameterContext.loaded = false
        val got = ArrayList<Int>()
        var failed = false
        // Dispatchers.Main runs only when the Robolectric main looper is idled, hence the polling
        // loop below.
        val job = CoroutineScope(Dispatchers.Main).launch {
            asyLoadAdParameter(app, null, key, AdParameter::class.java, emptyList(), app, "googleplay", "1.0",
                { got += it.interstitialAdIntervalLockApp }, server.url("/ad_parameter.json").toString(), { failed = true })
        }
        // The loop polls for up to 10 seconds. A job still running after that is not cancelled,
        // and the assertion sees whatever has arrived by then.
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return got to failed
    }

    /**
     * commit writes synchronously, so the cached copy is in place before load reads it.
     */
    private fun cache(json: String) = app.getSharedPreferences("ad_parameter", Context.MODE_PRIVATE).edit()
        .putString("encryptSrc", json).commit()

    @Test
    fun theCachedCopyAppliesFirstAndTheDownloadReplacesIt() {
        cache("""{"插屏-锁定应用": 3}""")
        server.enqueue(MockResponse().setBody("""{"插屏-锁定应用": 5}"""))
        // The list holds 3 from the cache and then 5 from the download, and the failure callback
        // did not run.
        assertEquals(listOf(3, 5) to false, load())
        // The download is the next start's cached copy.
        server.enqueue(MockResponse().setResponseCode(500))
        // The second load starts from 5, the first download now cached. The 500 response adds no
        // value and only sets the failure flag.
        assertEquals(listOf(5) to true, load())
    }

    @Test
    fun aFailedDownloadWithNothingCachedKeepsTheDefaults() {
        server.enqueue(MockResponse().setResponseCode(404))
        // An empty list means no parameter set was delivered at all, and only the failure callback
        // ran.
        assertEquals(emptyList<Int>() to true, load())
    }

    @Test
    fun aKeyMeansHexAesAndTheChannelOverrideWins() {
        val key = "0123456789abcdef"
        // The top-level value 3 is meant to lose to the block for the channel passed to load,
        // "googleplay"; the "huawei" block's 9 must not apply.
        val json = """{"插屏-锁定应用": 3, "p-googleplay": {"插屏-锁定应用": 4}, "p-huawei": {"插屏-锁定应用": 9}}"""
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        // The ciphertext goes out as lowercase hex, two digits per byte; a byte of -1 formats as
        // "ff".
        val hex = cipher.doFinal(json.toByteArray()).joinToString("") { "%02x".format(it) }
        server.enqueue(MockResponse().setBody(hex))
        // Only 4 arrives: the channel override replaced 3, and with nothing cached only the
        // download delivers a value.
        assertEquals(listOf(4) to false, load(key))
    }
}
