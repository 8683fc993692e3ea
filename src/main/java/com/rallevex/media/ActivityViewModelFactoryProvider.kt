/*
 * Hands out the host activity's default view model factory; requireActivity throws if the fragment
 * is detached.
 */
package com.rallevex.media

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
