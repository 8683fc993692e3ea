/*
 * Shows one page of hideable apps and turns taps into navigation. onViewCreated binds both view
 * models to the layout and installs a HideAppListAdapter. It then observes either userApps or
 * systemApps with the view lifecycle, and AppListObserver fills the adapter from that data. A tap
 * first stores the package in selectedPackage. Inside SelectAppFragment the tap pops back; from
 * mainFragment it opens icon replacement with the package name.
 */
package fragments

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import action.ActionType
import app.ads.AdManager
import app.databinding.HideAppsListBindingBase
import app.media.ViewModelLookup
import app.ui.hideapps.HideAppListAdapter
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.hide.HideAppsViewModel
import com.wt.applocker.ui.hide.SelectAppFragment

class HideAppListFragment : HideAppListHiltFragment() {
    override val pageName = "HideAppPage"

    override val layoutId = R.layout.fragment_hide_app_list

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        binding = dataBinding as HideAppsListBindingBase
        binding.executePendingBindings()
        binding.setViewModel(mainViewModel)
        binding.setHideAppsViewModel(hideAppsViewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)

        // The adapter gets the fragment's lifecycleScope through a lambda and reports row actions
        // back; only CLICK is handled, every other type is ignored.
        binding.recyclerView.setAdapter(
            HideAppListAdapter({ lifecycleScope }) { item, _, type ->
                when (type) {
                    ActionType.CLICK -> {
                        // The tapped package becomes the selected package before any navigation
                        // happens.
                        hideAppsViewModel.selectedPackage.setValue(item.packageName)
                        reportEvent("点击应用")
                        if (this.parentFragment is SelectAppFragment) {
                            findNavController().navigateUp()
                        } else {
                            val find = NavHostFragment.findNavController(this)
                            // From any destination other than mainFragment the tap only updates
                            // the selection and reports the event, with no navigation.
                            if (find.currentDestination?.id == R.id.mainFragment) {
                                findNavController().navigate(
                                    R.id.action_mainFragment_to_iconReplacementFragment,
                                    bundleOf("packageName" to item.packageName),
                                )

                                // The interstitial request follows the navigate call and passes
                                // the hide-app interval from the app config.
                                AdManager.showInterstitial(requireActivity(), "HideApp", App.from(this).config.interstitialAdIntervalHideApp)
                            }
                        }
                    }

                    else -> {}
                }
            },
        )

        // A "position" argument of 1 selects userApps; null arguments, 0 or any other value select
        // systemApps.
        val live =
            if (arguments?.getInt("position", 0) == 1) {
                hideAppsViewModel.userApps
            } else {
                hideAppsViewModel.systemApps
            }

        live.observe(viewLifecycleOwner, AppListObserver(this))
    }

    /**
     * Created lazily on first access, from the store ViewModelLookup returns and the activity's
     * default factory; onViewCreated is the first access here.
     */
    private val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        storeProducer = { ViewModelLookup.get(this, "requireActivity().viewModelStore") },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    private val hideAppsViewModel: HideAppsViewModel by createViewModelLazy(
        HideAppsViewModel::class,
        storeProducer = { ViewModelLookup.get(this, "requireActivity().viewModelStore") },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )
    /**
     * Set at the start of onViewCreated; AppListObserver reads it, so it must not be used before
     * the view exists.
     */
    lateinit var binding: HideAppsListBindingBase
    companion object {
        const val ZERO = 0
    }
}
