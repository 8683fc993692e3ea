/*
 * Binds the web page layout: back icon, toolbar, toolbar content, title and WebView, passed to
 * WebBaseBinding. The root ConstraintLayout is used only to clear its tag. The layout declares no
 * variables, so one dirty flag marks the first pass. invalidateAll() sets it, executeBindings()
 * clears it, and hasPendingBindings() reads it.
 */
package app.databinding;

import app.ui.binding.WebBaseBinding;

public class WebPageBinding extends WebBaseBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 1 to 5 after the root in slot 0, fitting the size of 6 below.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.toolbar_content, 1);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.toolbar, 2);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.iv_back, 3);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_title, 4);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.web, 5);
    }

    public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passed in the superclass order: back icon, toolbar, toolbar content, title, web view.
        // Slot numbers therefore run 3, 2, 1, 4, 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.webkit.WebView) bindings[5]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root for DataBindingUtil.getBinding().
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the first-pass bit before the rebind is
                // queued.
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
        // The local field count is 0, so there are no observed fields to react to.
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
