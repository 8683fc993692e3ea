/*
 * Runnable that computes one flag by reflection and stores it with apply, which updates memory at
 * once and writes to disk in the background.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Background half of the HarmonyOS check the shortcut code reads from the "um_umcrash" prefs: finds
 * out once whether the device runs HarmonyOS and stores it under "um_apm_harmony", so later taps
 * read it without doing the reflection on the main thread.
 */
class PrefsWarmupTask(
    private val context: Context,
    private val preferences: SharedPreferences,
) : Runnable {

    override fun run() {
        preferences.edit().putBoolean("um_apm_harmony", isHarmonyOs()).apply()
    }

    /** HarmonyOS reports its brand through com.huawei.system.BuildEx.getOsBrand(). */
    private fun isHarmonyOs(): Boolean = try {
        // Any failure, such as the class or method being absent on other devices, is caught and
        // stored as false; a null brand also gives false.
        val buildEx = context.classLoader.loadClass("com.huawei.system.BuildEx")
        "harmony".equals(buildEx.getMethod("getOsBrand").invoke(null)?.toString(), ignoreCase = true)
    } catch (e: Throwable) {
        false
    }
}
