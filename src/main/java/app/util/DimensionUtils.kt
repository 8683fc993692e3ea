/*
 * Stateless helpers for unit conversion and device checks. The ROM type is recomputed from Build
 * fields on every call, and the two other ROM methods only forward to it.
 */
package app.util

import android.content.Context
import android.os.Build
import android.util.TypedValue
import com.wt.applocker.App

/** Screen-size and device helpers. */
object DimensionUtils {
    const val ROM_OTHER = 0
    const val ROM_XIAOMI = 1
    const val ROM_HUAWEI = 2
    const val ROM_OPPO = 3
    const val ROM_VIVO = 4
    const val ROM_SAMSUNG = 5
    const val ROM_HONOR = 6

    /** [dp] density-independent pixels in pixels on [context]'s display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

    /** The maker's ROM family, from Build.MANUFACTURER / BRAND (one of the ROM_ constants). */
    @JvmStatic
    fun getRomType(): Int {
        // Both fields are lowercased and joined, so a match in either one counts; a missing field
        // becomes empty.
        val maker = (Build.MANUFACTURER ?: "").lowercase() + " " + (Build.BRAND ?: "").lowercase()
        // The first match wins, so a string containing words from two branches gets the earlier
        // branch; no match gives ROM_OTHER.
        return when {
            "xiaomi" in maker || "redmi" in maker -> ROM_XIAOMI
            "huawei" in maker -> ROM_HUAWEI
            "honor" in maker -> ROM_HONOR
            "oppo" in maker || "realme" in maker || "oneplus" in maker -> ROM_OPPO
            "vivo" in maker || "iqoo" in maker -> ROM_VIVO
            "samsung" in maker -> ROM_SAMSUNG
            else -> ROM_OTHER
        }
    }

    @JvmStatic
    fun romType(): Int = getRomType()

    @JvmStatic
    fun getDeviceType(): Int = getRomType()

    /** The running application's context. */
    @JvmStatic
    fun current(): Context = App.getInstance()
}
