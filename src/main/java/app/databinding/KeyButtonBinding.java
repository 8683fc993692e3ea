/*
 * Binds a key layout that holds one button inside a ConstraintLayout root. Only the button reaches
 * AbstractButtonBinding, as btnKey; the root is used just to clear its tag. With no variables, a
 * single dirty flag tracks the first pass. invalidateAll() sets it and queues a rebind,
 * executeBindings() clears it, and hasPendingBindings() reads it.
 */
package app.databinding;

public class KeyButtonBinding extends AbstractButtonBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button takes slot 1 and the root takes slot 0, which matches the size of 2 given to
        // mapBindings.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_key, 1);
    }

    public KeyButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings returns both slots, the root and the button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private KeyButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        // Replaces the all-ones start value with 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The local field count is 0, so no observed field exists to report a change.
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
