/*
 * Connects an app row layout to its add button, icon and name views, and tracks one dirty bit for
 * rebinding. The public constructor maps the view tree into an array of slots. The private one
 * hands slots 1 to 3 to the base fields and marks the binding dirty. With no layout variables,
 * executeBindings only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.wt.applock.lockapps.fingerprint.R;

public class AppRowBinding extends AppRowBindingBase {

    /**
     * Gives each child view id its slot in the array mapBindings fills; slot 0 is located by its
     * view tag, so it is not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_add, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }

    public AppRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slot 0 plus id slots 1 to 3, so a new id slot above 3 needs a larger
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AppRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under this key on the root view lets the data binding library look
        // it up from that view.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer has set every dirty bit, so the flags end at 0x1 with a
        // rebind requested.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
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
