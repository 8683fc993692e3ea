/*
 * Finishes the media fragment's hosting activity whenever invoked, ignoring the string array it
 * receives.
 */
package app.media

import com.rallevex.media.MediaFragment

class FinishOnDenyLambda(private val fragment: MediaFragment) :
    Function1<Array<out String>, Unit> {
    override fun invoke(p1: Array<out String>) {
        val activity = fragment.requireActivity()
        activity.finish()
    }
}
