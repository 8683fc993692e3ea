package com.rallevex.media

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.Toast
import recycler.ItemWrapper
import androidx.fragment.app.createViewModelLazy
import base.BaseFragment
import com.melvivex.base.view.DragSelectRecyclerview
import com.rallevex.media.databinding.FragmentSysMediaBinding
import com.rallevex.media.model.MediaModel
import com.wt.applock.lockapps.fingerprint.R
import com.melvivex.base.view.SelectionHandler
import dragselect.SideslipStartCallback
import ext.clickNoRepeat
import permission.PermissionRequestFragment
import app.media.MediaListAdapter

class MediaFragment : BaseFragment() {

    override val layoutRes: Int
        get() = R.layout.fragment_sys_media
    lateinit var binding: FragmentSysMediaBinding

    /**
     * Both stores come from the host activity, so this model is shared with the activity and
     * outlives this fragment's view.
     */
    val viewModel: MediaViewModel by createViewModelLazy(
        MediaViewModel::class,
        ActivityViewModelStoreProvider(this),
        ActivityViewModelFactoryProvider(this)
    )

    // true from onDestroyView until the view is created again
    var initializing = false

    override fun onDestroyView() {
        super.onDestroyView()
        // Stays true until onViewCreated has attached a new adapter.
        initializing = true
    }

    fun requestCameraPermission() {
        PermissionRequestFragment.request(
            this,
            Manifest.permission.CAMERA,
            *PermissionRequestFragment.storagePermissions
        ) {
            onCompleted = CameraPermissionGranted(this@MediaFragment)
            onDenied = CameraPermissionDenied(this@MediaFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding = dataBinding as FragmentSysMediaBinding
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        val adapter = MediaListAdapter {
            bindItem = ItemBinder(this@MediaFragment)
            idProvider = ItemIdProvider(this@MediaFragment)
            onItemClick = ItemClickHandler(this@MediaFragment)
            isMultiSelect = MultiSelectCheck(this@MediaFragment)
            selectable = SelectableCheck(this@MediaFragment)
            onClear = ClearHandler(this@MediaFragment)
            spanCount = SpanCountProvider(this@MediaFragment)
            onLongClick = LongClickHandler
        }

        // Drag selection is wired only when more than one item may be picked.
        if (!viewModel.isSingleSelect) {
            val selectionHandler = DragSelectRecyclerview.SelectionProcessor(
                SelectionHandler(binding.recycler) { item: Any, position: Int, selected: Boolean ->
                    val media = (item as ItemWrapper<*>).item as MediaModel
                    // Returns true only when the item's state actually flips, so repeated drag
                    // passes over the same item never add or remove it twice.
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
            binding.recycler.run {
                // The touch listener and the side-swipe callback share this one scroller, which
                // resets through the same processor.
                val scroller = DragSelectRecyclerview.SelectionScroller().apply { reset = selectionHandler }
                addOnItemTouchListener(scroller)
                setSideslipStartCallback(SideslipStartCallback(AlwaysTrueProvider, scroller))
            }
        }

        binding.recycler.adapter = adapter
        initializing = false

        // Asked on every view creation; a denial only shows a toast and the screen stays open.
        PermissionRequestFragment.request(this, *PermissionRequestFragment.storagePermissions) {
            onDenied = { Toast.makeText(context, R.string.no_permission, Toast.LENGTH_SHORT).show() }
        }

        // Posts option 27 with 0 as the second value; cancel goes through actionEvent with 201
        // instead.
        binding.sure.clickNoRepeat { viewModel.postProgress(27) }
        binding.cancel.clickNoRepeat { viewModel.actionEvent.postValue(201) }
    }
}
