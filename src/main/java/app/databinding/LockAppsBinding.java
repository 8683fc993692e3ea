/*
 * Declares the lock screen binding, which exposes most of the views it receives under two names: a
 * descriptive one and the one taken from the layout id. The constructor stores the same parameter
 * into both fields of a pair, so both fields point to one view object, and a change made through
 * either name shows through the other. It also carries the main and lock view models, which stay
 * null until a subclass's setters assign them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.opensource.svgaplayer.SVGAImageView;
import com.wt.applocker.ui.MainViewModel;
import com.wt.applocker.ui.lock.LockAppsViewModel;
import com.wt.applocker.view.ChangedView;

public abstract class LockAppsBinding extends ViewDataBinding {
    /**
     * This is the same object as adContainer; each field in this first group has a twin in the
     * id-named group, except appIcon, divider, changedView, emptyLayout and footerText.
     */
    public final FrameLayout frameLayout;

    /**
     * This included row binding is the same object as appsLocking, and secondItem is the same
     * object as appsUnlock.
     */
    public final AppLockItemBinding firstItem;

    public final AppLockItemBinding secondItem;
    public final AppCompatImageView appIcon;
    /**
     * lockButton is the same button object as btnLockOff, and unlockButton is the same as
     * btnLockOn.
     */
    public final MaterialButton lockButton;
    public final MaterialButton unlockButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    /**
     * titleText, subtitleText, countText and hintText are the same views as controllerLocking,
     * controllerUnlock, emptyTip and emptyTip2, in that order.
     */
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView countText;
    public final AppCompatTextView hintText;
    public final ChangedView changedView;
    /**
     * appList is the same view as rvLocking, and lockList is the same as rvUnlock.
     */
    public final RecyclerView appList;
    public final RecyclerView lockList;
    public final SVGAImageView svgIcon;
    public final LinearLayoutCompat emptyLayout;
    public final AppCompatTextView footerText;

    /**
     * The same views under the names of their ids (the generated names), which callers use beside
     * the names above.
     */
    public final FrameLayout adContainer;
    public final AppLockItemBinding appsLocking;
    public final AppLockItemBinding appsUnlock;
    public final MaterialButton btnLockOff;
    public final MaterialButton btnLockOn;
    public final ConstraintLayout content;
    public final AppCompatTextView controllerLocking;
    public final AppCompatTextView controllerUnlock;
    public final AppCompatTextView emptyTip;
    public final AppCompatTextView emptyTip2;
    public final RecyclerView rvLocking;
    public final RecyclerView rvUnlock;
    public final SVGAImageView svgImageView;

    /**
     * These stay null until setViewModel() or setLockViewModel() runs in a subclass, and the
     * getters return the fields unchanged.
     */
    public MainViewModel mViewModel;
    public LockAppsViewModel mLockViewModel;

    public MainViewModel getViewModel() {
        return mViewModel;
    }

    public LockAppsViewModel getLockViewModel() {
        return mLockViewModel;
    }

    /**
     * i is the number of observable local fields passed to ViewDataBinding; the view arguments
     * follow in the order the assignments below use them.
     */
    public LockAppsBinding(Object obj, View view, int i, FrameLayout frameLayout, AppLockItemBinding appLockItemBinding, AppLockItemBinding appLockItemBinding2, AppCompatImageView appCompatImageView, MaterialButton materialButton, MaterialButton materialButton2, View view2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, ChangedView changedView, RecyclerView recyclerView, RecyclerView recyclerView2, SVGAImageView sVGAImageView, LinearLayoutCompat linearLayoutCompat, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        super(obj, view, i);
        this.frameLayout = frameLayout;
        this.firstItem = appLockItemBinding;
        this.secondItem = appLockItemBinding2;
        this.appIcon = appCompatImageView;
        this.lockButton = materialButton;
        this.unlockButton = materialButton2;
        this.divider = view2;
        this.rootLayout = constraintLayout;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
        this.countText = appCompatTextView3;
        this.hintText = appCompatTextView4;
        this.changedView = changedView;
        this.appList = recyclerView;
        this.lockList = recyclerView2;
        this.svgIcon = sVGAImageView;
        this.emptyLayout = linearLayoutCompat;
        this.footerText = appCompatTextView5;
        // From here each assignment reuses a parameter already stored above, which creates the
        // id-named twin.
        this.adContainer = frameLayout;
        this.appsLocking = appLockItemBinding;
        this.appsUnlock = appLockItemBinding2;
        this.btnLockOff = materialButton;
        this.btnLockOn = materialButton2;
        this.content = constraintLayout;
        this.controllerLocking = appCompatTextView;
        this.controllerUnlock = appCompatTextView2;
        this.emptyTip = appCompatTextView3;
        this.emptyTip2 = appCompatTextView4;
        this.rvLocking = recyclerView;
        this.rvUnlock = recyclerView2;
        this.svgImageView = sVGAImageView;
    }

    public abstract void setViewModel(MainViewModel mainViewModel);

    public abstract void setLockViewModel(LockAppsViewModel mainViewModel);
}
