package app.databinding;

/**
 * One-view binding: the root itself is the only entry, so no id map is needed.
 */
public class ViewOnlyBinding extends BaseViewBinding {

    public ViewOnlyBinding(androidx.databinding.e_2 bindingComponent, android.view.View root) {
        // Count 1 covers index 0 only. Reading a view at a higher index needs a larger count.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.m(bindingComponent, root, 1, null, null));
    }
    private ViewOnlyBinding(androidx.databinding.e_2 bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[0]
            );
        this.contentView.setTag(null);
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        j();
    }

    @Override
    public void j() {
        synchronized(this) {
                // Sets the first-pass flag. d() has nothing to bind and only clears it.
                mDirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean n(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
