/*
 * Derives the list of unlocked apps for display. Each change of lockedAppsLiveData stores the
 * entries, bumps generation and launches unlockAppsChange on the IO dispatcher. That job waits
 * until locked entries and apps are both set, removes locked packages, and reconciles the rest
 * into combinedApps. Waiting jobs from older generations quit.
 */
package com.wt.applocker.ui.lock

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.backup.AppInfo
import app.backup.LockRepository
import app.backup.LockedApp
import app.lock.ui.LockAppsDataObserver
import app.lock.ui.LockAppsListObserver
import viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recycler.ItemWrapper
import repository.AppRepository

class LockAppsViewModel(
    application: Application,
    val lockRepository: LockRepository,
    appRepository: AppRepository,
) : BaseViewModel(application) {
    @JvmField
    val lockedAppsLiveData = MediatorLiveData<List<ItemWrapper<LockedApp>>>().apply {
        val locked = lockRepository.lockedSource.getLockedApps(0)
        addSource(locked, LockAppsListObserver(this, this@LockAppsViewModel))
    }

    /**
     * Must be declared after lockedAppsLiveData, because this initializer adds that property as a
     * source.
     */
    val combinedApps = MediatorLiveData<List<ItemWrapper<AppInfo>>>().apply {
        addSource(lockedAppsLiveData, LockedAppsObserver())
        addSource(appRepository.store.observeApps(), LockAppsDataObserver(this@LockAppsViewModel))
    }

    // 刷新代次
    @JvmField
    var generation: Int = 0

    // 锁定的应用
    var lockedEntries: List<ItemWrapper<LockedApp>>? = null

    // 应用列表
    @JvmField
    var apps: List<AppInfo>? = null

    // 正在刷新
    var isRefreshing: Boolean = false

    var isDirty: Boolean = false

    // 未锁定变更
    fun unlockAppsChange(requestedGeneration: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // 等待数据就绪，期间若有新的刷新请求则放弃本次
            while (lockedEntries == null || apps == null || isRefreshing) {
                // Each newer request bumps generation, so this job gives up instead of competing;
                // otherwise it polls every 10 ms.
                if (requestedGeneration != generation) return@launch
                delay(10)
            }

            if (requestedGeneration != generation) return@launch

            val currentEntries = lockedEntries
            // A job for a newer generation waits in the loop above until this flag clears.
            isRefreshing = true
            if (currentEntries != null) {
                val lockedItems = currentEntries.toMutableList()
                val appsList = apps?.toMutableList()
                if (appsList != null) {
                    // 去掉已锁定的应用
                    var index1 = appsList.size - 1
                    // Removes each app whose package matches a locked entry, and removes the
                    // matched entry too, so one locked entry removes one app. Example: apps [A, B,
                    // C] with locked [B] leave [A, C].
                    while (index1 >= 0) {
                        var index2 = lockedItems.size - 1
                        while (index2 >= 0) {
                            if (appsList[index1].packageName == lockedItems[index2].item.packageName) {
                                appsList.removeAt(index1)
                                lockedItems.removeAt(index2)
                                break
                            }
                            index2--
                        }
                        index1--
                    }

                    // Drops current rows whose package is no longer among the unlocked apps; with
                    // [A, C] left, rows [A, B, D] become [A].
                    val currentList = combinedApps.value.orEmpty().toMutableList()
                    index1 = currentList.size - 1
                    while (index1 >= 0) {
                        if (appsList.none { it.packageName == currentList[index1].item.packageName }) {
                            currentList.removeAt(index1)
                        }
                        index1--
                    }

                    // New packages are inserted at their position in the unlocked list, while
                    // existing rows only get their name updated, in place on the shared item.
                    // Continuing the example, A keeps its row and C is inserted at index 1, giving
                    // [A, C].
                    appsList.forEachIndexed { index, item ->
                        val pkg = item.packageName
                        val title = item.appName
                        val wrapper = currentList.firstOrNull { it.item.packageName == pkg }
                        if (wrapper == null) {
                            currentList.add(index, ItemWrapper<AppInfo>(item))
                        } else {
                            wrapper.item.appName = title
                        }
                    }

                    // Set from a background thread, so the value is posted to the main thread.
                    combinedApps.postValue(currentList)
                }
            }

            // Cleared even when nothing was posted, so waiting jobs can proceed.
            isRefreshing = false
        }
    }

    inner class LockedAppsObserver :
        Observer<List<ItemWrapper<LockedApp>>> {
        override fun onChanged(value: List<ItemWrapper<LockedApp>>) {
            // Storing the entries and bumping generation before launching marks every earlier
            // waiting job as stale.
            lockedEntries = value
            generation++
            unlockAppsChange(generation)
        }
    }
}
