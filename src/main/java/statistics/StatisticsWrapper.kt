/*
 * Gives Java and Kotlin callers one static method for user-path events. Each event carries a
 * single attribute, "path", which holds the given value.
 */
package statistics

import android.content.Context
import com.umeng.analytics.MobclickAgent

object StatisticsWrapper {
    /**
     * Records one step of the user's path: the event with the value the user chose (e.g. which
     * button of a dialog was tapped), sent to Umeng analytics.
     */
    @JvmStatic
    fun statisticsUserPathReal(context: Context, event: String, value: String) {
        MobclickAgent.onEventObject(context, event, mapOf<String, Any>("path" to value))
    }
}
