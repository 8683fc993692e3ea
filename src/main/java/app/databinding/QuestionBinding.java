/*
 * Concrete binding for the security question screen: a ConstraintLayout root with an included
 * toolbar binding, text views, two edit texts, a button and a progress bar, bound to a
 * MainViewModel. Dirty bit 1 marks a toolbar change, bit 2 a new view model and bit 4 a full
 * invalidate. executeBindings snapshots and clears the bits under the lock. On a full invalidate
 * it sets the toolbar index; when bit 2 or 4 is set it sets the security_question title and the
 * model. It finally runs the toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.wt.applock.lockapps.fingerprint.R;
import com.wt.applocker.ui.MainViewModel;
import viewmodel.BaseViewModel;

public class QuestionBinding extends AbstractQuestionBinding {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Ten slots: 0 for the root, 1 for the included toolbar, and 2 to 9 for the ids in
        // VIEW_IDS.
        INCLUDES = new IncludedLayouts(10);
        INCLUDES.setIncludes(
                0,
                new String[]{"include_toolbar"},
                new int[]{1},
                new int[]{R.layout.include_toolbar}
        );

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_tip, 2);
        VIEW_IDS.put(R.id.tv_question, 3);
        VIEW_IDS.put(R.id.tv_question_desc, 4);
        VIEW_IDS.put(R.id.et_question, 5);
        VIEW_IDS.put(R.id.tv_answer, 6);
        VIEW_IDS.put(R.id.et_answer, 7);
        VIEW_IDS.put(R.id.btn_done, 8);
        VIEW_IDS.put(R.id.progress, 9);
    }

    public long dirtyFlags = -1L;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private QuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the single observed local field, the toolbar binding. The casts pick slots by
        // number and the base keeps them by position. For example, slot 7 (et_answer) becomes
        // etAnswer and slot 5 (et_question) becomes etQuestion.
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[8],
                (ConstraintLayout) bindings[0],
                (AppCompatEditText) bindings[7],
                (AppCompatEditText) bindings[5],
                (ProgressBar) bindings[9],
                (ToolbarBinding) bindings[1],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2]
        );

        content.setTag(null);
        // the included toolbar binding reports back to this binding
        ViewDataBinding toolbarBinding = toolbarLayout;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseViewModel baseViewModel = mViewModel;
        String title = null;
        long viewModelDirty = dirtyFlags & 6L;
        // Example: after invalidateAll the flags are 4, so 4 & 6 = 4 and the title is read if a
        // model is set. With no model, the title stays null and null is passed to the toolbar.
        if (viewModelDirty != 0L && baseViewModel != null) {
            title = baseViewModel.getString(R.string.security_question);
        }
        // Only a full invalidate resets the index; setViewModel alone sets bit 2 and leaves the
        // index untouched.
        if ((dirtyFlags & 4L) != 0L) {
            toolbarLayout.setIndex(-1);
        }
        if ((dirtyFlags & 6L) != 0L) {
            toolbarLayout.setTitle(title);
            toolbarLayout.setBaseViewModel(baseViewModel);
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return toolbarLayout.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them. Earlier bits 1 and 2 are still covered,
            // because bit 4 also passes the mask-6 check.
            dirtyFlags = 4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int mode) {
        return index == 0
                ? onChangeIncludeToolbar(
                (ToolbarBinding) object, mode)
                : false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding object, int mode) {
        // Mode 0 sets bit 1 and returns true to request a rebind. Bit 1 alone only leads to
        // executeBindingsOn for the toolbar.
        if (mode == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainViewModel MainViewModel) {
        mViewModel = MainViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            // The cast throws ClassCastException if the value given for viewModel is not a
            // MainViewModel.
            setViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
