/*
 * Abstract data-binding base for the settings screen. It holds the mapped rows, the password and
 * recommendation switches, the change-password button, the included toolbar binding and the bound
 * MainViewModel. The constructor copies its positional arguments into final fields. A subclass
 * implements setViewModel, and getViewModel returns whatever was last stored in mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.melvivex.base.view.UserSwitch;
import com.wt.applocker.ui.MainViewModel;

/**
 * Base for the settings screen. Fields follow parameter position rather than type name: adContainer
 * holds the FrameLayout, and frameLayout holds the first RelativeLayout. The ScrollView and the
 * last text view are accepted but not kept.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {

    /**
     * Arguments bind by position only: the four RelativeLayouts after the button become layoutOne
     * to layoutFour in order. The first ConstraintLayout is contentLayout and the second is
     * layoutPassword. The two UserSwitch arguments are the password switch, then the
     * recommendations switch.
     */
    public AbstractSettingsBinding(Object bindingComponent, View root, int index, FrameLayout FrameLayout, RelativeLayout RelativeLayout, MaterialButton MaterialButton, RelativeLayout RelativeLayout2, RelativeLayout RelativeLayout3, RelativeLayout RelativeLayout4, RelativeLayout RelativeLayout5, ConstraintLayout ConstraintLayout, View view, ConstraintLayout ConstraintLayout2, RelativeLayout RelativeLayout6, ScrollView ScrollView, UserSwitch UserSwitch, UserSwitch UserSwitch2, ToolbarBinding ToolbarBinding, AppCompatTextView AppCompatTextView) {
        super(bindingComponent, root, index);
        this.adContainer = FrameLayout;
        this.frameLayout = RelativeLayout;
        this.btnChangePassword = MaterialButton;
        this.layoutOne = RelativeLayout2;
        this.layoutTwo = RelativeLayout3;
        this.layoutThree = RelativeLayout4;
        this.layoutFour = RelativeLayout5;
        this.contentLayout = ConstraintLayout;
        this.ivPassword = view;
        this.layoutPassword = ConstraintLayout2;
        this.layoutRecommendations = RelativeLayout6;
        this.switchPassword = UserSwitch;
        this.switchRecommendations = UserSwitch2;
        this.titleBar = ToolbarBinding;
    }

    public abstract void setViewModel(MainViewModel MainViewModel);

    /**
     * Public and not guarded by the binding's lock; getViewModel returns it as is, which is null
     * when nothing has been stored.
     */
    public MainViewModel mViewModel;

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public final FrameLayout adContainer;
    public final RelativeLayout frameLayout;
    public final MaterialButton btnChangePassword;
    public final RelativeLayout layoutOne;
    public final RelativeLayout layoutTwo;
    public final RelativeLayout layoutThree;
    public final RelativeLayout layoutFour;
    public final ConstraintLayout contentLayout;
    public final View ivPassword;
    public final ConstraintLayout layoutPassword;
    public final RelativeLayout layoutRecommendations;
    public final UserSwitch switchPassword;
    public final UserSwitch switchRecommendations;
    /**
     * An included ToolbarBinding, which is a separate binding object rather than a view.
     */
    public final ToolbarBinding titleBar;
}
