/*
 * Inflated views of the lock-apps screen are sorted into a 19-slot array by mapBindings, then cast
 * into the superclass fields, and the two include_apps blocks are attached as contained bindings.
 * Changes reach the binding as bits in mDirtyFlags: setViewModel, invalidateAll and the topPadding
 * LiveData each set one, and onFieldChange maps observed slots 0 to 2 onto bits 0 to 2.
 * executeBindings takes and clears those bits under the lock. It applies the top padding of
 * emptyLayout only when a bit in the 0x32 mask is set, and then runs both includes. The lifecycle
 * owner given to this binding is handed on to both includes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.lock.ui.AppLockViews;

import com.wt.applock.lockapps.fingerprint.R;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.lock.LockAppsViewModel;

/**
 * Binding for a layout with two include_apps blocks (firstItem, secondItem). The only work driven
 * by a variable is the top padding of emptyLayout, which comes from viewModel.topPadding.
 */
public class LockAppsBindingImpl extends LockAppsBinding {

    /**
     * Shared by every instance; it is built once in the static block and handed to mapBindings so
     * it knows which slots the two included layouts fill.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The count is 19 because slot indexes run from 0 to 18. A new slot needs this count and
        // the one passed to mapBindings both raised.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Both includes hang under the root (index 0) and fill slots 2 and 3, which the
        // constructor casts to AppLockItemBinding.
        sIncludes.setIncludes(0,
                new String[] {"include_apps", "include_apps"},
                new int[] {2, 3},
                new int[] {R.layout.include_apps,
                         R.layout.include_apps});
        // Id-to-slot map for views found by their resource id. Slots 0 and 1 are absent because
        // mapBindings places those views by their layout tags, and slots 2 and 3 come from
        // sIncludes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.btn_lock_on, 7);
        sViewsWithIds.put(R.id.btn_lock_off, 8);
        sViewsWithIds.put(R.id.svgImageView, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.line_top, 11);
        sViewsWithIds.put(R.id.controller_locking, 12);
        sViewsWithIds.put(R.id.v_rv_bg, 13);
        sViewsWithIds.put(R.id.rv_locking, 14);
        sViewsWithIds.put(R.id.controller_unlock, 15);
        sViewsWithIds.put(R.id.rv_unlock, 16);
        sViewsWithIds.put(R.id.empty_tip, 17);
        sViewsWithIds.put(R.id.empty_tip2, 18);
    }

    /**
     * mapBindings walks the view tree under root once and returns the 19-slot array that the
     * private constructor casts; a view missing from the layout leaves its slot null.
     */
    public LockAppsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private LockAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional against the superclass constructor. 3 is the number of observed
        // fields, matching onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
                , (android.widget.FrameLayout) bindings[5], (app.databinding.AppLockItemBinding) bindings[2]
                , (app.databinding.AppLockItemBinding) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[8], (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.view.View) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17], (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (com.wt.applocker.view.ChangedView) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[16], (com.opensource.svgaplayer.SVGAImageView) bindings[9]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                );
        // Makes this binding the container of each include, so their rebind requests are routed
        // through this binding's pass.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        // mapBindings found these two views through their layout tags; clearing the tags frees the
        // view tag after mapping.
        this.rootLayout.setTag(null);
        this.emptyLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which applies the padding once even before any view model is
        // set; with none set the padding is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 5 on its own lies inside the 0x32 mask in
                // executeBindings, so the next pass reapplies the padding. The includes keep their
                // own flags, so they are invalidated separately.
                mDirtyFlags = 0x20L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either include also counts, since executeBindings runs both of them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 lies inside the 0x32 mask. If this bit or that mask changes without the other,
            // a new view model would not refresh the padding.
            mDirtyFlags |= 0x10L;
        }
        // Tells property listeners on this binding that the viewModel variable changed; the
        // padding itself is only applied in the later pass.
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.viewModel);
        requestRebind();
    }

    @Override
    public void setLockViewModel(@Nullable LockAppsViewModel lockAppsViewModel) {
        // Only stored: no dirty bit is set and no rebind is requested, and executeBindings never
        // reads it, so no view changes when it is set.
        this.mLockViewModel = lockAppsViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The superclass needs the owner to observe the topPadding LiveData in slot 1; the
        // includes get the same owner so their own LiveData follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Case 1 must match updateLiveDataRegistration(1,
        // ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstItem((app.databinding.AppLockItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelTopPadding((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSecondItem((app.databinding.AppLockItemBinding) object, fieldId);
        }
        // An unknown slot changes no flag and returns false, so nothing is rebound.
        return false;
    }
    private boolean onChangeFirstItem(app.databinding.AppLockItemBinding FirstItem, int fieldId) {
        // Only fieldId 0, a whole-object change, marks dirty, and returning true asks for a
        // rebind. Bits 0 and 2 lie outside the 0x32 mask, so an include change only reruns that
        // include.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Runs when the topPadding LiveData emits. Bit 1 lies inside the 0x32 mask, so a new value
     * such as 24 sets 0x2, and the next pass reads getValue() and applies 24 as the top padding.
     */
    private boolean onChangeViewModelTopPadding(LiveData<Integer> ViewModelTopPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondItem(app.databinding.AppLockItemBinding SecondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTopPaddingGetValue = 0;
        LiveData<Integer> viewModelTopPadding = null;
        // Read once into a local, so the LiveData lookup and the registration in this pass use the
        // same view model.
        MainViewModel viewModel = mViewModel;

        // 0x32 is bits 1, 4 and 5: padding change, view model set, full invalidation. For example,
        // dirty 0x10 gives 0x10 and the padding is set, while dirty 0x1 gives 0 and only the
        // includes rebind.
        if ((dirtyFlags & 0x32L) != 0) {
            if (viewModel != null) {
                viewModelTopPadding = viewModel.topPadding;
            }
            // Observes the current LiveData in slot 1 and drops any earlier one. With a null view
            // model the slot is cleared and the value unboxes to 0.
            updateLiveDataRegistration(1, viewModelTopPadding);
            viewModelTopPaddingGetValue = ViewDataBinding.safeUnbox(viewModelTopPadding != null ? viewModelTopPadding.getValue() : null);
        }
        // Same mask as above, so the padding is written whenever the value was read; with a null
        // view model or a null LiveData value it is set to 0.
        if ((dirtyFlags & 0x32L) != 0) {
            AppLockViews.INSTANCE.setTopPadding(this.emptyLayout, viewModelTopPaddingGetValue);
        }
        // Both includes are run on every pass, even when dirtyFlags is 0, so they apply any
        // pending work of their own.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): firstItem
        flag 1 (0x2L): viewModel.topPadding
        flag 2 (0x4L): secondItem
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the two variables this layout declares and false for any other id, so a
        // caller setting an unknown variable learns it was ignored.
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else if (com.wt.applock.lockapps.fingerprint.BR.lockViewModel == variableId) {
            setLockViewModel((LockAppsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
