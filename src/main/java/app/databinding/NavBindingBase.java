/*
 * Holds the navigation bar, container and pager of a bound layout as final fields, set once by the
 * constructor from the slots NavBinding casts.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NavBindingBase extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNav;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The parameter order differs from the field order: card, pager, container, then navigation
     * bar, matching the slots NavBinding passes.
     */
    public NavBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.cardview.widget.CardView cNav, @NonNull androidx.viewpager2.widget.ViewPager2 viewPager
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull com.google.android.material.bottomnavigation.BottomNavigationView bottomNav) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.container = container;
        this.bottomNav = bottomNav;
    }
}
