/*
 * Declares the view fields of a main screen: a container, a tab bar, a pager and an included
 * toolbar binding. It also holds one view model slot that a subclass fills through the abstract
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MainBindingBase extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * A nested binding for the included toolbar, not a view, so its views are reached through that
     * binding's own fields.
     */
    @NonNull
    public final ToolbarBinding includeToolbar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Null until assigned; nothing in this class reads it.
     */
    public com.wt.applocker.ui.MainViewModel mViewModel;

    public MainBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull com.google.android.material.tabs.TabLayout tabLayout
        , @NonNull ToolbarBinding includeToolbar, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.includeToolbar = includeToolbar;
        this.viewPager = viewPager;
    }
    public abstract void setViewModel(@Nullable com.wt.applocker.ui.MainViewModel viewModel);
}
