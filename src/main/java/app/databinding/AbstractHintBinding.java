/*
 * Abstract data-binding base for a layout that exposes one TextView, which the constructor keeps
 * as messageView. HintBinding supplies the mapped view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHintBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    public AbstractHintBinding(Object bindingComponent, View root, int index, TextView TextView) {
        super(bindingComponent, root, index);
        this.messageView = TextView;
    }

    public final TextView messageView;
}
