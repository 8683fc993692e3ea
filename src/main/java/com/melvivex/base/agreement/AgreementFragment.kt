/*
 * Shows a titled web page in a WebView, taking the title and URL either from the host
 * AgreementActivity's intent or from its own arguments. The host decides where the values come
 * from and how leaving works: finishing the activity, or navigating up through the navigation
 * controller. With no URL it leaves at once without setting up the page.
 */
package com.melvivex.base.agreement

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import base.AdController
import app.base.BaseFragment
import com.wt.applock.lockapps.fingerprint.R
import java.util.Locale

class AgreementFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_agreement
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are used only when the host is not AgreementActivity; otherwise both values
        // are overwritten from the intent below.
        var title: String? = arguments?.getString("title")
        var url: String? = arguments?.getString("url")
        if (requireActivity() is AgreementActivity) {
            val activity = requireActivity() as AgreementActivity
            title = activity.intent.getStringExtra("title")
            url = activity.intent.getStringExtra("url")
            if (url == null) {
                activity.finish()
                return
            }
            view.findViewById<View>(R.id.iv_back)?.setOnClickListener {
                activity.finish()
            }
        } else {
            if (url == null) {
                NavHostFragment.findNavController(this).navigateUp()
                return
            }
            view.findViewById<View>(R.id.iv_back)?.setOnClickListener {
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        // The cast throws if the host activity is not an AdController; the toolbar is padded at
        // the top by the host's statusBarHeight.
        view.findViewById<View>(R.id.toolbar_content)?.setPadding(0, (requireActivity() as AdController).statusBarHeight, 0, 0)
        view.findViewById<TextView>(R.id.tv_title)?.text = title
        view.findViewById<WebView>(R.id.web)?.apply {
            webViewClient = AgreementWebViewClient()
            settings.javaScriptEnabled = true
            // The whole User-Agent header becomes the bare language code, for example "en".
            settings.userAgentString = Locale.getDefault().language
            WebView.setWebContentsDebuggingEnabled(0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            settings.domStorageEnabled = true
            clearCache(true)
            setBackgroundColor(0)
            loadUrl(url)
        }
    }
}
