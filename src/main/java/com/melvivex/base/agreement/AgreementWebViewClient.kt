/*
 * WebView client that decides, link by link, whether the WebView loads it or another app opens it.
 */
package com.melvivex.base.agreement

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps web pages (http, https, local files) in the WebView of the agreement pages and of
 * WebActivity; other links (mail, phone) go to the app that handles them.
 */
class AgreementWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        // A URL without a scheme is left to the WebView to load.
        val scheme = uri.scheme ?: return false
        if (scheme == "http" || scheme == "https" || scheme == "file") {
            return false
        }
        try {
            // NEW_TASK lets the start work from a non-activity context; when no app handles the
            // link, it is dropped and the page stays where it is.
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
        return true
    }
}
