/*
 * Runs the home screen of the app locker. It shows either a locking card or an unlock card,
 * depending on whether locking is enabled, and sends taps on the cards to the locked-app list, to
 * password setup, or to switching the lock on and off. Before the app list opens or the lock turns
 * on, requestMissingPermissions checks usage access, overlay drawing and a stored auto start flag.
 * It shows a dialog for only the first item that is missing, and returns true only when none is
 * missing. Settings screens open through two result launchers, and each launch sets skipNextLock
 * on the app's lock state. The cards are refreshed on visibility changes, on lock toggles and
 * through an observer on the shared locked-app LiveData.
 */
package app.lock.ui

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.wt.applocker.App
import com.wt.applocker.service.LockService
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.lock.LockAppsViewModel
import com.wt.applocker.ui.password.PasswordActivity
import com.wt.applock.lockapps.fingerprint.R
import app.di.AppContext
import app.databinding.LockAppsBindingBase
import action.ActionType
import app.dialogs.CustomAlertDialogFragment
import app.ads.AdManager
import app.ads.AdViewUtils
import app.contract.StartIntentContract
import app.lock.agreement.ManufacturerSettings
import app.util.onSingleClick
import comment.CommentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The entry point annotation lets Hilt fill the injected appContext. The click handlers,
 * updateLockCards and requestMissingPermissions all read appContext, so they depend on that
 * injection having happened.
 */
@AndroidEntryPoint
class LockAppFragment : HiltLockAppsBase() {

    @Inject
    lateinit var appContext: AppContext


    /**
     * Assigned at the start of onViewCreated by casting the base class's dataBinding.
     * updateLockCards and onVisibilityChanged use it, so calling them before onViewCreated throws
     * an uninitialized property error.
     */
    lateinit var binding: LockAppsBindingBase

    var pageState: Int = 0

    // Size of the locked list at its last change (AppListObserver)
    var lastLockedCount: Int = 0

    /**
     * Scoped to the hosting activity, so this model is shared with the other fragments of that
     * activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Also activity scoped, so the locked list chosen on the app list screen is the same one read
     * here. Its value is read synchronously in several places and may be null before the first
     * emission; every reader treats null like an empty list.
     */
    val lockAppsViewModel: LockAppsViewModel by activityViewModels()

    // Set when the usage access screen had to be opened through its resolved component
    var usageAccessFallback: Pair<Boolean, Long> = Pair(false, 0L)

    /**
     * The launch result itself is ignored. Coming back from the usage access screen only resets
     * the fallback marker, and only when the fallback path had set it.
     */
    private val intentLauncher = registerForActivityResult(StartIntentContract()) { _ ->
        if (usageAccessFallback.first) {
            usageAccessFallback = Pair(false, 0L)
        }
    }

    /**
     * Returning from the overlay settings screen runs the permission check again. If the user
     * granted overlays and the auto start flag is still false, the auto start dialog appears next
     * without another tap.
     */
    private val intentLauncherOverlay = registerForActivityResult(StartIntentContract()) { _ ->
        homeForeground()
    }

    /**
     * With locking enabled, the locking card shows and its animation starts. Otherwise the unlock
     * card shows with one of two tips: the select-apps tip for a null or empty list, and the
     * unlock tip when, for example, three apps are locked.
     */
    fun updateLockCards() {
        if (appContext.isLockEnabled()) {
            binding.cardLocking.visibility = View.VISIBLE
            binding.cardUnlock.visibility = View.GONE
            binding.lockAnimation.startAnimation()
        } else {
            binding.cardLocking.visibility = View.GONE
            binding.cardUnlock.visibility = View.VISIBLE
            val list = lockAppsViewModel.lockedAppsLiveData.value
            if (list == null || list.isEmpty()) {
                binding.tvCardLockAppSelectTip.visibility = View.VISIBLE
                binding.tvCardUnlockTip.visibility = View.GONE
            } else {
                binding.tvCardLockAppSelectTip.visibility = View.GONE
                binding.tvCardUnlockTip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * pageVisible belongs to the base class. The cards are refreshed on every call, even when
     * visibility did not change, so a lock state changed elsewhere shows up when the page returns.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (pageVisible != visible) {
            pageVisible = visible
        }
        updateLockCards()
    }


    /**
     * Does nothing once the auto start flag is stored. After that point, returning from the
     * overlay screen shows no further dialog.
     */
    private fun homeForeground() {
        if (!appContext.prefs.getBoolean("sp_Permission_tip1", false)) {
            requestMissingPermissions()
        }
    }

    // Returns true when every permission is granted, otherwise shows the dialog for the first missing one
    fun requestMissingPermissions(): Boolean {
        // Set from the app ops mode of the usage stats op for this app's uid and package; a mode
        // of 0 (MODE_ALLOWED) means granted.
        var canUseStats: Boolean
        val context: Context = requireContext()
        try {
            val packageManager = context.packageManager
            val applicationInfo =
                packageManager.getApplicationInfo(context.packageName, 0)
            val appOps =
                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // On Android Q and later the unsafeCheckOpNoThrow variant is used; older releases use
            // checkOpNoThrow.
            canUseStats = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOps.unsafeCheckOpNoThrow(
                    "android:get_usage_stats",
                    applicationInfo.uid,
                    applicationInfo.packageName
                )
                appOps.unsafeCheckOpNoThrow(
                    "android:get_usage_stats",
                    applicationInfo.uid,
                    applicationInfo.packageName
                ) == 0
            } else {
                appOps.checkOpNoThrow(
                    "android:get_usage_stats",
                    applicationInfo.uid,
                    applicationInfo.packageName
                )
                if (appOps.checkOpNoThrow(
                        "android:get_usage_stats",
                        applicationInfo.uid,
                        applicationInfo.packageName
                    ) == 0
                ) {
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a missing package entry or app ops service, counts as no usage
            // access.
            canUseStats = false
        }
        // Without a usage access settings screen there is nothing to ask for
        val usageAccessGranted = if (canUseStats) {
            true
        } else if (requireContext().packageManager.queryIntentActivities(
                Intent("android.settings.USAGE_ACCESS_SETTINGS"), PackageManager.MATCH_DEFAULT_ONLY
            ).size > 0
        ) {
            // Example: the op is denied and one settings activity resolves the usage access
            // action, so this is false and the usage dialog is shown. With zero resolving
            // activities it would be true and the check moves on to overlays.
            false
        } else {
            true
        }
        // Overlay permission is read live on each call, so a grant made in settings counts on the
        // next check.
        val canDrawOverlays = Settings.canDrawOverlays(requireContext())
        val autoStartTipShown = appContext.prefs.getBoolean("sp_Permission_tip1", false)
        // Only when all three hold does the method return true. In every other case exactly one
        // dialog is shown, in the order usage access, overlays, auto start, and the method returns
        // false whatever the user then does.
        if (usageAccessGranted && canDrawOverlays && autoStartTipShown) {
            return true
        }
        if (!usageAccessGranted) {
            // Only the DONE1 result acts; every other dialog result just closes the dialog.
            CustomAlertDialogFragment.create(
                R.layout.dialog_permission_tip,
                tipResId = R.string.permission_get_usage_stats_tip,
                onResult = { dialogAction: ActionType ->
                    if (dialogAction == ActionType.DONE1) {
                        // The first attempt targets the usage access action with this app's
                        // package URI. If launching throws, the code resolves the activities for
                        // the bare action and launches the first one explicitly.
                        val result = runCatching {
                            val intent = Intent("android.settings.USAGE_ACCESS_SETTINGS")
                            intent.data = Uri.fromParts(
                                "package",
                                requireContext().packageName,
                                null
                            )
                            intentLauncher.launch(intent)
                            // Reached only when the launch above did not throw; the fallback path
                            // sets the same flag after its own launch.
                            App.from(this).lockState().skipNextLock = true
                        }
                        if (result.exceptionOrNull() != null) {
                            val list = requireContext().packageManager.queryIntentActivities(
                                Intent("android.settings.USAGE_ACCESS_SETTINGS"),
                                PackageManager.MATCH_DEFAULT_ONLY
                            )
                            // The marker records the time of the fallback. The result callback of
                            // intentLauncher clears it back to false and 0 when the settings
                            // screen returns.
                            usageAccessFallback = Pair(
                                true,
                                System.currentTimeMillis()
                            )
                            val intent2 = Intent()
                            intent2.data = Uri.fromParts(
                                "package",
                                requireContext().packageName,
                                null
                            )
                            intent2.component = ComponentName(
                                list[0].activityInfo.packageName,
                                list[0].activityInfo.name
                            )
                            intentLauncher.launch(intent2)
                            App.from(this).lockState().skipNextLock = true
                        }
                    }
                }
            ).show(childFragmentManager, "")
        } else if (!canDrawOverlays) {
            // Reached only when usage access counts as granted and overlays are not allowed.
            CustomAlertDialogFragment.create(
                R.layout.dialog_permission_tip,
                tipResId = R.string.permission_draw_overlays_tip,
                onResult = { dialogAction: ActionType ->
                    if (dialogAction == ActionType.DONE1) {
                        // Set before launching, so returning from the overlay settings screen does
                        // not trigger the lock.
                        App.from(this).lockState().skipNextLock = true
                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                        intent.data = Uri.fromParts(
                            "package",
                            requireContext().packageName,
                            null
                        )
                        // The settings activity leaves the back stack once the user navigates away
                        // from it, and it does not appear in recents.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        intentLauncherOverlay.launch(intent)
                    }
                }
            ).show(childFragmentManager, "")
        } else if (!autoStartTipShown) {
            // Reached only when usage access and overlays are both fine but the auto start flag is
            // still false.
            CustomAlertDialogFragment.create(
                R.layout.dialog_permission_tip,
                tipResId = R.string.permission_auto_start_background_run_tip1,
                doneResId = R.string.turn_on,
                onResult = { dialogAction: ActionType ->
                    if (dialogAction == ActionType.DONE1) {
                        App.from(this).lockState().skipNextLock = true
                        val context = requireContext()
                        var launched = false
                        // Try the manufacturer's own auto start / background settings screens
                        for ((manufacturer, targets) in ManufacturerSettings.autoStartTargets) {
                            if (Build.MANUFACTURER.equals(
                                    manufacturer,
                                    ignoreCase = true
                                )
                            ) {
                                for (target in targets) {
                                    try {
                                        val intent: Intent? =
                                            if (target.contains("/")) {
                                                val componentIntent = Intent()
                                                componentIntent.addFlags(
                                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                                )
                                                componentIntent.component =
                                                    ComponentName.unflattenFromString(
                                                        target
                                                    )
                                                componentIntent
                                            } else context.packageManager.getLaunchIntentForPackage(
                                                target
                                            )
                                        // If starting fails for any reason, including no launch
                                        // intent for the package, the exception is caught and the
                                        // next target is tried.
                                        context.startActivity(intent)
                                        launched = true
                                        // break leaves only the target loop. The outer loop goes
                                        // on, but launched stays true, so the fallback below is
                                        // skipped.
                                        break
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        // When no manufacturer target started, a short fixed toast is shown. Then
                        // the app details settings screen is tried, and if that throws, the
                        // general settings screen is opened.
                        if (!launched) {
                            Toast.makeText(
                                context,
                                "兼容方案",
                                Toast.LENGTH_SHORT
                            ).show()
                            try {
                                val intent = Intent()
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.action =
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                intent.data = Uri.fromParts(
                                    "package",
                                    context.packageName,
                                    null
                                )
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                val intent = Intent(Settings.ACTION_SETTINGS)
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                        }
                    }
                    if (dialogAction == ActionType.DONE1 || dialogAction == ActionType.DONE3) {
                        appContext.prefs.edit {
                            putBoolean(
                                "sp_Permission_tip1",
                                true
                            )
                        }
                    }
                }
            ).show(childFragmentManager, "")
        }
        return false
    }

    fun openLockAppList() {
        // Navigating with a main-fragment action from another destination would throw in the
        // Navigation library, so taps that arrive after leaving the main page are dropped.
        if (!isOnMainPage()) {
            return
        }
        // When something is missing, a dialog is shown and navigation stops; the user has to tap
        // again after granting.
        if (!requestMissingPermissions()) return
        logEvent("选择锁定应用")
        NavHostFragment.findNavController(this).navigate(R.id.action_mainFragment_to_lockAppListFragment, null)
    }

    fun isOnMainPage(): Boolean {
        // A null current destination counts as not being on the main page.
        return NavHostFragment.findNavController(this).currentDestination?.id == R.id.mainFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first, because every statement below reads binding.
        binding = dataBinding as LockAppsBindingBase
        binding.executePendingBindings()
        binding.viewModel = mainViewModel
        binding.lockAppsViewModel = lockAppsViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The first-use guide overlay appears only while the card has never been tapped and
        // locking is off.
        if (!appContext.prefs.getBoolean("sp_guide_HomeCardClick", false) && !appContext.isLockEnabled()) {
            binding.guideMask.visibility = View.VISIBLE
            binding.guideClickSelectTextTip.visibility = View.VISIBLE
            binding.guideClickSelectIcTip.visibility = View.VISIBLE
        }

        binding.btnSettings.onSingleClick {
            if (isOnMainPage()) {
                logEvent("设置")
                findNavController()
                    .navigate(R.id.action_mainFragment_to_settingsFragment, null)
            }
        }

        binding.lockAppsCard.onSingleClick {
            // The first card tap stores the guide flag and hides the guide, then continues to the
            // app list like the other select controls.
            if (!appContext.prefs.getBoolean("sp_guide_HomeCardClick", false)) {
                appContext.prefs.edit { putBoolean("sp_guide_HomeCardClick", true) }
                binding.guideMask.visibility = View.GONE
                binding.guideClickSelectTextTip.visibility = View.GONE
                binding.guideClickSelectIcTip.visibility = View.GONE
            }
            openLockAppList()
        }

        binding.selectAppsButton.onSingleClick {
            openLockAppList()
        }

        binding.selectAppsIcon.onSingleClick {
            openLockAppList()
        }

        // There are three outcomes. An empty or null list opens the app list. Having no password
        // opens PasswordActivity with 1. Otherwise, when every permission is present, locking is
        // enabled and the service is started.
        binding.btnLockOn.onSingleClick {
            //读取锁的应用
            val list = lockAppsViewModel.lockedAppsLiveData.value
            if (list == null || list.isEmpty()) {
                openLockAppList()
            } else if (!appContext.hasPassword()) {
                PasswordActivity.start(requireActivity(), 1)
            } else {
                if (requestMissingPermissions()) {
                    logEvent("锁定")

                    // Enabled before updateLockCards so the refresh shows the locking card.
                    appContext.setLockEnabled(true)

                    updateLockCards()

                    val activity = requireActivity()
                    // On Android O and later a started background service must be a foreground
                    // service, and it has to call startForeground shortly after starting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        activity.startForegroundService(Intent(activity, LockService::class.java))
                    } else {
                        activity.startService(Intent(activity, LockService::class.java))
                    }
                    // Asks for a review, with the interval for the lock action taken from the app
                    // config; the callback does nothing.
                    CommentManager.requestReview(
                        requireActivity(),
                        App.from(this).config.commentIntervalLockApp,
                        "LockApp",
                        callback = { }
                    )
                }
            }
        }

        binding.btnLockOff.onSingleClick {
            logEvent("取消锁定")
            // Turning the lock off needs no permission check. The cards are refreshed and then the
            // interstitial is offered.
            appContext.setLockEnabled(false)

            updateLockCards()
            showLockOffInterstitial(this)
        }
        // The banner's ad unit comes from the app config; when it loads, it is added to the ad
        // container.
        AdManager.loadBanner(
            this,
            (requireActivity().application as App).config.bannerAdInLockApp,
            callback = { banner -> AdViewUtils.addBannerView(binding.adContainer, banner, 0, 0, 0, 0) }
        )
        // Keeps the card tips and the card's app icons in step with the locked list, tied to the
        // view lifecycle.
        lockAppsViewModel.lockedAppsLiveData.observe(viewLifecycleOwner, AppListObserver(this))
        // Runs each time the view is created, after the observer is registered.
        appContext.homeInitializer.initialize()
    }


    companion object {
        /**
         * Kept in the companion object and given the fragment explicitly; the interstitial
         * interval comes from the app config.
         */
        private fun showLockOffInterstitial(lockAppFragment: LockAppFragment) {
            AdManager.showInterstitial(
                lockAppFragment.requireActivity(),
                "LockApp",
                App.from(lockAppFragment).config.interstitialAdIntervalLockApp
            )
        }
    }

    /**
     * Fixed page name reported to the base class.
     */
    override fun getPageName(): String {
        return "LockAppPage"
    }

    /**
     * Layout the base class inflates into dataBinding, which onViewCreated casts to
     * LockAppsBindingBase.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_lock_apps
    }
}
