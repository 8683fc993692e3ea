/*
 * Helpers that bind app-lock screen views. One makes part of a text open this app's system details
 * settings and mark the app state. Another sets a top padding. A third fills a row of seven icon
 * slots from a list of wrapped apps, using the last slot for a "more" icon when the list is long.
 */
package app.lock.ui

import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import app.backup.AppInfo
import app.backup.LockedApp
import app.databinding.AppLockItemBinding
import recycler.ItemWrapper
import android.content.Intent

object AppLockViews {
    
    /**
     * Set clickable text link
     */
    fun setClickableLink(view: TextView, tipTextId: Int, btnTextId: Int) {
        val context = view.context
        val fullText = context.getString(tipTextId)
        val clickText = context.getString(btnTextId)
        
        val spannable = SpannableStringBuilder(fullText)
        val clickableSpan = object : ClickableSpan() {
            // FLAG_ACTIVITY_NEW_TASK lets the settings screen start even when the view's context
            // is not an Activity.
            override fun onClick(widget: View) {
                val intent = Intent()
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory("android.intent.category.DEFAULT")
                intent.data = Uri.fromParts("package", view.context.packageName, null)
                view.context.startActivity(intent)

                val applicationContext = view.context?.applicationContext
                // The cast throws ClassCastException unless the application object is App, and in
                // that case openedSettings is never set.
                val app = applicationContext as App
                val state = app.appState()
                state.openedSettings = true
            }

            override fun updateDrawState(ds: TextPaint) {
                // Draws the link in main_color with no underline or shadow, so it looks like
                // colored text rather than a standard link.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(view.context, R.color.main_color)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        
        // The span covers only the first match of clickText. If clickText does not occur, indexOf
        // gives -1 and setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(
            clickableSpan,
            fullText.indexOf(clickText),
            fullText.indexOf(clickText) + clickText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        view.text = spannable
        // Without a LinkMovementMethod, touches never reach the ClickableSpan.
        view.movementMethod = LinkMovementMethod()
    }
    
    /**
     * Set the top padding of view
     */
    fun setTopPadding(view: View, topPadding: Int) {
        view.setPadding(0, topPadding, 0, 0)
    }
    
    /**
     * Bind app icons
     */
    fun bindAppIcons(binding: AppLockItemBinding, apps: List<ItemWrapper<*>>) {
        loadAppIcon(binding.app1, apps.firstOrNull()?.item)
        loadAppIcon(binding.app2, apps.getOrNull(1)?.item)
        loadAppIcon(binding.app3, apps.getOrNull(2)?.item)
        loadAppIcon(binding.app4, apps.getOrNull(3)?.item)
        loadAppIcon(binding.app5, apps.getOrNull(4)?.item)
        loadAppIcon(binding.app6, apps.getOrNull(5)?.item)
        
        // With eight or more apps, slots one to six show icons and the last slot shows the "more"
        // image. With exactly seven apps, the last slot shows the seventh app. With six or fewer,
        // it is hidden.
        if (apps.size > 7) {
            binding.appMore.visibility = View.VISIBLE
            binding.appMore.setImageResource(R.drawable.ic_home_lock_app_more_app_icon)
        } else {
            loadAppIcon(binding.appMore, apps.getOrNull(6)?.item)
        }
    }
    
    /**
     * Load the app icon by package name and show it in the ImageView
     */
    fun loadAppIcon(imageView: AppCompatImageView, app: Any?) {
        // Only AppInfo and LockedApp supply a package name. Null or any other type hides the view.
        val pkg = when (app) {
            is AppInfo -> app.packageName
            is LockedApp -> app.packageName
            else -> null
        }
        
        if (pkg != null && pkg.isNotEmpty()) {
            imageView.visibility = View.VISIBLE
            val context = imageView.context
            var icon: Drawable? = null
            
            if (pkg != null) {
                val pm = context.applicationContext.packageManager
                try {
                    // For an uninstalled package the exception is only logged and icon stays null,
                    // so the view is visible but blank.
                    val info = pm.getPackageInfo(pkg, 0)
                    val applicationInfo = info.applicationInfo
                    icon = applicationInfo.loadIcon(pm)
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
            
            imageView.setImageDrawable(icon)
        } else {
            // INVISIBLE keeps the slot's space, so the remaining icons stay in place.
            imageView.visibility = View.INVISIBLE
        }
    }
}
