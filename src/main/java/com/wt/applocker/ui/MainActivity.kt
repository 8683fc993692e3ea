package com.wt.applocker.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.di.AppContext
import app.entry.ActivityScreenInjector
import com.wt.applock.lockapps.fingerprint.R

/**
 * The main screen: a NavHostFragment in R.id.container on the graph R.xml.nav_graph, starting
 * at MainFragment (Lock and Hide tabs). Its fragments share the activity-scoped MainViewModel.
 */
class MainActivity : HiltActivity() {

    lateinit var appContext: AppContext

    override fun inject(component: Any) {
        (component as ActivityScreenInjector).injectMainActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The layout's container may already hold the host (android:name + app:navGraph);
        // otherwise it is added here, once.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            val host = NavHostFragment.create(R.xml.nav_graph)
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        }
    }
}
