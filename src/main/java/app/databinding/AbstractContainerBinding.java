/*
 * Abstract data-binding base for a layout with a ConstraintLayout root and a fragment container. A
 * generated subclass maps the views, and the constructor keeps the ConstraintLayout as rootLayout.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class AbstractContainerBinding extends ViewDataBinding {

    public AbstractContainerBinding(Object bindingComponent, View root, int index, FragmentContainerView FragmentContainerView, ConstraintLayout ConstraintLayout) {
        super(bindingComponent, root, index);
        this.rootLayout = ConstraintLayout;
    }

    public final ConstraintLayout rootLayout;
}
