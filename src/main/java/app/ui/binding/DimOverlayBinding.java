/*
 * Binds an overlay layout of four tagged child views (dim_amount, view_bg, toolbar, tv_content) to
 * the fields of OverlayBaseBinding; it declares no variables, so a rebind only clears the dirty
 * flag. The public constructor maps the views into a five-slot array, with slot 0 holding the
 * layout's root, and passes that array to the private constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.applock.lockapps.fingerprint.R;

public class DimOverlayBinding extends OverlayBaseBinding {
    /**
     * Maps each child view id to its slot in the array built by mapBindings; slot 0 is left for
     * the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starting at -1 leaves every bit set, so hasPendingBindings() reports pending work until
     * executeBindings() sets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.dim_amount, 1);
        viewIdMap.put(R.id.view_bg, 2);
        viewIdMap.put(R.id.toolbar, 3);
        viewIdMap.put(R.id.tv_content, 4);
    }

    public DimOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapChildViews(bindingComponent, view));
    }

    // Views are mapped once and then handed to the base constructor.
    private DimOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 0 root ConstraintLayout, 1 dim_amount, 2 view_bg, 3 toolbar, 4 tv_content,
        // reordered here to match the base constructor's parameters.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (View) bindings[1], (View) bindings[3], (AppCompatTextView) bindings[4], (View) bindings[2]);
        ((ConstraintLayout) this.root).setTag(null);
        // Stores this binding on the view so the data binding library can find it from the view
        // later.
        view.setTag(R.id.dataBinding, this);
        // Marks the binding dirty and asks for a rebind, so the first frame runs
        // executeBindings().
        invalidateAll();
    }

    private static Object[] mapChildViews(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only value set here.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
