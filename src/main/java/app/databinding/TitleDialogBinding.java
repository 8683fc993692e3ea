/*
 * Binds a titled overlay dialog layout: background, title, tip text, a done button and a
 * full-screen background view, passed to OverlayBaseBinding. The root ConstraintLayout is used
 * only to clear its tag. With no variables, one dirty flag marks the first pass: invalidateAll()
 * sets it, executeBindings() clears it, and hasPendingBindings() reads it.
 */
package app.databinding;

import app.ui.binding.OverlayBaseBinding;

public class TitleDialogBinding extends OverlayBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 5 after the root in slot 0, within the size of 6 passed to
        // mapBindings.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.view_bg, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_title, 2);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_tip, 3);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_done, 4);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.full_bg, 5);
    }

    public TitleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six slots: the root plus five mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private TitleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passed in the superclass's parameter order: done button, full background, tip, title,
        // then view background. Slot numbers therefore run 4, 5, 3, 2, 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view for later lookup.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single first-pass bit.
                mDirtyFlags = 0x1L;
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
        // The local field count is 0, so no observed field exists to change.
        return false;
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
        // The layout declares no variables.
        return false;
    }
}
