/*
 * Maps a removable row layout into six slots, with a FrameLayout root at slot 0 and five id-named
 * views at slots 1 to 5. It hands those five views to RemovableItemBinding and keeps the root in
 * its own field. Its one dirty bit is set by invalidateAll() and cleared when the bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.wt.applock.lockapps.fingerprint.R;

/**
 * This binding has no bound variables. executeBindings() only clears the flags and
 * onFieldChange() rejects every change.
 */
public class RemovableItemBindingImpl extends RemovableItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * This is the row's root view from slot 0, kept here because the superclass has no field for
     * it.
     */
    public final FrameLayout container;
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.btn_delete, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.btn_remove, 3);
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
    }

    public RemovableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 6 slots cover the root plus the five ids above, and there are no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    public RemovableItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order differs from the slot order: btn_remove at slot 3 is the second
        // argument, ahead of the content layout at slot 2.
        super(bindingComponent, view, 0, (com.google.android.material.button.MaterialButton) bindings[1], (com.google.android.material.button.MaterialButton) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (com.google.android.material.imageview.ShapeableImageView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1;
        container = (FrameLayout) bindings[0];
        container.setTag(null);
        // This tag lets DataBindingUtil.getBinding(view) return this binding for the root.
        view.setTag(R.id.dataBinding, this);
        // This leaves the flag at 1, so hasPendingBindings() stays true until the first
        // executeBindings() pass clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
