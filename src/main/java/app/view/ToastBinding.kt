/*
 * Every public factory ends in the private inflate; they differ only in the layout chosen and in
 * whether the text comes from a string resource. The Int versions resolve the resource through the
 * parent's context, while the String versions use the text as given.
 */
package app.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.wt.applock.lockapps.fingerprint.R

/**
 * Toast views shown by FloatingTipView: toast_def (plain), toast_error (error) and toast_succeed
 * (success), each a LinearLayout with the text in R.id.message. Every call inflates a new binding
 * (not attached to [parent]) with the given text set; callers show its root.
 */
object ToastBinding {

    @JvmStatic
    fun create(parent: ViewGroup, text: Int): ViewDataBinding =
        inflate(parent, R.layout.toast_def, parent.context.getString(text))

    @JvmStatic
    fun create(parent: ViewGroup, text: String): ViewDataBinding =
        inflate(parent, R.layout.toast_def, text)

    @JvmStatic
    fun inflate(parent: ViewGroup, text: Int): ViewDataBinding = create(parent, text)

    @JvmStatic
    fun inflateText(parent: ViewGroup, text: String): ViewDataBinding = create(parent, text)

    @JvmStatic
    fun inflateDef(parent: ViewGroup, text: Int): ViewDataBinding = create(parent, text)

    @JvmStatic
    fun inflateError(parent: ViewGroup, text: Int): ViewDataBinding =
        inflate(parent, R.layout.toast_error, parent.context.getString(text))

    @JvmStatic
    fun inflateSucceed(parent: ViewGroup, text: Int): ViewDataBinding =
        inflate(parent, R.layout.toast_succeed, parent.context.getString(text))

    private fun inflate(parent: ViewGroup, layout: Int, text: CharSequence): ViewDataBinding {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false)
        // Every layout used here must hold a TextView with the id message, or this line fails.
        binding.root.findViewById<TextView>(R.id.message).text = text
        return binding
    }
}
