/*
 * Declares the view fields and two view-model slots for a lock-apps screen binding, and leaves the
 * variable setters to a subclass. The subclass passes the mapped views in a fixed positional
 * order, and this constructor copies them to final fields, several under names that differ from
 * their parameters. mViewModel and mLockAppsViewModel are public fields read back through plain
 * getters. The abstract setters are where a subclass records a dirty bit and asks for a rebind.
 * The included apps block is exposed as its own binding rather than as a view, so its children are
 * reached through that object.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LockAppsBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout adContainer;
    /**
     * Binding of the included include_apps block. LockAppFragmentBinding registers it with
     * setContainedBinding, so its bindings run with the parent's.
     */
    @NonNull
    public final AppLockItemBinding apps;
    /**
     * In LockAppFragmentBinding this is the bg_btn_lock_off view, and unlockBackground is the
     * bg_btn_lock_on view.
     */
    @NonNull
    public final View lockBackground;
    @NonNull
    public final View unlockBackground;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnLockOff;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnLockOn;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnSettings;
    /**
     * In LockAppFragmentBinding this is slot 2, the layout the include sits under.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLocking;
    @NonNull
    public final View cardLockingBg;
    @NonNull
    public final View cardLockingBgBg;
    @NonNull
    public final View cardLockingIcon;
    @NonNull
    public final View cardLockingProjection;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardUnlock;
    /**
     * Holds the view passed as the cardUnlockBg argument.
     */
    @NonNull
    public final View lockAppsCard;
    /**
     * Holds the view passed as the cardUnlockIcon argument.
     */
    @NonNull
    public final View selectAppsIcon;
    @NonNull
    public final View cardUnlockProjection;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final View guideClickSelectIcTip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView guideClickSelectTextTip;
    @NonNull
    public final View guideMask;
    @NonNull
    public final View lineLockingBottom2;
    @NonNull
    public final View lineLockingTop;
    @NonNull
    public final View lineUnlockBottom2;
    @NonNull
    public final View lineUnlockTop;
    /**
     * An SVGA animation view from the svgaplayer library, stored from the svgImageView argument.
     */
    @NonNull
    public final com.opensource.svgaplayer.SVGAImageView lockAnimation;
    /**
     * Comes last in the constructor's parameter list, after the text views, although it sits among
     * the earlier fields here.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton selectAppsButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout settingsContent;
    @NonNull
    public final View toolbarBg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCardLockAppSelectTip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvCardUnlockTip;
    /**
     * Written by setViewModel and read in executeBindings. Null is allowed; it leaves
     * topPadding unobserved and the padding value at 0.
     */
    public com.wt.applocker.ui.MainViewModel mViewModel;
    /**
     * Public and non-final like mViewModel, and null until something assigns it, since object
     * fields default to null.
     */
    public com.wt.applocker.ui.lock.LockAppsViewModel mLockAppsViewModel;

    /**
     * Arguments are positional and must follow the order the subclass casts its slots in. Swapping
     * two arguments of the same type, such as two plain Views, still compiles but binds the wrong
     * views to the fields.
     */
    public LockAppsBindingBase(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.FrameLayout adContainer, @NonNull AppLockItemBinding includeApps
        , @NonNull View lockBackground, @NonNull View unlockBackground
        , @NonNull com.google.android.material.button.MaterialButton btnLockOff, @NonNull com.google.android.material.button.MaterialButton btnLockOn
        , @NonNull com.google.android.material.button.MaterialButton btnSettings, @NonNull androidx.constraintlayout.widget.ConstraintLayout card
        , @NonNull View cardLockingBg, @NonNull View cardLockingBgBg
        , @NonNull View cardLockingIcon, @NonNull View cardLockingProjection
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout cardUnlock, @NonNull View cardUnlockBg
        , @NonNull View cardUnlockIcon, @NonNull View cardUnlockProjection
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull View guideClickSelectIcTip
        , @NonNull androidx.appcompat.widget.AppCompatTextView guideClickSelectTextTip, @NonNull View guideMask
        , @NonNull androidx.constraintlayout.widget.Guideline lineLockingBottom, @NonNull View lineLockingBottom2
        , @NonNull androidx.constraintlayout.widget.Guideline lineLockingBottom3, @NonNull androidx.constraintlayout.widget.Guideline lineLockingBottom4
        , @NonNull androidx.constraintlayout.widget.Guideline lineLockingLeft, @NonNull androidx.constraintlayout.widget.Guideline lineLockingRight
        , @NonNull androidx.constraintlayout.widget.Guideline lineLockingRight2, @NonNull View lineLockingTop
        , @NonNull androidx.constraintlayout.widget.Guideline lineUnlockBottom, @NonNull View lineUnlockBottom2
        , @NonNull View lineUnlockTop, @NonNull com.opensource.svgaplayer.SVGAImageView svgImageView
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout settingsContent, @NonNull View toolbarBg
        , @NonNull androidx.appcompat.widget.AppCompatTextView tvCardLockAppSelectTip, @NonNull androidx.appcompat.widget.AppCompatTextView tvCardLockingTip
        , @NonNull androidx.appcompat.widget.AppCompatTextView tvCardUnlockTip, @NonNull androidx.appcompat.widget.AppCompatTextView tvTitle
        , @NonNull com.google.android.material.button.MaterialButton selectAppsButton) {
        // _localFieldCount sizes the observer slots that updateLiveDataRegistration and
        // onFieldChange use. LockAppFragmentBinding passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        // The included block is kept as its binding object, so code reaches its views through apps
        // rather than through fields here.
        this.apps = includeApps;
        this.lockBackground = lockBackground;
        this.unlockBackground = unlockBackground;
        this.btnLockOff = btnLockOff;
        this.btnLockOn = btnLockOn;
        this.btnSettings = btnSettings;
        // The parameter named card becomes cardLocking.
        this.cardLocking = card;
        this.cardLockingBg = cardLockingBg;
        this.cardLockingBgBg = cardLockingBgBg;
        this.cardLockingIcon = cardLockingIcon;
        this.cardLockingProjection = cardLockingProjection;
        this.cardUnlock = cardUnlock;
        // This line and the next store the unlock card's background and icon under the names
        // lockAppsCard and selectAppsIcon.
        this.lockAppsCard = cardUnlockBg;
        this.selectAppsIcon = cardUnlockIcon;
        this.cardUnlockProjection = cardUnlockProjection;
        this.rootLayout = rootLayout;
        this.guideClickSelectIcTip = guideClickSelectIcTip;
        this.guideClickSelectTextTip = guideClickSelectTextTip;
        this.guideMask = guideMask;
        this.lineLockingBottom2 = lineLockingBottom2;
        this.lineLockingTop = lineLockingTop;
        this.lineUnlockBottom2 = lineUnlockBottom2;
        this.lineUnlockTop = lineUnlockTop;
        // The svgImageView argument is stored as lockAnimation.
        this.lockAnimation = svgImageView;
        this.selectAppsButton = selectAppsButton;
        this.settingsContent = settingsContent;
        this.toolbarBg = toolbarBg;
        this.tvCardLockAppSelectTip = tvCardLockAppSelectTip;
        this.tvCardUnlockTip = tvCardUnlockTip;
    }
    /**
     * Setting a view model must also mark a dirty bit inside the executeBindings mask and request
     * a rebind. Otherwise the padding tied to topPadding is not refreshed.
     */
    public abstract void setViewModel(@Nullable com.wt.applocker.ui.MainViewModel viewModel);
    /**
     * Returns whatever was last stored, which can be null because setViewModel accepts null.
     */
    public com.wt.applocker.ui.MainViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Returns mLockAppsViewModel directly, so the value seen here is only what a setter or caller
     * last wrote to that field.
     */
    public com.wt.applocker.ui.lock.LockAppsViewModel getLockAppsViewModel() {
        return mLockAppsViewModel;
    }
    /**
     * getLockAppsViewModel reads mLockAppsViewModel, so an implementation has to store its
     * argument there for the getter to return it.
     */
    public abstract void setLockAppsViewModel(@Nullable com.wt.applocker.ui.lock.LockAppsViewModel lockAppsViewModel);
}
