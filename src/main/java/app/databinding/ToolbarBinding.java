/*
 * Abstract base that holds the five toolbar views handed in by a generated subclass, plus the
 * index, title and view model fields that the subclass setters store.
 */
package app.databinding;

import android.view.View;

import viewmodel.BaseViewModel;

/**
 * Binding of the include_toolbar layout: holds the last index, title and view model pushed in by
 * a parent binding.
 */
public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.button.MaterialButton actionButton;
    public final androidx.appcompat.widget.AppCompatImageView btnBack;
    public final View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * SettingsFragmentBinding passes a drawable resource id through setIndex.
     */
    public int mIndex;
    /**
     * Starts null, like mBaseViewModel, while mIndex starts at 0, until a subclass setter stores a
     * value.
     */
    public String mTitle;
    public BaseViewModel mBaseViewModel;

    /**
     * The first view argument is the back button: it is stored as btnBack, not under its parameter
     * name.
     */
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView, com.google.android.material.button.MaterialButton actionButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, View divider, androidx.appcompat.widget.AppCompatTextView titleText) {
        // _localFieldCount is passed on to size the superclass's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = imageView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
    }
    /**
     * The setters are abstract, so whether a value reaches the views depends on the subclass.
     */
    public abstract void setIndex(int Index);
    public abstract void setTitle(String Title);
    public abstract void setBaseViewModel(BaseViewModel ViewModel);
}
