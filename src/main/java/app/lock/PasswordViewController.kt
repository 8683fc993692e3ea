/*
 * Builds and drives a PIN entry screen that is used for setting, resetting, recovering and
 * unlocking, and can be hosted outside an activity. createView() inflates the layout, binds the
 * lateinit views, wires the back, forgot and keypad handlers, and calls observe(). observe() draws
 * the screen for the current mode and subscribes to PinInputState.digits, which updates the star
 * count. The other classes read and change mode and viewModel through this controller. detach()
 * must be called once the host drops the view, so that no background work touches the views
 * afterwards.
 */
package app.lock

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.di.AppContext
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import com.wt.applocker.view.RatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class PasswordViewController(
    context: Context,
    startHomeActivity: Boolean,
    initialMode: Int,
    packageName: String,
    onUnlock: (() -> Unit)?
) {
    companion object {
        /**
         * chunked(1) splits the string into 12 one-character keys; this set differs from the next
         * only in the tenth key, "S" instead of ".".
         */
        val sKeyboardKeys = "123456789S0D".chunked(1).map { ButtonItem(it) }
        val dotKeyboardKeys = "123456789.0D".chunked(1).map { ButtonItem(it) }
        /**
         * Reading value forces the lazy lookup, so the first call requires applicationContext to
         * be App.
         */
        fun getAppContext(p: PasswordViewController): AppContext {
            return p.appContextLazy.value
        }
    }

    var succeeded = false
    /**
     * Set by detach(); background jobs check it before posting view updates.
     */
    var detached = false
    val context: Context
    val startHomeActivity: Boolean
    /**
     * Holds one of the codes listed above observe(); BackClickListener changes it and then calls
     * observe() again.
     */
    var mode = 0
    val packageName: String
    val onUnlock: (() -> Unit)?

    @JvmField
    val scope = CoroutineScope(Dispatchers.Main)
    private val appContextLazy = lazy { (context.applicationContext as App).appContext() }
    /**
     * PinInputState is built once, on first access, from the shared app context.
     */
    private val viewModelLazy = lazy { PinInputState(getAppContext(this)) }
    val viewModel get() = viewModelLazy.value
    lateinit var rootLayout: ConstraintLayout
    lateinit var ivBack: View
    lateinit var btnForget: View
    lateinit var titleBar: View
    lateinit var logoBg: View
    lateinit var logo: View
    lateinit var tvName: TextView
    lateinit var tvTitle: TextView
    lateinit var tvTip: TextView
    lateinit var rbCount: RatingBar
    lateinit var keyboardList: RecyclerView

    /**
     * The style is fixed; the keyboardIcons list and uiExample keep the values shown here and are
     * never changed.
     */
    private val style = PasswordUiStyle(
        R.layout.activity_password,
        R.mipmap.ic_launcher,
        R.color.black,
        listOf(
            R.drawable.ic_password_light_keyboard_icon_delete,
            R.drawable.ic_password_light_keyboard_icon_fingerprint,
            0
        ),
        R.color.black,
        0
    )

    fun uiStyle(): PasswordUiStyle = style

    init {
        this.onUnlock = onUnlock
        this.startHomeActivity = startHomeActivity
        mode = initialMode
        this.packageName = packageName
        this.context = context
    }

    /**
     * Each change to the digits waits 300 ms on a background thread, then sets the star count on
     * the main thread unless the view is detached; for example, three typed digits show three
     * stars after the delay.
     */
    val observer = Observer<List<String>> { keys ->
        scope.launch(Dispatchers.Default) {
            delay(300)
            if (!detached) {
                scope.launch(Dispatchers.Main) {
                    rbCount.starNum = keys.size
                }
            }
        }
    }

    /**
     * mode=0: 默认
     * mode=1: 键盘初始化设置新密码
     * mode=2: 键盘初始化重置新密码
     * mode=3: 找回密码时设置新密码
     * mode=4: 解锁主页面
     * mode=5: 解锁其他页面
     */
    fun observe() {
        // Every branch below sets ivBack again; this default only applies if mode holds a value
        // outside 0 to 5.
        ivBack.visibility = View.VISIBLE
        when (mode) {
            0 -> {
                ivBack.visibility = View.INVISIBLE
                showSetupView()
            }
            1, 2 -> {
                ivBack.visibility = View.VISIBLE
                showSetupView()
            }
            3 -> {
                ivBack.visibility = View.VISIBLE
                showSetupView()
            }
            4, 5 -> {
                ivBack.visibility = View.INVISIBLE
                if (mode == 4) {
                    logo.setBackgroundResource(R.mipmap.ic_launcher)
                    tvName.text = context.getString(R.string.input_password)
                } else {
                    // Without a package name, mode 5 shows the same launcher logo and prompt as
                    // mode 4.
                    if (packageName.isEmpty()) {
                        logo.setBackgroundResource(R.mipmap.ic_launcher)
                        tvName.text = context.getString(R.string.input_password)
                    } else {
                        // The package lookups run on Dispatchers.Default, off the main thread; the
                        // views are updated on Main afterwards.
                        scope.launch(Dispatchers.Default) {
                            // 加载程序名称图标
                            val applicationContext = context.applicationContext
                            val packageManager = applicationContext.packageManager
                            // The local copy starts as the raw package name, so a
                            // NameNotFoundException still leaves the package name in the tip text.
                            var packageName = this@PasswordViewController.packageName
                            try {
                                packageName =
                                    packageManager.getPackageInfo(packageName, 0)
                                        .applicationInfo.loadLabel(packageManager)
                                        .toString()
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                            // If the lookup fails, icon stays null and the logo background is
                            // cleared.
                            var icon: Drawable? = null
                            try {
                                icon = packageManager.getPackageInfo(
                                    this@PasswordViewController.packageName,
                                    0
                                ).applicationInfo.loadIcon(packageManager)
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                            if (!detached) {
                                scope.launch(Dispatchers.Main) {
                                    tvName.text = context.getString(
                                        R.string.unlock_other_app_tip,
                                        packageName
                                    )
                                    logo.background = icon
                                }
                            }
                        }
                    }
                }
                logo.visibility = View.VISIBLE
                logoBg.visibility = View.VISIBLE
                tvName.visibility = View.VISIBLE
                btnForget.visibility = View.VISIBLE
                tvTitle.visibility = View.GONE
                tvTip.visibility = View.GONE
            }
        }
        // observeForever has no lifecycle owner, so only the removeObserver() in detach() ends
        // this subscription.
        viewModel.digits.observeForever(observer)
    }

    fun showSetupView() {
        logo.visibility = View.GONE
        logoBg.visibility = View.GONE
        tvName.visibility = View.GONE
        btnForget.visibility = View.GONE
        tvTitle.visibility = View.VISIBLE
        tvTip.visibility = View.VISIBLE
        val appName = context.getString(R.string.app_name)
        tvTip.text = context.getString(R.string.setting_password_tip, appName)
        // The title is chosen this way: with no first entry yet, mode 1 shows set_password and
        // modes 0, 2 and 3 show reset_password; after a first entry, any mode shows
        // set_password_again.
        if (viewModel.firstEntry.isEmpty()) {
            tvTitle.text = context.getString(
                if (mode == 1) R.string.set_password else R.string.reset_password
            )
        } else {
            tvTitle.text = context.getString(R.string.set_password_again)
        }
    }

    /**
     * Builds the lock view for a host that is not this app's PIN activity (the overlay shown by
     * LockService, or UnlockAppActivity): inflates the PIN layout under the app theme, finds its
     * views, wires back, "forgot" and the 12-key pad, and draws the screen for the mode. The
     * caller shows the returned view; detach() releases it.
     */
    fun createView(): View {
        // The context may be a service or the application, so the app theme is applied here before
        // inflating.
        val themed = ContextThemeWrapper(context, R.style.AppTheme)
        // Inflating with a null root gives a detached view that the caller adds to its own window.
        val view = LayoutInflater.from(themed).inflate(style.layout, null)
        rootLayout = view.findViewById(R.id.content)
        ivBack = view.findViewById(R.id.iv_back)
        btnForget = view.findViewById(R.id.btn_forget)
        titleBar = view.findViewById(R.id.ll_toolbar)
        logoBg = view.findViewById(R.id.logo_bg)
        logo = view.findViewById(R.id.logo)
        tvName = view.findViewById(R.id.tv_name)
        tvTitle = view.findViewById(R.id.tv_title)
        tvTip = view.findViewById(R.id.tv_tip)
        rbCount = view.findViewById(R.id.rb_count)
        keyboardList = view.findViewById(R.id.rv_btns)
        // The progress bar is looked up with ?., so a layout without it is tolerated.
        view.findViewById<View>(R.id.progressBar)?.visibility = View.GONE

        ivBack.setOnClickListener(BackClickListener(this))
        btnForget.setOnClickListener(ForgetPasswordClickListener(this))
        // No biometric prompt can be shown without an activity, so the pad has no fingerprint key.
        val adapter = KeypadAdapter(UiStyleGetter(this), KeypadClickHandler(this))
        adapter.submitList(dotKeyboardKeys)
        keyboardList.adapter = adapter
        keyboardList.addItemDecoration(SpacingDecoration(this))
        // observe() must come last because it touches the lateinit views bound above.
        observe()
        return view
    }

    /**
     * Stops the view's updates once its host has removed it: no more dot or label updates run.
     */
    fun detach() {
        // The flag is set first, so a job that reads it from now on skips its view update.
        detached = true
        viewModel.digits.removeObserver(observer)
        scope.cancel()
    }
}
