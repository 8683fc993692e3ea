package fragments;

import android.view.View;

import com.wt.applocker.ui.hide.IconReplacementFragment;

import base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Links the keyboard to the focus state of the watched view.
 */
public final class IconFocusListener implements View.OnFocusChangeListener {
    public final IconReplacementFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        IconReplacementFragment iconReplacementFragment = this.fragment;
        int i = IconReplacementFragment.PLACEHOLDER_INDEX;
        Intrinsics.checkNotNullParameter(iconReplacementFragment, "this$0");
        // Gaining focus passes the hint text to onInputFocused$default with its remaining
        // defaults, and losing focus hides the keyboard.
        if (hasFocus) {
            BaseFragment.onInputFocused$default(iconReplacementFragment, "输入名称", null, 2, null);
        } else {
            iconReplacementFragment.hideKeyboard();
        }
    }

    public IconFocusListener(IconReplacementFragment iconReplacementFragment) {
        this.fragment = iconReplacementFragment;
    }
}
