/*
 * Fragment base that inflates its page through data binding and reports when the page is really
 * visible. Visibility comes from two sources: resume and pause, and show/hide transactions through
 * onHiddenChanged. Both funnel into onVisibilityChanged, which records pageVisible for subclasses
 * that override it. Every event helper ends in logEvent, which writes the page label and event
 * name to logcat.
 */
package base

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.di.AppContext
import com.wt.applocker.App

/**
 * What base.BaseFragment and app.base.BaseFragment share: the page's view is inflated through data
 * binding from its layout id ([dataBinding]), taps are logged as events under the page name,
 * and small view helpers.
 */
abstract class DataBindingFragment : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var dataBinding: ViewDataBinding

    /** Whether the page is shown; pages that track it set it in onVisibilityChanged. */
    var pageVisible = false

    /** The app's preferences. */
    val appPreferences: AppContext
        get() = App.get(requireContext()).appContext

    protected abstract fun pageLayout(): Int

    protected abstract fun pageLabel(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, pageLayout(), container, false)
        // Binds LiveData in the layout to the view's lifecycle, so updates stop when the view is
        // destroyed even if the fragment lives on.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes with its activity; it is reported visible only once
        // onHiddenChanged shows it.
        if (!isHidden) {
            onVisibilityChanged(true)
        }
    }

    override fun onPause() {
        super.onPause()
        // Reported even when the page is already hidden, so subclasses may receive false twice in
        // a row.
        onVisibilityChanged(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibilityChanged(!hidden)
    }

    /** Called when the page is shown (resumed, not hidden) or leaves the screen. */
    open fun onVisibilityChanged(visible: Boolean) {
        pageVisible = visible
    }

    /** Records a user action on this page. */
    fun logEvent(name: String) {
        Log.i(EVENT_TAG, "${pageLabel()}: $name")
    }

    /**
     * record, trackEvent, reportEvent, showTip and showToast only call logEvent; none of them
     * shows anything on screen.
     */
    fun record(name: String) = logEvent(name)

    fun trackEvent(name: String) = logEvent(name)

    fun reportEvent(name: String) = logEvent(name)

    fun showTip(name: String) = logEvent(name)

    fun showToast(name: String) = logEvent(name)

    /** Records that the input labelled [label] got the focus. */
    fun onInputFocused(label: String, extra: Any? = null) {
        // Label "pin" with extra 3 logs "pin-3"; with no extra, just "pin".
        logEvent(if (extra == null) label else "$label-$extra")
    }

    fun getColorCompat(id: Int): Int = ContextCompat.getColor(requireContext(), id)

    /** [value] dp in pixels. */
    fun dp(value: Int): Float = value * resources.displayMetrics.density

    companion object {
        const val EVENT_TAG = "PageEvent"
    }
}
