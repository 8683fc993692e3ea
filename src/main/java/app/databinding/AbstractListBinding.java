/*
 * Abstract data-binding base for a layout of a RecyclerView inside a ConstraintLayout root.
 * ListBinding passes both mapped views, and the constructor stores them as rootLayout and
 * recyclerView for screen code.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public AbstractListBinding(Object bindingComponent, View root, int index, ConstraintLayout ConstraintLayout, RecyclerView RecyclerView) {
        super(bindingComponent, root, index);
        this.rootLayout = ConstraintLayout;
        this.recyclerView = RecyclerView;
    }

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
}
