/*
 * Abstract data-binding base for the security question screen, holding the mapped views and the
 * bound MainViewModel. QuestionBinding maps the layout, passes the views in constructor order and
 * implements setViewModel. That method stores the model in mViewModel and schedules a rebind that
 * pushes the title into the included toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.applocker.ui.MainViewModel;

/**
 * Base for the security question screen. Only the views stored below become fields. The progress
 * bar and the answer label are accepted but not kept.
 */
public abstract class AbstractQuestionBinding extends ViewDataBinding {

    /**
     * Position decides each field: the first EditText becomes etAnswer and the second etQuestion.
     * Of the four text views, the second, third and fourth become tvQuestion, tvQuestionDesc and
     * tvTip.
     */
    public AbstractQuestionBinding(Object bindingComponent, View root, int index, MaterialButton MaterialButton, ConstraintLayout ConstraintLayout, AppCompatEditText AppCompatEditText, AppCompatEditText AppCompatEditText2, ProgressBar ProgressBar, ToolbarBinding ToolbarBinding, AppCompatTextView AppCompatTextView, AppCompatTextView AppCompatTextView2, AppCompatTextView AppCompatTextView3, AppCompatTextView AppCompatTextView4) {
        super(bindingComponent, root, index);
        this.btnDone = MaterialButton;
        this.content = ConstraintLayout;
        this.etAnswer = AppCompatEditText;
        this.etQuestion = AppCompatEditText2;
        this.toolbarLayout = ToolbarBinding;
        this.tvQuestion = AppCompatTextView2;
        this.tvQuestionDesc = AppCompatTextView3;
        this.tvTip = AppCompatTextView4;
    }

    public abstract void setViewModel(MainViewModel MainViewModel);

    /**
     * Written by the subclass's setViewModel and read by its executeBindings. It is null until
     * something stores a model.
     */
    public MainViewModel mViewModel;

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public final MaterialButton btnDone;
    public final ConstraintLayout content;
    public final AppCompatEditText etAnswer;
    public final AppCompatEditText etQuestion;
    public final ToolbarBinding toolbarLayout;
    public final AppCompatTextView tvQuestion;
    public final AppCompatTextView tvQuestionDesc;
    public final AppCompatTextView tvTip;
}
