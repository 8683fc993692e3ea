/*
 * Data-binding class for the lock page. The public constructor maps 39 view slots, one of them an
 * included block, and hands them to LockAppsBindingBase. Two things are observed: the view model's
 * topPadding LiveData in slot 0 and the include in slot 1. Setters and change callbacks only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits,
 * re-registers the LiveData, applies the padding through AppLockViews and flushes the include.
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

import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.lock.LockAppsViewModel;

/**
 * Binding with one include_apps block. The top padding of settingsContent is driven by
 * viewModel.topPadding.
 */
public class LockAppFragmentBinding extends LockAppsBindingBase {

    /**
     * Describes where the include goes; it is shared by all instances because the layout is fixed.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table. Each id must match a view in the layout, and each slot index must match
     * its cast in the constructor below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // The count is 39 because slots run from 0 to 38, and mapBindings gets the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // The include sits under slot 2 (card) and fills slot 3.
        sIncludes.setIncludes(2,
                new String[] {"include_apps"},
                new int[] {3},
                new int[] {com.wt.applock.lockapps.fingerprint.R.layout.include_apps});
        // Slots 0, 1 and 2 have no id entry here, so mapBindings locates them by their binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 38 take one id each; slot 3 is left for the include.
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.toolbar_bg, 4);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_title, 5);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_settings, 6);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.ad_container, 7);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.guide_mask, 8);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.guide_click_select_text_tip, 9);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.guide_click_select_ic_tip, 10);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_unlock_top, 11);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_unlock, 12);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_unlock_bg, 13);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_unlock_icon, 14);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_card_lock_app_select_tip, 15);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_card_unlock_tip, 16);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.bg_btn_lock_on, 17);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_lock_on, 18);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_unlock_bottom2, 19);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_unlock_projection, 20);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_unlock_bottom, 21);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_top, 22);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_left, 23);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_right, 24);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_right2, 25);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_locking_bg_bg, 26);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_locking_bg, 27);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_locking_icon, 28);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.tv_card_locking_tip, 29);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.bg_btn_lock_off, 30);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.btn_lock_off, 31);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.svgImageView, 32);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_bottom3, 33);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_bottom4, 34);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_bottom2, 35);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.card_locking_projection, 36);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.line_locking_bottom, 37);
        sViewsWithIds.put(com.wt.applock.lockapps.fingerprint.R.id.select_apps_button, 38);
    }

    /**
     * The 39 must match the IncludedLayouts size; a smaller count would put the constructor's
     * bindings[38] out of range.
     */
    public LockAppFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast must match the view's real class in the layout, or a ClassCastException is thrown
     * at inflation.
     */
    private LockAppFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional against LockAppsBindingBase. 2 is the observed-field count,
        // matching onFieldChange cases 0 and 1.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[7], (app.databinding.AppLockItemBinding) bindings[3]
                , (android.view.View) bindings[30], (android.view.View) bindings[17]
                , (com.google.android.material.button.MaterialButton) bindings[31], (com.google.android.material.button.MaterialButton) bindings[18]
                , (com.google.android.material.button.MaterialButton) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.view.View) bindings[27], (android.view.View) bindings[26]
                , (android.view.View) bindings[28], (android.view.View) bindings[36]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (android.view.View) bindings[13]
                , (android.view.View) bindings[14], (android.view.View) bindings[20]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9], (android.view.View) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[37], (android.view.View) bindings[35]
                , (androidx.constraintlayout.widget.Guideline) bindings[33], (androidx.constraintlayout.widget.Guideline) bindings[34]
                , (androidx.constraintlayout.widget.Guideline) bindings[23], (androidx.constraintlayout.widget.Guideline) bindings[24]
                , (androidx.constraintlayout.widget.Guideline) bindings[25], (android.view.View) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[21], (android.view.View) bindings[19]
                , (android.view.View) bindings[11], (com.opensource.svgaplayer.SVGAImageView) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.view.View) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15], (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16], (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (com.google.android.material.button.MaterialButton) bindings[38]
                );
        // Marks the include as part of this binding, so it is handled together with the parent.
        setContainedBinding(this.apps);
        // Clears the binding tags on the three views that were located by tag, now that they are
        // mapped.
        this.cardLocking.setTag(null);
        this.rootLayout.setTag(null);
        this.settingsContent.setTag(null);
        // Stores this binding on the root so DataBindingUtil can return it for the same view
        // later.
        root.setTag(com.wt.applock.lockapps.fingerprint.R.id.dataBinding, this);
        // Schedules the first pass, which applies the padding and binds the include.
        invalidateAll();
    }

    /**
     * Assigns the flags rather than ORing them, which drops any earlier bits; 0x10 alone is enough
     * because both mask tests include it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 on its own lies inside the 0x19 mask, so a full invalidation reapplies the
                // padding. The include is invalidated separately.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it must be invalidated directly; this binding's
        // flags do not cover it.
        apps.invalidateAll();
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the include still has dirty bits, so a caller
     * sees pending work in the include too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flags; each binding guards its flags with its own lock.
        if (apps.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * setVariable routes BR.viewModel here. A null view model is allowed: the next pass
     * unregisters the LiveData and applies padding 0.
     */
    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 3 lies in the 0x19 mask. Keep the two in step, or a new view model will not
            // refresh the padding.
            mDirtyFlags |= 0x8L;
        }
        // Lets observers of this binding's viewModel property hear of the change.
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.viewModel);
        requestRebind();
    }

    /**
     * Only stores the view model: it sets no dirty bit and asks for no rebind, so a pass runs only
     * when something else schedules one.
     */
    @Override
    public void setLockAppsViewModel(@Nullable LockAppsViewModel lockAppsViewModel) {
        this.mLockAppsViewModel = lockAppsViewModel;
    }

    /**
     * Without a lifecycle owner, LiveData such as topPadding is read during a pass, but changes to
     * it do not schedule a rebind.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData observed by the include uses the same owner.
        apps.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called by the base when an observed slot changes; returning true makes the base ask for a
     * rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot order differs from LockAppsBindingImpl. Here the topPadding LiveData is slot 0,
        // matching updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                // A LiveData change arrives with fieldId 0, so each new topPadding value passes
                // the check below.
                return onChangeViewModelTopPadding((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeIncludeApps((app.databinding.AppLockItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For example, a value posted to topPadding sets bit 0; the next pass sees 0x1 & 0x19 = 0x1
     * and applies the padding again.
     */
    private boolean onChangeViewModelTopPadding(LiveData<Integer> ViewModelTopPadding, int fieldId) {
        // Only a whole-object change (fieldId 0) sets a dirty bit and requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // true tells the base the change mattered, and the base asks for a rebind.
            return true;
        }
        // Any other fieldId is ignored, and flags and views stay as they are.
        return false;
    }
    private boolean onChangeIncludeApps(app.databinding.AppLockItemBinding IncludeApps, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 lies outside the 0x19 mask, so an include change reruns only the include.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Both padding steps share one mask test, so a pass either reads and applies the padding or
     * leaves it alone.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Read and cleared under the lock. A change during the pass sets new bits and schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0 is the padding applied when no value is available.
        int viewModelTopPaddingGetValue = 0;
        LiveData<Integer> viewModelTopPadding = null;
        // Read once into a local, so the whole pass uses one view model even if the setter runs
        // meanwhile.
        MainViewModel viewModel = mViewModel;

        // 0x19 is bits 0, 3 and 4: padding change, view model set, full invalidation. For example,
        // dirty 0x2 gives 0, so the padding is left as it is.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelTopPadding = viewModel.topPadding;
            }
            // Swaps the observer in slot 0 to the current LiveData. A null view model clears it,
            // and the padding value becomes 0.
            updateLiveDataRegistration(0, viewModelTopPadding);
            // safeUnbox turns a null Integer into 0, so a LiveData that has no value yet gives
            // padding 0 instead of throwing.
            viewModelTopPaddingGetValue = ViewDataBinding.safeUnbox(viewModelTopPadding != null ? viewModelTopPadding.getValue() : null);
        }
        // Same mask as above, so the padding is set only when its value was just read.
        if ((dirtyFlags & 0x19L) != 0) {
            // For example, topPadding holding 48 passes 48 on to AppLockViews.setTopPadding for
            // settingsContent.
            AppLockViews.INSTANCE.setTopPadding(this.settingsContent, viewModelTopPaddingGetValue);
        }
        // Runs on every pass, whatever flags were set, so the include's own pending work is
        // flushed.
        executeBindingsOn(apps);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.topPadding
        flag 1 (0x2L): includeApps
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR ids come from the layout's variable names. An id that matches neither returns false,
        // so the caller knows the variable does not belong here.
        if (com.wt.applock.lockapps.fingerprint.BR.viewModel == variableId) {
            setViewModel((MainViewModel) variable);
        } else if (com.wt.applock.lockapps.fingerprint.BR.lockAppsViewModel == variableId) {
            setLockAppsViewModel((LockAppsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
