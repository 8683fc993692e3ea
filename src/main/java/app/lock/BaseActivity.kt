/*
 * Base that ties PasswordActivity into the dependency graph and sets up its system bars. One
 * component manager is created lazily and reused. Injection runs from the context-available
 * callback, ahead of the body of onCreate, and onCreate then applies the colour from
 * statusBarColor.
 */
package app.lock

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import base.AdController
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.password.PasswordActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt base of PasswordActivity (what Hilt generates as its Hilt_ class): once the activity has a
 * context its fields are injected through the activity component (PasswordActivityInjector), and
 * view models come from Hilt's factory. It also colours the system bars with [statusBarColor].
 */
abstract class BaseActivity : AdController(), GeneratedComponentManagerHolder {

    /**
     * Volatile, so the unlocked read in componentManager sees a manager fully built by another
     * thread.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentManagerLock = Any()
    private var injected = false

    /** The page's own colour, the one the status bar shows unless [statusBarColor] says else. */
    val themeColor: Int
        get() = ContextCompat.getColor(this, R.color.colorBackground)

    init {
        addOnContextAvailableListener { inject() }
    }

    /** Colour of the status bar; a colour that is not opaque lets the page draw behind it. */
    open fun statusBarColor(): Int = themeColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate, so an override of statusBarColor can already use
        // injected fields.
        AdController.setupSystemBars(this, true, false, statusBarColor())
    }

    protected open fun inject() {
        if (!injected) {
            // Set first, so a call made while injecting does not inject twice.
            injected = true
            (generatedComponent() as PasswordActivityInjector).injectPasswordActivity(this as PasswordActivity)
        }
    }

    override fun componentManager(): ActivityComponentManager {
        // Fast path without the lock. Inside the lock the field is checked again, so threads
        // racing here still share one manager.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
