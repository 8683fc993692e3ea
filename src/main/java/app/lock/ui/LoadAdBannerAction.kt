package app.lock.ui

import android.view.View
import app.ads.AdManager
import app.ads.AdViewUtils
import com.wt.applocker.App
import com.wt.applocker.ui.lock.LockAppListFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Coroutine body that loads the banner once; it never suspends and ignores the incoming result.
 */
class LoadAdBannerAction(
    private val fragment: LockAppListFragment,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invokeSuspend(result: Any?): Any? {
        // Banner id comes from the application's ad config, so the activity's application must be
        // an App.
        val adProfile = (fragment.requireActivity().application as App).config.bannerAdInLockApp
        AdManager.loadBanner(fragment, adProfile, callback = AdBannerCallback(fragment))
        return Unit
    }

    /**
     * Each call builds a fresh instance bound to the given continuation and runs the body
     * immediately.
     */
    override fun invoke(value: CoroutineScope, continuation: Continuation<Unit>): Any {
        LoadAdBannerAction(fragment, continuation as Continuation<Any?>).invokeSuspend(Unit)
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LoadAdBannerAction(fragment, completion as Continuation<Any?>) as Continuation<Unit>
    }

    /**
     * Receives the loaded banner view and places it into the fragment's ad container.
     */
    class AdBannerCallback(
        private val fragment: LockAppListFragment
    ) : Lambda(1), Function1<View, Unit> {
        override fun invoke(banner: View) {
            val frame = fragment.binding.adContainer
            AdViewUtils.addBannerView(frame, banner, 0, 0, 0, 0)
        }
    }
}
