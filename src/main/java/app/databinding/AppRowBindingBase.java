/*
 * Holds the add button, icon and name text of an app row as final fields, set once from the views
 * AppRowBinding casts out of its mapped slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AppRowBindingBase extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton btnAdd;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView icon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvName;

    public AppRowBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull com.google.android.material.button.MaterialButton btnAdd, @NonNull com.google.android.material.imageview.ShapeableImageView icon
        , @NonNull androidx.appcompat.widget.AppCompatTextView tvName) {
        // The local field count sizes the observer slots; AppRowBinding passes 0 because it
        // observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.icon = icon;
        this.tvName = tvName;
    }
}
