/*
 * Passes the binding component, root view and observed-field count to ViewDataBinding and keeps
 * the container; the constructor a subclass calls decides whether iconView is set.
 */
package app.common;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Shared base of two small bindings whose root is a ConstraintLayout: guide_goto (an image and the
 * v_indication view, first constructor) and activity_splash (logo and nav, second constructor).
 * Only the root and the image are kept; iconView stays null in the splash binding.
 */
public abstract class AbstractBinding extends ViewDataBinding {

    /**
     * The layout's root ConstraintLayout, set by both constructors.
     */
    public final ConstraintLayout container;
    public final AppCompatImageView iconView;

    public AbstractBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView iconView, ConstraintLayout container, View vIndication) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconView = iconView;
    }

    public AbstractBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout container, View logo, BottomNavigationView nav) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        // A final field must be assigned on every path, so this constructor sets iconView to null,
        // and callers must check it before use.
        this.iconView = null;
    }
}
