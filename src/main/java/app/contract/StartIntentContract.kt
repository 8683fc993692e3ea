package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityContract] that launches the given intent and wraps the result code and data.
 */
class StartIntentContract : ActivityContract<Intent, ActivityResult>() {
    /**
     * The caller's intent is launched unchanged, and parseResult hands back the raw code and data
     * uninterpreted.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
