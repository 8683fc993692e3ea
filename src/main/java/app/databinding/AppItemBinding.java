/*
 * Holds the two view references of an app list row, an icon image and a name label, which a
 * generated subclass fills from its mapped view slots.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AppItemBinding extends ViewDataBinding {
    public final ShapeableImageView icon;
    public final AppCompatTextView nameText;

    public AppItemBinding(Object obj, View view, int i, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.icon = shapeableImageView;
        this.nameText = appCompatTextView;
    }

}
