package com.wt.applocker.ui.hide

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import recycler.ItemWrapper
import repository.AppRepository

/**
 * Hide-app screen state; both lists come from getApps, whose boolean picks system (true) or
 * downloaded (false) apps.
 */
class HideAppsViewModel(
    application: Application,
    repository: AppRepository,
) : BaseViewModel(application) {
    // 系统应用
    val systemApps = repository.getApps(true)

    // 下载应用
    val userApps = repository.getApps(false)

    // 搜索关键词
    val keyword = MutableLiveData<String>()

    val searchQuery = MutableLiveData<String>()

    val selectedPackages = MutableLiveData<List<ItemWrapper<String>>>()

}
