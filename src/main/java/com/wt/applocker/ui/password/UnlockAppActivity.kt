/*
 * Each intent that carries a package name replaces the hosted PasswordViewController with a new
 * one for that package, detaching the old one. An intent without it closes the screen. The
 * controller is detached again on destroy.
 */
package com.wt.applocker.ui.password

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.lock.PasswordViewController

/**
 * Covers a locked app with the PIN screen when LockService cannot draw over other apps. It hosts
 * PasswordViewController in mode 5 for the package in the "packageName" extra: the right PIN lets
 * that app through and closes this screen (the controller finishes its activity host); back goes
 * to the home screen. It never stays behind once the user has left it.
 */
class UnlockAppActivity : AppCompatActivity() {

    var controller: PasswordViewController? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLock(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent so that later reads of getIntent see the newest package.
        setIntent(intent)
        showLock(intent)
    }

    private fun showLock(intent: Intent?) {
        val packageName = intent?.getStringExtra("packageName")
        if (packageName.isNullOrEmpty()) {
            finish()
            return
        }
        // Detached first because onNewIntent reuses this activity for another locked app.
        controller?.detach()
        val lockController = PasswordViewController(this, false, 5, packageName, null)
        controller = lockController
        setContentView(lockController.createView())
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // As on the lock overlay: back leaves for the home screen and never opens the locked app.
        val home = Intent(Intent.ACTION_MAIN)
        home.addCategory(Intent.CATEGORY_HOME)
        home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(home)
    }

    override fun onStop() {
        super.onStop()
        // A rotation keeps the screen; any other stop, such as leaving for the home screen, ends
        // it.
        if (!isChangingConfigurations) {
            finish()
        }
    }

    override fun onDestroy() {
        controller?.detach()
        controller = null
        super.onDestroy()
    }
}
