/*
 * Binds a layout holding a navigation bar, its card and a pager to NavBindingBase, with no
 * variables. The private constructor passes slot 2 as the card, slot 1 as the pager, slot 0 as the
 * container and slot 3 as the navigation bar. It then clears the container's tag and sets one
 * dirty bit. executeBindings only clears that bit, so hasPendingBindings is true just between
 * invalidateAll and the next execution.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.wt.applock.lockapps.fingerprint.R;

public class NavBinding extends NavBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.c_nav, 2);
        sViewsWithIds.put(R.id.nav, 3);
    }

    public NavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: slot 0 for the tagged top view plus the ids mapped to slots 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private NavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
                );
        // Slot 0 reached the base as container, so this clears the tag of that same view once
        // mapping is done.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
