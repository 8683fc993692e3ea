/*
 * Gives view models the application context and a status-bar height that is looked up once, when
 * the view model is built. Using the application context rather than an activity means the context
 * can outlive screens held by the view model.
 */
package viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base of the app's view models. Bindings read [context] and [topPadding] as fields.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** The application context, for resources. */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    val context: Context = application.applicationContext

    /** Height of the status bar in pixels: the top padding of toolbars drawn under it. */
    @JvmField
    val topPadding: LiveData<Int> = MutableLiveData(statusBarHeight(context))

    fun getString(resId: Int): String = context.getString(resId)

    companion object {
        @SuppressLint("DiscouragedApi", "InternalInsetResource")
        @JvmStatic
        fun statusBarHeight(context: Context): Int {
            // Looks up the platform's status_bar_height dimension by name. A result of 0 means no
            // such resource exists, and the padding is then 0.
            val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        }
    }
}
