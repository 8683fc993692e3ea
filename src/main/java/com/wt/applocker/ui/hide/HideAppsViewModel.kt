/*
 * Hide-apps screen state: system and downloaded app lists requested once from the repository at
 * construction, plus observable holders for the chosen icon path, selected package and album
 * icons.
 */
package com.wt.applocker.ui.hide

import android.app.Application
import androidx.lifecycle.MutableLiveData
import viewmodel.BaseViewModel
import recycler.ItemWrapper
import repository.AppRepository

class HideAppsViewModel(
    application: Application,
    repository: AppRepository,
) : BaseViewModel(application) {
    // 系统应用
    val systemApps = repository.getApps(true)

    // 下载应用
    val userApps = repository.getApps(false)

    // 所选图标的路径
    val iconPath = MutableLiveData<String>()

    val selectedPackage = MutableLiveData<String>()

    val albumIcons = MutableLiveData<List<ItemWrapper<String>>>()

}
