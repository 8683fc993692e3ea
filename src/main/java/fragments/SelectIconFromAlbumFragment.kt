/*
 * Lists icons taken from the album and lets the user add, pick or delete one, passing the pick to
 * the enclosing IconReplacementFragment. onViewCreated installs a SelectIconFromAlbumAdapter whose
 * callback handles ADD, SELECTED and DELETE. It loads the icons once when the view model has none,
 * and observes albumIcons and iconPath. ADD launches CustomImageActivity through iconLauncher, and
 * SelectIconResultCallback receives the result. The parent fragment is only touched while the
 * current navigation destination is iconReplacementFragment.
 */
package fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import action.ActionType
import app.databinding.AbstractRecyclerBinding
import app.media.ViewModelLookup
import app.ui.hideapps.SelectIconFromAlbumAdapter
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.custom.CustomImageActivity
import com.wt.applocker.ui.hide.HideAppsViewModel
import com.wt.applocker.ui.hide.IconReplacementFragment
import app.contract.StartIntentContract
import java.io.File
import kotlinx.coroutines.launch

class SelectIconFromAlbumFragment : SelectIconFromAlbumHiltFragment() {
    override val pageName = "ReplaceIconPage"

    override val layoutId = R.layout.fragment_select_icon_from_album

    /**
     * Built the same way as on the hide list page; albumIcons and iconPath are read from this
     * instance.
     */
    val viewModel: HideAppsViewModel by createViewModelLazy(
        HideAppsViewModel::class,
        storeProducer = { ViewModelLookup.get(this, "requireActivity().viewModelStore") },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
    )

    override fun onViewCreated(
        view: View,
        bundle: Bundle?,
    ) {
        binding = dataBinding as AbstractRecyclerBinding
        binding.executePendingBindings()
        binding.setLifecycleOwner(viewLifecycleOwner)

        val theAdapter =
            SelectIconFromAlbumAdapter(
                requireContext(),
            ) { path: String, position: Int, type: ActionType ->
                when (type) {
                    ActionType.ADD -> {
                        if (this.isIconReplacementDestination()) {
                            val context = this.requireContext()

                            // Asks the picker for one still image: a single selection, no GIFs and
                            // no cropping.
                            val intent =
                                Intent(context, CustomImageActivity::class.java).apply {
                                    putExtra("mediaType", "IMAGE")
                                    putExtra("isNeedGif", false)
                                    putExtra("maxSelectCount", 1)

                                    putExtra("needCrop", false)
                                }

                            iconLauncher.launch(intent)
                        }
                    }

                    ActionType.SELECTED -> {
                        if (this.isIconReplacementDestination()) {
                            // The cast relies on this fragment being a child of
                            // IconReplacementFragment whenever the destination check passes.
                            val parent = this.parentFragment as IconReplacementFragment
                            parent.setIconPath(path)
                        }
                        // Rebinds every row after a pick, not just the tapped one.
                        val adapter = binding.recyclerView.adapter
                        adapter?.notifyDataSetChanged()
                        reportEvent("选择相册添加图标")
                    }

                    ActionType.DELETE -> {
                        // The callback's path is treated as a file path here, while only its name
                        // is compared with selectedPath, which holds a bare name under the
                        // adapter's cacheDir.
                        val apppath = File(path)
                        if (apppath.exists()) {
                            apppath.delete()
                        }

                        val adapter = binding.recyclerView.adapter
                        (adapter as? SelectIconFromAlbumAdapter)?.let {
                            // Deleting the selected file moves the selection. The entry after it
                            // is preferred, then the one before it, and otherwise the selection is
                            // cleared. For example, at position 2 the next entry is used when
                            // itemCount exceeds 3.
                            if (it.selectedPath == apppath.name) {
                                val thePath =
                                    if (it.itemCount > (position + 1)) {
                                        it.currentList.get((position + 1)).item
                                    } else if (it.itemCount > 2) {
                                        it.currentList[position.minus(1)].item
                                    } else {
                                        ""
                                    }
                                it.selectedPath = thePath
                                // Rows read selectedPath when bound: rebind so the mask moves too.
                                it.notifyDataSetChanged()

                                if (this.isIconReplacementDestination()) {
                                    val parent = this.parentFragment as IconReplacementFragment
                                    parent.setIconPath(
                                        if (it.selectedPath.isEmpty()) {
                                            ""
                                        } else {
                                            // The parent receives the absolute file under
                                            // cacheDir, or an empty string once nothing is
                                            // selected.
                                            File(it.cacheDir, it.selectedPath).absolutePath
                                        },
                                    )
                                }
                            }
                        }

                        // The current list is copied before the removal, so observers get a new
                        // list instance; a null value is written back as null.
                        viewModel.albumIcons.setValue(
                            viewModel.albumIcons.value?.toMutableList()
                                ?.apply { removeIf(FileNamePredicate(apppath)) },
                        )
                    }

                    else -> {}
                }
            }

        binding.recyclerView.adapter = theAdapter

        // The check waits until the fragment is started and loads only when albumIcons is null or
        // empty, so returning to the page reuses loaded icons. Loading runs in viewModelScope,
        // which is tied to the view model rather than to this fragment.
        lifecycleScope.launchWhenStarted {
            if (viewModel.albumIcons.value.isNullOrEmpty()) {
                viewModel.viewModelScope.launch {
                    viewModel.initIconFromAlbum()
                }
            }
        }
        // Both observers are bound to the view lifecycle and receive this fragment to update its
        // views.
        viewModel.albumIcons.observe(viewLifecycleOwner, AlbumIconsObserver(this))
        viewModel.iconPath.observe(viewLifecycleOwner, AlbumIconPathObserver(this))
    }

    /**
     * Guards every cast of parentFragment and the ADD launch; the check reads the NavController's
     * current destination each time it is called.
     */
    private fun isIconReplacementDestination(): Boolean {
        return NavHostFragment.findNavController(this).currentDestination?.id == R.id.iconReplacementFragment
    }

    /**
     * Assigned in onViewCreated; the adapter callbacks read it when handling SELECTED and DELETE.
     */
    lateinit var binding: AbstractRecyclerBinding
    companion object {
        const val ZERO = 0
    }

    /**
     * Registered as a field initializer, during construction, which the Activity Result API
     * requires before the fragment is created.
     */
    private val iconLauncher =
        this.registerForActivityResult(
            StartIntentContract(),
            SelectIconResultCallback(this),
        )
}
