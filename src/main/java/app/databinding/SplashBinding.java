/*
 * mapBindings fills a 3-slot array from the splash layout, and the constructor casts it into the
 * AbstractBinding fields and then schedules one pass. After that pass hasPendingBindings reports
 * false until invalidateAll is called again.
 */
package app.databinding;

import app.common.AbstractBinding;

/**
 * Binds container, logo and nav at array indexes 0, 1 and 2. It has no expressions or observed
 * fields, so executeBindings() only clears the flags.
 */
public class SplashBinding extends AbstractBinding {

    /**
     * Only logo and nav are found by id; the container at slot 0 is placed by its layout tag,
     * which the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.logo, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.nav, 2);
    }

    public SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Three slots: index 0 is the root container, 1 is the logo, 2 is nav.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SplashBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 0 observed fields, so no LiveData or observable is ever registered and onFieldChange is
        // never given a slot.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            );
        this.container.setTag(null);
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pending pass. It only makes hasPendingBindings() return true
                // until executeBindings() clears it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass that clears the 0x1 bit.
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
        // No fields are observed, so every change report is refused and causes no rebind.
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
