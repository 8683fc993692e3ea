/*
 * Reads the target package from the "packageName" extra and asks the package manager for that
 * app's launch intent. It starts that intent in a new task.
 */
package com.wt.applocker.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * Trampoline behind the disguised shortcuts on ROMs whose launchers do not start another app's
 * launch intent from a pinned shortcut: starts the app named by the "packageName" extra and
 * finishes at once.
 */
class ShortCutCompatActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val packageName = intent?.getStringExtra("packageName")
        if (!packageName.isNullOrEmpty()) {
            // An uninstalled target has no launch intent; the shortcut then only closes itself.
            packageManager.getLaunchIntentForPackage(packageName)?.let { launchIntent ->
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(launchIntent)
            }
        }
        // Reached on every path, including a missing extra or a missing launch intent, so this
        // screen never stays open.
        finish()
    }
}
