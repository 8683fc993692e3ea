/*
 * Ties the inflated album-list layout to two view fields and keeps the dirty-flag bookkeeping the
 * base binding requires. The constructor collects the views by id into an array, stores them, tags
 * the root and schedules a first rebind. The layout has no variables and no watched fields, so
 * executeBindings only clears the flags and never changes the views.
 */
package mediabinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wt.applock.lockapps.fingerprint.BR;
import com.wt.applock.lockapps.fingerprint.R;

/**
 * Binding of fragment_sys_album, the album list: the list and its loading indicator.
 */
public class FragmentSysAlbumBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is always the
     * root, so the ids take 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sys_album_list, 1);
        sViewsWithIds.put(R.id.sys_album_loading, 2);
    }

    public final RecyclerView sysAlbumList;
    public final View sysAlbumLoading;

    /**
     * All bits are set here, and the constructor's invalidateAll then narrows them to the single
     * invalidate bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentSysAlbumBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the array size: the root plus the two views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSysAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing in this layout is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.sysAlbumList = (RecyclerView) bindings[1];
        this.sysAlbumLoading = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it again from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentSysAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sys_album, root, attachToRoot);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
