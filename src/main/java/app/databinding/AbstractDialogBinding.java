/*
 * Base binding for a dialog layout. The constructor accepts eight views, but only the root
 * container and the bottom view vBottom are kept in fields for callers to reach.
 */
package app.databinding;

public abstract class AbstractDialogBinding extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.view.View vBottom;

    public AbstractDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnCancel, com.google.android.material.button.MaterialButton btnDone, androidx.appcompat.widget.AppCompatButton btnDone2, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.imageview.ShapeableImageView ivBanner, androidx.appcompat.widget.AppCompatTextView tvTitle, android.view.View vBottom, com.google.android.material.imageview.ShapeableImageView viewBg) {
        // Subclasses pass their views in this parameter order, so the argument list must keep
        // matching it.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.vBottom = vBottom;
    }
}
