package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

/**
 * Contract between a caller and the activity it starts: builds the launch intent
 * and turns the returned result into an output value.
 *
 * @param I input type passed in to create the intent
 * @param O output type of the result, returned by [parseResult]
 */
abstract class ActivityContract<I, O> : ActivityResultContract<I, O>() {
    /**
     * Create an intent that can be used for [startActivityForResult][android.app.Activity.startActivityForResult].
     */
    abstract override fun createIntent(context: Context, input: I): Intent

    /**
     * Compute or return the synchronous result for this contract without launching the corresponding [Intent].
     *
     * The result may be null, indicating that the operation should continue as normal by
     * launching the intent returned by [createIntent].
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED")
    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // Default answer is null, so the intent from createIntent is always launched; subclasses
        // override this to return a result directly, for example when nothing needs asking,
        // without starting any activity.
        return null
    }

    /**
     * Convert result obtained from
     * [startActivityForResult][android.app.Activity.startActivityForResult] to
     * an output value.
     *
     * @param resultCode [android.app.Activity.RESULT_OK] if retrieved successfully, [android.app.Activity.RESULT_CANCELED] otherwise
     * @param intent returned data, or `null` if there is none
     */
    abstract override fun parseResult(resultCode: Int, intent: Intent?): O
}
