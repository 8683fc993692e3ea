/*
 * Binding for a layout with an icon, a mask and a delete button. The constructor finds the views
 * once, hands them to the base, tags the root and marks the binding dirty. After that, each rebind
 * pass only resets the dirty flag, so this binding never changes a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.wt.applock.lockapps.fingerprint.R;

/**
 * Binding with no variables and no observed fields (count 0). It only maps btn_delete, icon and
 * mask, in the order the IconButtonBinding constructor takes them.
 */
public class IconButtonBindingImpl extends IconButtonBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to a slot in the bindings array; mapBindings fills each slot with the
        // view that carries that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.mask, 2);
        sViewsWithIds.put(R.id.btn_delete, 3);
    }

    public IconButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root in slot 0 plus the three id slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private IconButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds the button, though it is passed first; swapping indices would make a cast
        // fail at inflation.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[3], (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.view.View) bindings[2]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so a later lookup on the same view returns it instead
        // of binding again.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        return false;
    }


    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only clears the flag that invalidateAll set. After that,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
