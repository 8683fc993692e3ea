/*
 * Concrete binding for the main screen: a ConstraintLayout root with an included toolbar binding,
 * a TabLayout and a ViewPager2, bound to a MainViewModel. Three dirty bits drive executeBindings:
 * bit 1 is set on a toolbar change, bit 2 by setViewModel and bit 4 by invalidateAll. Each pass
 * reads and clears the bits under the lock. It then pushes the model, its app_icon string as the
 * title and the back icon into the toolbar, and runs the toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wt.applock.lockapps.fingerprint.R;
import com.wt.applocker.ui.MainViewModel;
import viewmodel.BaseViewModel;

public class MainBinding extends MainBindingBase {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Four slots in all. The include_toolbar layout inside the root (slot 0) is bound as slot
        // 1, leaving slots 2 and 3 for the tabs and the pager.
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(
                0,
                new String[]{"include_toolbar"},
                new int[]{1},
                new int[]{R.layout.include_toolbar}
        );

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tabs, 2);
        VIEW_IDS.put(R.id.viewpager, 3);
    }

    public long dirtyFlags = -1L;

    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the toolbar binding is field 0, the index
        // that onFieldChange checks.
        super(bindingComponent, root, 1,
                (ConstraintLayout) bindings[0],
                (TabLayout) bindings[2],
                (ToolbarBinding) bindings[1],
                (ViewPager2) bindings[3]);

        container.setTag(null);
        // the included toolbar binding reports back to this binding
        ViewDataBinding toolbarBinding = includeToolbar;
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        BaseViewModel baseViewModel = mViewModel;
        // Mask 6 covers bit 2 (model set) and bit 4 (full invalidate). For example, after
        // setViewModel alone the flags are 2, so the title is refreshed and the model is pushed.
        // Because 2 & 4 is 0, the icon is left alone.
        long viewModelDirty = dirtyFlags & 6L;
        if (viewModelDirty != 0L && baseViewModel != null) {
            title = baseViewModel.getString(R.string.app_icon);
        }
        // Runs even when the model is null, so clearing the model also sets the toolbar title to
        // null.
        if ((dirtyFlags & 6L) != 0L) {
            includeToolbar.setBaseViewModel(baseViewModel);
            includeToolbar.setTitle(title);
        }
        if ((dirtyFlags & 4L) != 0L) {
            includeToolbar.setIndex(R.drawable.ic_back_small);
        }
        // Runs the toolbar's pending bindings in the same pass, so its views reflect the values
        // just set.
        executeBindingsOn(includeToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return includeToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int mode) {
        return index == 0
                ? onChangeIncludeToolbar(
                (ToolbarBinding) object, mode)
                : false;
    }

    private boolean onChangeIncludeToolbar(ToolbarBinding object, int mode) {
        // Only mode 0 sets bit 1 and asks for a rebind. Bit 1 alone pushes no value and only leads
        // to the toolbar's own pass.
        if (mode == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(MainViewModel MainViewModel) {
        this.mViewModel = MainViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
