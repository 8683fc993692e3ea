/*
 * Binds a layout whose root is its only view. mapBindings gets a size of 1 and no id map, so slot
 * 0 is the root, which becomes contentView in BaseViewBinding. A single dirty flag, set by
 * invalidateAll() and cleared by executeBindings(), is all that hasPendingBindings() reports.
 */
package app.databinding;

public class ViewOnlyBinding extends BaseViewBinding {

    public ViewOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // With no id map, only the root's binding tag is found, and it fills the one slot.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private ViewOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        // contentView is the root. Its binding tag is cleared once mapping is done.
        this.contentView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the first-pass flag; executeBindings() has nothing to bind and clears it.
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
        // Nothing is observed, so every field change is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings() false once this pass has taken
            // the flag.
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
