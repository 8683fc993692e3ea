/*
 * Abstract binding base: the constructor hands the component, root and observed-field count to
 * ViewDataBinding and keeps the four views, and subclasses implement the two setters.
 */
package app.databinding;

import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.hide.HideAppsViewModel;

/**
 * List screen base with container, empty tip, progress bar and recycler. Each subclass decides
 * whether either view model setter binds anything.
 */
public abstract class HideAppsListBindingBase extends androidx.databinding.ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final androidx.appcompat.widget.AppCompatTextView emptyTip;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public HideAppsListBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView emptyTip, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyTip = emptyTip;
        this.progressBar = progressBar;
        // The constructor parameter recycler is kept as recyclerView.
        this.recyclerView = recycler;
    }
    /**
     * One setter for each layout variable; callers may set either or both, and nothing here
     * requires an order.
     */
    public abstract void setViewModel(MainViewModel ViewModel);
    public abstract void setHideAppsViewModel(HideAppsViewModel HideAppsViewModel);
}
