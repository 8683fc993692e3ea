/*
 * Declares a screen binding with two icon images, an editable text field, a tab strip with a
 * pager, a done button, text views, a divider and an included toolbar binding. The main and hide
 * view models are fields that a subclass assigns through the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.hide.HideAppsViewModel;

public abstract class SelectAppBinding extends ViewDataBinding {
    public final MaterialButton doneButton;
    public final AppCompatTextView appIconText;
    public final ConstraintLayout content;
    public final AppCompatEditText newNameEdit;
    public final ShapeableImageView newIcon;
    public final ShapeableImageView nowIcon;
    public final View divider;
    public final TabLayout tabLayout;
    /**
     * This nested binding belongs to the included toolbar layout; SelectAppBindingImpl sets its
     * index, title and view model and runs its bindings.
     */
    public final ToolbarBinding toolbar;
    public final AppCompatTextView tvTip;
    public final ViewPager2 viewPager;

    /**
     * These stay null until the setters run; setViewModel() in SelectAppBindingImpl also rebinds
     * the toolbar's title and view model.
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
     * i is the count of observable local fields; SelectAppBindingImpl passes 1, for the toolbar
     * binding.
     */
    public SelectAppBinding(Object obj, View view, int i, MaterialButton materialButton, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, View view2, TabLayout tabLayout, ToolbarBinding toolbar, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ViewPager2 viewPager2) {
        super(obj, view, i);
        this.doneButton = materialButton;
        this.appIconText = appCompatTextView;
        this.content = constraintLayout;
        this.newNameEdit = appCompatEditText;
        this.newIcon = shapeableImageView;
        this.nowIcon = shapeableImageView2;
        this.divider = view2;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;

        this.tvTip = appCompatTextView4;
        this.viewPager = viewPager2;
    }

    /**
     * Implementations set the toolbar title from this model's string resource, or to null when the
     * model is null.
     */
    public abstract void setViewModel(MainViewModel mainViewModel);

    public abstract void setHideViewModel(HideAppsViewModel mainViewModel);
}
