/*
 * Holds a coroutine body that loads the banner ad for the lock-app screen, using the banner
 * profile from the application's config. The nested callback then places the returned banner view
 * into the fragment's ad container.
 */
package app.lock.ui

import android.view.View
import app.ads.AdManager
import app.ads.AdViewUtils
import com.wt.applocker.App
import com.wt.applocker.ui.lock.LockAppListFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadAdBannerAction(
    private val fragment: LockAppListFragment,
    continuation: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Reads the banner profile through requireActivity, so the fragment must be attached when this
     * runs. It returns Unit as the body's result.
     */
    fun invokeSuspend(result: Any?): Any? {
        val adProfile = (fragment.requireActivity().application as App).config.bannerAdInLockApp
        AdManager.loadBanner(fragment, adProfile, callback = AdBannerCallback(fragment))
        return Unit
    }

    /**
     * Runs the body once in the launching scope.
     */
    override suspend fun invoke(value: CoroutineScope) {
        invokeSuspend(Unit)
    }

    class AdBannerCallback(
        private val fragment: LockAppListFragment
    ) : (View) -> Unit {
        /**
         * Called with the loaded banner, this adds it to the container and passes zero for all
         * four extra arguments.
         */
        override fun invoke(banner: View) {
            val frame = fragment.binding.adContainer
            AdViewUtils.addBannerView(frame, banner, 0, 0, 0, 0)
        }
    }
}
