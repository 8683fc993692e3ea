/*
 * Abstract base of the include's binding. The implementation maps the views and calls this
 * constructor, which hands the component, root and observed-field count to ViewDataBinding and
 * keeps each view as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base of the include_apps binding: the row of app icons on the lock cards (app_1 to app_6 and
 * app_more) inside the root ConstraintLayout. AppLockViews.bindAppIcons fills the icons.
 */
public abstract class AppLockItemBinding extends ViewDataBinding {

    public final ShapeableImageView app1;
    public final ShapeableImageView app2;
    public final ShapeableImageView app3;
    public final ShapeableImageView app4;
    public final ShapeableImageView app5;
    public final ShapeableImageView app6;
    public final ShapeableImageView appMore;
    public final ConstraintLayout content;

    public AppLockItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView app1, ShapeableImageView app2, ShapeableImageView app3
        , ShapeableImageView app4, ShapeableImageView app5, ShapeableImageView app6
        , ShapeableImageView appMore, ConstraintLayout content) {
        // super must run first. The fields are then fixed for the binding's life, so the views are
        // looked up once and not on every use.
        super(_bindingComponent, _root, _localFieldCount);
        this.app1 = app1;
        this.app2 = app2;
        this.app3 = app3;
        this.app4 = app4;
        this.app5 = app5;
        this.app6 = app6;
        this.appMore = appMore;
        this.content = content;
    }
}
