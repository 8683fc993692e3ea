/*
 * Application object that holds the app's shared state and starts its services. onCreate publishes
 * the singleton, registers the lifecycle callbacks and the package-change receiver, and configures
 * AdManager from the default ad parameters. It then downloads the remote parameters in the
 * background and swaps them in, and starts analytics at launch only once the user has accepted the
 * terms. It also owns the lock overlay window drawn over other apps and the one-shot flags that
 * decide what a return to the foreground shows.
 */
package com.wt.applocker

import ad.parameter.asyLoadAdParameter
import adconfig.AdParameter
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.ads.AdManager
import app.ads.AdProviderRegistry
import app.backup.LockRepository
import app.di.AppContext
import app.di.BaseApplication
import app.init.UmengInitTask
import com.efs.sdk.base.core.util.concurrent.WorkThreadUtil
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.data.PackageChangeReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import repository.AppRepository

/**
 * The application. BaseApplication builds the DI graph and injects [appContext],
 * [appRepository] and [lockRepository] before onCreate runs here.
 *
 * [config] holds the remote ad parameters (adconfig.AdParameter, defaults until the download in
 * onCreate finishes). Callers read its fields directly:
 * splash timeout = openAppAdTimeout (seconds); open / toggle splash = openAppAdInterval /
 * switchAppAdInterval with probabilityOpenAppAdChangeInterstitialAd /
 * probabilitySwitchAppAdChangeInterstitialAd; banners = bannerAdInHome / bannerAdInSetting /
 * bannerAdInLockApp / bannerAdInHideApp; interstitials = interstitialAdIntervalLockApp /
 * interstitialAdIntervalHideApp; review intervals = commentIntervalLockApp /
 * commentIntervalHideApp.
 */
class App : BaseApplication() {

    /**
     * Injected by BaseApplication; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: AppContext

    lateinit var appRepository: AppRepository

    lateinit var lockRepository: LockRepository

    /** Remote ad parameters; replaced as a whole when a download or the cached copy is decoded. */
    @Volatile
    var config: AdParameter = AdParameter()

    /** Flags that decide whether the next return to the foreground shows the splash / lock. */
    @JvmField
    val lockState = LockState()

    /** The lock overlay shown over another app, or null. */
    var lockView: View? = null
        /**
         * Changed only through setLockView, which also adds or removes the window.
         */
        private set

    /** Package of the app the lock overlay covers, or null. */
    var lockedApp: String? = null
        private set

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, and Dispatchers.Main
     * starts the work on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        // Must stay first, since the steps below use what BaseApplication sets up.
        super.onCreate()
        // Published before the steps below, so getInstance works from anything they call.
        instance = this
        // Registered at start, so every activity, including the first, passes through the
        // callbacks.
        registerActivityLifecycleCallbacks(LifecycleCallbacks())
        PackageChangeReceiver.register(this)
        setupAds()
        loadAdParameters()
        // Analytics start at launch only when the terms were accepted on an earlier run; otherwise
        // they wait for a call to startAnalytics.
        if (getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("user_protocol_showed", false)) {
            startAnalytics()
        }
    }

    /**
     * Starts Umeng analytics with the app's key (setting umeng_app_key, or the system property
     * umeng.app.key) and [CHANNEL]; called once the privacy terms are accepted.
     */
    fun startAnalytics() {
        // The flag is set before the task is submitted, so a second call returns here even while
        // the first init is still pending.
        if (analyticsStarted) return
        analyticsStarted = true
        // A system property, when set, wins over the string resource; the same rule holds for the
        // ad parameter URL and key.
        val appKey = System.getProperty("umeng.app.key") ?: getString(R.string.umeng_app_key)
        // Initialisation runs on a worker thread through WorkThreadUtil, not on the caller's
        // thread.
        WorkThreadUtil.submit(UmengInitTask(this, appKey, CHANNEL, ""))
    }

    private var analyticsStarted = false

    /**
     * AdManager's state: its counters' preferences, the provider registry, the switch and the
     * cooldowns, read from [config] each time so downloaded parameters apply at once.
     */
    private fun setupAds() {
        // Ad counters persist in the "ad_manager" preferences, so they survive restarts.
        AdManager.sp = getSharedPreferences(AD_PREFS, Context.MODE_PRIVATE)
        AdManager.adSource = AdProviderRegistry().apply {
            // AdMob (id 1) with a flat config: its debug entry gets the sample ad unit ids. The
            // tree holds no release ad unit ids, so the debug entry is the one created.
            updateConfig(mapOf(1 to mapOf(
                "appName" to getString(R.string.app_name), "appId" to "", "splashId" to "",
                "interstitialId" to "", "bannerId" to "", "rewardId" to "", "nativeId" to "",
            )))
        }
        // ADMOB is 1, the key the config map above uses, so the provider is built from that entry.
        AdManager.provider = AdManager.adSource?.createProvider(ADMOB, true)
        // A plain copy of the default value, not read through config, so paramsLoaded has to set
        // it again.
        AdManager.enabled = config.enableAd
        AdManager.splashInterval = { config.splashAdTimeInterval }
        AdManager.interstitialInterval = { config.interstitialAdTimeInterval }
        AdManager.bannerInterval = { config.splashAdAndInterstitialAdTimeInterval }
    }

    fun appContext(): AppContext = appContext

    fun lockState(): LockState = lockState

    /** Same flags as [lockState]; [LockState.openedSettings] is one of them. */
    fun appState(): LockState = lockState

    /**
     * Shows [view] as the lock overlay above other apps (removing the one shown before), or with
     * null removes the overlay.
     */
    fun setLockView(view: View?) {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Trace: setLockView(a) adds a; setLockView(b) removes a and adds b; setLockView(b) again
        // does nothing, since b is neither removed nor re-added; setLockView(null) removes b.
        val old = lockView
        lockView = view
        // Only an attached view is removed, since removing one that is not attached throws.
        if (old != null && old !== view && old.isAttachedToWindow) {
            windowManager.removeViewImmediate(old)
        }
        if (view != null && !view.isAttachedToWindow) {
            // From Android O, windows over other apps must use TYPE_APPLICATION_OVERLAY; older
            // releases accept TYPE_PHONE.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            }
            // Full screen in both directions, and FLAG_LAYOUT_IN_SCREEN positions it against the
            // whole screen. Without FLAG_NOT_FOCUSABLE the overlay takes touches and key input, so
            // the covered app cannot be used beneath it.
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
            )
            params.gravity = Gravity.TOP or Gravity.START
            // addView throws unless the app may draw over other apps, so the overlay permission
            // must be granted before this is called.
            windowManager.addView(view, params)
        }
    }

    fun setLockedApp(packageName: String?) {
        // Only records the package; showing or removing the overlay is setLockView's job.
        lockedApp = packageName
    }

    /**
     * The app went to the background with its lock screens: its tasks are closed so nothing of it
     * stays visible in recents (used where excluding from recents does not hold).
     */
    fun onEnterBackground(activity: Activity?) {
        // With an activity, only its own task is finished and removed from recents.
        if (activity != null) {
            activity.finishAndRemoveTask()
            return
        }
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // appTasks lists only this app's own tasks, so every one of them is closed.
        activityManager?.appTasks?.forEach { it.finishAndRemoveTask() }
    }

    /** Downloads the remote ad parameters (cached copy first); failures keep the defaults. */
    private fun loadAdParameters() {
        val url = System.getProperty("ad.parameter.url") ?: getString(R.string.ad_parameter_url)
        val key = System.getProperty("ad.parameter.key") ?: getString(R.string.ad_parameter_key)
        // A failed package lookup leaves the version empty rather than stopping start-up.
        val versionName = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        // Not awaited: onCreate returns at once, and config keeps its defaults until paramsLoaded
        // runs.
        scope.launch {
            // paramsLoaded replaces config as a whole and then updates AdManager.enabled, the one
            // setting not read through config.
            asyLoadAdParameter(
                context = this@App,
                key = key,
                paramsCls = AdParameter::class.java,
                subTypes = emptyList(),
                assignContext = this@App,
                ch = CHANNEL,
                cv = versionName,
                paramsLoaded = {
                    config = it
                    AdManager.enabled = it.enableAd
                },
                url = url,
                loadFailure = { Log.w(TAG, "ad parameters not loaded, defaults kept") },
            )
        }
    }

    /** Lifecycle hooks of every activity: splash on return from the background, recents. */
    class LifecycleCallbacks : app.ads.AppLifecycleCallbacks() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /** One-shot flags consumed by AppLifecycleCallbacks when the app comes back. */
    class LockState {
        /** The next return to the foreground shows neither splash nor lock. */
        @Volatile
        @JvmField
        var skipNextForeground = false

        /** The next foreground/background change is ignored (e.g. a system screen was opened). */
        @Volatile
        @JvmField
        var ignoreLock = false

        /** Set before opening a permission screen; the same flag as [skipNextForeground]. */
        var skipNextLock: Boolean
            get() = skipNextForeground
            set(value) {
                // skipNextLock and openedSettings both write this one field, so clearing either
                // also clears skipNextForeground and the other alias.
                skipNextForeground = value
            }

        /** Set when this app's settings page was opened; the same flag as [skipNextForeground]. */
        var openedSettings: Boolean
            get() = skipNextForeground
            set(value) {
                skipNextForeground = value
            }
    }

    companion object {
        private const val TAG = "App"

        /** Distribution channel sent with the ad parameter request. */
        const val CHANNEL = "googleplay"

        private const val AD_PREFS = "ad_manager"

        /** AdProviderRegistry's id of the AdMob provider. */
        private const val ADMOB = 1

        @Volatile
        private var instance: App? = null

        /**
         * Throws IllegalStateException until onCreate has run.
         */
        @JvmStatic
        fun getInstance(): App = instance ?: throw IllegalStateException("App not created")

        /**
         * Casts the application context, so it throws ClassCastException when the application is
         * not App.
         */
        @JvmStatic
        fun get(context: Context): App = context.applicationContext as App

        /**
         * requireContext throws IllegalStateException when the fragment is not attached.
         */
        @JvmStatic
        fun from(fragment: Fragment): App = get(fragment.requireContext())
    }
}
