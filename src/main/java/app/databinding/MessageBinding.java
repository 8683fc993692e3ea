/*
 * Concrete binding for the message layout: a LinearLayout root with one TextView and no binding
 * expressions. It maps both views into a two-slot array, gives the text view to the base as
 * messageView, clears the root's mapping tag and registers itself on the root. It then marks
 * itself dirty so that the scheduled executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.wt.applock.lockapps.fingerprint.R;

public class MessageBinding extends AbstractMessageBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.message, 1);
    }

    /**
     * The initial -1 keeps the binding pending until invalidateAll sets the flag to 1 and
     * executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    public MessageBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        2,
                        null,
                        VIEW_IDS
                )
        );
    }

    private MessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // No included bindings exist here, so this binding's own flag alone decides the result.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object object, int mode) {
        // Always false, because nothing in this layout is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
