/*
 * Binds the hidden-apps list layout: a recycler, an empty-state tip and a progress bar inside a
 * root container, all handed to HideAppsListBindingBase. It accepts two variables, a MainViewModel
 * and a HideAppsViewModel, through setVariable(). Their setters store nothing and set no flag, so
 * after the first pass this binding never changes the layout. The dirty flag only records that
 * first pass: invalidateAll() sets it, executeBindings() clears it, and hasPendingBindings() reads
 * it.
 */
package app.databinding;

import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.hide.HideAppsViewModel;

public class HideAppsListBinding extends HideAppsListBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three ids take slots 1 to 3 after the root in slot 0, which fits the size of 4
        // passed to mapBindings.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.recycler, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.empty_tip, 2);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.progress_bar, 3);
    }

    public HideAppsListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: the root plus recycler, empty tip and progress bar.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HideAppsListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // container is the root in slot 0. Its binding tag is cleared once mapBindings has found
        // it.
        this.container.setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding().
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        // Runs after the field initializer, replacing the all-ones start value with 0x4 and
        // queueing the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x4, not 0x1 as the other bindings do. Since executeBindings() binds
                // nothing, only a non-zero value matters, for hasPendingBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field count is 0, so no observable ever reports here.
        return false;
    }

    // The layout binds no expressions to this variable.
    @Override
    public void setViewModel(MainViewModel ViewModel) {
    }
    // The layout binds no expressions to this variable.
    @Override
    public void setHideAppsViewModel(HideAppsViewModel HideAppsViewModel) {
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each BR id is compared in turn. A variable of the wrong type fails at the cast with
        // ClassCastException. For example, setVariable(BR.viewModel, vm) reaches setViewModel(vm)
        // and returns true although nothing is kept. Any id other than the two handled returns
        // false.
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else if (com.wt.applock.lockapps.fingerprint.BR.hideAppsViewModel == variableId) {
            setHideAppsViewModel((HideAppsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
