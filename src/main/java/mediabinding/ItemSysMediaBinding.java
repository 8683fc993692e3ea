/*
 * Holds the five views of a media tile, found by id, for code that fills them directly. The layout
 * has no variables and no watched fields. setVariable rejects every id, onFieldChange reports
 * nothing, and executeBindings only clears the dirty flags, so a rebind never overwrites what
 * callers wrote into the views.
 */
package mediabinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import com.wt.applock.lockapps.fingerprint.BR;
import com.wt.applock.lockapps.fingerprint.R;

/**
 * Binding of item_sys_media, one tile of the media grid: the thumbnail, the grey mask, the video
 * duration, and the selection badge (status_background under btn_status, whose tag "icon" or
 * "text" tells how it shows the selection). MediaItemViewHolder fills the views.
 */
public class ItemSysMediaBinding extends ViewDataBinding {

    /**
     * Ids take slots 1 to 5 and slot 0 is the root, which gives the array size of 6 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.view_mask, 2);
        sViewsWithIds.put(R.id.tv_duration, 3);
        sViewsWithIds.put(R.id.status_background, 4);
        sViewsWithIds.put(R.id.btn_status, 5);
    }

    public final ImageView thumbnail;
    public final View viewMask;
    public final TextView tvDuration;
    public final View statusBackground;
    public final MaterialButton btnStatus;

    /**
     * Only bit 0x1, raised by invalidateAll, is ever used; the constructor replaces -1 with it.
     */
    private long mDirtyFlags = -1L;

    public ItemSysMediaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemSysMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.thumbnail = (ImageView) bindings[1];
        this.viewMask = (View) bindings[2];
        this.tvDuration = (TextView) bindings[3];
        this.statusBackground = (View) bindings[4];
        // These casts depend on the view types in item_sys_media. Changing a view there to another
        // class makes construction throw ClassCastException.
        this.btnStatus = (MaterialButton) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The tag lets DataBindingUtil.getBinding recover this binding from a recycled tile's root
        // view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ItemSysMediaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sys_media, root, attachToRoot);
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
