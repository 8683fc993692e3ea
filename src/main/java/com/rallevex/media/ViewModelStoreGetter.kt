package com.rallevex.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * 获取 view model store
 * @param fragment 宿主实例
 */
class ViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Uses the activity's store; requireActivity throws if the fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
