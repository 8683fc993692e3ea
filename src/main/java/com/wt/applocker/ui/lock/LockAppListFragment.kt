/*
 * Shows two stacked app lists, one for locked apps and one for unlocked apps, with a lock on/off
 * switch, a status card and two draggable controller bars that resize the lists. onViewCreated
 * wires bindings, adapters, touch listeners and LiveData observers; onResume re-reads the lock
 * flag through updateLockState, which always ends in layoutPanels so the list visibility and card
 * placement follow the current heights. snapController moves a controller to one of three docks
 * and records it in lockingPanelState and unlockingPanelState. It drives the motion through
 * animateController, whose end callback resets isAnimationIdle and canInteract and may chain a
 * second snap.
 */
package com.wt.applocker.ui.lock

import app.ads.AdManager
import comment.CommentManager
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.activityViewModels
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.App
import app.databinding.LockAppsBinding
import com.wt.applocker.service.LockService
import com.wt.applocker.ui.MainViewModel
import com.wt.applocker.ui.password.PasswordActivity
import app.di.AppContext
import extensions.click
import javax.inject.Inject
import app.lock.adapter.LockingListAdapter
import app.lock.adapter.UnlockListAdapter
import app.lock.ui.AddAppLambda
import app.lock.ui.AppListLayoutLambda
import app.lock.ui.HiltLockAppListBase
import app.lock.ui.ItemActionLambda
import app.lock.ui.LockingListScopeProvider
import app.lock.ui.UnlockListScopeProvider
import app.lock.ui.LoadAdBannerAction
import app.lock.ui.LockAppListBottomTouchListener
import app.lock.ui.LockAppListTopTouchListener
import app.lock.ui.ReviewDialogCallback
import app.lock.ui.ViewTouchUpdateListener
import androidx.navigation.fragment.NavHostFragment
import app.media.FragmentDataObserver
import app.media.FragmentObserver
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LockAppListFragment : HiltLockAppListBase() {
    // ViewModel，用于共享应用数据和逻辑
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the activity, so this fragment shares the locked-app list with other fragments of
     * that activity; the lock button reads it before enabling the lock.
     */
    val lockAppsViewModel: LockAppsViewModel by activityViewModels()

    // 数据绑定对象，用于访问布局控件
    lateinit var binding: LockAppsBinding

    // 应用上下文，保存锁定开关与密码设置等状态
    @Inject
    lateinit var appContext: AppContext

    @JvmField var titleTextMaxRise = 0
    @JvmField var lockListShrink = 0
    @JvmField var lastTouchY = 0f
    @JvmField var lockListStartHeight = 0
    @JvmField var titleTextStartTop = 0
    @JvmField var appListStartHeight = 0
    /**
     * The 240 defaults hold only until onViewCreated replaces both header heights with dp(60) and
     * dp(80); snapController and layoutPanels read the replaced values.
     */
    @JvmField var lockingHeaderHeight = 240  // 锁定头部高度
    @JvmField var unlockingHeaderHeight = 240  // 解锁头部高度
    /**
     * Set back to true, together with canInteract, in every animateController end callback, before
     * any chained snap starts.
     */
    @JvmField var isAnimationIdle = true  // 动画是否空闲
    @JvmField var canInteract = true  // 是否允许交互
    @JvmField var lockListAnchorY = 0f

    // 当前面板状态（0、1、2 三个停靠位置）
    var lockingPanelState = 0
    /**
     * Docks as snapController uses them: 0 grows the lists so their combined height meets the
     * available height, 1 meets the midpoint, and 2 shrinks them to the header-plus-controller
     * minimum. Unlocking starts at 1 while locking starts at 0.
     */
    var unlockingPanelState = 1

    // 状态标志
    var isLocking = false  // 是否正在锁定
    /**
     * Read by layoutPanels. Only while it is true does the locking controller's position feed into
     * the card's scale and offset.
     */
    @JvmField var isScrolling = false  // 是否正在滚动
    @JvmField var scrollProgress = 0f

    var searchQuery = ""
    var lastRemovedPackage = ""
    var lastLockingCount = 0
    var lastChangedViewBottom = 0

    override fun getLayoutId() = R.layout.fragment_lock_app_list  // 布局 ID

    override fun getPageName() = "SelectLockAppPage"  // 页面名称

    /**
     * The lock-off ad config is used here; the lock-on path first asks for a review
     * (CommentManager) and shows this ad only when no review dialog was shown.
     */
    fun showLockAppAd() {
        val activity = requireActivity()
        AdManager.showInterstitial(
            activity, "LockApp", App.from(this).config.interstitialAdIntervalLockApp
        )
    }

    /**
     * Picks the locked or unlocked look from appContext.isLockEnabled() and caches the result in
     * isLocking, which layoutPanels later reads to choose its card offsets.
     */
    fun updateLockState() {
        if (appContext.isLockEnabled()) {
            // 当前处于锁定状态，显示“锁定中”相关 UI
            isLocking = true
            binding.svgImageView.visibility = View.VISIBLE
            binding.btnLockOff.visibility = View.VISIBLE
            binding.btnLockOn.visibility = View.GONE
            binding.divider.setBackgroundResource(R.drawable.ic_lock_app_list_card_locking)  // 设置卡片背景为锁定状态
            binding.footerText.text = getString(R.string.locking)  // 更新状态文本为 "锁定中"
            binding.footerText.textSize = 34f
        } else {
            // 当前处于解锁状态，显示“解锁”相关 UI
            isLocking = false
            binding.svgImageView.visibility = View.GONE
            binding.btnLockOff.visibility = View.GONE
            binding.btnLockOn.visibility = View.VISIBLE
            binding.divider.setBackgroundResource(R.drawable.ic_lock_app_list_card_unlock)  // 设置卡片背景为解锁状态

            val text = getString(R.string.unlock)
            binding.footerText.text = text
            binding.footerText.textSize = 34f

            // 文本过宽时逐步缩小字号，最小到 20
            var textSize = 34f
            var textWidth = binding.footerText.paint.measureText(text)
            val maxWidth = resources.displayMetrics.widthPixels - dp(40)

            while (textWidth > maxWidth && textSize > 20f) {
                textSize--
                binding.footerText.textSize = textSize
                textWidth = binding.footerText.paint.measureText(text)
            }
        }

        // Runs last so the card translation uses the isLocking value just set.
        layoutPanels()
    }

    // 根据当前停靠状态，将对应控制条吸附到相邻的停靠位置
    fun snapController(state: Int, force: Boolean = false) {
        // Every measure is taken from the current layout heights. availableHeight is the space
        // from changedView's bottom to rvUnlock's bottom. The TopHeight values are each panel's
        // minimum (header plus controller), and the HeaderTotal values are each list's current
        // height plus its controller.
        val availableHeight = binding.rvUnlock.bottom - binding.changedView.bottom
        val lockingTopHeight = lockingHeaderHeight + binding.controllerLocking.layoutParams.height
        val unlockingTopHeight = unlockingHeaderHeight + binding.controllerUnlock.layoutParams.height
        val totalTopHeight = lockingTopHeight + unlockingTopHeight
        val lockingHeaderTotal = binding.rvLocking.layoutParams.height + binding.controllerLocking.layoutParams.height
        val unlockingHeaderTotal = binding.rvUnlock.layoutParams.height + binding.controllerUnlock.layoutParams.height
        val totalHeaderHeight = lockingHeaderTotal + unlockingHeaderTotal

        // State 0 moves the locking controller; any other value moves the unlock controller. Each
        // branch moves only when the current total is more than 2 px away from a dock, and
        // animates from 0 to the gap between the current total and that dock. Example: with
        // availableHeight 1000, lockingTopHeight 300 and a total of 1020 in dock 1, the middle is
        // 800; since 1020 > 802 the panel switches to dock 0 and animates from 0 to 20.
        when (state) {
            0 -> {
                when (lockingPanelState) {
                    0 -> {
                        // From dock 0 the locking panel leaves only when both lists together fall
                        // more than 2 px short of the available height. When they do not and force
                        // is set, the snap passes to the unlock controller instead.
                        if (totalHeaderHeight < availableHeight - 2) {
                            val half = availableHeight / 2f
                            if (unlockingHeaderTotal < half - 2) {
                                lockingPanelState = 2
                                unlockingPanelState = 2
                                animateController(
                                    binding.controllerLocking,
                                    0f,
                                    totalHeaderHeight.toFloat() - totalTopHeight
                                )
                            } else {
                                lockingPanelState = 1
                                unlockingPanelState = 1
                                val span = totalHeaderHeight - (half + lockingTopHeight)
                                animateController(binding.controllerLocking, 0f, span)
                            }
                        } else if (force) {
                            // Passes force as false so the two controllers cannot keep handing the
                            // snap back and forth.
                            snapController(1, false)
                        }
                    }

                    1 -> {
                        val middle = availableHeight / 2f + lockingTopHeight
                        if (totalHeaderHeight < middle - 2f) {
                            lockingPanelState = 2
                            unlockingPanelState = 2
                            animateController(
                                binding.controllerLocking,
                                0f,
                                totalHeaderHeight.toFloat() - totalTopHeight
                            )
                        } else if (totalHeaderHeight > middle + 2f) {
                            lockingPanelState = 0
                            animateController(
                                binding.controllerLocking,
                                0f,
                                totalHeaderHeight.toFloat() - availableHeight.toFloat()
                            ) { if (force) snapController(1) }
                        }
                    }

                    else -> {
                        val middle = availableHeight / 2f + lockingTopHeight
                        // From dock 2 the panel jumps to dock 0 when it is past the middle, or to
                        // dock 1 when it is above its minimum. Otherwise it stays put.
                        if (totalHeaderHeight > 2 + middle) {
                            lockingPanelState = 0
                            animateController(
                                binding.controllerLocking,
                                0f,
                                totalHeaderHeight.toFloat() - availableHeight.toFloat()
                            )
                        } else if (totalHeaderHeight > totalTopHeight + 2) {
                            lockingPanelState = 1
                            animateController(
                                binding.controllerLocking,
                                0f,
                                totalHeaderHeight.toFloat() - middle
                            )
                        }
                    }
                }
            }

            else -> {
                when (unlockingPanelState) {
                    0 -> {
                        // The locking panel always keeps its own minimum, so unlock's full dock is
                        // availableHeight minus lockingTopHeight, the same span used when unlock
                        // enters dock 0 from dock 1.
                        if (unlockingHeaderTotal < availableHeight - lockingTopHeight - 2) {
                            // Uses integer division, so an odd height rounds down; for example,
                            // 1001 gives 500. The locking branch uses float division instead.
                            val half = availableHeight / 2
                            if (unlockingHeaderTotal < half - 2) {
                                unlockingPanelState = 2
                                animateController(
                                    binding.controllerUnlock,
                                    0f,
                                    unlockingHeaderTotal.toFloat() - unlockingTopHeight
                                )
                            } else {
                                unlockingPanelState = 1
                                animateController(
                                    binding.controllerUnlock,
                                    0f,
                                    unlockingHeaderTotal.toFloat() - half
                                )
                            }
                        }
                    }

                    1 -> {
                        val half = availableHeight / 2
                        if (unlockingHeaderTotal > half + 2) {
                            unlockingPanelState = 0
                            val span = availableHeight - lockingTopHeight
                            animateController(binding.controllerUnlock, 0f, unlockingHeaderTotal.toFloat() - span)
                        } else if (unlockingHeaderTotal < half - 2) {
                            unlockingPanelState = 2
                            animateController(
                                binding.controllerUnlock,
                                0f,
                                unlockingHeaderTotal.toFloat() - unlockingTopHeight
                            ) { if (force) snapController(0) }
                        }
                    }

                    else -> {
                        if (unlockingHeaderTotal > unlockingTopHeight + 2) {
                            val height = availableHeight.toFloat()
                            val half = height / 2f
                            // Moving out of dock 2 updates both panel states together, based on
                            // the combined height of both lists.
                            if (totalHeaderHeight > lockingTopHeight + half + 2) {
                                lockingPanelState = 0
                                unlockingPanelState = 0
                                animateController(
                                    binding.controllerUnlock,
                                    0f,
                                    unlockingHeaderTotal - height
                                )
                            } else {
                                lockingPanelState = 1
                                unlockingPanelState = 1
                                animateController(
                                    binding.controllerUnlock,
                                    0f,
                                    unlockingHeaderTotal - half
                                )
                            }
                        } else if (force) {
                            snapController(0, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * A list counts as expanded once its height exceeds its header by more than dp(12). An
     * expanded list is shown; otherwise it is made invisible and its collapsed header content is
     * shown in its place. The status card is then scaled and shifted by the locking controller's
     * position.
     */
    fun layoutPanels() {
        val availableHeight: Int
        val isLockingExpanded: Boolean
        val isUnlockingExpanded: Boolean

        // While the empty tip is visible, only the tips are switched; rvLocking and the locking
        // header keep their current visibility. The full tip shows once the list is at least as
        // tall as the tip, and the second tip shows otherwise.
        if (binding.emptyTip.visibility == View.VISIBLE) {
            availableHeight = binding.rvLocking.layoutParams.height
            isLockingExpanded = availableHeight >= binding.emptyTip.height

            if (isLockingExpanded) {
                binding.emptyTip.alpha = 1f
                binding.emptyTip2.visibility = View.GONE
            } else {
                binding.emptyTip.alpha = 0f
                binding.emptyTip2.visibility = View.VISIBLE
            }
        } else {
            availableHeight = binding.rvLocking.layoutParams.height
            isLockingExpanded = availableHeight > lockingHeaderHeight + dp(12)

            if (isLockingExpanded) {
                binding.rvLocking.visibility = View.VISIBLE
                binding.appsLocking.content.visibility = View.GONE
            } else {
                binding.rvLocking.visibility = View.INVISIBLE
                binding.appsLocking.content.visibility = View.VISIBLE
            }
        }

        val expandedHeight = binding.rvUnlock.layoutParams.height
        isUnlockingExpanded = expandedHeight > unlockingHeaderHeight + dp(12)

        if (isUnlockingExpanded) {
            binding.rvUnlock.visibility = View.VISIBLE
            binding.appsUnlock.content.visibility = View.GONE
        } else {
            binding.rvUnlock.visibility = View.INVISIBLE
            binding.appsUnlock.content.visibility = View.VISIBLE
        }

        // The distance the locking controller can travel below dp(170), used to turn its position
        // into a 0–1 fraction. A zero value makes the float division below yield NaN or infinity.
        val lockingExpandedHeight =
            binding.rvUnlock.bottom - dp(170) - lockingHeaderHeight - unlockingHeaderHeight - 2 * binding.controllerLocking.layoutParams.height

        // When not scrolling the offset is 0, so progressFactor is 0.7 and the card scale is 0.77.
        // Example: an offset of half the range gives a fraction of 0.5, a progressFactor of 0.85,
        // a scale of 0.92 and a shrink of 0.15.
        val animationOffset: Number = if (isScrolling) {
            binding.controllerLocking.top - dp(170)
        } else {
            0
        }

        val normalizedOffset = animationOffset.toFloat() / lockingExpandedHeight

        val progressFactor = 0.3f * normalizedOffset + 0.7f

        val widthOffset = 0.07f + progressFactor
        binding.divider.scaleX = widthOffset
        binding.divider.scaleY = widthOffset

        val shrink = 1f - progressFactor
        // Both offsets are scaled by the card's width, including the vertical one. At a fraction
        // of 0, the locked card moves 0.37·w/2 across and (0.098 + 0.3)·w/2 down. The unlocked
        // card moves 0.3·w/2 across and w/5.2 plus 0.34·w/2 down.
        if (isLocking) {
            binding.divider.translationX =
                ((1f - normalizedOffset) * 0.14f + (shrink - 0.07f)) * binding.divider.width / 2f
            binding.divider.translationY =
                (progressFactor * progressFactor * 0.2f + shrink) * binding.divider.width / 2f
        } else {
            binding.divider.translationX = (binding.divider.width * shrink) / 2f
            val verticalOffset = (shrink + 0.04f) * binding.divider.width / 2f
            binding.divider.translationY =
                (1f - normalizedOffset) * binding.divider.width / 5.2f + verticalOffset
        }
    }

    /**
     * x is the animation's start value and y its end value; both are distances, not coordinates. A
     * synthetic ACTION_DOWN is sent first with the start value as its y coordinate. The animated
     * values are then passed to ViewTouchUpdateListener for the same view over 350 ms.
     */
    private fun animateController(view: View, x: Float = 0f, y: Float = 0f, onFinish: (() -> Unit)? = null) {
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, MotionEvent.ACTION_DOWN, 0f, x, 0))

        val anim = ValueAnimator.ofFloat(x, y)
        anim.duration = 350
        anim.interpolator = AnimationUtils.loadInterpolator(context, R.anim.fast_out_extra_slow_in)
        anim.addUpdateListener(ViewTouchUpdateListener(view))

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // ValueAnimator also calls this after a cancel, so the flags are reset and onFinish
            // runs even when the animation is interrupted.
            override fun onAnimationEnd(animation: Animator) {
                isAnimationIdle = true
                canInteract = true
                onFinish?.invoke()
            }
        })

        anim.start()
    }

    /**
     * The lock flag is read again each time the fragment resumes, which covers returning from
     * PasswordActivity after setting a password.
     */
    override fun onResume() {
        super.onResume()
        appContext.lockTracker.refresh()
        updateLockState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // executePendingBindings runs before the view models are assigned, so that first pass
        // happens without them. The variables and the lifecycle owner set afterwards apply from
        // later passes.
        binding = dataBinding as LockAppsBinding
        binding.executePendingBindings()
        binding.viewModel = mainViewModel
        binding.lockViewModel = lockAppsViewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // 返回按钮
        binding.appIcon.click {
            record("返回")
            NavHostFragment.findNavController(this).navigateUp()
        }

        // 设置锁定按钮点击事件
        binding.btnLockOn.click {
            // Does nothing when the locked list is null or empty, so the lock cannot be turned on
            // with no apps chosen.
            if (lockAppsViewModel.lockedAppsLiveData.value?.isNotEmpty() != true) return@click
            // Without a password only PasswordActivity opens; the lock flag stays off and no
            // service starts.
            if (!appContext.isPasswordSet()) {
                PasswordActivity.start(requireActivity(), 1)
            } else {
                record("锁定")
                appContext.setLockEnabled(true)
                updateLockState()

                val activity = requireActivity()
                // On Android O and later, starting the service from here requires
                // startForegroundService; older versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(Intent(activity, LockService::class.java))
                } else {
                    activity.startService(Intent(activity, LockService::class.java))
                }

                CommentManager.requestReview(
                    requireActivity(),
                    App.from(this).config.commentIntervalLockApp,
                    "LockApp",
                    null,
                    onShowDialog = ReviewDialogCallback(this@LockAppListFragment),
                )
            }
        }

        // 设置取消锁定按钮点击事件
        binding.btnLockOff.click {
            record("取消锁定")
            // Stores the flag before updateLockState runs, because updateLockState reads the flag
            // back from appContext.
            appContext.setLockEnabled(false)
            updateLockState()
            showLockAppAd()
        }

        // 设置适配器
        val listAdapter = LockingListAdapter(
            LockingListScopeProvider(this),
            ItemActionLambda(this)
        )
        binding.rvLocking.adapter = listAdapter
        val unlockAdapter = UnlockListAdapter(
            UnlockListScopeProvider(this),
            AddAppLambda(this)
        )
        binding.rvUnlock.adapter = unlockAdapter
        // Overwrites the 240 defaults before the controllers get their touch listeners, so every
        // drag and snap uses the dp-based header heights.
        lockingHeaderHeight = dp(60).toInt()
        unlockingHeaderHeight = dp(80).toInt()
        // The top listener handles the locking controller and the bottom one the unlock
        // controller.
        binding.controllerLocking.setOnTouchListener(LockAppListTopTouchListener(this))
        binding.controllerUnlock.setOnTouchListener(LockAppListBottomTouchListener(this))

        binding.changedView.drawCall = AppListLayoutLambda(this)

        // The banner load runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(block = LoadAdBannerAction(this, null))
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment itself remains.
        lockAppsViewModel.lockedAppsLiveData.observe(
            viewLifecycleOwner,
            FragmentDataObserver(this, 1)
        )
        lockAppsViewModel.combinedApps.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 1)
        )
    }
}
