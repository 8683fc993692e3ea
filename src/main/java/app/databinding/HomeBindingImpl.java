/*
 * Maps the home layout into eight slots and keeps the content layout's top padding in step with
 * the main view model's topPadding LiveData. setViewModel() raises dirty bit 4, a LiveData change
 * reported through onFieldChange() raises bit 1, and invalidateAll() sets bit 8. executeBindings()
 * takes and clears the flags under the lock, then reapplies the padding when any of those bits is
 * set. The hide view model is only stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wt.applock.lockapps.fingerprint.R;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.hide.HideAppsViewModel;

import viewmodel.BaseViewModel;
import app.lock.ui.AppLockViews;

public class HomeBindingImpl extends HomeBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 2 to 7 come from these ids; slots 0 and 1 hold the root and content layouts, the
        // only views whose tags the constructor clears.
        sViewsWithIds.put(R.id.toolbar_bg, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_settings, 4);
        sViewsWithIds.put(R.id.ad_container, 5);
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The third argument, 1, gives one observable local field: the topPadding LiveData that
        // executeBindings() registers as field 0.
        super(bindingComponent, view, 1, (FrameLayout) bindings[5], (MaterialButton) bindings[4], (ConstraintLayout) bindings[0], (TabLayout) bindings[6], (ConstraintLayout) bindings[1], (View) bindings[2], (AppCompatTextView) bindings[3], (ViewPager2) bindings[7]);
        // -1 marks everything dirty until invalidateAll() replaces it with 8.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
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
        int i = 0;
        BaseViewModel viewModel = this.mViewModel;
        // 13 is bits 1, 4 and 8. For example, after setViewModel() alone f is 4, so the LiveData
        // is registered again and its value is read; a null model or a null value gives a padding
        // of 0 through safeUnbox.
        if ((f & 13) != 0) {
            LiveData liveData = null;
            if (viewModel != null) {
                liveData = viewModel.topPadding;
            }
            // Registering as field 0 replaces any observer on an older LiveData with one on this
            // LiveData, and later changes reach onFieldChange() with i equal to 0.
            updateLiveDataRegistration(0, liveData);
            i = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
        }
        if ((13 & f) != 0) {
            // The top padding goes on the toolbar content (slot 1), not on the root.
            AppLockViews.INSTANCE.setTopPadding(this.contentLayout, i);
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
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only field 0 with an i2 of 0 is accepted; it sets bit 1, and returning true makes the
        // framework request a rebind.
        if (i != 0) {
            return false;
        }
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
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
