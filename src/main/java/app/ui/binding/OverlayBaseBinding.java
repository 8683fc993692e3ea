/*
 * Holds the views shared by overlay bindings: a root object, the dim_amount view, the toolbar and,
 * from one constructor, a background view. Each constructor passes the component, view and count
 * to ViewDataBinding and keeps only some of its view arguments; the text views are accepted but
 * not stored.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class OverlayBaseBinding extends ViewDataBinding {

    public final Object root;

    public final View dimAmount;

    public final View toolbar;

    /**
     * Not final, because the MaterialButton constructor leaves it null.
     */
    public Object viewBg;

    public OverlayBaseBinding(Object bindingComponent, View view, int i, MaterialButton materialButton, View dimAmount, AppCompatTextView firstTextView, AppCompatTextView secondTextView, View toolbar) {
        super(bindingComponent, view, i);
        // In this constructor the button becomes the root, and viewBg stays null.
        this.root = materialButton;
        this.dimAmount = dimAmount;
        this.toolbar = toolbar;
    }

    public OverlayBaseBinding(Object bindingComponent, View view, int i, ConstraintLayout constraintLayout, View dimAmount, View toolbar, AppCompatTextView tvContent, View viewBg) {
        super(bindingComponent, view, i);
        this.root = constraintLayout;
        this.dimAmount = dimAmount;
        this.toolbar = toolbar;
        this.viewBg = viewBg;
    }
}
