/*
 * Produces the view model factory from the fragment's host activity instead of the fragment
 * itself.
 */
package com.rallevex.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * 获取默认的 view model 工厂
 * @param fragment 宿主实例
 */
class DefaultFactoryGetter(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws while the fragment is detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
