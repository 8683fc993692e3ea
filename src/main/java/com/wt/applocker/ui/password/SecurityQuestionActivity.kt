/*
 * Lets the user either set up a security question and answer or, when the "isForgetPassword" extra
 * is true, answer the stored question to recover access. Both modes share the shared preferences
 * reachable through appContext.sp, under the keys "sp_question" and "sp_answer". Two text watchers
 * cap each field's length and switch its text size between the hint size and the typing size. The
 * Done button then either checks the typed answer against the stored one and opens
 * PasswordActivity, or saves both values and finishes.
 */
package com.wt.applocker.ui.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import click.clickWithDelay
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.MainViewModel
import app.databinding.AbstractQuestionBinding
import app.di.AppContext
import base.AdController
import lock.LockBaseActivity
import app.view.ToastBinding
import app.ui.widget.FloatingTipView

class SecurityQuestionActivity : LockBaseActivity() {

    /**
     * Must be assigned before onCreate runs, because onCreate reads isLocked and sp from it
     * straight away.
     */
    lateinit var appContext: AppContext

    companion object {
        private const val EMPTY_LENGTH = 0x00
    }

    private val viewModel: MainViewModel by viewModels()

    /**
     * The first read calls setContentView and inflates the layout, so it has to happen after
     * super.onCreate; onCreate first touches it when it sets viewModel.
     */
    private val binding: AbstractQuestionBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_security_question)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdController.setupSystemBars(this, true, false, ContextCompat.getColor(this, R.color.colorBackground))
        binding.viewModel = viewModel
        appContext.isLocked = false

        binding.toolbarLayout.btnBack.clickWithDelay {
            finish()
        }

        val pref = appContext.sp
        // This is a var because the Done handler overwrites it with the typed question. The answer
        // keeps the stored value that forgot-password mode compares against.
        var question = pref.getString("sp_question", "")
        val answer = pref.getString("sp_answer", "")

        // 设置问题内容和 UI 样式
        if (intent?.getBooleanExtra("isForgetPassword", false) == true) {
            // In forgot-password mode the stored question is shown read-only. INVISIBLE hides the
            // editor but keeps its layout space, unlike GONE.
            binding.toolbarLayout.btnBack.setImageResource(R.drawable.ic_back)
            binding.tvTip.visibility = View.GONE
            binding.etQuestion.visibility = View.INVISIBLE
            binding.tvQuestionDesc.visibility = View.VISIBLE
            binding.tvQuestionDesc.text = question
        } else {
            binding.toolbarLayout.btnBack.setImageResource(R.drawable.ic_back_small)
            binding.tvTip.visibility = View.VISIBLE
            binding.etQuestion.visibility = View.VISIBLE
            binding.tvQuestionDesc.visibility = View.INVISIBLE
        }

        // Uses the same pixel dimension that the watcher restores when the field is empty, so the
        // first frame matches the empty-field size.
        binding.etQuestion.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.question_hint_text_size)
        )

        binding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // If 35 characters are pasted, the text is cut to the first 30 and the cursor is
                // put at the end. setText fires this watcher again, but with length 30 the cap is
                // not hit twice, so there is no loop.
                if (length > 30) {
                    val substring = s?.toString()?.substring(0, 30)
                    binding.etQuestion.setText(substring)
                    binding.etQuestion.setSelection(30)
                    FloatingTipView.show(
                        contentView = ToastBinding.inflateText(
                            binding.content,
                            getString(R.string.done_word_count, "30")
                        ).root,
                        parentLayout = binding.content
                    )
                }

                // An empty field shows its hint at the pixel dimension. Any text switches to 15,
                // which setTextSize(float) reads as scaled pixels.
                length.apply {
                    if (this == EMPTY_LENGTH) {
                        binding.etQuestion.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            binding.etQuestion.resources.getDimension(R.dimen.question_hint_text_size)
                        )
                    } else {
                        binding.etQuestion.setTextSize(15F)
                    }
                }
            }
        })

        binding.etQuestion.requestFocus()

        binding.etAnswer.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.answer_hint_text_size)
        )

        binding.etAnswer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                val length = s?.length ?: 0
                // Same cap as the question field but at 15 characters; for example, 20 typed
                // characters become the first 15.
                if (length > 15) {
                    val substring = s?.toString()?.substring(0, 15)
                    binding.etAnswer.setText(substring)
                    binding.etAnswer.setSelection(15)
                    FloatingTipView.show(
                        contentView = ToastBinding.inflateText(
                            binding.content,
                            getString(R.string.done_word_count, "15")
                        ).root,
                        parentLayout = binding.content
                    )
                }

                length.apply {
                    if (this == EMPTY_LENGTH) {
                        binding.etAnswer.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            binding.etAnswer.resources.getDimension(R.dimen.answer_hint_text_size)
                        )
                    } else {
                        binding.etAnswer.setTextSize(15F)
                    }
                }

            }
        })

        // 点击保存
        binding.btnDone.clickWithDelay {
            // The forgot-password path never reads this value, so the hidden editor's content does
            // not matter there.
            question = binding.etQuestion.text?.toString()
            val answerInput = binding.etAnswer.text?.toString()

            // 忘记密码流程
            if (intent?.getBooleanExtra("isForgetPassword", false) == true) {
                // This is an exact, case-sensitive string match. Any difference, including extra
                // spaces, shows the error tip and keeps the screen open.
                if (answerInput != answer) {
                    // 答案错误 -> 提示
                    FloatingTipView.show(
                        contentView = ToastBinding.inflate(
                            binding.content,
                            R.string.answer_error_tip
                        ).root,
                        parentLayout = binding.content
                    )
                } else {

                    // Passes the caller's "startUnlockOtherApp" extra through, treating it as
                    // false when it is absent.
                    PasswordActivity.start(
                        this@SecurityQuestionActivity,
                        mode = 3,
                        startUnlockOtherApp = intent?.getBooleanExtra("startUnlockOtherApp", false) ?: false
                    )

                    finish()
                }
            } else {
                // isNullOrEmpty does not trim, so text made only of spaces counts as filled in.
                if (question.isNullOrEmpty() || answerInput.isNullOrEmpty()) {
                    FloatingTipView.show(
                        contentView = ToastBinding.inflate(
                            binding.content,
                            R.string.answer_done_tip
                        ).root,
                        parentLayout = binding.content
                    )
                } else {
                    // Turns locking on before saving and closing. Nothing is written when either
                    // field is empty.
                    appContext.lock(true)

                    // 保存问题和答案
                    appContext.sp.edit {
                        putString("sp_question", question)
                        putString("sp_answer", answerInput)
                    }

                    finish()
                }
            }

        }
    }
}
