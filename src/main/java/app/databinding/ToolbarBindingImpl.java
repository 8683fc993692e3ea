/*
 * Binds the toolbar layout: an index chooses the back icon, a title string fills the title text,
 * and a base view model supplies the title text size and the top padding from its topPadding
 * LiveData. Each setter raises its own dirty bit (index 4, title 8, view model 32) and requests a
 * rebind. A LiveData change raises bit 1 through onFieldChange(), and invalidateAll() sets 64.
 * executeBindings() takes and clears the flags under the lock, then updates only the views whose
 * masks match, and each mask includes 64.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.wt.applock.lockapps.fingerprint.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import viewmodel.BaseViewModel;
import app.lock.ui.AppLockViews;

public class ToolbarBindingImpl extends ToolbarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Slots 0 to 3 hold the root, back icon, title and action button; only toolbar_bg, at slot
        // 4, is looked up by id here.
        sViewsWithIds.put(R.id.toolbar_bg, 4);
    }

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    public ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[3], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // -1 marks every bit dirty until invalidateAll() below replaces it with 64.
        this.mDirtyFlags = -1;
        this.btnBack.setTag(null);
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long f;
        String str;
        synchronized (this) {
            f = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int i = this.mIndex;
        String titleValue = this.mTitle;
        BaseViewModel viewModel = this.mBaseViewModel;
        // 98 is bits 2, 32 and 64. For example, after setBaseViewModel() f is 32, so the size is
        // read again, while setTitle() alone gives 8 and leaves the size untouched.
        int sizeFlag = (f & 98) != 0 ? 1 : 0;
        if ((f & 98) != 0) {
            f |= 256;
        }
        // Each mask pairs a view with its own bit plus 64: the icon uses 4, the title 8 and the
        // action button 16.
        long iconFlags = 68 & f;
        long titleFlags = f & 72;
        long buttonFlags = 80 & f;
        // Both tests reduce to bits 1, 32 or 64. A LiveData change, a new view model or a full
        // rebind registers the LiveData at field 0 again and reads its value, and a null value
        // gives 0.
        boolean z = (99 & f) != 0 && (f & 97) != 0;
        int padding = 0;
        if (z) {
            LiveData liveData = null;
            if (viewModel != null) {
                liveData = viewModel.topPadding;
            }
            updateLiveDataRegistration(0, liveData);
            str = titleValue;
            padding = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
        } else {
            str = titleValue;
        }
        long sizeFlags = f & 98;
        float dimension = 0;
        if (sizeFlags != 0) {
            int dimenRes = sizeFlag != 0 ? R.dimen.title_size : 0;
            if (viewModel != null) {
                // With a null view model, dimension stays 0, and setTextSize() below applies that
                // value.
                dimension = viewModel.context.getResources().getDimension(dimenRes);
            }
        }
        if (iconFlags != 0) {
            AppCompatImageView image = this.btnBack;
            // 0 hides the icon, a positive value is a drawable resource
            if (i == 0) {
                image.setVisibility(View.INVISIBLE);
            } else if (i > 0) {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(i);
            }
        }
        if (buttonFlags != 0) {
            Button button = this.actionButton;
            // This runs when bit 16 or bit 64 is set; for example, after invalidateAll() f is 64
            // and the button is hidden.
            button.setVisibility(View.INVISIBLE);
        }
        if ((f & 97) != 0) {
            // This uses the padding read above, so a LiveData update alone (f equal to 1) reaches
            // here with the fresh value.
            AppLockViews.INSTANCE.setTopPadding(this.rootLayout, padding);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        if (sizeFlags != 0) {
            // The size is in pixel units, matching getDimension(), which returns the resource
            // already scaled to pixels.
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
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
            // 64 makes every group run on the next executeBindings() pass.
            this.mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        // Only field 0, the topPadding LiveData registered in executeBindings(), counts, and only
        // with an i2 of 0. It sets bit 1, and returning true triggers a rebind that reapplies the
        // padding.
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
    public void setIndex(int i) {
        this.mIndex = i;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.index);
        requestRebind();
    }

    @Override
    public void setTitle(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.title);
        requestRebind();
    }

    @Override
    public void setBaseViewModel(BaseViewModel viewModel) {
        this.mBaseViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(com.wt.applock.lockapps.fingerprint.BR.baseViewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.wt.applock.lockapps.fingerprint.BR.index == variableId) {
            // The cast value is unboxed for setIndex(int), so a null Integer throws a
            // NullPointerException.
            setIndex((Integer) variable);
        } else if (com.wt.applock.lockapps.fingerprint.BR.title == variableId) {
            setTitle((String) variable);
        } else if (com.wt.applock.lockapps.fingerprint.BR.baseViewModel == variableId) {
            setBaseViewModel((BaseViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
