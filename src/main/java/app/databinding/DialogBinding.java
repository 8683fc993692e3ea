/*
 * Binds the dialog layout. The constructor reads eight views out of the hierarchy with
 * mapBindings, passes them to AbstractDialogBinding in that class's parameter order, tags the root
 * with this binding and calls invalidateAll(). The layout declares no variables, so the dirty flag
 * only records whether the first pass has run. invalidateAll() sets it and queues a rebind,
 * executeBindings() clears it, and hasPendingBindings() reads it under the same lock.
 */
package app.databinding;

public class DialogBinding extends AbstractDialogBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 7, and slot 0 is the root. Any id added here needs a slot below
        // the size of 8 passed to mapBindings.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.view_bg, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.iv_banner, 2);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_cancel, 3);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_title, 4);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_done, 5);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_done2, 6);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.v_bottom, 7);
    }

    public DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Size 8 holds the root in slot 0 plus the seven mapped ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DialogBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The arguments follow the superclass order, not slot order. For example slot 3
        // (btn_cancel) comes first, and the root in slot 0 comes fourth as container.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        // container is the root. Clearing the tag mapBindings used to find it leaves the tag free.
        this.container.setTag(null);
        // Registers the binding on the root so DataBindingUtil.getBinding(root) can return it.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough here, because there are no variable bits to keep
                // alongside the first-pass bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock matches the one used when the flags are written, so the read never races an
            // invalidateAll() or executeBindings().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Nothing is observed, so any field change is declined.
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
