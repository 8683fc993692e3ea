/*
 * Binds the settings screen. It maps the scroll view, the ad container, the password and
 * recommendations rows with their switches, five clickable rows and an included toolbar binding,
 * and routes row taps to the MainViewModel. Three dirty bits drive executeBindings().
 * invalidateAll() sets 0x4, which attaches the click listeners and the toolbar's back icon.
 * setViewModel() sets 0x2, and either 0x2 or 0x4 refreshes the toolbar's title and view model. A
 * whole-toolbar change sets 0x1. The toolbar is a contained binding, so invalidation, pending
 * checks, the lifecycle owner and execution all pass down to it.
 */
package app.databinding;

import app.callback.ClickListener;
import viewmodel.BaseViewModel;
import com.wt.applocker.ui.MainViewModel;

public class SettingsFragmentBinding extends AbstractSettingsBinding implements ClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 16 matches the array mapBindings fills. setIncludes(0, ...) says the root in
        // slot 0 contains one include_toolbar layout, whose binding goes to slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[]{"include_toolbar"}, new int[]{6}, new int[]{com.wt.applock.lockapps.fingerprint.R.layout.include_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids take slots 7 to 15. Slots 1 to 5 are the five tagged rows, found by their
        // binding tags instead of by id.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.scrollview, 7);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.ad_container, 8);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.layout_password_protection, 9);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.icon_password_protection, 10);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_password_protection, 11);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.switch_password_protection, 12);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_change_password, 13);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.layout_recommendations, 14);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.switch_recommendations, 15);
    }
    /**
     * Each callback is created once in the constructor and set again on every full rebind, so taps
     * keep reaching onClick() with the same id.
     */
    public final android.view.View.OnClickListener mCallback4;
    public final android.view.View.OnClickListener mCallback2;
    public final android.view.View.OnClickListener mCallback5;
    public final android.view.View.OnClickListener mCallback3;
    public final android.view.View.OnClickListener mCallback1;

    public SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings also inflates the included toolbar's binding into slot 6, using sIncludes.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SettingsFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Local field count 1: field 0 is the included toolbar, which onFieldChange() handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.ScrollView) bindings[7]
            , (com.melvivex.base.view.UserSwitch) bindings[12]
            , (com.melvivex.base.view.UserSwitch) bindings[15]
            , (ToolbarBinding) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // These six views, the root among them, were found by binding tags, which are cleared now
        // that mapping is done.
        this.frameLayout.setTag(null);
        this.layoutOne.setTag(null);
        this.layoutTwo.setTag(null);
        this.layoutThree.setTag(null);
        this.layoutFour.setTag(null);
        this.contentLayout.setTag(null);
        // link the included toolbar binding to this one
        androidx.databinding.ViewDataBinding binding = this.titleBar;
        if (binding != null) {
            // With this binding as the toolbar's container, the toolbar's rebind requests are
            // routed up to this binding.
            setContainedBinding(binding);
        }
        // Registers the binding on the root so DataBindingUtil.getBinding(root) finds it.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        // The number given to each ClickListener comes back as sourceId in onClick(), where it
        // picks the handleClick code.
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Runs last, after the callbacks exist, because the first pass attaches them to the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops pending 0x1 and 0x2 bits. That is harmless
                // because 0x4 already covers everything executeBindings() does.
                mDirtyFlags = 0x4L;
        }
        // The toolbar is reset too, before this binding's own requestRebind().
        this.titleBar.invalidateAll();
        // Queues this binding's own pass. That pass also executes the toolbar through
        // executeBindingsOn().
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar counts too, so a caller waiting for pending bindings waits for both.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so any LiveData it binds is observed for the same
        // lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar. Any other id falls through to false.
                return onChangeToolbarLayout((ToolbarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarLayout(ToolbarBinding ToolbarLayout, int fieldId) {
        // fieldId 0 is BR._all, meaning the whole toolbar binding changed. Returning true after
        // setting 0x1 tells the caller to rebind. Changes to single toolbar properties return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainViewModel ViewModel) {
        // A null view model is allowed. executeBindings() then sends a null title and a null view
        // model to the toolbar, and onClick drops every tap.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit is set under the lock, so a pass already running does not clear it before it
            // is seen.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's viewModel property, then queues executeBindings().
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelGetStringSettings = null;
        // The field is read once, so the whole pass uses one view model even if setViewModel()
        // runs meanwhile.
        BaseViewModel ViewModel = mViewModel;

        // Masking with 0x6 reads the title when the view model changed (0x2) or on a full
        // invalidate (0x4). With only 0x1 set, the title stays null, but it is also never applied,
        // because the check below uses the same mask.
        if ((dirtyFlags & 0x6L) != 0) {
            if (ViewModel != null) {
                ViewModelGetStringSettings = ViewModel.getString(com.wt.applock.lockapps.fingerprint.R.string.settings);
            }
        }
        // Listener mapping, traced: a tap on layoutTwo fires mCallback1, which carries id 1, and
        // onClick() turns that into handleClick(8).
        if ((dirtyFlags & 0x4L) != 0) {
            this.frameLayout.setOnClickListener(mCallback5);
            this.layoutOne.setOnClickListener(mCallback3);
            this.layoutTwo.setOnClickListener(mCallback1);
            this.layoutThree.setOnClickListener(mCallback4);
            this.layoutFour.setOnClickListener(mCallback2);
            // The back icon is a fixed resource, so it is set only on full invalidation.
            this.titleBar.setIndex(com.wt.applock.lockapps.fingerprint.R.drawable.ic_back_small);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setTitle(ViewModelGetStringSettings);
            this.titleBar.setBaseViewModel(ViewModel);
        }
        // Runs on every pass, even when no bit is set, so the toolbar applies its own pending
        // changes, including after 0x1 alone.
        executeBindingsOn(this.titleBar);
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        boolean ViewModelJavaLangObjectNull = false;
        // A local copy keeps the null check and the call on the same reference.
        MainViewModel ViewModel = mViewModel;


        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        // The ids map as 1→8, 2→6, 3→7, 4→10 and 5→9. An unknown sourceId, or a null view model,
        // does nothing.
        switch(sourceId) {
            case 4: {
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.handleClick(10);
                }
                break;
            }
            case 2: {
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.handleClick(6);
                }
                break;
            }
            case 5: {
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.handleClick(9);
                }
                break;
            }
            case 3: {
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.handleClick(7);
                }
                break;
            }
            case 1: {
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.handleClick(8);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. A variable of the wrong type throws ClassCastException at
        // the cast, and any other id returns false.
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
