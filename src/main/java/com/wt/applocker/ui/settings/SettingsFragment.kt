package com.wt.applocker.ui.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.ads.AdManager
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

/**
 * Each refreshUi call registers the switch listener again, so it is registered on every resume and
 * every view-model event.
 */
@AndroidEntryPoint
class SettingsFragment : HiltSettingsBase() {
    override val layoutId: Int
        get() = R.layout.fragment_settings

    override val pageName: String
        get() = "SettingsPage"

    private lateinit var binding: AbstractSettingsBinding

    private val viewModel by activityViewModels<MainViewModel>()

    @Inject
    lateinit var appContext: AppContext


    override fun onResume() {
        super.onResume()
        refreshUi()
    }

    private fun refreshUi() {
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
        binding.switchPassword.setOnCheckChanged { isChange, isCheck ->
            if (isChange) {
                logEvent("密码保护-" + if (isCheck) "开" else "关")
                // Turning password protection off also turns fingerprint off, before the password
                // flag itself is cleared.
                if (!isCheck) {
                    appContext.setFingerprintEnabled(false)
                }
                // Turning it on saves nothing here. PasswordActivity (mode 1) handles it, and the
                // refreshUi in onResume sets the switch back to the stored state if the user
                // leaves without finishing.
                if (isCheck) {
                    PasswordActivity.start(requireActivity(), 1)
                } else {
                    appContext.setPasswordEnabled(isCheck)
                    // Redraws so the change button hides and the backgrounds and icon return to
                    // their "off" look.
                    refreshUi()
                }
            }
        }
        binding.btnChangePassword.clickWithInterval {
            logEvent("修改密码")
            // Mode 2 opens PasswordActivity for changing the password, unlike mode 1 used when
            // enabling.
            PasswordActivity.start(requireActivity(), 2)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding must be set here, because onResume, which runs after this method, calls
        // refreshUi, which reads it.
        binding = dataBinding as AbstractSettingsBinding
        binding.executePendingBindings()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleBar.btnBack.clickWithInterval {
            NavHostFragment.findNavController(this).navigateUp()
        }
        // Shown only when the build flavor is vivo
        if ("googleplay" == "vivo") {
            binding.layoutRecommendations.visibility = View.VISIBLE
            val spf = requireContext().getSharedPreferences(
                "config",
                Context.MODE_PRIVATE
            )
            // Defaults to on when the key has never been written.
            binding.switchRecommendations.isChecked = spf.getBoolean("recommendations", true)
            binding.switchRecommendations.setOnCheckChanged { isChange, isCheck ->
                if (isChange) {
                    spf.edit { putBoolean("recommendations", isCheck) }
                }
            }
        }
        val mApplication = requireActivity().application as App
        AdManager.loadBanner(this, mApplication.config.bannerAdInSetting, callback = { adView ->
            binding.adContainer.removeAllViews()
            binding.adContainer.addView(adView)
        })
        // Refreshes the password rows when the shared view model sends an event, so changes made
        // elsewhere show up here.
        viewModel.event.observe(viewLifecycleOwner, EventObserver { refreshUi() })
    }

    companion object {
        private const val NO_VALUE = 0
    }
}
