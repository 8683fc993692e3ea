/*
 * Launches a screen for a titled web page: start puts the title and link into the intent under
 * "title" and "url", and AgreementFragment, when hosted here, reads those same keys back from this
 * activity's intent and finishes it if "url" is absent.
 */
package com.melvivex.base.agreement

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import base.AdController
import com.wt.applock.lockapps.fingerprint.R

class AgreementActivity : AdController() {

    companion object {
        fun start(activity: Activity, title: String, link: String) {
            val intent = Intent(activity, AgreementActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", link)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdController.setupSystemBars(this, true, false, 0x00FFFFFF, Color.WHITE)
        setContentView(R.layout.activity_agreement)
    }
}
