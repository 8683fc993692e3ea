/*
 * Reads region and language from the app's configuration locale, with the JVM default only as a
 * fallback.
 */
package beltera

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Reads the first locale of the app's configuration for the remote-config locale lookup.
 */
object LocaleUtil {

    /**
     * First entry of the configuration's locale list, or Locale.getDefault() when that list gives
     * none.
     */
    private fun locale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

    /**
     * Upper-case region code, e.g. "TW" or "JP"; empty when the locale has no region.
     */
    fun countryCode(context: Context): String = locale(context).country.uppercase(Locale.ROOT)

    /**
     * The key of the locale's language in the config: the language code, e.g. "ja" or "ko".
     * Chinese is split by script: "zh-Hant" for traditional (script Hant, or Taiwan, Hong Kong,
     * Macau) and "zh-Hans" otherwise.
     */
    fun languageKey(context: Context): String {
        val locale = locale(context)
        val language = locale.language
        if (language != "zh") {
            return language
        }
        // Worked cases: zh_TW with no script gives zh-Hant, and zh_CN gives zh-Hans. zh-Hans-HK
        // has an explicit script, so the region is ignored and it gives zh-Hans.
        val traditional = locale.script == "Hant" ||
            (locale.script.isEmpty() && locale.country in setOf("TW", "HK", "MO"))
        return if (traditional) "zh-Hant" else "zh-Hans"
    }
}
