package com.rallevex.media

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.media.SysAlbumAdapter
import app.media.SysAlbumObserver
import base.BaseFragment
import base.BindingFactory
import com.wt.applock.lockapps.fingerprint.R
import databinding.SysAlbumBinding
import event.Event

class SysAlbumFragment : BaseFragment() {

    companion object{
        const val defaultRequestCode = 0
    }

    private val binding: SysAlbumBinding by lazy(BindingFactory(this))
    /**
     * Scoped to the host activity's store, so every fragment of that activity shares one
     * MediaViewModel instance.
     */
    private val mediaViewModel: MediaViewModel by createViewModelLazy(
        MediaViewModel::class,
        ViewModelStoreGetter(this),
        DefaultFactoryGetter(this)
    )

    override fun getLayoutRes(): Int {
        return R.layout.fragment_sys_album
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            executePendingBindings()
            sysAlbumLoading.visibility = View.VISIBLE
            sysAlbumList.adapter = SysAlbumAdapter {
                mediaViewModel.apply {
                    title.value = it.name
                    // Tapping an album sets its name as the title and posts the pair (28, album
                    // id) as pending progress.
                    pendingProgress.value = Event(Pair(28, it.id))
                }
            }
        }
        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        mediaViewModel.pagedMedia.observe(viewLifecycleOwner, SysAlbumObserver(this))
    }
}
