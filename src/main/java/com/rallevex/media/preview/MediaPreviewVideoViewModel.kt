package com.rallevex.media.preview

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseViewModel

/**
 * View model of the media picker's video preview, built by Hilt (AppComponent's view model
 * component) with the screen's saved state.
 */
class MediaPreviewVideoViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
) : BaseViewModel(application)
