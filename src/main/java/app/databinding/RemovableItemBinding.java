/*
 * Holds the views of a list row that can be removed: two buttons, a content layout, an icon and a
 * name label, all supplied by a generated subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class RemovableItemBinding extends ViewDataBinding {
    /**
     * btnDelete and removeButton are separate buttons; RemovableItemBindingImpl fills them from
     * the btn_delete and btn_remove slots, 1 and 3.
     */
    public final MaterialButton btnDelete;

    public final MaterialButton removeButton;
    /**
     * This is not the root view; the root is a FrameLayout that the subclass keeps.
     */
    public final ConstraintLayout content;
    public final ShapeableImageView icon;
    public final AppCompatTextView nameText;

    public RemovableItemBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2, ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.btnDelete = materialButton;
        this.removeButton = materialButton2;
        this.content = constraintLayout;
        this.icon = shapeableImageView;
        this.nameText = appCompatTextView;
    }

}
