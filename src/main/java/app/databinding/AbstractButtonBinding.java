/*
 * Holds the single button a key layout binds as btnKey, which a subclass such as KeyButtonBinding
 * supplies through the constructor.
 */
package app.databinding;

public abstract class AbstractButtonBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final androidx.appcompat.widget.AppCompatButton btnKey;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractButtonBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton BoundView) {
        // The local field count goes straight to ViewDataBinding, which sizes its per-field
        // observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnKey = BoundView;
    }
}
