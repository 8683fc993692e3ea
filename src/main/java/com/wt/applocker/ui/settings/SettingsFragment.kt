/*
 * Runs the settings screen: a password-protection switch with a change-password button, a
 * recommendations switch on the vivo channel, a banner ad, and rows for the agreements, rating,
 * sharing and about. onResume and view-model events both call refreshUi, which reads the password
 * flag from AppContext, restyles the password row and attaches the switch and button listeners.
 * Row taps arrive as integer codes on the activity-scoped MainViewModel event and are sent to
 * onRowClick. Turning protection on hands off to PasswordActivity, so the switch shows the stored
 * flag again at the next resume.
 */
package com.wt.applocker.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.ads.AdManager
import app.dialogs.CustomAlertDialogFragment
import app.lock.agreement.PrivacyPolicyOpener
import app.lock.agreement.UserAgreementOpener
import comment.CommentManager
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import app.databinding.AbstractSettingsBinding
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.password.PasswordActivity
import app.di.AppContext
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import javax.inject.Inject
import utils.clickWithInterval

@AndroidEntryPoint
class SettingsFragment : HiltSettingsBase() {
    override val layoutId: Int
        get() = R.layout.fragment_settings

    override val pageName: String
        get() = "SettingsPage"

    /**
     * Assigned in onViewCreated, which runs before onResume, so refreshUi can use it.
     */
    private lateinit var binding: AbstractSettingsBinding

    /**
     * Shared with the host activity, so the rows' events come from the same MainViewModel the
     * activity holds.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    @Inject
    lateinit var appContext: AppContext


    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    private fun refreshUi() {
        // For example, a true flag checks the switch, shows the change button and picks both
        // "open" drawables; false reverses all four.
        appContext.isPasswordEnabled().let {
            binding.switchPassword.isChecked = it
            binding.btnChangePassword.isVisible = it
            binding.layoutPassword.setBackgroundResource(
                if (it) R.drawable.bg_settings_item_bg_password_open else R.drawable.bg_settings_item_bg
            )
            binding.ivPassword.setBackgroundResource(
                if (it) R.drawable.ic_settings_password_protection_icon_open else R.drawable.ic_settings_password_protection_icon_def
            )
        }
        // Only user-flagged changes act. Turning off also applies the change and redraws at once.
        // Turning on only opens PasswordActivity, and the flag is written elsewhere.
        binding.switchPassword.setOnCheckChanged { isChange, isCheck ->
            if (isChange) {
                logEvent("密码保护-" + if (isCheck) "开" else "关")
                if (!isCheck) {
                    // Fingerprint is cleared whenever password protection goes off, so it never
                    // stays enabled without a password.
                    appContext.setFingerprintEnabled(false)
                }
                if (isCheck) {
                    PasswordActivity.start(requireActivity(), 1)
                } else {
                    appContext.setPasswordEnabled(isCheck)
                    refreshUi()
                }
            }
        }
        binding.btnChangePassword.clickWithInterval {
            logEvent("修改密码")
            // Mode 2 here, against mode 1 used when enabling protection.
            PasswordActivity.start(requireActivity(), 2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class's binding is cast, and pending bindings run before the view model and
        // lifecycle owner are set.
        binding = dataBinding as AbstractSettingsBinding
        binding.executePendingBindings()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleBar.btnBack.clickWithInterval {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // Shown only when the build flavor is vivo
        if (App.CHANNEL == "vivo") {
            binding.layoutRecommendations.visibility = View.VISIBLE
            val spf = requireContext().getSharedPreferences(
                "config",
                Context.MODE_PRIVATE
            )
            // Defaults to on when nothing has been stored under "recommendations".
            binding.switchRecommendations.isChecked = spf.getBoolean("recommendations", true)
            binding.switchRecommendations.setOnCheckChanged { isChange, isCheck ->
                if (isChange) {
                    spf.edit { putBoolean("recommendations", isCheck) }
                }
            }
        }
        val mApplication = requireActivity().application as App
        // Clearing the container first keeps a single banner even if the callback fires more than
        // once.
        AdManager.loadBanner(this, mApplication.config.bannerAdInSetting, callback = { adView ->
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView)
        })
        // The rows' taps, seen before the refresh below takes the event, so each acts once.
        viewModel.event.observe(viewLifecycleOwner) { if (!it.handled) it.content?.let(::onRowClick) }
        viewModel.event.observe(viewLifecycleOwner, EventObserver { refreshUi() })
    }

    /** The value each row sends (SettingsFragmentBinding): 8 user agreement, 6 privacy policy, 7 rate us, 10 share, 9 about. */
    private fun onRowClick(action: Int) {
        val activity = requireActivity()
        when (action) {
            // Both openers are built and then invoked as functions with the activity.
            8 -> UserAgreementOpener(activity)()
            6 -> PrivacyPolicyOpener(activity)()
            7 -> CommentManager.openStore(activity, App.CHANNEL)
            10 -> {
                // The share link of the googleplay channel from the ad parameters, else the store's page.
                val link = App.from(this).config.shareUrlGoogle.ifBlank {
                    "https://play.google.com/store/apps/details?id=${activity.packageName}"
                }
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                startActivity(Intent.createChooser(send, getString(R.string.bind_settings_share)))
            }
            9 -> CustomAlertDialogFragment.create(
                R.layout.dialog_permission_short_cut_compat,
                titleResId = R.string.app_name,
                tipStr = getString(R.string.bind_settings_version, activity.packageManager.getPackageInfo(activity.packageName, 0).versionName),
                onResult = {}
            ).show(childFragmentManager, "about")
        }
    }

    companion object {
        private const val NO_VALUE = 0
    }
}
