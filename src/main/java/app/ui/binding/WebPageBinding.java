package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.wt.applock.lockapps.fingerprint.R;

public class WebPageBinding extends WebBaseBinding {
    /**
     * Five ids in slots 1 to 5 plus the root in slot 0 give the count of 6 used in mapChildViews.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starting at -1 leaves every bit set, so hasPendingBindings() reports pending work until
     * executeBindings() sets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar_content, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.iv_back, 3);
        viewIdMap.put(R.id.tv_title, 4);
        viewIdMap.put(R.id.web, 5);
    }

    public WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapChildViews(bindingComponent, view));
    }

    // Views are mapped once and then handed to the base constructor.
    private WebPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slots passed here must follow viewIdMap: 3 is iv_back, 2 is toolbar, 1 is
        // toolbar_content, 4 is tv_title and 5 is web.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[3], (View) bindings[2], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[4], (WebView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] mapChildViews(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        return ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIdMap);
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
        // The flag is set to 1 before requestRebind() runs, so hasPendingBindings() reports a pending rebind while that call is
        // in progress.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // No observable variables are bound, so this returns false for every change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
