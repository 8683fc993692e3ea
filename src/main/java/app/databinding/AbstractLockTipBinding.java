/*
 * Base binding for the lock-tip guide layout. It keeps the root container and the tip view. Its
 * static inflate() builds a binding for that layout through DataBindingUtil, so callers get a
 * binding rather than a bare view.
 */
package app.databinding;

public abstract class AbstractLockTipBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.view.View vClickOnTip;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractLockTipBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton btnLockOn, androidx.constraintlayout.widget.ConstraintLayout container, android.view.View vClickOnTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.vClickOnTip = vClickOnTip;
    }

    /**
     * With attachToRoot true the inflated view is added to root. With false, root only supplies
     * layout params and may be null. The result is the binding, whose getRoot() gives the view.
     */
    public static AbstractLockTipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.wt.applock.lockapps.fingerprint.R.layout.guide_lock_app_click_on, root, attachToRoot);
    }
}
