/*
 * Binds a layout holding an icon, a root container and an indication view, and passes them to
 * AbstractBinding. Its only binding step loads one fixed drawable into the icon with Glide. The
 * constructor finds the views, registers itself on the root and calls invalidateAll(), so the load
 * happens on the first rebind. No variables exist, so only another invalidateAll() repeats it.
 */
package app.databinding;

import app.common.AbstractBinding;
import com.bumptech.glide.Glide;

public class IndicationImageBinding extends AbstractBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only v_indication is found by id, in slot 2. The icon in slot 1 is found by the tag the
        // layout puts on views that carry expressions, which is why its tag is cleared in the
        // constructor. A size of 3 covers slots 0 to 2.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.v_indication, 2);
    }

    public IndicationImageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private IndicationImageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        ((androidx.appcompat.widget.AppCompatImageView) this.iconView).setTag(null);
        // container is the root. Its tag is cleared after mapBindings has used it.
        this.container.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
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
        // Nothing is observed, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll(). The load therefore runs on the first pass and
        // again only after another invalidateAll().
        if ((dirtyFlags & 0x1L) != 0) {
            // iconView is declared in AbstractBinding, so it is cast back to the image view type
            // Glide loads into.
            androidx.appcompat.widget.AppCompatImageView image = (androidx.appcompat.widget.AppCompatImageView) this.iconView;
            // Glide.with(image) ties the request to the lifecycle of the view's host. into(image)
            // replaces any earlier request aimed at the same view, so a repeat invalidateAll()
            // does not stack loads.
            Glide.with(image).load(com.wt.applock.lockapps.fingerprint.R.drawable.ic_history).into(image);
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
