/*
 * Declares the home screen binding: final references to a frame container, a settings button, a
 * tab strip, a pager, a divider view and two constraint layouts, plus two view model fields that a
 * generated subclass assigns through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.hide.HideAppsViewModel;

public abstract class HomeBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final MaterialButton settingsButton;
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final ViewPager2 viewPager;

    /**
     * Both models stay null until their setters run, and the getters return whatever was set last.
     */
    public MainViewModel mViewModel;
    public HideAppsViewModel mHideViewModel;

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public HideAppsViewModel getHideViewModel() {
        return mHideViewModel;
    }

    /**
     * i is the count of observable local fields the subclass watches; HomeBindingImpl passes 1,
     * for the top padding LiveData.
     */
    public HomeBinding(Object obj, View view, int i, FrameLayout frameLayout, MaterialButton materialButton, ConstraintLayout constraintLayout, TabLayout tabLayout, ConstraintLayout constraintLayout2, View view2, AppCompatTextView appCompatTextView, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.adContainer = frameLayout;
        this.settingsButton = materialButton;
        this.rootLayout = constraintLayout;
        this.tabLayout = tabLayout;
        this.contentLayout = constraintLayout2;
        this.divider = view2;
        this.viewPager = viewPager2;
    }

    /**
     * HomeBindingImpl's version also marks the binding dirty and requests a rebind, so the top
     * padding is read again.
     */
    public abstract void setViewModel(MainViewModel mainViewModel);

    public abstract void setHideViewModel(HideAppsViewModel hideAppsViewModel);
}
