/*
 * Holds the references of an icon tile: a delete button, a shaped icon image and a plain View
 * named mask, all supplied through the constructor by a generated subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class IconButtonBinding extends ViewDataBinding {
    public final MaterialButton btnDelete;
    public final ShapeableImageView icon;
    public final View mask;

    public IconButtonBinding(Object obj, View view, int i, MaterialButton materialButton, ShapeableImageView shapeableImageView, View view2) {
        super(obj, view, i);
        this.btnDelete = materialButton;
        this.icon = shapeableImageView;
        this.mask = view2;
    }
}
