/*
 * Abstract data-binding base for the success toast layout, exposing its TextView as messageView.
 * The static inflate method builds a binding for that layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractStatusBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public AbstractStatusBinding(Object bindingComponent, View root, int index, TextView TextView) {
        super(bindingComponent, root, index);
        this.messageView = TextView;
    }

    public final TextView messageView;

    /**
     * Returns the binding DataBindingUtil creates for toast_succeed. With attachToRoot false, the
     * view is inflated but not added to root.
     */
    public static AbstractStatusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.wt.applock.lockapps.fingerprint.R.layout.toast_succeed, root, attachToRoot);
    }
}
