/*
 * Lists albums from the activity-scoped MediaViewModel. It shows a loading view and sets an
 * adapter whose click sets the title and posts an event pairing 28 with the album id. The albums
 * LiveData is handed to SysAlbumObserver.
 */
package com.rallevex.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.media.SysAlbumAdapter
import app.media.SysAlbumObserver
import app.base.BaseFragment
import com.wt.applock.lockapps.fingerprint.R
import mediabinding.FragmentSysAlbumBinding
import event.Event

class SysAlbumFragment : BaseFragment() {

    companion object{
        const val defaultRequestCode = 0
    }

    val binding: FragmentSysAlbumBinding by lazy { dataBinding as FragmentSysAlbumBinding }
    /**
     * Store and factory both come from the host activity, so fragments that resolve it this way
     * share one MediaViewModel.
     */
    private val viewModel: MediaViewModel by createViewModelLazy(
        MediaViewModel::class,
        ViewModelStoreGetter(this),
        factoryProducer = DefaultFactoryGetter(this)
    )

    override fun getLayoutId(): Int {
        return R.layout.fragment_sys_album
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            executePendingBindings()
            sysAlbumLoading.visibility = View.VISIBLE
            sysAlbumList.adapter = SysAlbumAdapter {
                viewModel.apply {
                    title.value = it.name
                    _progress.value = Event(Pair(28, it.id))
                }
            }
        }
        // Observing with the view lifecycle stops updates once the view is destroyed.
        viewModel.albums.observe(viewLifecycleOwner, SysAlbumObserver(this))
    }
}
