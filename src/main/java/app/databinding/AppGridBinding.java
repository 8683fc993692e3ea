/*
 * Binds a grid layout of seven image views inside a root ConstraintLayout and passes them to
 * AppLockItemBinding. The constructor finds the views with mapBindings, registers itself on the
 * root and calls invalidateAll(). From then on one dirty flag runs a fixed cycle: invalidateAll()
 * sets it and queues a rebind, executeBindings() clears it, and hasPendingBindings() reports
 * whether it is set. The layout has no variables and no observed fields, so nothing else touches
 * the flag.
 */
package app.databinding;

public class AppGridBinding extends AppLockItemBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id names the array slot mapBindings puts that view in. Slot 0 is the root, so the
        // seven ids take slots 1 to 7, and each must stay below the size of 8 passed below.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_1, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_2, 2);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_3, 3);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_4, 4);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_5, 5);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_6, 6);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.app_more, 7);
    }

    public AppGridBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings walks the view tree once and returns an array with one entry per slot: 8
        // entries, for the root plus the seven ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private AppGridBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // content is the root in slot 0. mapBindings located it by the tag the layout gives it,
        // and clearing that tag frees it for other uses.
        this.content.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding when it is given only the
        // view.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x1 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings() true until executeBindings() runs.
                // This layout has nothing else to bind.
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
        // The local field count is 0, so no observable is registered and there is never a change
        // to report.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one synchronized block, so a flag set during this
            // pass survives for the next one.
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
