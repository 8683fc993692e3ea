/*
 * Maps the select screen layout into 13 slots, with the included toolbar binding at slot 1, and
 * drives that toolbar from the main view model. Dirty bit 1 comes from changes reported for the
 * toolbar binding, bit 4 from setViewModel() and bit 8 from invalidateAll(). executeBindings()
 * clears the flags under the lock, sets the toolbar's back icon on a full rebind, and sets its
 * title and view model when the model or everything changed. It then runs the toolbar's own
 * pending bindings. Full invalidation, pending checks and the lifecycle owner are all passed on to
 * the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.wt.applock.lockapps.fingerprint.R;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.hide.HideAppsViewModel;

import viewmodel.BaseViewModel;

public class SelectAppBindingImpl extends SelectAppBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // 13 slots. The include_toolbar layout takes slot 1 inside root slot 0, and the
        // constructor casts it to ToolbarBinding.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = layouts;
        layouts.setIncludes(0, new String[]{"include_toolbar"}, new int[]{1}, new int[]{R.layout.include_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 12 come from these ids; slot 0 is the root content layout, and slot 1 is the
        // toolbar described by sIncludes.
        sViewsWithIds.put(R.id.tv_app_icon, 2);
        sViewsWithIds.put(R.id.btn_select, 3);
        sViewsWithIds.put(R.id.iv_now_icon, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.tv_new_icon, 6);
        sViewsWithIds.put(R.id.iv_new_icon, 7);
        sViewsWithIds.put(R.id.et_new_name, 8);
        sViewsWithIds.put(R.id.tabs, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.btn_done, 11);
        sViewsWithIds.put(R.id.tv_tip, 12);
    }

    public SelectAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Passing sIncludes lets mapBindings place the included toolbar's binding at slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public SelectAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 1 matches onFieldChange(), which treats field 0 as the toolbar
        // binding.
        super(bindingComponent, view, 1, (com.google.android.material.button.MaterialButton) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatEditText) bindings[8], (com.google.android.material.imageview.ShapeableImageView) bindings[7], (com.google.android.material.imageview.ShapeableImageView) bindings[4], (android.view.View) bindings[5], (com.google.android.material.tabs.TabLayout) bindings[9], (ToolbarBinding) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.viewpager2.widget.ViewPager2) bindings[10]);
        // -1 marks everything dirty until invalidateAll() replaces it with 8.
        this.mDirtyFlags = -1;
        this.content.setTag(null);
        // register this binding as the container of the included toolbar
        ViewDataBinding binding = this.toolbar;
        if (binding != null) {
            setContainedBinding(binding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long f;
        synchronized (this) {
            f = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = null;
        BaseViewModel viewModel = this.mViewModel;
        // 12 is bits 4 and 8. For example, after setViewModel() alone f is 4, so j is 4: the title
        // string is read from the model and both toolbar variables are set, while the back icon is
        // left as it was.
        long j = f & 12;
        if (j != 0 && viewModel != null) {
            str = viewModel.getString(R.string.icon_replacement);
        }
        if ((f & 8) != 0) {
            // Only a full rebind (bit 8) sets the back icon, so the icon is set after
            // invalidateAll() and not on view model changes.
            this.toolbar.setIndex(R.drawable.ic_back_small);
        }
        if (j != 0) {
            // Each toolbar setter marks its own flags and requests its own rebind; with a null
            // model the title is null as well.
            this.toolbar.setTitle(str);
            this.toolbar.setBaseViewModel(viewModel);
        }
        // This runs the toolbar's pending bindings now, within this pass, rather than waiting on
        // its own rebind request.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding's flags are set or the included toolbar's
            // hasPendingBindings() is true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This is read outside the lock, since the toolbar keeps its own flags.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // A full rebind here also calls the toolbar's own invalidateAll().
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // A change reported for the toolbar binding as field 0 with an i2 of 0 sets bit 1, and
        // returning true leads to a rebind. Bit 1 alone does not meet mask 12, so
        // executeBindings() then only runs the toolbar's pending work.
        if (i != 0) {
            return false;
        }
        ToolbarBinding toolbarBinding = (ToolbarBinding) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The toolbar registers its topPadding LiveData, so it gets the same owner to observe it.
        this.toolbar.setLifecycleOwner(owner);
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.mViewModel = mainViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.viewModel);
        requestRebind();
    }

    @Override
    public void setHideViewModel(HideAppsViewModel mainViewModel) {
        // The model is only stored; this sets no dirty bit and requests no rebind.
        this.mHideViewModel = mainViewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else if (com.wt.applock.lockapps.fingerprint.BR.hideViewModel == variableId) {
            setHideViewModel((HideAppsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
