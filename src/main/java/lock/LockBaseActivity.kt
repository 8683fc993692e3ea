/*
 * componentManager creates the ActivityComponentManager once under a lock, and generatedComponent
 * reads the component from it. The context-available listener runs inject, which casts that
 * component and this activity to the SecurityQuestionActivity types, so any other subclass fails
 * the cast.
 */
package lock

import androidx.lifecycle.ViewModelProvider
import app.lock.SecurityQuestionActivityInjector
import base.AdController
import com.wt.applocker.ui.password.SecurityQuestionActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of SecurityQuestionActivity (what Hilt generates as its Hilt_ class): once the
 * activity has a context its fields are injected through the activity component
 * (SecurityQuestionActivityInjector), and view models come from Hilt's factory.
 */
abstract class LockBaseActivity : AdController(), GeneratedComponentManagerHolder {

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    init {
        // Registered in the constructor, so it is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener { inject() }
    }

    protected open fun inject() {
        if (!injected) {
            // Set first, so a call made while injecting does not inject twice.
            injected = true
            (generatedComponent() as SecurityQuestionActivityInjector)
                .injectSecurityQuestionActivity(this as SecurityQuestionActivity)
        }
    }

    override fun componentManager(): ActivityComponentManager {
        // Fast path without the lock; @Volatile makes a manager set by another thread visible
        // here.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            // Checked again under the lock so two threads cannot each create a manager.
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
