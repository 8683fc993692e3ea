/*
 * A standalone screen that shows a titled web page from the "title" and "url" intent extras. It
 * configures its WebView like AgreementFragment but leaves the page background as it is. A missing
 * URL finishes the activity right away, and the back view also finishes it.
 */
package com.melvivex.base.setting

import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import base.AdController
import com.melvivex.base.agreement.AgreementWebViewClient
import com.wt.applock.lockapps.fingerprint.R
import java.util.Locale

class WebActivity : AdController() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        AdController.setupSystemBars(this, false, false, Color.BLACK, Color.WHITE)
        val title = intent?.getStringExtra("title")
        val url = intent?.getStringExtra("url")
        if (url == null) {
            finish()
            return
        }
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tv_title)?.text = title
        findViewById<WebView>(R.id.web)?.apply {
            webViewClient = AgreementWebViewClient()
            settings.javaScriptEnabled = true
            settings.userAgentString = Locale.getDefault().language
            // Remote debugging of WebView content is switched on only when the app is built
            // debuggable; the call is static and affects every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            settings.domStorageEnabled = true
            clearCache(true)
            loadUrl(url)
        }
    }
}
