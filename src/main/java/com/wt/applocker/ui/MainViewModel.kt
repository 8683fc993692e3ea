package com.wt.applocker.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import event.Event
import viewmodel.BaseViewModel

/**
 * View model shared by MainActivity and its fragments (activityViewModels), and used by
 * SecurityQuestionActivity. Screens report taps through [handleClick]; each one is sent once on
 * [event], which the settings page observes to refresh itself.
 */
class MainViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(application) {

    private val _event = MutableLiveData<Event<Int>>()

    /** One-shot events; the content is the action value passed to [handleClick]. */
    val event: LiveData<Event<Int>> get() = _event

    /** Sends [action] (the settings rows send 6 to 10) as a new one-shot event. */
    fun handleClick(action: Int) {
        _event.value = Event(action)
    }
}
