/*
 * Keeps the icon and mask views of a bound layout as final fields; IconMaskBinding fills them from
 * its mapped slots 1 and 2.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAppBindingBase extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView icon;
    /**
     * Typed as a plain View, so only generic View methods apply to it.
     */
    @NonNull
    public final View mask;

    public ItemAppBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull com.google.android.material.imageview.ShapeableImageView icon, @NonNull View mask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.mask = mask;
    }
}
