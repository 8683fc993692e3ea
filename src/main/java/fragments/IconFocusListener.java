package fragments;

import android.view.View;

import com.wt.applocker.ui.hide.IconReplacementFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Links the keyboard to the focus state of the watched view.
 */
public final class IconFocusListener implements View.OnFocusChangeListener {
    public final IconReplacementFragment fragment;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        IconReplacementFragment iconReplacementFragment = this.fragment;
        Intrinsics.checkNotNullParameter(iconReplacementFragment, "this$0");
        // Gaining focus passes the hint text to onInputFocused with no second argument, and losing
        // focus hides the keyboard.
        if (hasFocus) {
            iconReplacementFragment.onInputFocused("输入名称", null);
        } else {
            iconReplacementFragment.hideKeyboard();
        }
    }

    public IconFocusListener(IconReplacementFragment iconReplacementFragment) {
        this.fragment = iconReplacementFragment;
    }
}
