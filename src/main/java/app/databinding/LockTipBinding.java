/*
 * Binds the lock-tip guide layout: a button, the root container and the tip view, passed to
 * AbstractLockTipBinding. The constructor finds them with mapBindings, registers on the root and
 * calls invalidateAll(). The layout has no variables, so the one dirty flag only marks the first
 * pass, which executeBindings() clears and hasPendingBindings() reports.
 */
package app.databinding;

public class LockTipBinding extends AbstractLockTipBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 and 2 after the root in slot 0, within the size of 3 passed below.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.v_click_on_tip, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_lock_on, 2);
    }

    public LockTipBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: root, tip view and button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private LockTipBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The superclass order is button, container, tip, so the slots are passed as 2, 0, 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // container is the root, found through its binding tag, which is cleared here.
        this.container.setTag(null);
        // Registers the binding on the root for DataBindingUtil.getBinding().
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment also drops the all-ones value the field started with, leaving one
                // first-pass bit.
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
        // No observables are registered, so every change is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound here. The pass only clears the flags, so hasPendingBindings() turns false.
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
