package com.melvivex.base.setting

import com.melvivex.base.agreement.AgreementWebViewClient

/** WebActivity's client: the agreement pages' one (web pages stay in the WebView, other links go out). */
typealias WebActivityWebViewClient = AgreementWebViewClient
