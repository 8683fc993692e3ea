/*
 * Shows the media picker grid and wires it to a view model kept in the activity's store, so the
 * fragment and its activity share one selection. On each view creation it binds the layout and
 * builds the list adapter, whose callbacks each receive this fragment. It adds drag-range
 * selection when more than one item may be picked, then asks for storage permission. The confirm
 * and cancel buttons only post values to the view model, and observers act on them.
 */
package com.rallevex.media

import android.Manifest
import android.os.Bundle
import android.view.View
import recycler.ItemWrapper
import androidx.fragment.app.createViewModelLazy
import base.BaseFragment
import com.melvivex.base.view.DragSelectRecyclerview
import app.dialogs.CustomAlertDialogFragment
import mediabinding.FragmentSysMediaBinding
import model.MediaItem
import com.wt.applock.lockapps.fingerprint.R
import app.ui.widget.RangeSelectLambda
import app.ui.widget.RangeSelectionListener
import ext.clickNoRepeat
import permission.PermissionRequestFragment
import app.media.MediaListAdapter
import app.media.PermissionRequestLambda

class MediaFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_sys_media
    lateinit var binding: FragmentSysMediaBinding

    /**
     * Created lazily on first access; both providers call requireActivity, so reading this before
     * the fragment is attached throws.
     */
    val viewModel: MediaViewModel by createViewModelLazy(
        MediaViewModel::class,
        ActivityViewModelStoreProvider(this),
        factoryProducer = ActivityViewModelFactoryProvider(this)
    )

    // true from onDestroyView until the view is created again
    var initializing = false

    /** Camera-permission results since the last grant; from the sixth on, settings are offered. */
    var cameraPermissionResults = 0

    /** The selection-limit notice on screen, dismissed when a new one is shown. */
    var limitDialog: CustomAlertDialogFragment? = null

    override fun onDestroyView() {
        super.onDestroyView()
        initializing = true
    }

    /**
     * Asks for the camera together with the storage permissions; the handlers that receive this
     * fragment decide what a grant or a denial does.
     */
    fun requestCameraPermission() {
        PermissionRequestFragment.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, *PermissionRequestFragment.storagePermissions)
        ) {
            it.onCompleted = PermissionResultHandler(this@MediaFragment)
            it.onDenied = PermissionDeniedHandler(this@MediaFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting lifecycleOwner lets LiveData used in the layout update the views, and
        // executePendingBindings applies the view model before the list is set up.
        this.binding = dataBinding as FragmentSysMediaBinding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        val adapter = MediaListAdapter {
            onSelected = MediaItemSelectAction(this@MediaFragment)
            orderOf = MediaSelectedIndexProvider(this@MediaFragment)
            onItemClick = MediaClickHandler(this@MediaFragment)
            canSelect = MaxSelectCountChecker(this@MediaFragment)
            onUnselected = MediaItemUnselectAction(this@MediaFragment)
            onCaptureClick = CaptureClickAction(this@MediaFragment)
            orderOffset = SelectedNumProvider(this@MediaFragment)
            onItemLongClick = NoopMediaCallback
        }

        // isSingleSelect reads maxSelectCount at this moment; with a limit of 1 no drag selection
        // is installed, and only the adapter's callbacks select.
        if (!viewModel.isSingleSelect) {
            val selectionHandler = DragSelectRecyclerview.SelectionHandler(
                RangeSelectionListener(binding.recyclerView) { item: Any, position: Int, selected: Boolean ->
                    val media = (item as ItemWrapper<*>).item as MediaItem
                    // Returns true only when the item's state really changes, so each item is
                    // added to or removed from the view model once even if a drag passes over it
                    // again.
                    if (media.selected != selected) {
                        media.selected = selected
                        if (selected) viewModel.addSelected(media, position)
                        else viewModel.removeSelected(media)
                        true
                    } else false
                }
            ).apply {
                mode = 3
            }
            binding.recyclerView.run {
                // The same scroller is both the touch listener that follows the drag and the
                // object handed to the sideslip start callback.
                val scroller = DragSelectRecyclerview.SelectionScroller().apply { callback = selectionHandler }
                addOnItemTouchListener(scroller)
                setSideslipStartCallback(RangeSelectLambda(AlwaysTrueProvider, scroller))
            }
        }

        binding.recyclerView.adapter = adapter
        // Cleared only after the adapter is attached, so initializing stays true while the new
        // view is still being wired.
        initializing = false

        // Asked on every view creation; a grant starts observing the media, a denial offers the
        // settings and a refusal that may be asked again closes the picker.
        PermissionRequestFragment.requestPermissions(
            this, PermissionRequestFragment.storagePermissions, PermissionRequestLambda(this)
        )

        // Both buttons go through clickNoRepeat and only post values; the observers decide what 27
        // and 201 trigger.
        binding.sure.clickNoRepeat { viewModel.postProgress(27) }
        binding.cancel.clickNoRepeat { viewModel.actionEvent.postValue(201) }
    }
}
