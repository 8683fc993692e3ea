/*
 * Binds the media-grid layout and keeps the sure button's text in step with a MediaViewModel's
 * title. setViewModel raises bit 0x2, invalidateAll raises 0x4, and a change in the observed title
 * LiveData arrives through onFieldChange as 0x1. Any of these makes the next executeBindings read
 * getTitleLive again, register it in observer slot 0 and copy its current value onto sure.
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

import com.melvivex.base.view.DragSelectRecyclerview;
import com.rallevex.media.MediaViewModel;

import com.wt.applock.lockapps.fingerprint.BR;
import com.wt.applock.lockapps.fingerprint.R;

/**
 * Binding of fragment_sys_media, the media grid: the drag-select grid (recycler_view), the loading
 * indicator and the sure/cancel buttons. sure shows the view model's title (the chosen album's
 * name) and follows it.
 */
public class FragmentSysMediaBinding extends ViewDataBinding {

    /**
     * Slot numbers for mapBindings run from 1 to 4; slot 0 is the root ConstraintLayout, whose tag
     * is cleared once it has been mapped.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.sure, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    public final DragSelectRecyclerview recyclerView;
    public final View loadingView;
    public final Button sure;
    public final Button cancel;

    protected MediaViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public FragmentSysMediaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentSysMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the title LiveData that executeBindings registers.
        super(bindingComponent, root, 1);
        this.recyclerView = (DragSelectRecyclerview) bindings[1];
        this.loadingView = (View) bindings[2];
        this.sure = (Button) bindings[3];
        this.cancel = (Button) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentSysMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sys_media, root, attachToRoot);
    }

    public MediaViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(MediaViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Only the view-model bit is raised here. requestRebind schedules executeBindings
            // rather than running it, so the button text changes on the next rebind, not during
            // this call.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MediaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Slot 0 is the only slot. A title update raises 0x1 and returns true, so the base class
        // schedules a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MediaViewModel viewModel = mViewModel;
        // 0x7 covers all three bits, so any cause rebinds. With a null view model the registration
        // in slot 0 is dropped and sure keeps whatever text it had before.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<String> title = viewModel != null ? viewModel.getTitleLive() : null;
            // The observer is registered again on every pass, so it moves to the new LiveData when
            // the view model is swapped. The LiveData is observed only once a lifecycle owner has
            // been set on the binding.
            updateLiveDataRegistration(0, title);
            if (title != null) {
                sure.setText(title.getValue());
            }
        }
    }
}
