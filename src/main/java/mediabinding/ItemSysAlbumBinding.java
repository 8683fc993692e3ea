/*
 * Fills one album row from a SysAlbumItem. setItem or invalidateAll raises a dirty bit, and the
 * later rebind reads the cover, name and count from the item and writes all three views in one
 * pass. The item is read in executeBindings, not in setItem, so the views change when the pending
 * rebind runs rather than at the call.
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

import com.bumptech.glide.Glide;

import model.SysAlbumItem;

import com.wt.applock.lockapps.fingerprint.BR;
import com.wt.applock.lockapps.fingerprint.R;

/**
 * Binding of item_sys_album, one row of the album list: the cover (loaded from its path), the
 * album name and the number of items, all taken from the item variable.
 */
public class ItemSysAlbumBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
    }

    public final ImageView ivCover;
    public final TextView tvName;
    public final TextView tvCount;

    protected SysAlbumItem mItem;

    /**
     * Bit 0x1 means the item was set and 0x2 means invalidateAll; -1 covers both until the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemSysAlbumBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemSysAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: SysAlbumItem is a data class of vals, so only setItem or
        // invalidateAll starts a rebind.
        super(bindingComponent, root, 0);
        this.ivCover = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvCount = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root carries this binding as its tag, so an adapter can get it back from a recycled
        // row view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ItemSysAlbumBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sys_album, root, attachToRoot);
    }

    public SysAlbumItem getItem() {
        return mItem;
    }

    public void setItem(SysAlbumItem item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((SysAlbumItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SysAlbumItem item = mItem;
        String cover = null;
        String name = null;
        String count = null;
        // With no item every value stays null, so a row bound to null shows empty texts and hands
        // Glide a null model.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            cover = item.getCover();
            name = item.getName();
            // The Int count becomes plain text, so 12 shows as "12", with no formatting or plural.
            count = String.valueOf(item.getCount());
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Glide ties the load to the view, and into replaces any earlier request on that view,
            // so a recycled row stops loading the previous album's cover.
            Glide.with(ivCover).load(cover).into(ivCover);
            tvName.setText(name);
            tvCount.setText(count);
        }
    }
}
