/*
 * Concrete binding for the crop screen layout, which has no binding expressions. VIEW_IDS assigns
 * eleven view ids to slots 1 to 11. mapBindings fills a twelve-slot array with the root
 * ConstraintLayout in slot 0, and the constructor passes the slots to the base in its parameter
 * order. After that, the dirty flag only tracks whether the scheduled pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wt.applock.lockapps.fingerprint.R;

public class CropBinding extends AbstractCropBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.cropImageView, 1);
        VIEW_IDS.put(R.id.view_divider, 2);
        VIEW_IDS.put(R.id.toolbar, 3);
        VIEW_IDS.put(R.id.btn_cancel, 4);
        VIEW_IDS.put(R.id.tab_layout, 5);
        VIEW_IDS.put(R.id.tab1, 6);
        VIEW_IDS.put(R.id.tab2, 7);
        VIEW_IDS.put(R.id.btn_completed, 8);
        VIEW_IDS.put(R.id.btn_rotate, 9);
        VIEW_IDS.put(R.id.btn_flip, 10);
        VIEW_IDS.put(R.id.tv_hint, 11);
    }

    public long dirtyFlags = -1L;

    public CropBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve is one slot for the root plus one for each VIEW_IDS entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }

    private CropBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: cancel is slot 4, completed 8, flip 10 and rotate
        // 9. The toolbar in slot 3 arrives as a LinearLayoutCompat. Changing a slot number in
        // VIEW_IDS requires changing the matching index here.
        super(bindingComponent, root, 0, (MaterialButton) bindings[4], (MaterialButton) bindings[8], (MaterialButton) bindings[10], (MaterialButton) bindings[9], (CropImageView) bindings[1], (TabItem) bindings[6], (TabItem) bindings[7], (TabLayout) bindings[5], (LinearLayoutCompat) bindings[3], (AppCompatTextView) bindings[11], (View) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and schedules executeBindings, which simply clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
