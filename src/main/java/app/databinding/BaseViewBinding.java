/*
 * Base binding that keeps the single view of the guide background layout as contentView. Its
 * inflate() builds the binding for that layout through DataBindingUtil.
 */
package app.databinding;

public abstract class BaseViewBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final android.view.View contentView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseViewBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View BoundView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentView = BoundView;
    }

    /**
     * attachToRoot true adds the new view to root. With false, root only lends layout params.
     * Callers get the view through getRoot().
     */
    public static BaseViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.wt.applock.lockapps.fingerprint.R.layout.guide_bg, root, attachToRoot);
    }
}
