/*
 * Lists the recommended icons found under the assets folder "icon". Selecting one hands the item
 * to the parent IconReplacementFragment through setIconPath and redraws the whole list. The
 * fragment also observes the activity-shared iconPath with MediaListObserver for as long as its
 * view lives.
 */
package fragments

import action.ActionType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.media.MediaListObserver
import app.ui.hideapps.SelectIconFromRecommendAdapter
import com.wt.applock.lockapps.fingerprint.R
import app.databinding.AbstractListBinding
import com.wt.applocker.ui.hide.HideAppsViewModel
import com.wt.applocker.ui.hide.IconReplacementFragment
import dagger.hilt.android.AndroidEntryPoint
import recycler.ItemWrapper

@AndroidEntryPoint
class ReplaceIconFragment : ReplaceIconHiltFragment() {

    lateinit var binding: AbstractListBinding
    /**
     * Shared with the activity, so other fragments see the same iconPath and selection state.
     */
    val viewModel: HideAppsViewModel by activityViewModels()

    companion object {
        const val defaultIndex: Int = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the base class supplies a binding other than AbstractListBinding.
        binding = dataBinding as AbstractListBinding
        binding.executePendingBindings()
        binding.lifecycleOwner = viewLifecycleOwner
        val recyclerView = binding.recyclerView
        // The callback receives the item, an unused index and an action type. Only SELECTED does
        // anything.
        val iconListAdapter = SelectIconFromRecommendAdapter { item, _, actionType ->
            when (actionType) {
                ActionType.SELECTED -> {
                    // 仅当处于图标替换页面时，才把所选图标交给父页面
                    if (NavHostFragment.findNavController(this).currentDestination?.id == R.id.iconReplacementFragment) {
                        (parentFragment as IconReplacementFragment).setIconPath(item)
                    }
                    // This runs whether or not the destination check passed, so every row is
                    // rebound and can redraw its selection state.
                    recyclerView.adapter?.notifyDataSetChanged()
                    showToast("选择推荐图标")
                }
                else -> {}
            }
        }
        // A null result from list() passes null to submitList, which leaves the list empty.
        val filePathArray = requireContext().assets.list("icon")
        val listWrapper = filePathArray?.map { ItemWrapper(it) }
        iconListAdapter.submitList(listWrapper)
        recyclerView.adapter = iconListAdapter
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed.
        viewModel.iconPath.observe(viewLifecycleOwner, MediaListObserver(this, 1))
    }

    override val pageName: String
        get() = "ReplaceIconPage"

    override val layoutId: Int
        get() = R.layout.fragment_select_icon_from_recommend
}
