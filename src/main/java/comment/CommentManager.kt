/*
 * Decides when to ask for a rating and sends the user to a store page. requestReview checks a zero
 * interval, a three-minute in-memory cooldown, a saved flag and a per-tag call counter, and only
 * then starts the Play in-app review flow. When that flow reports failure, it sets the flag and
 * falls back to showCustomDialog. The custom dialogs log taps through StatisticsWrapper and may
 * call openStore, which tries the channel's store packages and then a generic market link. Saved
 * state lives in the file from getPreferences, while lastShownTime resets with the process.
 */
package comment

import action.ActionType
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dialogs.CustomAlertDialogFragment
import com.wt.applock.lockapps.fingerprint.R
import statistics.StatisticsWrapper
import com.google.android.play.core.review.ReviewManagerFactory

object CommentManager {
    /**
     * Epoch milliseconds of the last review attempt; starting at 0 lets the first cooldown check
     * pass.
     */
    private var lastShownTime: Long = 0

    fun openStore(
        context: Context,
        channel: String,
        openRandomIfFailed: Boolean = false,
        markIndex: Int = 0
    ) {
        // Any unlisted channel, including the "googleplay" passed by the dialogs, gets only the
        // Play Store package.
        val marketPackageList = when (channel) {
            "huawei" -> arrayOf("com.huawei.appmarket")
            "xiaomi" -> arrayOf("com.xiaomi.market")
            "yingyongbao" -> arrayOf("com.tencent.android.qqdownloader")
            "360" -> arrayOf("com.qihoo.appstore")
            "ali" -> arrayOf("com.wandoujia.phoenix2")
            "oppo" -> arrayOf("com.oppo.market", "com.heytap.market")
            "vivo" -> arrayOf("com.bbk.appstore")
            "baidu" -> arrayOf("com.baidu.appsearch")
            "samsung" -> arrayOf("com.sec.android.app.samsungapps")
            else -> arrayOf("com.android.vending")
        }
        val uriText = if (channel == "huawei") {
            "appmarket://details?id=${context.packageName}"
        } else {
            "market://details?id=${context.packageName}"
        }

        // A store package that is not installed makes startActivity throw
        // ActivityNotFoundException, and a markIndex past the array end also throws; both are
        // caught here.
        kotlin.runCatching {
            val uri = Uri.parse(uriText)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(marketPackageList[markIndex])
            context.startActivity(intent)
        }.onFailure {
            kotlin.runCatching {
                val uri = Uri.parse("market://details?id=${context.packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // With no package set, any installed handler of market links may open the page. A
                // null result throws on exported and so goes to the retries, while an unexported
                // activity starts nothing and ends the chain without retrying.
                val resolveInfo = intent.resolveActivityInfo(context.packageManager, intent.flags)
                if (resolveInfo.exported) context.startActivity(intent)
            }.onFailure {
                // Retries keep the channel passed in, so markIndex walks the same list. The first pass
                // walks markIndex upward, then restarts at 0 with openRandomIfFailed true, and
                // that pass stops at the last index. For a two-entry list the order is 0, 1, 0, 1,
                // then stop.
                if (!openRandomIfFailed) {
                    // For the single-entry default list the order is index 0, then 0 again with
                    // openRandomIfFailed true, then stop.
                    if (markIndex < marketPackageList.size - 1) {
                        openStore(context, channel, false, markIndex + 1)
                    } else {
                        openStore(context, channel, true, 0)
                    }
                } else {
                    if (markIndex < marketPackageList.size - 1) {
                        openStore(context, channel, true, markIndex + 1)
                    }
                }
            }
        }
    }

    /**
     * NONE and InAppReviews match neither branch, so nothing is shown and callback is never
     * called.
     */
    fun showCustomDialog(
        activity: FragmentActivity,
        reviewDialog: ReviewDialog,
        callback: ((ActionType) -> Unit)?
    ) {
        if (reviewDialog == ReviewDialog.CustomDialog1) {
            // SHOWING is reported before the dialog is on screen, because the show itself waits
            // for the resumed state.
            callback?.invoke(ActionType.SHOWING)
            CustomAlertDialogFragment.create(
                layoutRes = R.layout.dialog_custom_comment1,
                titleStr = activity.getString(
                    R.string.comment1_title,
                    activity.getString(R.string.app_name)
                )
            ) { actionType ->
                when (actionType) {
                    // Both answers open the Play Store listing here; the branches differ only in
                    // the label they log.
                    ActionType.DONE1 -> {
                        StatisticsWrapper.statisticsUserPathReal(
                            activity,
                            "OperationCustomCommentPopupTap1",
                            "喜欢"
                        )
                        openStore(activity, "googleplay")
                    }

                    ActionType.DONE2 -> {
                        StatisticsWrapper.statisticsUserPathReal(
                            activity,
                            "OperationCustomCommentPopupTap1",
                            "不喜欢"
                        )
                        openStore(activity, "googleplay")
                    }

                    else -> {
                        StatisticsWrapper.statisticsUserPathReal(
                            activity,
                            "OperationCustomCommentPopupTap1",
                            "关闭"
                        )
                    }
                }
                callback?.invoke(actionType)
            }.apply {
                // Back press and outside taps cannot dismiss the dialog.
                isCancelable = false
            }.run {
                // showNow commits at once, so it is held until the lifecycle is resumed rather
                // than run after state is saved; if the activity is destroyed first, the dialog
                // never appears.
                activity.lifecycleScope.launchWhenResumed {
                    showNow(activity.supportFragmentManager, null)
                }
            }
        } else if (reviewDialog == ReviewDialog.CustomDialog2) {
            callback?.invoke(ActionType.SHOWING)
            CustomAlertDialogFragment.create(
                layoutRes = R.layout.dialog_custom_comment2,
                tipStr = activity.getString(
                    R.string.comment2_tip,
                    activity.getString(R.string.app_name)
                )
            ) { actionType ->
                when (actionType) {
                    ActionType.DONE1 -> {
                        StatisticsWrapper.statisticsUserPathReal(
                            activity,
                            "OperationCustomCommentPopupTap2",
                            "评论"
                        )
                        // Only DONE1 opens the store in this dialog; DONE2 only logs, and other
                        // actions do nothing before the callback.
                        openStore(activity, "googleplay")
                    }

                    ActionType.DONE2 -> {
                        StatisticsWrapper.statisticsUserPathReal(
                            activity,
                            "OperationCustomCommentPopupTap2",
                            "关闭"
                        )
                    }

                    else -> {

                    }
                }
                callback?.invoke(actionType)
            }.apply {
                isCancelable = false
            }.run {
                activity.lifecycleScope.launchWhenResumed {
                    showNow(activity.supportFragmentManager, null)
                }
            }
        }
    }

    fun getPreferences(activity: Activity): SharedPreferences {
        // Going through the application means every activity reads one file, which holds the flag
        // and the per-tag counters used by requestReview.
        return activity.application.getSharedPreferences("appComment", Context.MODE_PRIVATE)
    }

    /**
     * onShowDialog gets false at once on each branch that shows nothing; when the review flow
     * starts, it is called only later, from onComplete, with true.
     */
    fun requestReview(
        activity: FragmentActivity,
        interval: Int,
        tag: String,
        callback: ((ActionType) -> Unit)?,
        onShowDialog: ((showed: Boolean, reviewDialog: ReviewDialog) -> Unit)? = null
    ) {
        if (interval == 0) {//关闭评分流程
            onShowDialog?.invoke(false, ReviewDialog.NONE)
            return
        }
        // 3 * 60 * 1000 is 180000 ms; a call 100 s after the last attempt gives 100000, which is
        // under the limit, so it returns.
        if (System.currentTimeMillis() - lastShownTime < 3 * 60 * 1000) {//时间太短了，不需要弹窗
            onShowDialog?.invoke(false, ReviewDialog.NONE)
            return
        }

        val preferences = getPreferences(activity)
        if (!preferences.getBoolean("alreadyShowSystemCommentScoreDialog", false)) {//没有show过系统评分弹窗，根据间隔次数进行判断是否show
            // Counters are keyed by tag, so each tag counts toward interval separately.
            val showSystemCommentScoreDialogIntervalTag =
                "showSystemCommentScoreDialogInterval" + tag
            var tagShowSystemCommentScoreDialogInterval =
                preferences.getInt(showSystemCommentScoreDialogIntervalTag, 0)
            tagShowSystemCommentScoreDialogInterval++
            if (tagShowSystemCommentScoreDialogInterval >= interval) {//弹窗
                // Set before the asynchronous request so that calls made during the flow hit the
                // cooldown.
                lastShownTime = System.currentTimeMillis()
                val onComplete: (Boolean) -> Unit = { showDialog: Boolean ->
                    if (showDialog) {
                        onShowDialog?.invoke(true, ReviewDialog.InAppReviews)
                    } else {
                        //系统评分弹不出来,显示自定义的弹窗
                        lastShownTime =
                            System.currentTimeMillis() - 3 * 60 * 1000
                        // With the flag saved, later calls stop at the flag check, so the system
                        // flow is not requested again.
                        preferences.edit {
                            putBoolean("alreadyShowSystemCommentScoreDialog", true)
                        }
                        val reviewDialog = ReviewDialog.CustomDialog1
                        showCustomDialog(activity, reviewDialog, callback)
                        onShowDialog?.invoke(true, reviewDialog)
                    }
                }
                val reviewPreferences = getPreferences(activity)
                // Only exceptions thrown while creating the manager or starting the request reach
                // onFailure and the custom dialog.
                kotlin.runCatching {
                    val reviewManager = ReviewManagerFactory.create(
                        activity.applicationContext ?: activity
                    )
                    val taskFlow = reviewManager.requestReviewFlow()
                    taskFlow.addOnCompleteListener(
                        ReviewCompleteListener(
                            onComplete, reviewManager, activity, reviewPreferences
                        )
                    )
                }.onFailure {
                    it.printStackTrace()
                    onComplete(false)
                }
            } else {
                onShowDialog?.invoke(false, ReviewDialog.NONE)
                //重新计算值
                preferences.edit {
                    putInt(showSystemCommentScoreDialogIntervalTag, tagShowSystemCommentScoreDialogInterval)
                }
            }
        } else {
            onShowDialog?.invoke(false, ReviewDialog.NONE)
        }
    }
}
