/*
 * The constructor maps the layout's views into a slot array, keeps three of them as fields, tags
 * the root with this binding and marks everything dirty. setViewModel and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings only clears those bits.
 */
package mediabinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.rallevex.media.MediaViewModel;

import com.wt.applock.lockapps.fingerprint.BR;
import com.wt.applock.lockapps.fingerprint.R;

/**
 * Binding of activity_sys_media, the media picker screen: the NavHost of the grid and album pages
 * (fragment_container), the camera and import buttons. The view model is held for the layout; no
 * view takes a value from it.
 */
public class ActivitySysMediaBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.camera_button, 2);
        sViewsWithIds.put(R.id.import_button, 3);
    }

    public final FragmentContainerView fragmentContainer;
    public final Button cameraButton;
    public final Button importButton;

    protected MediaViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ActivitySysMediaBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySysMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.fragmentContainer = (FragmentContainerView) bindings[1];
        this.cameraButton = (Button) bindings[2];
        this.importButton = (Button) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stored under R.id.dataBinding so that DataBindingUtil.getBinding(root) returns this
        // binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ActivitySysMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_sys_media, root, attachToRoot);
    }

    public MediaViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(MediaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed; invalidateAll uses 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((MediaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 outright instead of OR-ing it in. For example, 0x1 from setViewModel
            // becomes 0x2, and either value means bindings are pending until executeBindings
            // clears them.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed under the lock, so hasPendingBindings turns false; no
            // view is updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
