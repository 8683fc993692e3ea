/*
 * Replaces WebView's static debugging switch through @Config shadows, so a test can assert the
 * flag a page set.
 */
package com.melvivex.base.agreement;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** WebView as Robolectric has it, keeping what a page last asked of remote debugging. */
@Implements(WebView.class)
public class DebuggingWebView extends ShadowWebView {
    /**
     * Static and shared across tests, and null until the setter first runs.
     */
    static Boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }
}
