/*
 * Lets the user give a chosen app package a new launcher name and icon, then pins or updates a
 * home-screen shortcut for that package with them. The icon path lives in a private field that is
 * mirrored into the shared hide-apps view model. The name lives in the text field. Both feed the
 * done button's tint and the done handler's checks. onViewCreated must assign the binding before
 * any other method touches the views. It then wires the name limit, the two-tab icon pager and an
 * observer of the selected package.
 */
package com.wt.applocker.ui.hide

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import app.databinding.SelectAppBinding
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.ShortCutCompatActivity
import comment.CommentManager
import app.dialogs.CustomAlertDialogFragment
import app.lock.ui.AppLockViews
import app.ui.hideapps.IconPagerAdapter
import app.ui.widget.FloatingTipView
import app.util.DimensionUtils
import app.util.PrefsWarmupTask
import app.util.setClickListener
import app.view.ToastBinding
import fragments.IconFocusListener
import fragments.IconReplacementHiltFragment
import fragments.IconTabTitleBinder
import fragments.SelectedAppObserver
import fragments.ShowOperationCancelTip
import fragments.ShowOperationSuccessTip
import java.io.FileInputStream
import com.efs.sdk.base.core.util.concurrent.WorkThreadUtil

/**
 * 替换图标的时候使用
 */
class IconReplacementFragment : IconReplacementHiltFragment() {

    companion object {
        const val PLACEHOLDER_INDEX = 0
    }

    override val layoutId
        get() = R.layout.fragment_icon_replacement

    override val pageName: String
        get() = "ReplaceIconPage"

    /**
     * When null or empty, the done button only navigates up and builds no shortcut. Otherwise it
     * is used both as the shortcut id and as the package whose launch intent the shortcut may
     * open.
     */
    var packageName: String? = null

    private val mainViewModel: MainViewModel by activityViewModels()

    val hideAppsViewModel: HideAppsViewModel by activityViewModels()

    /**
     * Assigned only in onViewCreated, so hideKeyboard, setIconPath and updateConfirmButtonTint
     * throw if called before the view exists.
     */
    lateinit var binding: SelectAppBinding

    private var iconPath = ""



    /**
     * Uses the content view's window token, so it needs the binding and an attached view; it runs
     * from onPause to drop the keyboard when the page loses focus.
     */
    fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.content.windowToken, 0)
    }


    fun setIconPath(path: String) {
        iconPath = path
        // The path is also pushed into the shared view model's iconPath, so other observers of that
        // value see every icon change.
        hideAppsViewModel.iconPath.value = path

        // Glide takes either a resource id or a path string, hence the Any type; an empty path
        // shows the hint drawable instead of a blank image.
        val realPath: Any = if (path.isEmpty()) R.drawable.ic_new_app_icon_hint else path
        Glide.with(binding.newIcon).load(realPath)
            .into(binding.newIcon)

        updateConfirmButtonTint()
    }

    /**
     * Only changes the tint, not the enabled state, so the done handler repeats these checks. A
     * name of spaces counts as non-empty here.
     */
    fun updateConfirmButtonTint() {
        val newName = binding.newNameEdit.text?.toString()
        if (newName.isNullOrEmpty() || iconPath.isEmpty()) {
            binding.doneButton.backgroundTintList =
                ColorStateList.valueOf(getColorCompat(R.color.btn_disable_color))
        } else {
            binding.doneButton.backgroundTintList =
                ColorStateList.valueOf(getColorCompat(R.color.main_color))
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first, since every listener below reads the binding field.
        binding = this.dataBinding as SelectAppBinding
        binding.executePendingBindings()
        binding.setViewModel(mainViewModel)
        binding.setHideViewModel(hideAppsViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.btnBack.setClickListener {
            showTip("返回")
            findNavController().navigateUp()
        }

        binding.appIconText.setClickListener {
            // Guards against a second tap after navigation has already started; navigating with an
            // action the current destination does not own throws in the Navigation library.
            if (findNavController().currentDestination?.id == R.id.iconReplacementFragment) {
                showTip("应用图标")
                findNavController().navigate(R.id.action_iconReplacementFragment_to_selectAppFragment)
            }


        }

        binding.doneButton.setClickListener {
            // Clearing focus first lets the name field's focus listener run before the shortcut is
            // built.
            binding.newNameEdit.clearFocus()
            if (packageName.isNullOrEmpty()){
                findNavController().navigateUp()
            }else{
                val newName = binding.newNameEdit.text?.toString()

                // Checks run in a fixed order, name before icon, so only one tip is shown per tap.
                if (newName.isNullOrEmpty()) {
                    FloatingTipView.show(
                        ToastBinding.create(binding.content, R.string.app_new_name_input_tip).root,
                        binding.content
                    )
                } else if (iconPath.isEmpty()) {
                    FloatingTipView.show(
                        ToastBinding.create(binding.content, R.string.select_app_icon_tip).root,
                        binding.content
                    )
                } else {
                    val iconBitmap =
                        if (iconPath.startsWith("file:///android_asset")) {
                            requireContext().assets.open(iconPath.replace("file:///android_asset/", "")).use { BitmapFactory.decodeStream(it) }
                        } else {
                            FileInputStream(iconPath).use { BitmapFactory.decodeStream(it) }
                        }

                    showTip("完成")

                    val context: Context = requireContext()
                    val shortcutId: String = packageName!!
                    // The target size is the launcher mipmap's width; if that is 192, any picked
                    // image is scaled to 192x192 without filtering and without keeping its aspect
                    // ratio.
                    val appIconSize = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher).width
                    val shortcutIcon = Bitmap.createScaledBitmap(iconBitmap, appIconSize, appIconSize, false)
                    val compatIntent = Intent(
                        requireContext(),
                        ShortCutCompatActivity::class.java
                    )
                    compatIntent.setAction(Intent.ACTION_VIEW)
                    compatIntent.putExtra("packageName", packageName)
                    // Starts as the intent for the compat activity carrying the package name; it
                    // is replaced by the target app's own launch intent unless the ROM checks
                    // below keep it.
                    var shortcutIntent: Intent? = compatIntent
                    var isShortcutAdded = false
                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
                        // On ROM type 4, and on ROM type 2 when it reports HarmonyOS, the shortcut opens the compat activity
                        val romType = DimensionUtils.getRomType()
                        if (romType != 4) {
                            var isHarmonyOs = false
                            if (romType == 2) {
                                isHarmonyOs = try {
                                    // The flag is read from a stored boolean. When the key is
                                    // absent, a warmup task is queued on a worker thread and this
                                    // tap treats the device as not HarmonyOS; any exception also
                                    // yields false.
                                    val sharedPreferences = context.getSharedPreferences("um_umcrash", Context.MODE_PRIVATE)
                                    if (sharedPreferences.contains("um_apm_harmony")) {
                                        sharedPreferences.getBoolean("um_apm_harmony", false)
                                    } else {
                                        WorkThreadUtil.submit(PrefsWarmupTask(context, sharedPreferences))
                                        false
                                    }
                                } catch (e: Throwable) {
                                    false
                                }
                            }
                            if (!isHarmonyOs) {
                                // getLaunchIntentForPackage returns null for a package without a
                                // launcher activity. The shortcut is then skipped and
                                // isShortcutAdded stays false.
                                shortcutIntent = context.packageManager.getLaunchIntentForPackage(shortcutId)
                                shortcutIntent?.setAction(Intent.ACTION_VIEW)
                            }
                        }
                        if (shortcutIntent != null) {
                            val shortcut: ShortcutInfoCompat = ShortcutInfoCompat.Builder(context, shortcutId)
                                .setShortLabel(newName)
                                .setLongLabel(newName)
                                .setIcon(IconCompat.createWithBitmap(shortcutIcon))
                                .setIntents(arrayOf(shortcutIntent))
                                .build()
                            val pinnedShortcuts = ShortcutManagerCompat.getShortcuts(
                                context,
                                ShortcutManagerCompat.FLAG_MATCH_PINNED
                            )
                            // Because the id is the package name, each package has at most one
                            // such shortcut. An already pinned one is updated in place with the
                            // new label and icon rather than pinned again.
                            if (pinnedShortcuts.firstOrNull { it.id == shortcutId } != null) {
                                isShortcutAdded = ShortcutManagerCompat.updateShortcuts(context, listOf(shortcut))
                            } else {
                                val shareShortCutIntent =
                                    ShortcutManagerCompat.createShortcutResultIntent(context, shortcut)
                                // FLAG_UPDATE_CURRENT | FLAG_MUTABLE, plus FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT on API 34+
                                val mutableFlag = if (Build.VERSION.SDK_INT >= 34) {
                                    0x0B000000
                                } else {
                                    0x0A000000
                                }
                                // The result intent is wrapped in a broadcast PendingIntent with
                                // request code 0. The launcher fires it as the callback once the
                                // pin completes.
                                val intentSender = PendingIntent
                                    .getBroadcast(
                                        context, 0, shareShortCutIntent,
                                        mutableFlag
                                    ).intentSender
                                // True only means the launcher accepted the request, not that the
                                // user confirmed the pin.
                                isShortcutAdded =
                                    ShortcutManagerCompat.requestPinShortcut(context, shortcut, intentSender)
                            }
                        }
                    }



                    // The dialog is shown whatever happened above, including when pinning is
                    // unsupported or no intent was found.
                    CustomAlertDialogFragment.create(
                        R.layout.dialog_permission_short_cut_compat,
                        onViewReady = ShowOperationSuccessTip,
                        onResult = ShowOperationCancelTip
                    )
                        .show(parentFragmentManager, "")
                    // The review prompt is requested only after a reported add or update, using
                    // the configured interval for this page.
                    if (isShortcutAdded) {
                        CommentManager.requestReview(requireActivity(),App.from(this).config.commentIntervalHideApp,"HideApp",null)
                    }
                }
            }

        }

        binding.newNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // nothing to do
            }

            // Typing or pasting past 20 characters keeps the first 20 and moves the cursor to the
            // end. The setText call re-enters this method with length 20, which skips the trim and
            // only refreshes the tint.
            override fun afterTextChanged(s: Editable?) {
                // 限制输入字符长度
                if ((s?.length ?: 0) > 20) {
                    binding.newNameEdit.setText(s.toString().substring(0, 20))
                    binding.newNameEdit.setSelection(20)
                    FloatingTipView.show(
                        ToastBinding.create(
                            binding.content,
                            resources.getString(R.string.done_word_count, "20")
                        ).root,
                        binding.content
                    )
                }

                updateConfirmButtonTint()
            }
        })
        binding.newNameEdit.onFocusChangeListener = IconFocusListener(this)


        // Re-applies the stored path, so a recreated view restores the previous icon and tint. On
        // first creation the path is empty, which shows the hint image and writes an empty path to
        // the view model.
        setIconPath(iconPath)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = IconPagerAdapter(this)

        // The titles are passed in page order: album first, recommended icons second.
        val arrayOfString = arrayOf(
            getString(R.string.from_album_add),
            getString(R.string.from_recommended_icon)
        )

        TabLayoutMediator(binding.tabLayout, binding.viewPager, IconTabTitleBinder(arrayOfString))
            .attach()
        binding.tabLayout.background = ColorDrawable(Color.TRANSPARENT)
        // The selected state is listed first because a ColorStateList picks the first matching
        // state set.
        binding.tabLayout.setTabTextColors(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected)
                ),
                intArrayOf(
                    getColorCompat(R.color.main_color),
                    getColorCompat(R.color.tab_layout_unselect)
                )
            )
        )

        AppLockViews.setClickableLink(binding.tvTip, R.string.icon_replacement_tip, R.string.short_cut_compat)

        // Bound to viewLifecycleOwner, so the observer is removed with the view and re-added on
        // each onViewCreated.
        hideAppsViewModel.selectedPackage.observe(viewLifecycleOwner, SelectedAppObserver(this))
    }


}
